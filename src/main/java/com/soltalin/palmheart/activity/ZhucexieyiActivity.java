/*
 * Shows a static screen: onCreate only inflates zhuce_xieyi_layout on top of BaseActivity's setup,
 * with no bindings or click handling.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.soltalin.palmheart.R;

public class ZhucexieyiActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_xieyi_layout);
    }
}
