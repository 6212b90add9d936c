/*
 * Feeds a list view with TrainInfo rows drawn by VideoItemCell; it shares its data type with the
 * music list but draws each row with a different cell. setData replaces or appends and refreshes,
 * and getView binds by position.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.VideoItemCell;
import com.soltalin.palmheart.model.TrainInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TrainInfo> mDataList = new ArrayList<>();

    public VideoListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear true the list is cleared before adding; with false the items go after the
     * existing rows. A null list still triggers a refresh.
     */
    public void setData(List<TrainInfo> list, boolean isClear) {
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
    public TrainInfo getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Reuse needs the view's tag to be this class's ViewHolder. Otherwise a new VideoItemCell
        // is made and tagged with a holder pointing to itself.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = new VideoItemCell(mContext);
            holder.cell = (VideoItemCell) convertView;
            convertView.setTag(holder);
        }
        holder.cell.setData(mDataList.get(position));
        return convertView;
    }

    static class ViewHolder {
        VideoItemCell cell;
    }
}
