// Stand-in for AndroidPdfViewer's OnPageChangeListener (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the current page (from 0) and the page count whenever the current page changes.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
