/*
 * Shows a static screen: onCreate only inflates zhuxiao_xieyi_layout after BaseActivity's setup,
 * with no bindings or handlers.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.soltalin.palmheart.R;

public class ZhuxiaoXieyiActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuxiao_xieyi_layout);
    }
}
