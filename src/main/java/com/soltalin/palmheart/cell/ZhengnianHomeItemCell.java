/*
 * Builds one list row showing up to two tags side by side from a DoubleTagInfo. The constructor
 * inflates cell_zhengnian_home_item into the cell and caches the two tag layouts with their covers
 * and names. setData hands each half to setTagInfo, which either fills it or hides it. Tapping a
 * filled half calls PageJumpUtils.gotoZhengnianActivity with that tag's tid.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.DoubleTagInfo;
import com.soltalin.palmheart.model.Tag;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

/**
 * 正念首页一行：左右两个标签（封面、名称），点击进入该标签的正念训练
 */
public class ZhengnianHomeItemCell extends LinearLayout {

    private ImageView mTagCover1;

    private TextView mTagName1;

    private ImageView mTagCover2;

    private TextView mTagName2;

    private RelativeLayout mTag1;
    private RelativeLayout mTag2;

    private Context mContext;

    private LayoutInflater mInflater;

    public ZhengnianHomeItemCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        mInflater.inflate(R.layout.cell_zhengnian_home_item,this);
        mTag1 = (RelativeLayout) findViewById(R.id.tag1);
        mTag2 = (RelativeLayout) findViewById(R.id.tag2);

        mTagCover1= (ImageView) findViewById(R.id.tagCover1);
        mTagCover2= (ImageView) findViewById(R.id.tagCover2);

        mTagName1= (TextView) findViewById(R.id.tagName1);
        mTagName2= (TextView) findViewById(R.id.tagName2);
    }

    public void setData(DoubleTagInfo info){
        // A null info returns early, leaving both halves as an earlier call left them.
        if(info==null){
            return;
        }
        setTagInfo(info.getTagInfo1(),mTag1,mTagCover1,mTagName1);
        setTagInfo(info.getTagInfo2(),mTag2,mTagCover2,mTagName2);
    }

    /**
     * 没有标签时用 INVISIBLE 隐藏，保留位置
     */
    private void setTagInfo(final Tag tag, RelativeLayout layout, ImageView cover, TextView name){
        if(tag==null){
            layout.setVisibility(INVISIBLE);
            // The listener is cleared so a hidden half cannot open a tag from an earlier call.
            layout.setOnClickListener(null);
            return;
        }
        layout.setVisibility(VISIBLE);
        // Covers are center-cropped and then passed to GlideRoundTransform with 12, against 4 in
        // WangkeItemCell; the placeholder shows until the image loads.
        Glide.with(mContext).load(tag.getCover()).transform(
                new CenterCrop(getContext()),
                new GlideRoundTransform(getContext(),12))
                .placeholder(R.mipmap.icon_default)
                .into(cover);
        name.setText(tag.getName());
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag is final so each listener opens the tag it was built with.
                PageJumpUtils.gotoZhengnianActivity(mContext,tag.getTid());
            }
        });
    }
}
