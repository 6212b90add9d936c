/*
 * Header view that inflates its layout into itself and hands a list of banner entries to the
 * banner widget found there. Every constructor stores the context and an inflater, then calls
 * init, so the banner exists before setBanner can be called.
 */
package com.soltalin.palmheart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.BannerInfo;
import com.soltalin.palmheart.widget.BannerWithIndicator;

import java.util.List;

public class GanyuHeaderView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private BannerWithIndicator mBanner;

    public GanyuHeaderView(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }

    public GanyuHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }

    public GanyuHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }

    /**
     * Passing this as the root attaches the inflated views as children, which lets findViewById
     * locate the banner; the banner is also given the context.
     */
    private void init(){
        mInflater.inflate(R.layout.ganyu_header_layout,this);
        mBanner=(BannerWithIndicator)findViewById(R.id.banner2);
        mBanner.setActivity(mContext);
    }
    public void setBanner(List<BannerInfo> data){
        // A null list is ignored, so the banner keeps whatever entries it already had.
        if (data!=null){

            mBanner.setBannerInfoList(data);
        }
    }
}
