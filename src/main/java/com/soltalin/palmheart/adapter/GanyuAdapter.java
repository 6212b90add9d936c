/*
 * Builds a mixed list of GanyuData rows in which the type chooses the cell: type 1 gets a
 * TiaoshiItemCell, type 2 a MapItemCell and type 3 a WangkeItemCell. Any other type is drawn as
 * type 1. setData always puts four fixed type-1 entries first, then appends the caller's data, so
 * getCount is at least 4. getView picks a tag key and a builder for the type, and the builders
 * compute whether the row starts or ends a run of rows of the same type.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.cell.MapItemCell;
import com.soltalin.palmheart.cell.TiaoshiItemCell;
import com.soltalin.palmheart.cell.WangkeItemCell;
import com.soltalin.palmheart.model.ExamInfo;
import com.soltalin.palmheart.model.GanyuData;

import java.util.ArrayList;
import java.util.List;

public class GanyuAdapter extends BaseAdapter {
    /**
     * Cover image shared by all four fixed entries.
     */
    private static final String GANYUCOVER = "https://assets.example/646FC1558507336.jpg";

    private List<GanyuData> mDataList = new ArrayList<>();
    private Context mContext;

    /**
     * Each holder type wraps one cell class, so a recycled view's holder type also shows which
     * cell it contains.
     */
    static class KepuHolder{
        TiaoshiItemCell kepuCell;
    }

    static class CepingHolder{
        MapItemCell cepingCell;
    }

    static class WangkeHolder{
        WangkeItemCell wangkeCell;
    }

    public GanyuAdapter(Context context) {
        mContext = context;
        // Calling setData(null) here means a new adapter already shows the four fixed rows.
        setData(null);
    }

    public void setData(List<GanyuData> data) {
        // Each call clears the list and rebuilds the fixed rows, so the caller's earlier rows are
        // replaced, never added to.
        mDataList.clear();
        GanyuData item1 = new GanyuData();
        GanyuData item2 = new GanyuData();
        GanyuData item3 = new GanyuData();
        GanyuData item4 = new GanyuData();
        GanyuData item5 = new GanyuData();
        GanyuData item6 = new GanyuData();
        GanyuData item7 = new GanyuData();
        GanyuData item8 = new GanyuData();
        item1.setType(1);
        ExamInfo examInfo1 = new ExamInfo();
        examInfo1.setTitle("正念训练");
        examInfo1.setCover(GANYUCOVER);
        item1.setExam(examInfo1);

        item2.setType(1);
        ExamInfo examInfo2 = new ExamInfo();
        examInfo2.setTitle("菩提树");
        examInfo2.setCover(GANYUCOVER);
        item2.setExam(examInfo2);

        item3.setType(1);
        ExamInfo examInfo3 = new ExamInfo();
        examInfo3.setTitle("呐喊");
        examInfo3.setCover(GANYUCOVER);
        item3.setExam(examInfo3);

        item4.setType(1);
        ExamInfo examInfo4 = new ExamInfo();
        examInfo4.setTitle("砸东西");
        examInfo4.setCover(GANYUCOVER);
        item4.setExam(examInfo4);


        // The fixed rows always take positions 0 to 3, ahead of any caller data.
        mDataList.add(item1);
        mDataList.add(item2);
        mDataList.add(item3);
        mDataList.add(item4);

        if (data != null) {
            mDataList.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public GanyuData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GanyuData item = getItem(position);

        // This key is the one the builder uses both for setTag(resId, holder) and for checking
        // getTag(resId) on a recycled view.
        int resId = getTagKey(mDataList.get(position));

        if (item.getType() == 1) {
            return getKepuView(resId, item, convertView, parent, position);
        } else if (item.getType() == 2) {
            return getCepingView(resId, item, convertView, parent, position);
        } else if (item.getType() == 3) {
            return getWangkeView(resId, item, convertView, parent, position);
        }

        // Unknown types fall back to the type-1 builder, which matches getTagKey's tag_first
        // default.
        return getKepuView(resId, item, convertView, parent, position);
    }

    /**
     * Maps a row type to the key its holder is stored under: 1 to tag_first, 2 to tag_second, 3 to
     * tag_three, anything else to tag_first.
     */
    private int getTagKey(GanyuData data) {

        if (data.getType() == 1) {
            return R.id.tag_first;
        } else if (data.getType() == 2) {
            return R.id.tag_second;
        } else if (data.getType() == 3) {
            return R.id.tag_three;
        } else {
            return R.id.tag_first;
        }

    }

    private View getWangkeView(int resId, GanyuData data, View convertView, ViewGroup parent, int position) {

        WangkeHolder holder = null;
        WangkeItemCell itemCell = null;

        // A recycled view is taken only when it has something under resId and its plain tag is a
        // WangkeHolder. Otherwise a new cell is built and its holder is stored under resId.
        if (convertView != null && convertView.getTag(resId) != null && (convertView.getTag() instanceof WangkeHolder)) {
            holder = (WangkeHolder) convertView.getTag();
            itemCell = holder.wangkeCell;
        } else {
            holder = new WangkeHolder();
            itemCell = new WangkeItemCell(mContext);
            holder.wangkeCell = itemCell;
            itemCell.setTag(resId, holder);
            convertView = itemCell;
        }

        boolean isGroupStart = position == 0 || mDataList.get(position - 1).getType() != 3;

        boolean isGroupEnd = false;
        if (position != 0 && position + 1 < mDataList.size() && mDataList.get(position + 1).getType() != 3) {
            isGroupEnd = true;
        }

        itemCell.setData(data.getCourse(), isGroupStart, isGroupEnd);

        return convertView;
    }

    private View getCepingView(int resId, GanyuData data, View convertView, ViewGroup parent, int position) {
        CepingHolder holder = null;
        MapItemCell itemCell = null;
        // Reuse needs both a value under resId and a CepingHolder as the plain tag; otherwise a
        // new MapItemCell is built and its holder is stored under resId.
        if (convertView != null && convertView.getTag(resId) != null && (convertView.getTag() instanceof CepingHolder)) {
            holder = (CepingHolder) convertView.getTag();
            itemCell = holder.cepingCell;
        } else {
            holder = new CepingHolder();
            itemCell = new MapItemCell(mContext);
            holder.cepingCell = itemCell;
            
            itemCell.setTag(resId, holder);
            convertView = itemCell;
        }

        // True at position 0 or when the previous row has a different type. With types
        // [1,1,1,1,2,2,3], position 4 starts a group because row 3 is type 1, and position 5 does
        // not.
        boolean isGroupStart = position == 0 || mDataList.get(position - 1).getType() != 2;

        boolean isGroupEnd = false;
        // True only when a next row exists with a different type and the position is not 0. In the
        // example above, position 5 is followed by type 3 and gets true. The last row has no next
        // row and gets false.
        if (position != 0 && position + 1 < mDataList.size() && mDataList.get(position + 1).getType() != 2) {
            isGroupEnd = true;
        }

        itemCell.setData(data, isGroupStart, isGroupEnd);

        return convertView;
    }

    private View getKepuView(int resId, GanyuData data, View convertView, ViewGroup parent, int position) {

        KepuHolder holder = null;
        TiaoshiItemCell itemCell = null;
        // Reuse needs a value under resId and a KepuHolder as the plain tag; otherwise a new
        // TiaoshiItemCell is built with its holder under resId.
        if (convertView != null && convertView.getTag(resId) != null && (convertView.getTag() instanceof KepuHolder)) {
            holder = (KepuHolder) convertView.getTag();
            itemCell = holder.kepuCell;
        } else {
            holder = new KepuHolder();
            itemCell = new TiaoshiItemCell(mContext);
            holder.kepuCell = itemCell;

            itemCell.setTag(resId, holder);
            convertView = itemCell;
        }

        // For the fixed rows, position 0 starts the group and positions 1 to 3 do not, because
        // each follows a type-1 row.
        boolean isGroupStart = position == 0 || mDataList.get(position - 1).getType() != 1;

        boolean isGroupEnd = false;
        // Position 3 ends the group only if caller data of another type follows at position 4.
        // With no caller data, position 3 is the last row and gets false.
        if (position != 0 && position + 1 < mDataList.size() && mDataList.get(position + 1).getType() != 1) {
            isGroupEnd = true;
        }

        // The cell receives the row together with both run flags and uses them alongside the data.
        itemCell.setData(data, isGroupStart, isGroupEnd);

        return convertView;
    }
}
