/*
 * Feeds a list view with Merchant rows, each drawn by a MapItemCell. setData either replaces or
 * appends to the adapter's own list and then refreshes the view. getCount, getItem and getView all
 * read that same list, so rows follow the order of the lists passed in.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.MapItemCell;
import com.soltalin.palmheart.model.Merchant;

import java.util.ArrayList;
import java.util.List;

public class HearMapAdapter extends BaseAdapter {

    private Context mContext;
    private List<Merchant> mDataList = new ArrayList<>();

    public HearMapAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear false the new items are appended after the current ones. A null list adds
     * nothing but still triggers a refresh.
     */
    public void setData(List<Merchant> list, boolean isClear) {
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
    public Merchant getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view is reused only when its tag is this class's ViewHolder. Otherwise a new
        // MapItemCell is made and tagged with a holder that points back to it.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = new MapItemCell(mContext);
            holder.cell = (MapItemCell) convertView;
            convertView.setTag(holder);
        }
        // Both flags are passed as false for every merchant row.
        holder.cell.setData(mDataList.get(position), false, false);
        return convertView;
    }

    static class ViewHolder {
        MapItemCell cell;
    }
}
