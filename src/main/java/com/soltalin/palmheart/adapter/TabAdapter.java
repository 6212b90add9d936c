/*
 * Serves a fixed list of fragments to a view pager by position, counting pages from the list
 * passed in.
 */
package com.soltalin.palmheart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabAdapter extends FragmentPagerAdapter {

    private int mPosition = 0;
    private ArrayList<Fragment> mList = null;

    public TabAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.mList = list;
        mPosition = 0;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * mPosition records the last position the pager asked for, which happens when the pager
     * creates a page's fragment.
     */
    @Override
    public Fragment getItem(int position) {
        mPosition = position;
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

}
