/*
 * Row of dot images marking pages, with one dot in the focused drawable. setSize rebuilds the row
 * with the given number of dots and selects the first. setCurrItem then shows the dot at an index
 * as focused and the rest as plain.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltalin.palmheart.R;

public class PointIndicator extends LinearLayout {
	
	public PointIndicator(Context context) {
		super(context);
		init();
	}

	public PointIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
	}

	public void setSize(int size){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so each dot gets a 10 px gap on its right, and all dots share
		// this one params object.
		lp.setMargins(0, 0, 10, 0);
		
		this.removeAllViews();
		
		// A size of zero or less adds no dots, and the setCurrItem(0) call below then returns
		// because 0 is not below the count of 0.
		for(int i = 0; i < size; i++){
			this.addView(genPointView(), lp);
		}
		
		setCurrItem(0);
	}
	
	public void setCurrItem(int item){
		int count = getChildCount();
		// Indices at or beyond the dot count are ignored. A negative index passes this check and
		// leaves every dot plain.
		if(item >= count)
			return;
		
		for(int i = 0; i < count; i++){
			// The cast requires every child to be an ImageView, as genPointView produces.
			ImageView iv = (ImageView) getChildAt(i);
			if(iv == null)
				continue;
			if(i == item )
				iv.setImageResource(R.drawable.point_focus);
			else {
				iv.setImageResource(R.drawable.point);
			}
		}
	}

	private View genPointView() {
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(R.drawable.point);
		return iv;
	}
	

}
