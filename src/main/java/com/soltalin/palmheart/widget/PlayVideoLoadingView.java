/*
 * Video overlay that switches between a loading panel with a frame animation and a replay panel
 * with a replay button, watch count and back link. The host shows the loading panel with
 * setLoaingView or setReplayLaoing (the latter over an optional background bitmap), or hides both
 * panels with either of them. setRePlayView shows the replay panel instead. Taps on replay and
 * back are forwarded to the listener registered through setOnActionClickListener.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;

public class PlayVideoLoadingView extends LinearLayout {

    private Context mContext;

    private LayoutInflater mInflater;

    private RelativeLayout mRlLoading; // 加载中布局
    
    private RelativeLayout mRlRePlay;

    private ImageView mLoadingBg; // 加载时的背景图

    private ImageView mLoaingAni; // 动画一帧一帧来

    private ImageView mRePlay; // 重新播放观看按钮

    private TextView mLookCount; // 观看次数

    private TextView mBack; // 返回
    
    /**
     * Must be set before the user can tap replay or back, because both click handlers call it
     * without a null check.
     */
    private OnActionClickListener mListener;

    public PlayVideoLoadingView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public PlayVideoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public PlayVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }
    
    public void setOnActionClickListener (OnActionClickListener listener) {
        mListener = listener;
    }

    /**
     * Depends on mInflater, which every constructor assigns before calling this.
     */
    private void init() {
        // The layout is attached to this view, so the lookups below search its children.
        mInflater.inflate(R.layout.play_video_laoding_view, this);
        
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_laoding);
        
        mLoadingBg = (ImageView) findViewById(R.id.iv_blur);
        mLoaingAni = (ImageView) findViewById(R.id.iv_loading);
        
        mRlRePlay= (RelativeLayout) findViewById(R.id.rl_replay);
        mRePlay = (ImageView) findViewById(R.id.iv_replay_1);
        mLookCount = (TextView) findViewById(R.id.tv_watch_count);
        mBack = (TextView) findViewById(R.id.tv_back);
        
        mRePlay.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
                mListener.onReplayClick();
            }
            
        });
        
        mBack.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
                mListener.onBackClick();
            }
            
        });
    }

    public void setLoaingView (boolean isShow) {
        // Showing requires the loading image's drawable to be an AnimationDrawable, which is cast
        // and started. Hiding leaves the animation running and hides both panels.
        if (isShow) {
            mRlLoading.setVisibility(View.VISIBLE);
            mRlRePlay.setVisibility(View.GONE);
            ((AnimationDrawable) mLoaingAni.getDrawable()).start(); 
        } else {
            mRlLoading.setVisibility(View.GONE);
            mRlRePlay.setVisibility(View.GONE);
        }
    }

    /**
     * The count text is always set but shows only when hasBack is true and count is non-zero. For
     * example, count 0 with hasBack true shows back only, and hasBack false hides both back and
     * the count whatever its value.
     */
    public void setRePlayView (int count, boolean hasBack) {
        mRlLoading.setVisibility(View.GONE);
        mRlRePlay.setVisibility(View.VISIBLE);
        mLookCount.setText(String.valueOf(count));
        if (hasBack) {
            mBack.setVisibility(View.VISIBLE);
            if (count != 0) {
                mLookCount.setVisibility(View.VISIBLE);
            } else {
                mLookCount.setVisibility(View.GONE);
            }
        } else {
            mBack.setVisibility(View.GONE);
            mLookCount.setVisibility(View.GONE);
        }
    }
    
    /**
     * A null bitmap keeps the previous background image, and the background view is made visible
     * whenever loading is shown.
     */
    public void setReplayLaoing (boolean isShow, Bitmap bitmap) {
        if (isShow) {
            if (bitmap != null) {
                mLoadingBg.setImageBitmap(bitmap);
            }
            mRlLoading.setVisibility(View.VISIBLE);
            mLoadingBg.setVisibility(View.VISIBLE);
            mRlRePlay.setVisibility(View.GONE);
            ((AnimationDrawable) mLoaingAni.getDrawable()).start(); 
        } else {
            mRlLoading.setVisibility(View.GONE);
            mRlRePlay.setVisibility(View.GONE);
        }
    }

    public interface OnActionClickListener {

        public abstract void onReplayClick();
        
        public abstract void onBackClick();
    }
}
