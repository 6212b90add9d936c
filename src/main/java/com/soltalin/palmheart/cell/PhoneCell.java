/*
 * Shows one contact's phone and name in a row inflated from heart_test_item. The constructors run
 * init to cache the two text views, and setData copies the MyContacts fields into them.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.MyContacts;

public class PhoneCell extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mPhone;
    private TextView mName;

    public PhoneCell(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public PhoneCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public PhoneCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    private void init() {
        mInflater.inflate(R.layout.heart_test_item, this);
        mPhone = findViewById(R.id.phone);
        mName = findViewById(R.id.name);
    }

    /**
     * Null data leaves both texts unchanged. Otherwise each getter's result goes straight to
     * setText, so a null phone or name is passed as it is.
     */
    public void setData(MyContacts data) {
        if (data == null) {
            return;
        }

        mPhone.setText(data.getPhone());
        mName.setText(data.getName());
    }
}
