/*
 * Keeps at most one progress dialog in static fields, together with the Context that showed it.
 * show replaces a dialog owned by another Context, and dismiss clears both fields before touching
 * the dialog, so the stored state is reset even when the dialog itself cannot be closed.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One app-wide modal progress dialog. {@link #show(Context)} shows it over the given Activity
 * (once, however often it is called); {@link #dismiss()} closes whatever is showing.
 */
public final class ProgressDialogUtil {

    private static Dialog sDialog;
    private static Context sOwner;

    private ProgressDialogUtil() {
    }

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        // A finishing Activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (sDialog != null) {
            // With the same owner and the dialog still showing, a repeat call does nothing;
            // otherwise the old dialog is closed and a new one is built.
            if (sDialog.isShowing() && sOwner == context) {
                return;
            }
            dismiss();
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so back presses and outside touches leave it up until dismiss is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the spinner visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sDialog = dialog;
        sOwner = context;
    }

    public static void dismiss() {
        Dialog dialog = sDialog;
        Context owner = sOwner;
        // Fields are cleared first, so a later show starts fresh even when this dismiss returns
        // early.
        sDialog = null;
        sOwner = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Dismissing a dialog whose Activity is already destroyed is skipped; its reference has
        // already been dropped.
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }
}
