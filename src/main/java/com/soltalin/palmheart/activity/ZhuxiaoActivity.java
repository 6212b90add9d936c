/*
 * Runs a confirmation screen. The user must tick the agree image before the sure button sends the
 * request through ProtocolMananger.zhuxiao. The click handler and the request share the
 * mISureXieyi flag, and toggling agree flips both the flag and the check image. Every protocol
 * callback moves to the UI thread before showing toasts or finishing. On success the logged-in
 * user and the stored sid are cleared, a ZhuxiaoEvent is posted on the default EventBus, and the
 * screen closes.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MyApplication;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.LoginSC;
import com.soltalin.palmheart.model.ZhuxiaoEvent;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class ZhuxiaoActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.agreeTxt1)
    TextView agreeTxt1;
    @BindView(R.id.agreeTxt2)
    TextView agreeTxt2;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.sure)
    TextView sure;

    /**
     * Starts false, so sure only shows a toast until agree has been tapped an odd number of times.
     */
    private boolean mISureXieyi = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuxiao_layout);
        // bind must come after setContentView so the ids exist in the inflated view. It fills the
        // @BindView fields and routes the listed ids to onViewClicked.
        ButterKnife.bind(this);
        titleBar.setTitle("注销");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
    }

    @OnClick({R.id.agree, R.id.agreeTxt1, R.id.agreeTxt2, R.id.cancle, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreeTxt1:
            case R.id.agree:
                // Each tap on the box or its first label flips the state. From false it shows sure2
                // and sets true; the next tap shows sure1 and sets false again.
                if (mISureXieyi) {
                    agree.setImageResource(R.mipmap.sure1);
                    mISureXieyi = false;
                } else {
                    agree.setImageResource(R.mipmap.sure2);
                    mISureXieyi = true;
                }
                break;
            case R.id.agreeTxt2:
                PageJumpUtils.gotoZhuxiaoxieyi(this);
                break;
            case R.id.cancle:
                finish();
                break;
            case R.id.sure:
                // The request is sent only while the flag is true; otherwise the user gets a toast
                // and there is no network call.
                if (mISureXieyi) {
                    zhuxiao();
                } else {
                    ToastUtils.showMessage("注销请同意用户注销协议");
                }
                return;
        }
    }


    private void zhuxiao() {
        ProtocolMananger.zhuxiao(new ProtocolCallback<LoginSC>() {
            @Override
            public void onCallback(final LoginSC sc) {
                // Every outcome is posted with runOnUiThread, so the toasts, the session reset and
                // finish run on the main thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a non-null response with errcode 0. A null sc or any other
                        // code, for example 1, shows the failure toast and keeps the screen open
                        // so the user can try again.
                        if (sc != null && sc.getErrcode() == 0) {
                            // The user and sid are reset before the event is posted and before
                            // finish, so anything that reacts to ZhuxiaoEvent runs after the local
                            // session is gone.
                            LoginMananger.getInstance().setLoginUser(null);
                            Setting.getInstance().setSid(MyApplication.getMyApplication(), "");
                            ToastUtils.showMessage("您已成功注销账号");
                            EventBus.getDefault().post(new ZhuxiaoEvent());
                            finish();

                        } else {
                            ToastUtils.showMessage("注销失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onError(int ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("系统错误");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("系统错误");
                    }
                });
            }
        });
    }
}
