/*
 * Header bar that inflates a layout with a back icon and a title, forwards back taps to a listener
 * and lets callers set the title text.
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

public class ColumnVideoPlayTopView extends RelativeLayout {

    private LayoutInflater mInfalter;
    private Context mContext;
    private OnActionClickListenr mListener;
    private ImageView mBack;
    private TextView mTitle;

    public interface OnActionClickListenr{
        void onBackClick();
    }

    public ColumnVideoPlayTopView(Context context) {
        super(context);
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public ColumnVideoPlayTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public ColumnVideoPlayTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public void setOnActionClickLitsner(OnActionClickListenr listenr){
        this.mListener = listenr;
    }

    private void init(){
        // Every constructor runs this, so the views exist once construction ends and setTitle can
        // be called right away.
        mInfalter.inflate(R.layout.column_video_player_top_layout,this);
        mBack = (ImageView) findViewById(R.id.ivBack);
        mTitle = (TextView) findViewById(R.id.title);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the back
                // icon can be tapped.
                mListener.onBackClick();
            }
        });
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

}
