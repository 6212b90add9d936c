/*
 * Makes the pager's page changes take a fixed time instead of one based on swipe distance or
 * speed. At construction, init uses reflection to read ViewPager's private static interpolator. It
 * then replaces the private scroller field with a FixedSpeedScroller built on that interpolator.
 * Both startScroll overloads of that scroller substitute SWITCH_LENGTH for any duration.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FixedSpeedViewPager extends MyViewPager {
	
	//切换一页需要的时间（毫秒）
	private static final int SWITCH_LENGTH = 1000;

	public FixedSpeedViewPager(Context context) {
		super(context);
		init();
	}
	public FixedSpeedViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	public class FixedSpeedScroller extends Scroller {

		
	    public FixedSpeedScroller(Context context) {
	        super(context);
	    }

	    public FixedSpeedScroller(Context context, Interpolator interpolator) {
	        super(context, interpolator);
	    }

	    /**
	     * With SWITCH_LENGTH at 1000, a snap moving dx of 50 px and one moving 1000 px both take
	     * one second.
	     */
	    @Override
	    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
	        // Ignore received duration, use fixed one instead
	        super.startScroll(startX, startY, dx, dy, SWITCH_LENGTH);
	    }

	    @Override
	    public void startScroll(int startX, int startY, int dx, int dy) {
	        // Ignore received duration, use fixed one instead
	        super.startScroll(startX, startY, dx, dy, SWITCH_LENGTH);
	    }

	}
	
	
	private void init() {
	    try {
	        Field sInterpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
	        sInterpolatorField.setAccessible(true);
	        
	        Field field = ViewPager.class.getDeclaredField("mScroller");
	        field.setAccessible(true);
	        // The interpolator field is static, so get(null) reads it without an instance, and the
	        // scroller keeps the pager's usual easing curve.
	        FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), (Interpolator)sInterpolatorField.get(null));
	        field.set(this, scroller);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
}
