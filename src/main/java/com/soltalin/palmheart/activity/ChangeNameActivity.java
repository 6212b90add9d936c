/*
 * Lets the user change their nickname. The save button trims the text field and sends only the new
 * name through ProtocolMananger.changeUserInfo. On a success code it updates the user held by
 * LoginMananger, posts that user on the default EventBus and closes the screen. Server replies
 * arrive in callbacks that switch back to the UI thread before showing toasts or finishing.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ChangeUserInfoSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edtname)
    EditText edtname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_name_layout);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; until then the annotated fields are null.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.ivBack, R.id.save, R.id.edtname})
    public void onViewClicked(View view) {
        // The name field is also registered for clicks but has no case here, so tapping it only
        // does the field's normal focusing.
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.save:
                changeName();
                break;
        }
    }
    private void changeName() {
        // Trimming means a name made only of spaces becomes empty and is rejected below, without
        // sending a request.
        final String name=edtname.getText().toString().trim();
        if(name==null||TextUtils.isEmpty(name)){
            ToastUtils.showMessage("请输入新的昵称");
return;
        }
        // Only the nickname is given; the other arguments are null or 0.
        ProtocolMananger.changeUserInfo(null, name, null, null, 0, 0, new ProtocolCallback<ChangeUserInfoSC>() {
            @Override
            public void onCallback(final ChangeUserInfoSC sc) {
                ChangeNameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply or any non-zero errcode counts as failure and keeps the
                        // screen open so the user can try again.
                        if (sc != null && sc.getErrcode()==0) {
                            ToastUtils.showMessage("修改成功");
                            UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
                            // The shared UserInfo is changed in place, stored back and then
                            // posted, so subscribers can show the new name; this needs a logged-in
                            // user because getUserInfo's result is used directly.
                            userInfo.setNickname(name);
                            LoginMananger.getInstance().setLoginUser(userInfo);
                            EventBus.getDefault().post(userInfo);
                            ChangeNameActivity.this.finish();
                        }else{
                            ToastUtils.showMessage("修改失败，请重试");


                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                ChangeNameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("修改失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                ChangeNameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("修改失败，请重试");
                    }
                });
            }
        });

    }
}
