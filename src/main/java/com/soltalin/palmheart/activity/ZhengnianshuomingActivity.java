/*
 * Static explanation screen: after binding the layout it only sets the title bar text and closes
 * itself when the bar's back action fires, so everything else shown comes from the
 * zhengnian_shuoming_layout resource.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class ZhengnianshuomingActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengnian_shuoming_layout);
        ButterKnife.bind(this);
        titleBar.setTitle("什么是正念训练？");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
    }
}
