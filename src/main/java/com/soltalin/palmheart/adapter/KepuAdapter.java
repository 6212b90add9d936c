/*
 * Feeds a list view with ArticleInfo rows drawn by ArticleItemCell. setData replaces or appends to
 * the adapter's list and refreshes. getView routes every position through getKepuView, which binds
 * the article at that position.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.ArticleItemCell;
import com.soltalin.palmheart.model.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

public class KepuAdapter extends BaseAdapter {

    private Context mContext;
    private List<ArticleInfo> mDataList = new ArrayList<>();

    public KepuAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear false the items are appended, so repeated calls build up a longer list. A null
     * list adds nothing but still refreshes.
     */
    public void setData(List<ArticleInfo> list, boolean isClear) {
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
    public ArticleInfo getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        return getKepuView(mDataList.get(position), convertView, viewGroup, position);
    }

    private View getKepuView(ArticleInfo data, View convertView, ViewGroup viewGroup, int position) {
        KepuHolder kepuHolder;
        // A view is reused only when it is tagged with this adapter's KepuHolder. Otherwise a new
        // ArticleItemCell is made and tagged.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof KepuHolder) {
            kepuHolder = (KepuHolder) convertView.getTag();
        } else {
            kepuHolder = new KepuHolder();
            convertView = new ArticleItemCell(mContext);
            kepuHolder.kepuCell = (ArticleItemCell) convertView;
            convertView.setTag(kepuHolder);
        }
        int lastIndex = mDataList.size() - 1;
        // Neither top nor bottom is flagged here, unlike the article rows of the home feed, which
        // compute both from their neighbours.
        kepuHolder.kepuCell.setData(data, false, false);
        return convertView;
    }

    static class KepuHolder {
        ArticleItemCell kepuCell;
    }
}
