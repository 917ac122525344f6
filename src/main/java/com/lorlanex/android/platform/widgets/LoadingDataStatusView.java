/*
 * Builds its child views in code: a centred ProgressBar, and a vertical block holding an icon and
 * a message. Only one of the two is visible at a time. Every public show method runs either the
 * loading path or showContent, which swaps the visible child and then makes the whole overlay
 * visible. Hiding the overlay is left to the caller through setVisibility. placeContent rewrites
 * the block's FrameLayout parameters, so the last call decides whether the block is centred or
 * offset from the top.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An overlay that shows a loading spinner, or an icon with a message for the empty and error
 * states. It takes every touch; a click listener set on it is the "retry" action. Each show*
 * method makes the view visible.
 */
public class LoadingDataStatusView extends FrameLayout {

    private static final String NET_ERROR_MESSAGE = "网络不给力，点击重试";
    private static final String ERROR_MESSAGE = "加载失败，点击重试";
    private static final int EMPTY_ICON = android.R.drawable.ic_dialog_info;
    private static final int ERROR_ICON = android.R.drawable.ic_dialog_alert;
    /**
     * Top margin of the content in showEmptyViewWithMargin, in dp.
     */
    private static final int CONTENT_TOP_MARGIN_DP = 100;

    private final ProgressBar mProgressBar;
    private final LinearLayout mContentView;
    private final ImageView mIconView;
    private final TextView mMessageView;

    public LoadingDataStatusView(Context context) {
        this(context, null);
    }

    public LoadingDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The opaque background hides the content beneath the overlay, and
        // setLoadingBackgroundColor can change it.
        setBackgroundColor(Color.WHITE);
        // Being clickable makes the overlay consume touches, so they do not reach the views behind
        // it, and it lets a click listener fire.
        setClickable(true);

        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setGravity(Gravity.CENTER_HORIZONTAL);
        mIconView = new ImageView(context);
        mContentView.addView(mIconView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mMessageView = new TextView(context);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setTextColor(Color.GRAY);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageLp.topMargin = dp(12);
        mContentView.addView(mMessageView, messageLp);
        addView(mContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The block starts hidden, so a new overlay shows only the spinner until a show method is
        // called.
        mContentView.setVisibility(GONE);
    }

    public void setLoadingBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Shows the spinner alone.
     */
    public void showLoadingProgressBarView() {
        // The block is hidden first so that no stale empty or error text stays beneath the
        // spinner.
        mContentView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Empty state: the default icon with msg, centred.
     */
    public void showEmptyView(String msg) {
        // -1 centres the block; see placeContent.
        showContent(EMPTY_ICON, msg, -1);
    }

    /**
     * Empty state with the given icon and msg, near the top instead of centred.
     */
    public void showEmptyViewWithMargin(int drawableRes, String msg) {
        // The margin is given in dp and converted to pixels in placeContent.
        showContent(drawableRes, msg, CONTENT_TOP_MARGIN_DP);
    }

    /**
     * Network error state, centred.
     */
    public void showNetErrorView() {
        showContent(ERROR_ICON, NET_ERROR_MESSAGE, -1);
    }

    /**
     * Error state, centred.
     */
    public void showErrorView() {
        showContent(ERROR_ICON, ERROR_MESSAGE, -1);
    }

    /**
     * Error or empty state with the given icon and msg, centred.
     */
    public void showErrorView(int drawableRes, String msg) {
        showContent(drawableRes, msg, -1);
    }

    /**
     * Places the icon and message marginDp below the top instead of centred.
     */
    public void setErrorViewMargin(int marginDp) {
        // This only repositions the block; it neither changes the icon or text nor makes anything
        // visible. A later show call that passes -1 centres the block again and overrides this.
        placeContent(marginDp);
    }

    /**
     * The icon and text are set before layout and visibility, so the block appears already filled.
     */
    private void showContent(int drawableRes, String msg, int topMarginDp) {
        mIconView.setImageResource(drawableRes);
        mMessageView.setText(msg);
        placeContent(topMarginDp);
        mProgressBar.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * @param topMarginDp distance from the top in dp, or -1 to centre
     */
    private void placeContent(int topMarginDp) {
        // The cast holds because the block was added directly to this FrameLayout in the
        // constructor.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        // Any negative value centres the block, not only -1.
        if (topMarginDp < 0) {
            lp.gravity = Gravity.CENTER;
            // Resetting the margin matters when switching back from a top-placed state; otherwise
            // the old margin would shift the centred block.
            lp.topMargin = 0;
        } else {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = dp(topMarginDp);
        }
        // After the params are edited in place, setLayoutParams is what requests a new layout.
        mContentView.setLayoutParams(lp);
    }

    private int dp(int value) {
        // Adding 0.5 rounds positive values to the nearest pixel: 13dp at density 1.5 is 19.5,
        // which becomes 20.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
