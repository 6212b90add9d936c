/*
 * Renders one test listing: a center-cropped cover, the title, a price or a free label, and a
 * count. Tapping it opens the test's detail page. The constructors inflate test_item_layout
 * through init, and setData fills every view from an ExamInfo.
 */
package com.soltalin.palmheart.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.ExamInfo;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class TestItemCell extends RelativeLayout{

    private Context mContext;
    private LayoutInflater mInfalter;
    private ImageView mCover;
    private TextView mKind;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mReadNum;
    private TextView mFee;
    private RelativeLayout mRlParent;

    public TestItemCell(Context context) {
        super(context);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public TestItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public TestItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    private void init() {
        mInfalter.inflate(R.layout.test_item_layout, this);
        mCover = findViewById(R.id.cover);
        mKind = findViewById(R.id.kind);
        mTitle = findViewById(R.id.title);
        mPrice = findViewById(R.id.price);
        mReadNum = findViewById(R.id.readNum);
        mRlParent = findViewById(R.id.rl_parent);
        mFee = findViewById(R.id.fee);
    }

    /**
     * A null exam returns without touching the views or the click listener.
     */
    @SuppressLint("ResourceAsColor")
    public void setData(final ExamInfo exam) {
        if (exam == null) {
            return;
        }

        Glide.with(mContext)
                .load(exam.getCover())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(mCover);
        mTitle.setText(exam.getTitle());
        // A price of 0 shows the free label and hides the price text. Any other value is divided
        // by 100 and prefixed with ¥, e.g. 1990 shows ¥19.9 and 500 shows ¥5.0. Both branches set
        // both visibilities, so a reused cell switches cleanly between the two.
        if (exam.getPrice() == 0) {
            mFee.setVisibility(VISIBLE);
            mPrice.setVisibility(GONE);
        } else {
            mPrice.setText("¥" + String.valueOf(exam.getPrice() / 100.0f));
            mPrice.setVisibility(VISIBLE);
            mFee.setVisibility(GONE);
        }
        // Shows exam_count as a plain decimal string with no unit.
        mReadNum.setText(String.valueOf(exam.getExam_count()));

        // The listener captures this exam, so a tap passes its eid to gotoCepingDetail.
        mRlParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtils.gotoCepingDetail(mContext, exam.getEid());
            }
        });
    }
}
