/*
 * Title bar that inflates a layout with a back icon, a title and a top-right text. Callers can set
 * both texts and register listeners for taps on the icon and the top-right text. The click
 * handlers read the current listener at tap time, so listeners can be set or replaced at any point
 * after construction. A tap with no listener does nothing.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;

public class TitleBar extends RelativeLayout{
	private ImageView ivBack;
	private TextView title;
	private TextView topRight;
	
	private Context mContext;
	
	private onBackClickLisntener mBackListener;
	private onToprightLisnter mTopRightLisnter;
	
	public TitleBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}
	/**
	 * All three constructors call this after storing mContext, which the inflater needs.
	 */
	private void initView() {
		LayoutInflater.from(mContext).inflate(R.layout.layout_title_bar, this);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		title = (TextView) findViewById(R.id.title);
		topRight = (TextView) findViewById(R.id.top_right);
		
		// The null check lets the back icon be tapped safely before any listener is registered.
		ivBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mBackListener != null){
					mBackListener.back();
				}
			}
		});
		topRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mTopRightLisnter != null){
					mTopRightLisnter.onTopRightClick();	
				}
			}
		});
	}
	
	public void setTitle(String text){
		title.setText(text);
	}
	
	public void setTopRight(String text){
		topRight.setText(text);
	}
	
	public void setOnBackClickLisntener(onBackClickLisntener listener){
		this.mBackListener = listener;
	}
	
	public void setOnTopRightClickLisntener(onToprightLisnter listener){
		this.mTopRightLisnter = listener;
	}
	
	/**
	 * Callback for taps on the back icon.
	 */
	public interface onBackClickLisntener {
		void back();
	}
	/**
	 * Callback for taps on the top-right text.
	 */
	public interface onToprightLisnter {
		void onTopRightClick();
	}
	
}
