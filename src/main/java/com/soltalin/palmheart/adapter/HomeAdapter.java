/*
 * Builds a mixed home feed from HomeData entries, choosing the cell kind from each entry's type
 * and falling back to the article cell for unknown types. getView picks a per-type tag key, then
 * hands off to the matching builder. That builder makes or reuses the cell and works out whether
 * the row starts or ends a run of same-typed rows by looking at its neighbours in the list. Those
 * two flags go to the cell together with the entry's article, exam or course payload.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.cell.ArticleItemCell;
import com.soltalin.palmheart.cell.CepingItemCell;
import com.soltalin.palmheart.cell.WangkeItemCell;
import com.soltalin.palmheart.model.HomeData;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeData> mDataList = new ArrayList<>();

    public HomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Always replaces the whole list. A null list leaves it empty.
     */
    public void setData(List<HomeData> list) {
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
    public HomeData getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    // Item types: 1 = article (kepu), 2 = test (ceping), 3 = course (wangke)
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HomeData data = getItem(position);
        int tagkey = getTagKey(mDataList.get(position));
        if (data.getType() == 1) {
            return getKepuView(tagkey, data, convertView, viewGroup, position);
        } else if (data.getType() == 2) {
            return getCepingView(tagkey, data, convertView, viewGroup, position);
        } else if (data.getType() == 3) {
            return getWangkeView(tagkey, data, convertView, viewGroup, position);
        }
        return getKepuView(tagkey, data, convertView, viewGroup, position);
    }

    private View getWangkeView(int tagkey, HomeData data, View convertView, ViewGroup viewGroup, int position) {
        WangkeHolder holder;
        // The holder is stored with setTag(tagkey, holder) under the type-3 key, so each kind of
        // cell keeps its holder under its own resource id.
        if (convertView != null && convertView.getTag(tagkey) != null && convertView.getTag() instanceof WangkeHolder) {
            holder = (WangkeHolder) convertView.getTag();
        } else {
            holder = new WangkeHolder();
            convertView = new WangkeItemCell(mContext);
            holder.wangkeCell = (WangkeItemCell) convertView;
            convertView.setTag(tagkey, holder);
        }
        // A course row is the top of its run when it is first or the row before is not a course.
        // For example, with types [1,3,3,2], position 1 is top and position 2 is not.
        boolean isTopCell = (position == 0) || mDataList.get(position - 1).getType() != 3;
        // Bottom is set only when a later row exists and has another type, and never at position
        // 0. In [1,3,3,2], position 2 is bottom, while a course as the last row gets false.
        boolean isBottomCell = (position != 0) && (position + 1 < mDataList.size()) && mDataList.get(position + 1).getType() != 3;
        holder.wangkeCell.setData(data.getCourse(), isTopCell, isBottomCell);
        return convertView;
    }

    private View getCepingView(int tagkey, HomeData data, View convertView, ViewGroup viewGroup, int position) {
        CepingHolder holder;
        if (convertView != null && convertView.getTag(tagkey) != null && convertView.getTag() instanceof CepingHolder) {
            holder = (CepingHolder) convertView.getTag();
        } else {
            holder = new CepingHolder();
            convertView = new CepingItemCell(mContext);
            holder.cepingCell = (CepingItemCell) convertView;
            convertView.setTag(tagkey, holder);
        }
        // Same run test as for courses, keyed on type 2.
        boolean isTopCell = (position == 0) || mDataList.get(position - 1).getType() != 2;
        boolean isBottomCell = (position != 0) && (position + 1 < mDataList.size()) && mDataList.get(position + 1).getType() != 2;
        holder.cepingCell.setData(data.getExam(), isTopCell, isBottomCell);
        return convertView;
    }

    private View getKepuView(int tagkey, HomeData data, View convertView, ViewGroup viewGroup, int position) {
        KepuHolder holder;
        if (convertView != null && convertView.getTag(tagkey) != null && convertView.getTag() instanceof KepuHolder) {
            holder = (KepuHolder) convertView.getTag();
        } else {
            holder = new KepuHolder();
            convertView = new ArticleItemCell(mContext);
            holder.kepuCell = (ArticleItemCell) convertView;
            convertView.setTag(tagkey, holder);
        }
        // Unlike the other two builders, an article at position 0 can also be bottom: in [1,2],
        // position 0 is both top and bottom.
        boolean isTopCurrentTypeCell = (position == 0) || mDataList.get(position - 1).getType() != 1;
        boolean isBottomCurrentTypeCell = (position + 1 < mDataList.size()) && mDataList.get(position + 1).getType() != 1;
        holder.kepuCell.setData(data.getArticle(), isTopCurrentTypeCell, isBottomCurrentTypeCell);
        return convertView;
    }

    /**
     * Returns one of three view-tag resource ids per type. It defaults to the type-1 key so it
     * matches the article fallback in getView.
     */
    private int getTagKey(HomeData data) {
        if (data.getType() == 1) {
            return R.id.tag_first;
        } else if (data.getType() == 2) {
            return R.id.tag_second;
        } else if (data.getType() == 3) {
            return R.id.tag_three;
        }
        return R.id.tag_first;
    }

    static class KepuHolder {
        ArticleItemCell kepuCell;
    }

    static class CepingHolder {
        CepingItemCell cepingCell;
    }

    static class WangkeHolder {
        WangkeItemCell wangkeCell;
    }
}
