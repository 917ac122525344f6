// Stand-in for AndroidPdfViewer's PDFView (it renders through native libraries this host lacks): RENDERS NO PAGES.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain view that opens a PDF with PDFBox, on the calling thread, and keeps its page count,
 * outline and current page. It renders no pages: it draws only
 * "current / count". The settings that shape rendering (annotations, scroll handle, spacing,
 * fit policy, snapping, swipe direction) are accepted and have no effect.
 */
public class PDFView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;
    private int mCurrentPage;
    private PdfDocument.Meta mMeta;
    private List<PdfDocument.Bookmark> mTableOfContents = Collections.emptyList();
    private OnPageChangeListener mOnPageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /**
     * Starts configuring the load of {@code file}; {@link Configurator#load()} opens it.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * The information of the loaded document, or null before a document is loaded.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return mMeta;
    }

    /**
     * The outline of the loaded document; empty if it has none.
     */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return mTableOfContents;
    }

    /**
     * Makes {@code page} (from 0, clamped to the document) the current page and reports it.
     */
    public void jumpTo(int page) {
        if (mPageCount == 0) {
            return;
        }
        mCurrentPage = Math.max(0, Math.min(page, mPageCount - 1));
        pageChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) {
            return;
        }
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText((mCurrentPage + 1) + " / " + mPageCount, getWidth() / 2f, y, mTextPaint);
    }

    private void pageChanged() {
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
        }
    }

    private void load(Configurator config) {
        int pageCount;
        PdfDocument.Meta meta;
        List<PdfDocument.Bookmark> tableOfContents;
        Map<Integer, RuntimeException> pageErrors = new LinkedHashMap<>();
        try (PDDocument document = PDDocument.load(config.file)) {
            pageCount = document.getNumberOfPages();
            // An empty Meta; AndroidPdfViewer hands out Pdfium's, which carries the document's
            // title, author and other information fields.
            meta = new PdfDocument.Meta();
            tableOfContents = bookmarks(document.getDocumentCatalog().getDocumentOutline());
            for (int i = 0; i < pageCount; i++) {
                try {
                    // Page errors here are only pages PDFBox cannot fetch; AndroidPdfViewer
                    // reports a page error when rendering that page fails.
                    document.getPage(i);
                } catch (RuntimeException e) {
                    pageErrors.put(i, e);
                }
            }
        } catch (IOException e) {
            mPageCount = 0;
            mCurrentPage = 0;
            mMeta = null;
            mTableOfContents = Collections.emptyList();
            mOnPageChangeListener = null;
            invalidate();
            if (config.onErrorListener != null) {
                config.onErrorListener.onError(e);
            }
            return;
        }
        mPageCount = pageCount;
        mCurrentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        mMeta = meta;
        mTableOfContents = tableOfContents;
        mOnPageChangeListener = config.onPageChangeListener;
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        pageChanged();
        if (config.onPageErrorListener != null) {
            for (Map.Entry<Integer, RuntimeException> error : pageErrors.entrySet()) {
                config.onPageErrorListener.onPageError(error.getKey(), error.getValue());
            }
        }
    }

    private static List<PdfDocument.Bookmark> bookmarks(PDOutlineNode node) {
        List<PdfDocument.Bookmark> result = new ArrayList<>();
        if (node == null) {
            return result;
        }
        for (PDOutlineItem item : node.children()) {
            // Each entry keeps only its sub-entries; the library's bookmarks also carry a title
            // and a target page index.
            result.add(new PdfDocument.Bookmark(bookmarks(item)));
        }
        return result;
    }

    /**
     * The load settings of one file; {@link #load()} opens it and reports through the listeners.
     */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** Rendering setting: no effect here, no pages are rendered. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Rendering setting: no effect here, nothing scrolls. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Rendering setting: no effect here, no pages are laid out. */
        public Configurator spacing(int spacing) {
            return this;
        }

        /** Rendering setting: no effect here, no pages are laid out. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Rendering setting: no effect here, nothing scrolls. */
        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        /** Rendering setting: no effect here, nothing scrolls. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /**
         * Opens the file now, on the calling thread: reports the page count to the load
         * listener, then the default page, then any page that cannot be read; a file that
         * cannot be opened as a PDF goes to the error listener.
         */
        public void load() {
            // AndroidPdfViewer's load() returns before decoding, which runs in a background task,
            // and calls the listeners later; here they all fire before this call returns.
            PDFView.this.load(this);
        }
    }
}
