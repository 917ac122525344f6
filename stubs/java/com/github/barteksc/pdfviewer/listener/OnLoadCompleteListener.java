// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told when a document has been opened.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
