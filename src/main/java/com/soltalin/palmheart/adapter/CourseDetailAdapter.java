/*
 * Lists LessonInfo rows in CouseDetailItemCell views. Each row also receives course-wide values
 * that setData stores once: the cid, the purchase flag and the course detail string. getView hands
 * the same three values to every row and varies only the lesson.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.CouseDetailItemCell;
import com.soltalin.palmheart.model.LessonInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailAdapter extends BaseAdapter {
    private List<LessonInfo> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * These three course values are replaced on each setData. Until the first call, mIsbuy is
     * false, mCid is 0 and the detail string is null.
     */
    private long mCid;
    private boolean mIsbuy = false;
    private String mCourseDetailData;

    public CourseDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * The lesson list is always replaced, never appended, and null data leaves it empty. The
     * course values are stored before notifyDataSetChanged, so every rebind sees the new values.
     */
    public void setData(List<LessonInfo> data, long cid, boolean isbuy,String courseDetailData) {
        mCid = cid;
        mIsbuy = isbuy;
        mCourseDetailData = courseDetailData;
        mDataList.clear();
        if (data != null)
            mDataList.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public LessonInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a new cell is
        // built and tagged with its holder.
        if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ViewHolder)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            CouseDetailItemCell itemCell = new CouseDetailItemCell(mContext);
            holder.cell = itemCell;
            itemCell.setTag(holder);
            convertView = itemCell;
        }
        // Rebinding on every call matters because a recycled cell may hold another lesson, or the
        // values from an earlier setData.
        holder.cell.setData(mDataList.get(position), mCid, mIsbuy,mCourseDetailData);

        return convertView;
    }

    static class ViewHolder {
        CouseDetailItemCell cell;
    }
}
