/*
 * A ProgressBar with only the layout-inflation constructor, so it can be declared in XML but not
 * built in code from a context alone.
 */
package com.app.whatsweb.saverstatus.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress view shown while a page loads.
 */
public class Loader extends ProgressBar {

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
