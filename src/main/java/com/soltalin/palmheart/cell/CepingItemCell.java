/*
 * List row that shows one exam: cover, title, an optional category tag, an optional header and an
 * optional divider. The constructors store the context and an inflater and then call init, which
 * inflates the layout into this view and caches its children. setData fills those children and
 * resets both click handlers on every bind. A tapped row opens that exam's detail page, and the
 * "check more" view opens the test list.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.soltalin.palmheart.model.ExamInfo;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class CepingItemCell extends LinearLayout {

    private ImageView mCover;

    private TextView mTitle;

    private View mLine;

    private RelativeLayout mTop;

    private TextView mCheckMore;

    private RelativeLayout mRlceping;

    private Context mContext;

    private LayoutInflater mInflater;
    private TextView mTagname;

    public CepingItemCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public CepingItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public CepingItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        mInflater.inflate(R.layout.ceping_item_layout,this);
        mCover= (ImageView) findViewById(R.id.coverUrl);
        mTitle= (TextView) findViewById(R.id.title);
        mLine=findViewById(R.id.kepuLine);
        mCheckMore= (TextView) findViewById(R.id.check_more);
        mTop= (RelativeLayout) findViewById(R.id.rl_top);
        mRlceping= (RelativeLayout) findViewById(R.id.rl_ceping);
        mTagname= (TextView) findViewById(R.id.tagname);
    }

    public void setData(final ExamInfo exam, boolean isTop, boolean showLine){
        // A null exam returns before anything changes, so the row keeps whatever it showed last.
        if(exam==null){
            return;
        }
        // The cover is center-cropped before GlideRoundTransform runs, the same order the article
        // row uses.
        Glide.with(mContext).load(exam.getCover()).transform(
                new CenterCrop(getContext()),
                new GlideRoundTransform(getContext(),4))
                .into(mCover);
        mTitle.setText(exam.getTitle());

        if(showLine){
            mLine.setVisibility(VISIBLE);
        }else{
            mLine.setVisibility(GONE);
        }
        if(isTop){
            mTop.setVisibility(VISIBLE);
        }else{
            mTop.setVisibility(GONE);
        }
        // A null or empty category hides the tag with INVISIBLE rather than GONE. The tag keeps
        // its space, so the title does not shift between rows that have a tag and rows that do
        // not.
        if(exam.getCategory()!=null&&!TextUtils.isEmpty(exam.getCategory())){
            mTagname.setText(exam.getCategory());
            mTagname.setVisibility(VISIBLE);
        }else{
            mTagname.setVisibility(INVISIBLE);
        }
        // exam is captured as final, so the handler opens the eid of the exam bound in this call.
        mRlceping.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtils.gotoCepingDetail(mContext,exam.getEid());
            }
        });

        // This handler is replaced on every bind, so a reused row holds only one.
        mCheckMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtils.gotoHeartTest(mContext);
            }
        });
    }
}
