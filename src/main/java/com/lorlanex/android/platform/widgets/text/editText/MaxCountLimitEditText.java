/*
 * Caps how much text the field accepts by installing a length filter built from the layout's
 * maxLength, with 200 as the default.
 */
package com.lorlanex.android.platform.widgets.text.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that takes at most {@link #getMaxLength()} characters: {@code android:maxLength}
 * from the layout, or 200.
 */
public class MaxCountLimitEditText extends EditText {

    public static final int DEFAULT_MAX_LENGTH = 200;

    private final int mMaxLength;

    public MaxCountLimitEditText(Context context) {
        this(context, null);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // getInt falls back to DEFAULT_MAX_LENGTH when the attribute is missing.
        mMaxLength = a.getInt(0, DEFAULT_MAX_LENGTH);
        a.recycle();
        // setFilters replaces every existing filter, so a caller that later adds filters has to
        // keep this LengthFilter in the new array.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
    }

    public int getMaxLength() {
        return mMaxLength;
    }
}
