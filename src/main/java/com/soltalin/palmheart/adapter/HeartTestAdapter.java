/*
 * Feeds a list view with Tag rows, each drawn by a HearTestCell. setData always replaces the whole
 * list before refreshing, and getView binds the row at each position from that list.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.HearTestCell;
import com.soltalin.palmheart.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class HeartTestAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tag> mDataList = new ArrayList<>();

    public HeartTestAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is cleared even when list is null, so passing null empties the view.
     */
    public void setData(List<Tag> list) {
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
    public Tag getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view is reused only when its tag is this adapter's ViewHolder. Any other
        // view, or none, leads to a new cell tagged with a fresh holder.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = new HearTestCell(mContext);
            holder.cell = (HearTestCell) convertView;
            convertView.setTag(holder);
        }
        holder.cell.setData(mDataList.get(position));
        return convertView;
    }

    static class ViewHolder {
        HearTestCell cell;
    }
}
