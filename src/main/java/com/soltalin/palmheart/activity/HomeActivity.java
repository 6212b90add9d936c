/*
 * Extends MainActivity with a layout that also holds dingwei and dingwei_layout, and appends
 * PhoneFragment after the parent's three tabs, so the new tab sits at pager position 3.
 */
package com.soltalin.palmheart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.fragment.PhoneFragment;

/**
 * 完整的主页面：在 MainActivity 的三个 tab 之后加上第四个 tab 定位
 */
public class HomeActivity extends MainActivity {
    @BindView(R.id.dingwei)
    TextView dingwei;
    @BindView(R.id.dingwei_layout)
    RelativeLayout dingweiLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initTabs() {
        super.initTabs();
        // Fragment and tab text are added together so list indexes stay aligned with pager
        // positions, which selectTab relies on.
        mFragmentList.add(new PhoneFragment());
        mTabTextList.add(dingwei);
    }

    @Override
    @OnClick({R.id.home_layout, R.id.ganyu_layout, R.id.mine_layout, R.id.dingwei_layout})
    public void onViewClicked(View view) {
        // Only dingwei_layout is handled here; the other three ids fall through to the parent's
        // switch.
        if (view.getId() == R.id.dingwei_layout) {
            pager.setCurrentItem(3, false);
        } else {
            super.onViewClicked(view);
        }
    }
}
