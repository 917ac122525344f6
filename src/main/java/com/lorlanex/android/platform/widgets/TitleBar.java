/*
 * Builds a fixed two-view bar in code inside a RelativeLayout: a tappable glyph pinned to the left
 * and a single-line title centred across the whole bar. The title is read once in the constructor,
 * and no setter exists. Tapping the glyph walks the Context chain up to an Activity and finishes
 * it.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a back button on the left that finishes the hosting Activity, and the title from
 * the {@code android:text} attribute in the middle.
 */
public class TitleBar extends RelativeLayout {

    private final TextView mBackView;
    private final TextView mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one attribute is requested, so the title is found at index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText keeps any styled spans and returns null when the attribute is absent.
        CharSequence title = a.getText(0);
        a.recycle();

        // This is 12dp in pixels, rounded: 36 at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        mBackView = new TextView(context);
        mBackView.setText("\u2039");
        mBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mBackView.setTextColor(Color.BLACK);
        mBackView.setGravity(Gravity.CENTER);
        mBackView.setPadding(padding, 0, padding, 0);
        mBackView.setContentDescription("返回");
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may return a wrapper around the Activity, so the code searches for
                // the Activity instead of casting directly.
                Activity activity = findActivity(getContext());
                // If no Activity is found, the tap does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(mBackView, backLp);

        mTitleView = new TextView(context);
        mTitleView.setText(title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring in the parent, rather than placing the title to the right of the back view,
        // keeps the title in the middle of the bar whatever the back view's width.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleLp);
    }

    private static Activity findActivity(Context context) {
        // Each pass unwraps one ContextWrapper layer. A base context that is not a wrapper ends
        // the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
