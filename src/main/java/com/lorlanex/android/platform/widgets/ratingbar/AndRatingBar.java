/*
 * Makes a RatingBar accept user input in whole-star steps, overriding the layout attributes
 * because the setters run after super.
 */
package com.lorlanex.android.platform.widgets.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A rating bar the user sets in whole stars.
 */
public class AndRatingBar extends RatingBar {

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(false);
        setStepSize(1f);
    }
}
