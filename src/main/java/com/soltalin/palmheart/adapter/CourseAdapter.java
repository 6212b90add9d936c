/*
 * Supplies DoubleCourse rows to a list view, drawing each one with a WangkeItemCell. setData
 * either appends to the rows or replaces them, then notifies the list. getView reuses a recycled
 * cell only when its tag holds a ViewHolder, and otherwise builds a new one.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.WangkeItemCell;
import com.soltalin.palmheart.model.DoubleCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<DoubleCourse> mDataList = new ArrayList<>();
    private Context mContext;

    public CourseAdapter(Context context) {
        mContext = context;
    }

    /**
     * With reset true the old rows are cleared first; with reset false the data is appended, so
     * pages of 10 and then 10 give 20 rows. Null data with reset true empties the list, and null
     * with reset false only triggers a refresh.
     */
    public void setData(List<DoubleCourse> data, boolean reset) {

        if (reset)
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
    public DoubleCourse getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A convertView is reused only if it carries a ViewHolder tag. A null or differently
        // tagged view leads to a new cell, whose tag points at its holder for the next recycle.
        if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ViewHolder)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            WangkeItemCell itemCell = new WangkeItemCell(mContext);
            holder.cell = itemCell;
            itemCell.setTag(holder);
            convertView = itemCell;
        }
        // The cell is rebound on every call because a recycled cell may still show another row's
        // course. Both flags are false for every row.
        holder.cell.setData(mDataList.get(position), false,false);

        return convertView;
    }

    static class ViewHolder {
        WangkeItemCell cell;
    }
}
