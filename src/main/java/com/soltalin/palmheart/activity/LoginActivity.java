/*
 * Handles sign-in either with an account and password or through the WeChat app, behind an
 * agreement checkbox that the user toggles. A password login goes straight to doLogin as type 1. A
 * WeChat login sends an authorization request, and a later GetWeixinOpenidSucEvent on the EventBus
 * feeds its open id and token into the same doLogin as type 3. On success the user is stored and
 * posted as a UserInfo event, the session id is saved, and the activity finishes. Any UserInfo
 * event that arrives while the activity is registered also closes it.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.GetWeixinOpenidSucEvent;
import com.soltalin.palmheart.model.LoginSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.MD5Utils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.eidtAccount)
    EditText eidtAccount;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.fastArea)
    LinearLayout fastArea;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.imgAgree)
    ImageView imgAgree;
    @BindView(R.id.agreeContent)
    TextView agreeContent;
    @BindView(R.id.yinsicontent)
    TextView yinsicontent;
    @BindView(R.id.sureXieyi)
    LinearLayout sureXieyi;
    private IWXAPI mIwxapi;
    /**
     * Starts false, is flipped by both the agreement image and its row, and must be true before a
     * password login is sent.
     */
    private boolean mISureXieyi = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy bound the time during which the two
        // @Subscribe methods receive events.
        EventBus.getDefault().register(this);

        // Created and registered once per activity; the weixin branch uses this object to check
        // for the app and to send the auth request.
        mIwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        mIwxapi.registerApp("WECHAT_APP_ID");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires for any UserInfo posted on the bus, including the one doLogin posts, so a successful
     * login closes this screen through here as well. ThreadMode.MAIN already delivers on the main
     * thread, so runOnUiThread runs finish immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChange(UserInfo userInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinLoin(GetWeixinOpenidSucEvent suc) {
        if (suc == null) {
            return;
        }

        // Type 3 is the open-id login: account and password are passed as null, and the token
        // comes from the event.
        doLogin(3, suc.getOpen_id(), null, null, suc.getToken());
    }

    @OnClick({R.id.ivBack, R.id.register, R.id.forget, R.id.agreeContent, R.id.yinsicontent, R.id.login, R.id.weixin, R.id.qq, R.id.imgAgree, R.id.sureXieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.register:
                PageJumpUtils.gotoRegisterActivity(this, null);
                break;
            case R.id.forget:
                PageJumpUtils.gotoRegisterActivity(this, "找回密码");
                break;
            case R.id.agreeContent:
                PageJumpUtils.gotoZhucexieyi(this);
                break;
            // The row and the image share one toggle: the first tap sets the flag to true and
            // shows sure2, the next sets it back to false and shows sure1.
            case R.id.sureXieyi:
            case R.id.imgAgree:
                if (mISureXieyi) {
                    imgAgree.setImageResource(R.mipmap.sure1);
                    mISureXieyi = false;
                } else {
                    imgAgree.setImageResource(R.mipmap.sure2);
                    mISureXieyi = true;
                }
                break;
            case R.id.yinsicontent:
                PageJumpUtils.gotoYinsixieyi(this);
                break;
            case R.id.login:
                if (!mISureXieyi) {
                    ToastUtils.showMessage("请阅读并同意用户协议及隐私政策才能登录成功");
                    return;
                }
                // trim() makes input of only spaces become empty, so the checks below reject it.
                String account = eidtAccount.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                if (account == null || TextUtils.isEmpty(account)) {
                    ToastUtils.showMessage(getString(R.string.account_empty));
                    return;
                }

                if (password == null || TextUtils.isEmpty(password)) {
                    ToastUtils.showMessage(getString(R.string.password_empty));
                    return;
                }
                // Type 1 is the form login: openid and token are null, and doLogin hashes the
                // password.
                doLogin(1, null, account, password, null);

                break;
            case R.id.weixin:
                // Without WeChat installed only a toast appears. Otherwise the request goes to the
                // WeChat app, and the login continues only when a GetWeixinOpenidSucEvent reaches
                // onWeixinLoin.
                if (mIwxapi.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wei_xin_login";
                    mIwxapi.sendReq(req);
                } else {
                    ToastUtils.showMessage("请安装微信客户端");
                }
                break;
        }
    }

    /**
     * Shows a progress indicator that every callback branch removes on the UI thread before
     * reporting the outcome. type is 1 from the form and 3 from WeChat.
     */
    private void doLogin(int type, String openid, String account, String password, String token) {
        showPrograss();
        // The password is MD5-hashed before it is handed to the protocol layer.
        ProtocolMananger.login(type, openid, account, MD5Utils.getMD5String(password), token, new ProtocolCallback<LoginSC>() {
            @Override
            public void onCallback(final LoginSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        // A null response or a nonzero errcode is a failure. The server's errmsg
                        // is shown when a response exists, and a generic retry message otherwise.
                        if (sc == null || sc.getErrcode() != 0) {
                            ToastUtils.showMessage(sc != null ? sc.getErrmsg() : "系统错误，请重试");
                        } else {
                            // The user is stored first and then posted, which also reaches
                            // onUserProfileChange here. The session id is saved before the
                            // activity finishes.
                            LoginMananger.getInstance().setLoginUser(sc.getUser_info());
                            EventBus.getDefault().post(sc.getUser_info());
                            Setting.getInstance().setSid(LoginActivity.this, sc.getSession());

                            // A user with no phone number is sent to the register screen in
                            // bind-phone mode, and this activity still finishes after starting it.
                            if (sc.getUser_info().getPhone() == null || TextUtils.isEmpty(sc.getUser_info().getPhone())) {
                                PageJumpUtils.gotoRegisterActivity(LoginActivity.this, "绑定手机");
                            }
                            // The numeric uid is converted to a string and registered as an alias
                            // with the application.
                            MyApplication.getMyApplication().addAlias(String.valueOf(sc.getUser_info().getUid()));
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(int errcode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("系统错误，请重试");
                    }
                });

            }

            // A session timeout reported by the protocol layer removes the progress indicator and
            // shows a timeout message, leaving the form as it was.
            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("登录超时，请重试");

                    }
                });
            }
        });
    }
}
