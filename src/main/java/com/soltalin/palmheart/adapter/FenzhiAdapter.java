/*
 * Shows BabyScoreInfo entries in FenzhiItemCell rows. Each cell is told whether it starts a new
 * group, which getView works out by comparing the row's formatted time with the previous row's.
 * setData appends or replaces without sorting, so entries that format to the same string share one
 * header only if they are next to each other in the list.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.FenzhiItemCell;
import com.soltalin.palmheart.model.BabyScoreInfo;
import com.soltalin.palmheart.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FenzhiAdapter extends BaseAdapter {
    private List<BabyScoreInfo> mDataList = new ArrayList<>();
    private Context mContext;

    public FenzhiAdapter(Context context) {
        mContext = context;

    }

    /**
     * reset true clears first and false appends; null data adds nothing, but the list is still
     * notified.
     */
    public void setData(List<BabyScoreInfo> data, boolean reset) {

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
    public BabyScoreInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled view is reused only if its tag is a ViewHolder; otherwise a new cell is built
        // and tagged.
        if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ViewHolder)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            FenzhiItemCell itemCell = new FenzhiItemCell(mContext);
            holder.cell = itemCell;
            itemCell.setTag(holder);
            convertView = itemCell;
        }

        // first item of a day shows the date header
        boolean isFirst = position <= 0 || !(CommonUtils.getFormatDetailTime(mContext, (int) mDataList.get(position).getTime(), true).equals(CommonUtils.getFormatDetailTime(mContext, (int) mDataList.get(position - 1).getTime(), true)));
        // Position 0 is always first, and the short-circuit stops position - 1 from being read
        // there. For other rows the two formatted strings are compared: if rows 3 and 4 format the
        // same, row 4 gets false, and if row 5 differs from row 4, it gets true. Each call formats
        // two times, and each time is cast to int first.
        holder.cell.setData(mDataList.get(position), isFirst);

        return convertView;
    }

    static class ViewHolder {
        FenzhiItemCell cell;
    }
}
