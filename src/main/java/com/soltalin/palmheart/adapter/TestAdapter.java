/*
 * Feeds a list view with ExamInfo rows drawn by TestItemCell. setData replaces or appends to the
 * adapter's list and refreshes it, and getView binds the exam at each position from that list.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.TestItemCell;
import com.soltalin.palmheart.model.ExamInfo;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamInfo> mDataList = new ArrayList<>();

    public TestAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear false the items are appended. A null list adds nothing, yet
     * notifyDataSetChanged still runs.
     */
    public void setData(List<ExamInfo> list, boolean isClear) {
        if (isClear) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ExamInfo getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a view tagged with this adapter's ViewHolder is reused. A null or foreign view is
        // replaced by a new TestItemCell whose holder is set as its tag.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = new TestItemCell(mContext);
            holder.cell = (TestItemCell) convertView;
            convertView.setTag(holder);
        }
        holder.cell.setData(mDataList.get(position));
        return convertView;
    }

    static class ViewHolder {
        TestItemCell cell;
    }
}
