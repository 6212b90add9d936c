/*
 * Card for heart tests with two slots, each made of a container, a cover and a name. The
 * constructors store the context and an inflater and then call init, which inflates the layout and
 * caches the views of both slots. setData binds a single Tag into the first slot only. It makes
 * that slot visible, loads its cover, sets its name and sets a click handler that opens the
 * article list for that tag.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.Tag;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class HearTestCell extends LinearLayout {

    private ImageView mTestCover1;

    private TextView mTestName1;

    private ImageView mTestCover2;

    private TextView mTestName2;

    private RelativeLayout mCeping1;
    private RelativeLayout mCeping2;

    private Context mContext;

    private LayoutInflater mInflater;

    public HearTestCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public HearTestCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public HearTestCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        mInflater.inflate(R.layout.heart_test_item,this);
        mCeping1 = (RelativeLayout) findViewById(R.id.ceping1);
        mCeping2 = (RelativeLayout) findViewById(R.id.ceping2);

        mTestCover1= (ImageView) findViewById(R.id.testCover1);
        mTestCover2= (ImageView) findViewById(R.id.testCover2);

        mTestName1= (TextView) findViewById(R.id.testname1);
        mTestName2= (TextView) findViewById(R.id.testname2);
    }

    public void setData(final Tag info){
        // A null tag returns before the first slot is made visible or changed.
        if(info==null){
            return;
        }
        // Every bind with a non-null tag makes the first slot visible, whatever its earlier state.
        mCeping1.setVisibility(VISIBLE);

        // A null cover skips the Glide load, so the image view keeps whatever it showed before.
        // When a cover does load, the placeholder is shown until the rounded, center-cropped image
        // arrives.
        if(info.getCover()!=null){
            Glide.with(mContext).load(info.getCover()).transform(
                    new CenterCrop(getContext()),
                    new GlideRoundTransform(getContext(),12))
                    .placeholder(R.mipmap.icon_default)
                    .into(mTestCover1);
        }
        // A null name leaves the previous name text in place.
        if(info.getName()!=null){
            mTestName1.setText(info.getName());
        }
        mCeping1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is final, so the handler passes the tid and name of the tag bound in this
                // call.
                PageJumpUtils.gotoArticleActivity(mContext,2,info.getTid(),info.getName());
            }
        });
    }
}
