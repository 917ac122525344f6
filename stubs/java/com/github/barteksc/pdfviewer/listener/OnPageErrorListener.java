// Stand-in for AndroidPdfViewer's OnPageErrorListener (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when one page of an opened document cannot be read.
 */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
