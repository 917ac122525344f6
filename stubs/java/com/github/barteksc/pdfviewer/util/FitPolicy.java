// Stand-in for AndroidPdfViewer's FitPolicy (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.util;

/**
 * How a page is fitted into the view.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
