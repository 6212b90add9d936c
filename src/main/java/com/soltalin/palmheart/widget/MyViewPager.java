/*
 * Adds no behavior to ViewPager; it keeps both the code constructor and the XML-inflation
 * constructor so subclasses can be created either way.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * FixedSpeedViewPager的基类
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
