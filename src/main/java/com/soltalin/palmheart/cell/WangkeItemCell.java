/*
 * Builds one list row that shows up to two courses side by side from a DoubleCourse. The
 * constructor inflates cell_wangke_item into the view itself and caches its child views. setData
 * then fills both halves through setCourse and toggles the header row and the bottom divider. Taps
 * go through PageJumpUtils: a course half opens that course's detail by cid, and the header's
 * check-more text opens the article page with argument 3.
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
import com.soltalin.palmheart.model.CourseInfo;
import com.soltalin.palmheart.model.DoubleCourse;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;

/**
 * 网课一行：左右两门课程（封面、标题、价格或免费），第二门可以为空
 */
public class WangkeItemCell extends LinearLayout {

    private RelativeLayout mTop;

    private TextView mCheckMore;

    private View mLine;

    private RelativeLayout mCourse1;
    private ImageView mCover1;
    private TextView mTitle1;
    private TextView mPrice1;

    private RelativeLayout mCourse2;
    private ImageView mCover2;
    private TextView mTitle2;
    private TextView mPrice2;

    /**
     * Kept from the constructor for Glide loads and PageJumpUtils jumps.
     */
    private Context mContext;

    private LayoutInflater mInflater;

    public WangkeItemCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        // Attaching to this as root puts the layout's views inside the cell, so the findViewById
        // calls below search that tree.
        mInflater.inflate(R.layout.cell_wangke_item,this);
        mTop= (RelativeLayout) findViewById(R.id.rl_top);
        mCheckMore= (TextView) findViewById(R.id.check_more);
        mLine=findViewById(R.id.wangkeLine);

        mCourse1= (RelativeLayout) findViewById(R.id.course1);
        mCover1= (ImageView) findViewById(R.id.courseCover1);
        mTitle1= (TextView) findViewById(R.id.courseTitle1);
        mPrice1= (TextView) findViewById(R.id.coursePrice1);

        mCourse2= (RelativeLayout) findViewById(R.id.course2);
        mCover2= (ImageView) findViewById(R.id.courseCover2);
        mTitle2= (TextView) findViewById(R.id.courseTitle2);
        mPrice2= (TextView) findViewById(R.id.coursePrice2);
    }

    /**
     * isTop 显示“心课堂 / 查看更多”标题行，isBottom 显示底部分隔线
     */
    public void setData(DoubleCourse data, boolean isTop, boolean isBottom){
        // A null row returns early, so a cell that was filled before keeps its previous contents.
        if(data==null){
            return;
        }
        setCourse(data.getCourse1(),mCourse1,mCover1,mTitle1,mPrice1);
        setCourse(data.getCourse2(),mCourse2,mCover2,mTitle2,mPrice2);

        if(isTop){
            mTop.setVisibility(VISIBLE);
        }else{
            mTop.setVisibility(GONE);
        }
        if(isBottom){
            mLine.setVisibility(VISIBLE);
        }else{
            mLine.setVisibility(GONE);
        }

        // The listener is set again on every setData call; it runs the same action each time.
        mCheckMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtils.gotoArticleActivity(mContext,3);
            }
        });
    }

    /**
     * 没有课程时用 INVISIBLE 隐藏，保留位置，另一门课程不会被拉宽
     */
    private void setCourse(final CourseInfo course, RelativeLayout layout, ImageView cover,
                           TextView title, TextView price){
        if(course==null){
            layout.setVisibility(INVISIBLE);
            // Clearing the listener stops a hidden half from still opening a course set by an
            // earlier call.
            layout.setOnClickListener(null);
            return;
        }
        layout.setVisibility(VISIBLE);
        // CenterCrop runs before the rounding transform, so the image is cropped to the view's
        // shape first and then given corners; the placeholder shows until the cover loads.
        Glide.with(mContext).load(course.getCover()).transform(
                new CenterCrop(getContext()),
                new GlideRoundTransform(getContext(),4))
                .placeholder(R.mipmap.icon_default)
                .into(cover);
        title.setText(course.getTitle());
        // 价格单位为分，0 显示免费
        if(course.getPrice()==0){
            price.setText(R.string.ui_course_free);
        }else{
            // Any nonzero price, negative included, goes through CommonUtils.getMoney and gets a ¥
            // prefix.
            price.setText("¥"+String.valueOf(CommonUtils.getMoney(course.getPrice())));
        }
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // course is final so the listener keeps the course this half was filled with.
                PageJumpUtils.gotoCourseDetail(mContext,course.getCid());
            }
        });
    }
}
