/*
 * A Shape that draws one circle at the centre of its bounds, filled or as an outline, with a
 * radius set from outside rather than taken from the bounds. draw paints with its own Paint, not
 * the one passed in. onResize is where the centre is computed and the stroke width is applied to
 * that Paint. clone gives the copy its own circle data.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class CircleShape extends Shape {
    /**
     * Centre and radius of the circle. The copy constructor lets clone keep the original and the
     * copy apart.
     */
    private class Circle {
        private float cx;
        private float cy;
        private float radius;

        public Circle() {

        }

        public Circle(Circle circle) {
            this.cx = circle.cx;
            this.cy = circle.cy;
            this.radius = circle.radius;
        }
    }

    private Circle mCircle = new Circle();
    private int circleColor = Color.parseColor("#FF259EF7");
    private Paint mPaint = new Paint();
    /**
     * true fills the circle; false draws only its outline.
     */
    private boolean isSolid = true;
    /** 空心样式时的border宽度 **/
    private int strokeWidth;

    public void setColor(int color) {
        this.circleColor = color;
    }

    public void setRadius(int radius) {
        mCircle.radius = radius;
    }

    public void setIsSolid(boolean isSolid) {
        this.isSolid = isSolid;
    }

    /**
     * Applied to the Paint only in onResize, so a change made after the last resize waits for the
     * next one.
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        mPaint.setAntiAlias(true);
        mPaint.setColor(circleColor);

        if (isSolid) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        // Half the stroke width is taken off the radius so the outline's outer edge stays at the
        // set radius: radius 20 with stroke 4 draws at 18, so the stroke spans 16 to 20. This is
        // integer division, so stroke 5 also takes off 2. The subtraction applies in fill mode
        // too.
        canvas.drawCircle(mCircle.cx, mCircle.cy, mCircle.radius - (strokeWidth / 2), mPaint);
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        if (width > height) {
            width = height;
        } else if (height > width) {
            height = width;
        }

        // A width of 0 leaves the Paint's own stroke width as it is.
        if (0 != strokeWidth) {
            mPaint.setStrokeWidth(strokeWidth);
        }
        // The centre is the middle of the bounds. In 60x40 bounds it is (30, 20).
        mCircle.cx = getWidth() / 2.0f;
        mCircle.cy = getHeight() / 2.0f;
    }

    /**
     * Cloning is used to prepare Shape for animation. Subclasses should override
     * this method to properly support animation.
     *
     * @return A shape clone.
     * @throws CloneNotSupportedException
     */
    @Override
    public Shape clone() throws CloneNotSupportedException {
        CircleShape clone = (CircleShape) super.clone();
        // super.clone copies field references, so without a new Circle both shapes would move the
        // same centre and radius.
        clone.mCircle = new Circle(mCircle);
        return clone;
    }
}
