// Stand-in for AndroidPdfViewer's DefaultScrollHandle (its viewer needs native libraries this host lacks).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/**
 * The default scroll handle: a plain view, never shown, since the stand-in viewer does not scroll.
 */
public class DefaultScrollHandle extends View implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
