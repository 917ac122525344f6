/*
 * Draws a circular progress ring made of an unfinished track and a finished arc, which grows
 * clockwise from the top as setProgress raises the value. Both arcs share one rectangle, which is
 * recomputed on every draw from the view size and padding.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;
    private static final int FINISHED_COLOR = Color.rgb(0xFE, 0x80, 0x33);
    private static final int UNFINISHED_COLOR = Color.rgb(0xE5, 0xE5, 0xE5);

    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp converted to pixels, for example 6px at density 3.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setColor(FINISHED_COLOR);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(stroke);
        mUnfinishedPaint.setColor(UNFINISHED_COLOR);
    }

    /**
     * @param progress percentage, clamped to 0..100
     */
    public void setProgress(float progress) {
        // Clamping keeps the sweep within one full circle: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc path, so insetting the rectangle by half the stroke
        // width keeps the whole stroke inside the padded area.
        float half = mFinishedPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // For example, progress 25 gives a sweep of 90 degrees.
        float sweep = mProgress / MAX * 360f;
        // The unfinished arc starts where the finished one ends and covers the rest, so the two
        // never overlap. At 25 it starts at 0 degrees and sweeps 270 degrees.
        canvas.drawArc(mRect, -90f + sweep, 360f - sweep, false, mUnfinishedPaint);
        // -90 degrees is the top of the ring, because Canvas angles start at three o'clock and
        // grow clockwise.
        canvas.drawArc(mRect, -90f, sweep, false, mFinishedPaint);
    }
}
