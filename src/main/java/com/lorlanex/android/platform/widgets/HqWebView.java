/*
 * Adds no behaviour to WebView; it only passes the two standard constructors through.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView used for HTML content, such as lesson manuscripts.
 */
public class HqWebView extends WebView {

    public HqWebView(Context context) {
        super(context);
    }

    public HqWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
