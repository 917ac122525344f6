/*
 * Reads the theme's list divider drawable once and uses it both for spacing and for drawing.
 * getItemOffsets reserves the drawable's intrinsic height below each child in a vertical list, or
 * its intrinsic width to the right in any other orientation. onDraw paints the drawable into that
 * reserved strip. If the theme has no divider, both methods leave the list unchanged.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's {@code android:listDivider} after each row (vertical lists) or column
 * (horizontal lists).
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}
     */
    public MyDividerItemDecoration(Context context, int orientation) {
        // Passing only an attribute array resolves it against the context's theme, so the drawable
        // depends on that theme.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        Rect bounds = new Rect();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // These bounds include the decoration offsets and margins, so their edge is the outer
            // edge of the reserved divider strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider attached to its row while item
                // animations move the row.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The divider spans the list width between its paddings and ends at the row's
                // edge. For example, a 2px divider with bottom 300 fills pixels 298 to 300.
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            // Zero offsets here match onDraw, which draws nothing when there is no divider.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
