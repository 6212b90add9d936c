/*
 * Adds nothing to ViewPager; it has only the Context-plus-AttributeSet constructor, so it is made
 * by XML inflation.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 主界面各个tab页的ViewPager
 */
public class MainPager extends ViewPager {

    public MainPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
