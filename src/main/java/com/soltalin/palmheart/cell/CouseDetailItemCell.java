/*
 * Row in a course's lesson list that shows a lesson name, its duration and either a playing icon
 * or a lock icon. The constructors store the context and an inflater and then call init, which
 * inflates the layout into this view and caches the child views. setData must be given a non-null
 * info, because its fields are read without a check.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.LessonInfo;
import com.soltalin.palmheart.utils.AndroidUtils;

public class CouseDetailItemCell extends LinearLayout {

    private ImageView mPlaying;

    private ImageView mLock;

    private TextView mCourseName;

    private TextView mCourseTime;

    private Context mContext;

    private RelativeLayout mRlParent;

    private LayoutInflater mInflater;

    public CouseDetailItemCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public CouseDetailItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public CouseDetailItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        mInflater.inflate(R.layout.course_detail_item_view,this);
        mPlaying= (ImageView) findViewById(R.id.playing);
        mLock= (ImageView) findViewById(R.id.lock);
        mCourseName= (TextView) findViewById(R.id.coursename);
        mCourseTime= (TextView) findViewById(R.id.coursetime);
        mRlParent= (RelativeLayout) findViewById(R.id.rl_parent);
    }

    public void setData(LessonInfo info,long lessonId,boolean isPlaying,String courseId){

        // A null title leaves the name text as it was, so a reused row can keep the name from an
        // earlier bind.
        if(info.getTitle()!=null){
            mCourseName.setText(info.getTitle());
        }
        // The icon shows as playing when the lesson is playing or is free, and shows as locked
        // only when it is neither. A non-free lesson that is playing still shows the playing icon.
        if(isPlaying){
            mPlaying.setVisibility(VISIBLE);
            mLock.setVisibility(GONE);
        }else{
            if(info.isIs_free()){
                mPlaying.setVisibility(VISIBLE);
                mLock.setVisibility(GONE);
            }else {
                mPlaying.setVisibility(GONE);
                mLock.setVisibility(VISIBLE);
            }
        }
        // The duration is formatted by AndroidUtils.secToString and prefixed with "时长".
        mCourseTime.setText("时长"+AndroidUtils.secToString(info.getDuration()));
    }
}
