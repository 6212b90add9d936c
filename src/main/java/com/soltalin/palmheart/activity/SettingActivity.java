/*
 * Settings screen: the title bar's back action closes it, and one click handler serves the safety,
 * cache and logout rows. The safety row opens the account-safety page, and the cache row shows a
 * toast and sets the size label to "0K". Logout broadcasts a ZhuxiaoEvent, clears the login user
 * and the stored sid, then finishes.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MyApplication;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ZhuxiaoEvent;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rlSafe)
    RelativeLayout rlSafe;
    @BindView(R.id.rlHuancun)
    RelativeLayout rlHuancun;
    @BindView(R.id.rlBanben)
    RelativeLayout rlBanben;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.huancunRight)
    TextView huancunRight;
    @BindView(R.id.huancun)
    TextView huancun;
    @BindView(R.id.banbenright)
    TextView banbenright;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Bind runs after setContentView because ButterKnife looks up each bound id in the
        // inflated layout, and a required id that is not there makes it throw.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        titleBar.setTitle("设置");

        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

    }


    /**
     * All four ids share this handler, which tells them apart by view id; the binding class
     * attaches a listener to each view that forwards here.
     */
    @OnClick({R.id.rlSafe, R.id.rlHuancun, R.id.logout, R.id.rlBanben})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSafe:
                PageJumpUtils.gotoAccountSafeActivity(this);
                break;
            case R.id.rlHuancun:
                ToastUtils.showMessage("清理缓存成功");
                huancun.setText("0K");
                break;
            case R.id.logout:
                // The event is posted before the login user and sid are cleared, so subscribers
                // called on this thread during post still see the session.
                EventBus.getDefault().post(new ZhuxiaoEvent());
                LoginMananger.getInstance().setLoginUser(null);
                Setting.getInstance().setSid(MyApplication.getMyApplication(), "");
                ToastUtils.showMessage("退出登录成功");
                finish();
                break;
        }
    }
}
