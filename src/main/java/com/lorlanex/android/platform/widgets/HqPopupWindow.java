/*
 * Sets up a PopupWindow that takes focus and has a see-through background, and lets subclasses
 * change the transparency of the host Activity's window while the popup is shown.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable popup on a transparent background, so a touch outside dismisses it, that can dim
 * the Activity behind it.
 */
public class HqPopupWindow extends PopupWindow {

    protected Context mContext;

    public HqPopupWindow(Context context) {
        super(context);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    /**
     * Sets the alpha of the host Activity's window: 1 is fully opaque.
     */
    protected void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to change; any other context leaves the alpha as
        // it is.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        // Nothing here restores the alpha, so a caller that dims the window, for example to 0.5,
        // has to set it back to 1 itself.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
