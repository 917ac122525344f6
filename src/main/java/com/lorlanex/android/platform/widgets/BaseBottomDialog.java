/*
 * Sets up a plain Dialog's window so that its content sits at the bottom edge, spans the screen
 * width and shows no title or default frame.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog placed at the bottom of the screen at full width, on a transparent window background.
 * The placement is set here in the constructor, so a subclass may change it before showing.
 */
public class BaseBottomDialog extends Dialog {

    protected Context mContext;

    public BaseBottomDialog(Context context) {
        super(context);
        mContext = context;
        // requestWindowFeature must run before any content is set, and that holds here because the
        // constructor runs before setContentView can be called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The changes are made on the window's existing attributes and written back with
            // setAttributes so that they take effect.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
