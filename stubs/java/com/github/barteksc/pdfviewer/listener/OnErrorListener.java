// Stand-in for AndroidPdfViewer's OnErrorListener (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a document cannot be opened.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
