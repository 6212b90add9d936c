/*
 * Shows the signed-in user's avatar, nickname and phone, and lets the user replace the avatar from
 * the gallery or the camera. A tap on the avatar row opens a two-item bottom dialog. The gallery
 * choice starts an image picker. The camera choice first asks for storage and camera permission,
 * then writes the shot to a fixed file. Both results arrive in onActivityResult, which shows a
 * progress indicator and uploads the image file; the returned URL is then sent as the new portrait
 * through the profile protocol call, and the avatar view is reloaded only when the reply has error
 * code zero. Profile events posted on the default EventBus refresh name and phone while the
 * activity is registered.
 */
package com.soltalin.palmheart.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MyApplication;
import com.bumptech.glide.Glide;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.manager.UploadPicManager;
import com.soltalin.palmheart.model.ChangeUserInfoSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.RealPathFromUriUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.BottomDialog;
import com.soltalin.palmheart.widget.GlideCircleTransform;
import com.soltalin.palmheart.widget.TitleBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.nameRight)
    ImageView nameRight;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.phoneRight)
    ImageView phoneRight;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.touxiang)
    ImageView touxiang;

    /**
     * Holds the URL from the last successful upload; it is set on the UI thread just before it is
     * sent to the server.
     */
    private String mHeadUrl;


    //camera and system photo
    private static int REQUEST_CAMERA = 1;
    /**
     * Request codes for startActivityForResult; onActivityResult tests only for the gallery code,
     * so any other OK result is handled as a camera shot.
     */
    private static int REQUEST_SYSTEM_PHOTO = 2;
    /**
     * Camera output path, empty until init() sets it to the external storage root plus
     * /temphead.png; the same file is overwritten on every shot. onActivityResult reads the shot
     * from this path, which init() sets again in an instance recreated while the camera was open.
     */
    private String mCaramaFileName = "";
    /**
     * Set in openCamara just before the camera intent starts; the camera writes the shot into it.
     */
    private File mTempFile;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or shot from either source only shows a toast, and nothing is
        // uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SYSTEM_PHOTO) {
                uploadSystemPhoto(data);
            } else {
                //camera
                uploadCaramsPhoto(mCaramaFileName);
            }
        } else {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Camera path entry. Progress goes up here and is taken down by whichever upload or profile
     * callback ends the chain.
     */
    private void uploadCaramsPhoto(String filePath) {
        showPrograss();
        upLoadPic(filePath);
    }

    /**
     * Sends only the new portrait URL to the profile call, passing null or zero for the other
     * fields. All three callbacks hop to the UI thread because they touch views, and each removes
     * the progress indicator, so it never stays up after the request ends.
     */
    private void upPic(final String headUrl) {
        ProtocolMananger.changeUserInfo(null, null, null, headUrl, 0, 0, new ProtocolCallback<ChangeUserInfoSC>() {
            @Override
            public void onCallback(final ChangeUserInfoSC sc) {
                UserCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        // A null reply is treated like a nonzero error code.
                        if (sc == null || sc.getErrcode() != 0) {
                            ToastUtils.showMessage("头像修改失败，请重试");
                            return;
                        }
                        // Loads the new URL directly, rather than the stored user info, through
                        // the circle transform with the default head as placeholder.
                        Glide.with(UserCenterActivity.this).load(headUrl)
                                .transform(new GlideCircleTransform(UserCenterActivity.this))
                                .placeholder(R.mipmap.head_default)
                                .into(touxiang);
                        UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
                        userInfo.setPortrait(headUrl);
                        LoginMananger.getInstance().setLoginUser(userInfo);
                        EventBus.getDefault().post(userInfo);
                        ToastUtils.showMessage("头像修改成功");
                    }
                });
            }

            @Override
            public void onError(int errcode) {
                UserCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("头像修改失败，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                UserCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("头像修改失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Both callbacks are attached before pushPic, so the manager has them when the upload reports
     * back; progress ticks are ignored.
     */
    private void upLoadPic(String path) {

        final UploadPicManager mUploadPicManager = UploadPicManager.getInstance(UserCenterActivity.this);
        mUploadPicManager.setOnProGrassCallBack(new UploadPicManager.PublishVideoPrograssCallBack() {
            @Override
            public void onProGrass(long currentSize, long totalSize) {
            }

        });
        mUploadPicManager.setPushPicCallBack(new UploadPicManager.PushVideoCallBack() {
            @Override
            public void onSuccess(final String url) {
                UserCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success does not remove progress here; upPic's callbacks do, so the
                        // indicator covers both the upload and the profile change.
                        mHeadUrl = url;
                        upPic(mHeadUrl);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                UserCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("上传图片失败，请重试");
                    }
                });
            }

        });
        mUploadPicManager.pushPic(path);
    }

    /**
     * Turns the picked content URI into a file path, since upLoadPic takes a path rather than a
     * URI.
     */
    private void uploadSystemPhoto(Intent photoData) {
        showPrograss();
        Uri selectedImage = photoData.getData();
        String pathDst = RealPathFromUriUtils.getRealPathFromUri(this, selectedImage);
        upLoadPic(pathDst);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_layout);
        // Views must be bound before init(), which writes into them.
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, so onUserProfileChange
        // receives events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChange(final UserInfo info) {
        // The subscription already delivers on the main thread, so runOnUiThread runs the body at
        // once there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null fields are skipped, so an event carrying only a nickname leaves the phone
                // text untouched, and the reverse.
                if (info == null) {
                    return;
                }
                if (info.getNickname() != null) {
                    name.setText(info.getNickname());
                }
                if (info.getPhone() != null) {
                    phone.setText(info.getPhone());
                }
            }
        });

    }

    private void init() {
        titleBar.setTitle("个人信息");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                UserCenterActivity.this.finish();
            }
        });
        // Without stored user info the views keep their layout defaults; a null or empty portrait
        // shows the bundled default head.
        if (LoginMananger.getInstance().getUserInfo() != null) {
            if (LoginMananger.getInstance().getUserInfo().getPortrait() == null || TextUtils.isEmpty(LoginMananger.getInstance().getUserInfo().getPortrait())) {
                touxiang.setImageResource(R.mipmap.head_default);
            } else {
                Glide.with(this).load(LoginMananger.getInstance().getUserInfo().getPortrait())
                        .transform(new GlideCircleTransform(this))
                        .placeholder(R.mipmap.head_default)
                        .into(touxiang);
            }
            name.setText(LoginMananger.getInstance().getUserInfo().getNickname());
            if (LoginMananger.getInstance().getUserInfo().getPhone() != null) {
                phone.setText(LoginMananger.getInstance().getUserInfo().getPhone());
            }
        }
        // The camera file path is built only here, so init must run before any camera request
        // reaches openCamara.
        mCaramaFileName = Environment.getExternalStorageDirectory().getPath();
        mCaramaFileName = mCaramaFileName + "/temphead.png";
    }

    private void changeUserHead() {
        List<String> texts = new ArrayList<>();
        texts.add(MyApplication.getMyApplication().getString(R.string.select_photo_photo));
        texts.add(MyApplication.getMyApplication().getString(R.string.select_photo_camara));
        final BottomDialog dialog = new BottomDialog(this, texts);
        dialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
            @Override
            public void onSelected(int which) {
                // Index 0 is the gallery item, added first above; any other index opens the
                // camera.
                if (which == 0) {
                    openSystemPhoto();
                } else {
                    openCamaraAsk();
                }
            }
        });
        dialog.show();
    }

    private void openCamaraAsk() {
        // Request code 200 ties this request to the listener below, which ignores all other codes.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.STORAGE, Permission.CAMERA)
                .callback(mPermissionListener)
                .start();
    }

    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 200) {
                // The camera opens only after both storage and camera permissions are granted,
                // since the shot is written to external storage.
                openCamara();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 200) {
                Toast.makeText(UserCenterActivity.this, getString(R.string.author_fail_not_camra), Toast.LENGTH_LONG).show();
            }
        }
    };

    private void openCamara() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null from resolveActivity means no app can take pictures, so a toast is shown instead
        // of a launch.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                mTempFile = new File(mCaramaFileName);
                // EXTRA_OUTPUT makes the camera write the full image into mTempFile, which is why
                // the camera branch of onActivityResult ignores the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.caram_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.caram_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private void openSystemPhoto() {
        // Picks from external image storage; the chosen item's URI comes back as the result data
        // under REQUEST_SYSTEM_PHOTO.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_SYSTEM_PHOTO);
    }


    @OnClick({R.id.rl_head, R.id.rl_nickname, R.id.rl_phone})
    public void onViewClicked(View view) {
        // Rows reach here through the click listeners the binding class attaches. The avatar row
        // starts the picture flow and the nickname row opens the rename page.
        switch (view.getId()) {
            case R.id.rl_head:
                changeUserHead();
                break;
            case R.id.rl_nickname:
                PageJumpUtils.gotoChangeName(this);
                break;
        }
    }
}
