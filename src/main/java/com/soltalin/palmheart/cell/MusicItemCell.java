/*
 * Displays one music training item by inflating yinyue_item_cell and writing only the TrainInfo
 * title into the name text. The three constructors differ only in their superclass call, and all
 * of them run init.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.TrainInfo;

public class MusicItemCell extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private RelativeLayout mRlParent;
    private ImageView mCover;
    private TextView mName;

    public MusicItemCell(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public MusicItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public MusicItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    /**
     * Caches the parent, cover and name views after inflating. It must run before setData.
     */
    private void init() {
        mInflater.inflate(R.layout.yinyue_item_cell, this);
        mRlParent = findViewById(R.id.rl_parent);
        mCover = findViewById(R.id.cover);
        mName = findViewById(R.id.name);
    }

    /**
     * Null data returns at once. A null title leaves the name text as it was, so a reused cell can
     * keep the previous item's title.
     */
    public void setData(final TrainInfo data) {
        if (data == null) {
            return;
        }
        if (data.getTitle() != null) {
            mName.setText(data.getTitle());
        }
    }
}
