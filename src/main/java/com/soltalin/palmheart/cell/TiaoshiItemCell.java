/*
 * Shows one adjustment activity entry, with an optional header bar and divider, and picks its
 * content by the exam title inside a GanyuData. Each of four fixed titles gets a bundled icon, a
 * tag text and a page to open on tap. Any other title loads the exam's own cover, clears the tag
 * and does nothing on tap. The constructors run init to inflate tiaoshi_item_layout and cache the
 * views that setData fills.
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
import com.soltalin.palmheart.model.GanyuData;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class TiaoshiItemCell extends LinearLayout {

    private RelativeLayout mTop;
    private TextView mCheckMore;
    private TextView mTitle;
    private View mLine;
    private TextView mTiaoshi;
    private RelativeLayout mRlTiaojie;
    private TextView mTagName;

    private Context mContext;
    private LayoutInflater mInfalter;
    private ImageView mCover;

    public TiaoshiItemCell(Context context) {
        super(context);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public TiaoshiItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public TiaoshiItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    private void init() {
        mInfalter.inflate(R.layout.tiaoshi_item_layout, this);
        mTop = findViewById(R.id.rl_top);
        mCheckMore = findViewById(R.id.check_more);
        mTitle = findViewById(R.id.title);
        mTiaoshi = findViewById(R.id.tiaoshi);
        mLine = findViewById(R.id.line);
        mCover = findViewById(R.id.cover);
        mRlTiaojie = findViewById(R.id.rl_tiaojie);
        mTagName = findViewById(R.id.tagName);
    }

    /**
     * Expects data.getExam() and its title to be non-null, since every branch calls equals on the
     * title. isTop sets the header's visibility and isLine the divider's, on every call.
     */
    public void setData(final GanyuData data, boolean isTop, boolean isLine) {
        if (isTop) {
            mTop.setVisibility(VISIBLE);
        } else {
            mTop.setVisibility(GONE);
        }
        if (isLine) {
            mLine.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
        }

        // Titles are compared with equals, which is exact and case-sensitive, so any other
        // spelling or an extra space falls through to the exam's cover. Every branch applies the
        // same CenterCrop and then GlideRoundTransform with 4, and none sets a placeholder.
        if (data.getExam().getTitle().equals("正念训练")) {
            Glide.with(mContext).load(R.mipmap.icon_zhengnian)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                    .into(mCover);
        } else if (data.getExam().getTitle().equals("菩提树")) {
            Glide.with(mContext).load(R.mipmap.icon_zhongshu)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                    .into(mCover);
        } else if (data.getExam().getTitle().equals("呐喊")) {
            Glide.with(mContext).load(R.mipmap.icon_nahan)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                    .into(mCover);
        } else if (data.getExam().getTitle().equals("砸东西")) {
            Glide.with(mContext).load(R.mipmap.icon_zadongxi)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                    .into(mCover);
        } else {
            // Fallback for every title outside the four fixed ones; the exam's cover goes to Glide
            // exactly as returned.
            Glide.with(mContext).load(data.getExam().getCover())
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                    .into(mCover);
        }

        // Other titles clear the tag, so a reused cell shows no stale tag text.
        if (data.getExam().getTitle().equals("正念训练")) {
            mTagName.setText("放松");
        } else if (data.getExam().getTitle().equals("菩提树")) {
            mTagName.setText("调节");
        } else if (data.getExam().getTitle().equals("呐喊")) {
            mTagName.setText("释放");
        } else if (data.getExam().getTitle().equals("砸东西")) {
            // Uses the same tag text as the branch before it, so these two entries show the same
            // tag.
            mTagName.setText("释放");
        } else {
            mTagName.setText("");
        }
        // The title text comes from the exam for every entry, whether its title is one of the
        // fixed four or not.
        mTitle.setText(data.getExam().getTitle());

        // The listener is replaced on each bind and reads the title again at tap time. For the
        // four fixed titles it opens the matching page, e.g. the 呐喊 entry calls gotoNahan. For any
        // other title a tap has no effect.
        mRlTiaojie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.getExam().getTitle().equals("正念训练")) {
                    PageJumpUtils.gotoZhengnianHomeActivity(mContext);
                }else if(data.getExam().getTitle().equals("菩提树")) {
                    PageJumpUtils.gotoZhongshu(mContext);
                } else if(data.getExam().getTitle().equals("呐喊")) {
                    PageJumpUtils.gotoNahan(mContext);
                }else if(data.getExam().getTitle().equals("砸东西")) {
                    PageJumpUtils.gotoZadongxi(mContext);
                }
            }
        });
    }
}
