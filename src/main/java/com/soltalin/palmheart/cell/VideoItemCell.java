/*
 * Displays one video training item by inflating shipin_item_cell and writing only the TrainInfo
 * title into the name text. All three constructors run init before the instance can be used.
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

public class VideoItemCell extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private RelativeLayout mRlShipin;
    private ImageView mShipinCover;
    private TextView mShipinName;

    public VideoItemCell(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public VideoItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public VideoItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    /**
     * Caches the container, cover and name views; setData fills only the name.
     */
    private void init() {
        mInflater.inflate(R.layout.shipin_item_cell, this);
        mRlShipin = findViewById(R.id.rl_shipin);
        mShipinCover = findViewById(R.id.shipincover);
        mShipinName = findViewById(R.id.shipinname);
    }

    /**
     * Returns on null data and skips setText when the title is null, so a recycled cell keeps the
     * last title shown instead of clearing it.
     */
    public void setData(final TrainInfo data) {
        if (data == null) {
            return;
        }

        if (data.getTitle() != null) {
            mShipinName.setText(data.getTitle());
        }
    }
}
