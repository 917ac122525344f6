// Stand-in for AndroidPdfViewer's ScrollHandle (its viewer needs native libraries this host lacks): the type only.
package com.github.barteksc.pdfviewer.scroll;

/**
 * The handle a viewer shows for scrolling; the stand-in viewer scrolls nothing, so it has no members.
 */
public interface ScrollHandle {
}
