/*
 * Feeds a list view with MyContacts rows drawn by PhoneCell. The constructor starts from an empty
 * list, and setData replaces the list without refreshing the view.
 */
package com.soltalin.palmheart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltalin.palmheart.cell.PhoneCell;
import com.soltalin.palmheart.model.MyContacts;

import java.util.ArrayList;
import java.util.List;

public class phoneAdapter extends BaseAdapter {
    private Context mContext;

    private List<MyContacts> mDataList = new ArrayList<>();

    public phoneAdapter(Context context) {
        mContext = context;
        // Passing null just clears the list, leaving the adapter empty until setData is called
        // with contacts.
        setData(null);
    }

    /**
     * Unlike the other adapters' setData, this one does not call notifyDataSetChanged. A caller
     * that changes the data of a list already on screen must call it afterwards.
     */
    public void setData(List<MyContacts> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    @Override
    public int getCount() {

        return mDataList.size();


    }

    @Override
    public MyContacts getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        phoneHolder holder = null;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof phoneHolder) {
            holder = (phoneHolder) convertView.getTag();
        } else {
            holder = new phoneHolder();
            convertView = new PhoneCell(mContext);
            holder.cell = (PhoneCell) convertView;
            convertView.setTag(holder);
        }
        holder.cell.setData(mDataList.get(position));
        return convertView;
    }

    static class phoneHolder {
        PhoneCell cell;
    }
}
