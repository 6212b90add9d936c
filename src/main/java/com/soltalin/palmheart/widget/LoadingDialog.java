/*
 * Dialog in the loading style whose layout shows a title taken from the string resource id given
 * to the constructor.
 */
package com.soltalin.palmheart.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.soltalin.palmheart.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    private AnimationDrawable mAnimation;

    public LoadingDialog(Context context, int msg) {
        super(context, R.style.loadingDialog);
        init(msg);
    }

    private void init(int msg) {
        setContentView(R.layout.dialog_loading);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // msg is a string resource id, so setText(int) resolves it to text and an unknown id
        // throws.
        tvTitle.setText(msg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
