/*
 * List row that shows one article: cover image, title, author, read count, an optional header and
 * an optional divider. Each constructor stores the context and an inflater before calling init.
 * init inflates the row layout into this view and caches its child views. setData then fills them
 * and sets fresh click handlers each time the row is bound, so a reused row never keeps the
 * previous article's handlers.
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
import com.soltalin.palmheart.model.ArticleInfo;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class ArticleItemCell extends LinearLayout{

    private ImageView mCover;

    private TextView mTitle;
    private TextView mReadNum;

    private View mLine;

    private RelativeLayout mTop;

    private TextView mCheckMore;

    private RelativeLayout mArticleInfo;

    private Context mContext;

    private LayoutInflater mInflater;
    private TextView mAuthor;
    public ArticleItemCell(Context context) {
        super(context);
        this.mContext=context;
        // The inflater must be set before init runs, because init inflates through it.
        mInflater=LayoutInflater.from(context);
        init();
    }

    public ArticleItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public ArticleItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        // Passing this as root attaches the inflated children to this LinearLayout, which is why
        // the later findViewById calls on this view succeed.
        mInflater.inflate(R.layout.article_item_layout,this);
        mCover= (ImageView) findViewById(R.id.coverUrl);
        mTitle= (TextView) findViewById(R.id.title);
        mReadNum= (TextView) findViewById(R.id.readNum);
        mLine=findViewById(R.id.kepuLine);
        mTop= (RelativeLayout) findViewById(R.id.rl_top);
        mCheckMore= (TextView) findViewById(R.id.check_more);
        mArticleInfo= (RelativeLayout) findViewById(R.id.articleInfo);
        mAuthor= (TextView) findViewById(R.id.author);
    }

    /**
     * Binds one article row. A null article leaves every view as it was. A null author clears the
     * author text, so a reused view shows no stale author.
     */
    public void setData(final ArticleInfo article, boolean isTop, boolean showLine){
        if(article==null){
            return;
        }
        if(article.getAuthor()!=null){
            mAuthor.setText(article.getAuthor());
        }else{
            mAuthor.setText("");
        }
        // Glide applies the transformations in order, so the image is center-cropped first and
        // GlideRoundTransform then works on the cropped bitmap.
        Glide.with(mContext).load(article.getCover()).transform(
                new CenterCrop(getContext()),
                new GlideRoundTransform(getContext(),4))
                .into(mCover);
        mTitle.setText(article.getTitle());
        // The read count is turned into text with a fixed suffix, so a count of 120 shows as
        // "120阅读".
        mReadNum.setText(String.valueOf(article.getRead_count())+"阅读");

        // The rl_top block is shown only for a row the caller marks as top. It is hidden with
        // GONE, so it takes no space in the other rows.
        if(isTop){
            mTop.setVisibility(VISIBLE);
        }else{
            mTop.setVisibility(GONE);
        }

        if(showLine){
            mLine.setVisibility(VISIBLE);
        }else{
            mLine.setVisibility(GONE);
        }

        // Setting a listener replaces the one from an earlier bind, so a recycled row ends up with
        // exactly one handler.
        mCheckMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtils.gotoArticleActivity(mContext,1);
            }
        });

        mArticleInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article parameter is final, so this handler opens the detail page for the
                // aid of the article bound in this call.
                PageJumpUtils.gotoArticleDetail(mContext,article.getAid());
            }
        });
    }
}
