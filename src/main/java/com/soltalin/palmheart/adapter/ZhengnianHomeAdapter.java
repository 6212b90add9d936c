/*
 * Feeds a list view with DoubleTagInfo rows drawn by ZhengnianHomeItemCell. setData always swaps
 * the whole list and refreshes, and getView binds the entry at each position, so row order matches
 * the list given.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.ZhengnianHomeItemCell;
import com.soltalin.palmheart.model.DoubleTagInfo;

import java.util.ArrayList;
import java.util.List;

public class ZhengnianHomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<DoubleTagInfo> mDataList = new ArrayList<>();

    public ZhengnianHomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is cleared before the null check, so setData(null) empties the view.
     */
    public void setData(List<DoubleTagInfo> list) {
        mDataList.clear();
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
    public DoubleTagInfo getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view is reused only when it is tagged with this class's ViewHolder. Any other case
        // builds a new cell and stores its holder as the tag for later recycling.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = new ZhengnianHomeItemCell(mContext);
            holder.cell = (ZhengnianHomeItemCell) convertView;
            convertView.setTag(holder);
        }
        holder.cell.setData(mDataList.get(position));
        return convertView;
    }

    static class ViewHolder {
        ZhengnianHomeItemCell cell;
    }
}
