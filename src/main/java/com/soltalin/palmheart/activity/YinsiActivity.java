/*
 * 隐私政策页面：只显示 activity_yinsi，没有其他逻辑
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.soltalin.palmheart.R;

/**
 * Inherits BaseActivity, so it gets the main-thread handler and the loading dialog, and the dialog
 * is dismissed on destroy.
 */
public class YinsiActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
    }
}
