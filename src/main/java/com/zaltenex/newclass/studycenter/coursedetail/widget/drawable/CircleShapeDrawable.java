/*
 * A ShapeDrawable that owns one CircleShape, gives it its colour and radius at construction, and
 * passes the fill-or-outline and stroke settings on to it.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget.drawable;

import android.graphics.drawable.ShapeDrawable;

public class CircleShapeDrawable extends ShapeDrawable {
    private CircleShape circleShape = new CircleShape();

    public CircleShapeDrawable(int color, int radius) {
        circleShape.setColor(color);
        circleShape.setRadius(radius);
        setShape(circleShape);
    }

    public void setIsSolid(boolean isSolid) {
        circleShape.setIsSolid(isSolid);
    }

    public void setStrokeWidth(int width) {
        circleShape.setStrokeWidth(width);
    }
}
