/*
 * Runs a screen that serves sign-up and several account flows (changing or binding a phone,
 * changing or recovering a password), chosen by the title string passed in the launching Intent.
 * onCreate binds views, reads that title in initIntent and then lets init adjust field visibility
 * and the agreement flag for the chosen mode. Every tap goes through onViewClicked: the code
 * button calls getMsgCode, which on server success starts a 60-second TimeCount that locks the
 * button, and the submit button checks the agreement flag before dispatching to one of four
 * request methods. Each request handles its result on the UI thread; on success it updates
 * LoginMananger, posts to EventBus and closes the screen, and failures are shown as toasts.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ChangeUserInfoSC;
import com.soltalin.palmheart.model.GetCodeSC;
import com.soltalin.palmheart.model.LoginSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.model.ZhuxiaoEvent;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.MD5Utils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    /**
     * Intent extra key for the title string. The title sets the heading, the submit button text
     * and the mode: when the extra is absent the screen registers a new account.
     */
    public static final String KEY_TITLE_NAME = "key_title_name";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.imgAgree)
    ImageView imgAgree;
    @BindView(R.id.agreeContent)
    TextView agreeContent;
    @BindView(R.id.sureRegister)
    TextView sureRegister;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.password)
    EditText editPassword;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sureXieyi)
    LinearLayout sureXieyi;
    @BindView(R.id.yinsicontent)
    TextView yinsicontent;


    /**
     * Countdown for the code button; kept so a new countdown or onDestroy can cancel the running
     * one.
     */
    private TimeCount mTimeCount;
    private boolean mIsclickable = true;
    /**
     * True when submitting is allowed past the agreement check. The user toggles it, and init
     * forces it to true for the two password titles, whose agreement row is hidden.
     */
    private boolean mISureXieyi = false;
    /**
     * Null means register mode; otherwise it is compared literally against the Chinese mode titles
     * in init and onViewClicked.
     */
    private String titleName;

    /**
     * Called only after the server confirms a code was sent. The button is made non-clickable at
     * once, so the first second of the countdown cannot start another request.
     */
    private void initTimer() {
        getCode.setClickable(false);
        // Cancelling the previous timer keeps two countdowns from writing the button text over
        // each other.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Counts 60000 ms in 1000 ms steps, so the button shows roughly 60 tick labels before
        // onFinish re-enables it.
        mTimeCount = new TimeCount(60000, 1000);
        mTimeCount.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_register);

        ButterKnife.bind(this);
        // initIntent must run first, because init reads titleName to choose the mode.
        initIntent();
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch getCode after the Activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * With the "修改手机号" title the password field is hidden, since changePhone sends no password.
     * With either password title the agreement row is hidden and the flag is preset to true,
     * because the user could not tick it otherwise. "绑定手机" and any other title leave the layout
     * alone and still require the tick.
     */
    private void init() {
        if (titleName != null) {
            name.setText(titleName);
            sureRegister.setText(titleName);
            if (titleName.equals("修改手机号")) {
                editPassword.setVisibility(View.GONE);
            } else if (titleName.equals("修改密码")) {
                sureXieyi.setVisibility(View.GONE);
                mISureXieyi = true;
            }else if(titleName.equals("找回密码")){
                sureXieyi.setVisibility(View.GONE);
                mISureXieyi = true;
            }
        }

        // The title bar back action simply closes this screen without any result.
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
    }

    /**
     * Leaves titleName null when the Intent has no such extra, which selects register mode.
     */
    private void initIntent() {
        if (this.getIntent() != null) {
            titleName = this.getIntent().getStringExtra(KEY_TITLE_NAME);
        }
    }

    /**
     * One handler for all six clickable views; each id here matches a listener attached by the
     * binding class.
     */
    @OnClick({R.id.getCode, R.id.sureRegister, R.id.imgAgree, R.id.agreeContent, R.id.sureXieyi, R.id.yinsicontent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                getMsgCode();
                break;
            case R.id.sureRegister:
                // The agreement check runs before any input is validated, so an unticked box
                // blocks every mode that still shows it.
                if (!mISureXieyi) {
                    ToastUtils.showMessage("请阅读并同意用户协议及隐私政策才能登录成功");
                    return;
                }
                if (titleName != null) {
                    if (titleName.equals("修改手机号")) {
                        changePhone();
                    }else if(titleName.equals("绑定手机")){
                        bangdingPhone();
                    } else {
                        changePassowrd();
                    }
                } else {
                    register();
                }
                break;
            // The row and the icon both flip the same flag and swap the icon: sure2 when ticked,
            // sure1 when unticked. Two taps return it to the start.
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
            case R.id.agreeContent:
                //跳转到注册协议
                PageJumpUtils.gotoZhucexieyi(this);
                break;
            case R.id.yinsicontent:
                //跳到到隐私条款
                PageJumpUtils.gotoYinsixieyi(this);
                break;
        }
    }
    //绑定手机
    private void bangdingPhone(){
        // Trimming removes surrounding spaces, so input of only spaces fails the emptiness checks
        // below. Only the code and the password are checked here; the account is sent as typed,
        // even if empty.
        final String account = editAccount.getText().toString().trim();
        final String code = editCode.getText().toString().trim();
        final String password = editPassword.getText().toString().trim();
        if (code != null && !TextUtils.isEmpty(code)) {
            if (password != null && !TextUtils.isEmpty(password)) {
                showPrograss();
                // The password is sent only as an MD5 string from MD5Utils, never as plain text.
                ProtocolMananger.bangdingPhone(account, MD5Utils.getMD5String(password), code, new ProtocolCallback<LoginSC>() {
                    @Override
                    public void onCallback(final LoginSC sc) {
                        // All UI work from the callback is posted to the main thread, so the view
                        // and toast calls run there whichever thread calls back.
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                // Errcode 0 is the only success case. The returned user becomes
                                // the logged-in user and is posted so that EventBus subscribers
                                // can refresh.
                                if (sc != null && sc.getErrcode() == 0) {
                                    LoginMananger.getInstance().setLoginUser(sc.getUser_info());
                                    EventBus.getDefault().post(sc.getUser_info());
                                    finish();
                                } else {
                                    // A server reply with a nonzero errcode shows the server's
                                    // errmsg. A null reply shows the fixed failure text.
                                    ToastUtils.showMessage(sc != null ? sc.getErrmsg() : "绑定手机失败，请重试");
                                }
                            }
                        });



                    }

                    @Override
                    public void onError(int errorCode) {
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("绑定手机失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onLoginOutTime() {
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("绑定手机失败，请重试");
                            }
                        });
                    }
                });
            } else {
                ToastUtils.showMessage("请输入新的密码");
            }
        } else {
            ToastUtils.showMessage("请输入验证码");
        }
    }
    //修改手机号
    private void changePhone() {
        // Checks the phone and then the code, and reports the first one that is empty.
        final String account = editAccount.getText().toString().trim();
        final String code = editCode.getText().toString().trim();
        if (account != null && !TextUtils.isEmpty(account)) {
            if (code != null && !TextUtils.isEmpty(code)) {
                showPrograss();
                // Sends the code and the new phone number and leaves the other fields null or 0. A
                // non-success reply shows a fixed message, never the server errmsg.
                ProtocolMananger.changeUserInfo(code, null, account, null, 0, 0, new ProtocolCallback<ChangeUserInfoSC>() {
                    @Override
                    public void onCallback(final ChangeUserInfoSC sc) {
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                if (sc != null && sc.getErrcode() == 0) {
                                    // The stored user is updated in place with the new number and
                                    // saved again, then posted so that EventBus listeners see the
                                    // change.
                                    UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
                                    userInfo.setPhone(account);
                                    LoginMananger.getInstance().setLoginUser(userInfo);
                                    EventBus.getDefault().post(userInfo);
                                    ToastUtils.showMessage("修改手机号成功");
                                    finish();
                                } else {
                                    ToastUtils.showMessage("修改手机号失败，请重试");
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(int errorCode) {
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("修改手机号失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onLoginOutTime() {
                        RegisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("修改手机号失败，请重试");
                            }
                        });
                    }
                });
            } else {
                ToastUtils.showMessage("请输入验证码");
            }
        } else {
            ToastUtils.showMessage("请输入手机号");
        }
    }

    /**
     * Checks the account, then the code, then the new password, each step stopping with its own
     * toast. A success logs the user out entirely.
     */
    private void changePassowrd() {
        final String account = editAccount.getText().toString().trim();
        final String code = editCode.getText().toString().trim();
        final String password = editPassword.getText().toString().trim();
        if (account != null && !TextUtils.isEmpty(account)) {
            if (code != null && !TextUtils.isEmpty(code)) {
                if (password != null && !TextUtils.isEmpty(password)) {
                    showPrograss();
                    String md5Psw=MD5Utils.getMD5String(password);
                    // The account is sent only for "找回密码"; every other title that reaches here
                    // passes null for it.
                    ProtocolMananger.changePaasword(titleName.equals("找回密码") ?account:null, code, md5Psw
                            , new ProtocolCallback<LoginSC>() {
                                @Override
                                public void onCallback(final LoginSC sc) {
                                    RegisterActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            removePrograss();
                                            if (sc != null && sc.getErrcode() == 0) {
                                                removePrograss();
                                                // Clears the logged-in user, tells listeners through
                                                // ZhuxiaoEvent, overwrites the saved session id and
                                                // opens the login screen, so the user must sign in
                                                // with the new password.
                                                LoginMananger.getInstance().setLoginUser(null);
                                                EventBus.getDefault().post(new ZhuxiaoEvent());
                                                Setting.getInstance().setSid(RegisterActivity.this, "");
                                                ToastUtils.showMessage("修改密码成功，请重新登录");
                                                PageJumpUtils.gotoLoginActivity(RegisterActivity.this);
                                                finish();
                                            } else {
                                                removePrograss();
                                                ToastUtils.showMessage(sc != null ? sc.getErrmsg() : "修改密码失败，请重试");
                                            }
                                        }
                                    });


                                }

                                @Override
                                public void onError(int errorCode) {
                                    RegisterActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            removePrograss();
                                            ToastUtils.showMessage("修改密码失败，请重试");
                                        }
                                    });
                                }

                                @Override
                                public void onLoginOutTime() {
                                    RegisterActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            removePrograss();
                                            ToastUtils.showMessage("修改密码失败，请重试");
                                        }
                                    });
                                }
                            });
                } else {
                    ToastUtils.showMessage("请输入新的密码");
                }
            } else {
                ToastUtils.showMessage("请输入验证码");
            }
        } else {
            ToastUtils.showMessage("请输入手机号");
        }
    }

    /**
     * Runs when no title was given. Checks the account, then the code, then the password. Unlike
     * the other flows it does not call showPrograss before sending, although its callbacks call
     * removePrograss.
     */
    private void register() {
        String account = editAccount.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        if (account != null && !TextUtils.isEmpty(account)) {
            if (code != null && !TextUtils.isEmpty(code)) {
                if (password != null && !TextUtils.isEmpty(password)) {
                    ProtocolMananger.register(account, MD5Utils.getMD5String(password), code, new ProtocolCallback<LoginSC>() {
                        @Override
                        public void onCallback(final LoginSC sc) {
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    removePrograss();
                                    if (sc != null && sc.getErrcode() == 0) {
                                        LoginMananger.getInstance().setLoginUser(sc.getUser_info());
                                        EventBus.getDefault().post(sc.getUser_info());
                                        // Only register saves a session id from the reply. The
                                        // other success paths keep the saved one or clear it.
                                        Setting.getInstance().setSid(RegisterActivity.this, sc.getSession());
                                        finish();
                                    } else {
                                        ToastUtils.showMessage(sc != null ? sc.getErrmsg() : "注册失败，请重试");
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError(int errorCode) {
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    removePrograss();
                                    ToastUtils.showMessage("注册失败，请重试");
                                }
                            });
                        }

                        @Override
                        public void onLoginOutTime() {
                            RegisterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    removePrograss();
                                    ToastUtils.showMessage("注册失败，请重试");
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showMessage("请输入密码");
                }
            } else {
                ToastUtils.showMessage("请输入验证码");
            }
        } else {
            ToastUtils.showMessage("请输入手机号");
        }

    }

    /**
     * Inner class, so it updates the Activity's getCode view directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long mMillisInFuture, long mCountDownInterval) {
            super(mMillisInFuture, mCountDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button shows the re-request text and accepts taps
            // again.
            getCode.setText(R.string.verfiy_code_reget);
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long mMillisUntilFinished) {
            getCode.setClickable(false);
            // Shows the whole seconds left: 59400 ms remaining becomes 59400 / 1000 = 59, using
            // integer division.
            getCode.setText(String.format(getString(R.string.verfiy_code_reget_time), mMillisUntilFinished / 1000));
        }
    }

    /**
     * Requests an SMS code for the trimmed phone field. An empty field only shows a toast.
     */
    private void getMsgCode() {
        String phone = editAccount.getText().toString().trim();
        if (phone != null && !TextUtils.isEmpty(phone)) {
            ProtocolMananger.getCode(phone, new ProtocolCallback<GetCodeSC>() {
                @Override
                public void onCallback(final GetCodeSC sc) {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sc != null && sc.getErrcode() == 0) {
                                ToastUtils.showMessage("验证码已发送到你的手机，请注意查收");
                                // The countdown starts only when the server reports success, so a
                                // failed request leaves the button free to tap again.
                                initTimer();
                            } else {
                                ToastUtils.showMessage("获取验证码失败，请重试");
                            }
                        }
                    });

                }

                @Override
                public void onError(int errorCode) {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage("获取验证码失败，请重试");
                        }
                    });
                }

                @Override
                public void onLoginOutTime() {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage("获取验证码失败，请重试");
                        }
                    });
                }
            });
        } else {
            ToastUtils.showMessage("请输入手机号");
        }
    }
}
