/*
 * Shows the account-safety screen, which has two rows: one opens the register screen titled
 * "修改密码", and the other opens the zhuxiao screen. The activity registers with the default EventBus
 * in onCreate and unregisters in onDestroy. While it is alive, a posted ZhuxiaoEvent finishes it.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.ZhuxiaoEvent;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：账号安全activity
 */

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.changePassowrd)
    RelativeLayout changePassowrd;
    @BindView(R.id.zhuxiao)
    RelativeLayout zhuxiao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_safe_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, since the default bus would otherwise keep
        // holding this activity after it is finished.
        EventBus.getDefault().register(this);
        titleBar.setTitle("账号安全");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread only between register and unregister. The event's
     * contents are never read; its arrival alone closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhuxiao(ZhuxiaoEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Both rows share this handler. The switch on the view id picks the destination, and any other
     * id does nothing.
     */
    @OnClick({R.id.changePassowrd, R.id.zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePassowrd:
                PageJumpUtils.gotoRegisterActivity(this, "修改密码");
                break;
            case R.id.zhuxiao:
                PageJumpUtils.gotoZhuxiaoActivity(this);
                break;
        }
    }
}
