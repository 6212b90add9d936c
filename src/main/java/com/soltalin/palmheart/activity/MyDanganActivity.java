/*
 * Shows a user's record screen with marriage and job status, activity counters, a score and a
 * report link, and lets the user change the two statuses. onCreate binds the views, fills the
 * status label lists and the title bar in init, then getData fetches the record and writes it into
 * the views on the UI thread. Tapping a status row opens a BottomDialog. The picked index becomes
 * a 1-based code that changeUser sends; on success it updates the cached user and the row's text.
 * A report string saved from the fetch decides whether the report row opens a page or shows a
 * toast. Helpers that create notification channels and post a notification also live here.
 */
package com.soltalin.palmheart.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ChangeUserInfoSC;
import com.soltalin.palmheart.model.GetFileSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.BottomDialog;
import com.soltalin.palmheart.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyDanganActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills the fields below, so they must not be used before it
     * runs.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_hunyin)
    RelativeLayout rlHunyin;
    @BindView(R.id.rl_zhiye)
    RelativeLayout rlZhiye;
    @BindView(R.id.wenzhang)
    TextView wenzhang;
    @BindView(R.id.ceshi)
    TextView ceshi;
    @BindView(R.id.wangke)
    TextView wangke;
    @BindView(R.id.zhengnian)
    TextView zhengnian;
    @BindView(R.id.zhongshu)
    TextView zhongshu;
    @BindView(R.id.nahan)
    TextView nahan;
    @BindView(R.id.zadongxi)
    TextView zadongxi;
    @BindView(R.id.hunyinTxt)
    TextView hunyinTxt;
    @BindView(R.id.jobTxt)
    TextView jobTxt;
    @BindView(R.id.genzhiTxt)
    TextView genzhiTxt;
    @BindView(R.id.rl_fenzhi)
    RelativeLayout rlFenzhi;
    @BindView(R.id.rl_baogao)
    RelativeLayout rlBaogao;

    // Status codes from the server are 1-based indexes into these lists
    private List<String> mHunyinList = new ArrayList<>();
    /**
     * Job labels, filled in init in the same order the job dialog shows them.
     */
    private List<String> mJobList = new ArrayList<>();
    /**
     * Report value from a successful fetch. It stays null until a response carries one, and until
     * then the report row shows a toast instead of opening a page.
     */
    private String mBaogao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dangan_layout);
        // Binding needs the content view to be set first, and init touches titleBar and genzhiTxt,
        // so it must come after binding.
        ButterKnife.bind(this);
        init();
        // init runs before getData so the label lists are filled before any response is mapped
        // through them.
        getData();
    }


    private void getData() {
        // The fetch is asynchronous. onError and onLoginOutTime do nothing here, so on failure the
        // views keep their layout text.
        ProtocolMananger.getFileInfo(new ProtocolCallback<GetFileSC>() {
            @Override
            public void onCallback(final GetFileSC sc) {
                // The views are updated inside runOnUiThread so the writes happen on the UI
                // thread, whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only errcode 0 counts as success; a null response or any other code
                        // leaves every view unchanged.
                        if (sc != null && sc.getErrcode() == 0) {
                            // A status of 0 leaves the text alone. Otherwise, for example,
                            // marriage status 3 shows mHunyinList.get(2). get throws on an index
                            // past the list end, so codes must stay within 1 to 7 here and 1 to 4
                            // for jobs.
                            if (sc.getMarriage_status() != 0) {
                                hunyinTxt.setText(mHunyinList.get(sc.getMarriage_status() - 1));
                            }
                            if (sc.getJob_status() != 0) {
                                jobTxt.setText(mJobList.get(sc.getJob_status() - 1));
                            }

                            if (sc.getFile_info() != null) {

                                wenzhang.setText("您在app内阅读了" + String.valueOf(sc.getFile_info().getArticle_read_num()) + "篇文章");
                                wangke.setText("您在app内参与了" + String.valueOf(sc.getFile_info().getCourse_study_num()) + "门课程");
                                zhengnian.setText("您在app内进行了" + String.valueOf(sc.getFile_info().getTrain_num()) + "次训练");
                                zhongshu.setText("您在app内种了" + String.valueOf(sc.getFile_info().getPlant_tree_num()) + "棵树");
                                nahan.setText("您在app内呐喊释放" + String.valueOf(sc.getFile_info().getShout_num()) + "次");
                                zadongxi.setText("您在app内砸东西释放了" + String.valueOf(sc.getFile_info().getBreak_num()) + "次");


                                // A null report keeps any earlier value, so once set, mBaogao only
                                // ever changes to another non-null string.
                                if (sc.getFile_info().getReport() != null) {
                                    mBaogao = sc.getFile_info().getReport();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onLoginOutTime() {

            }
        });
    }

    private static final int YOUR_NOTIFICATION_ID = 2;
    private static final String YOUR_CHANNEL_ID = "YOUR_NOTIFY_ID";
    private static final String YOUR_CHANNEL_NAME = "YOUR_NOTIFY_NAME";

    private Notification notification;
    /**
     * Filled lazily by getManager on first use.
     */
    private NotificationManager manager;

    /**
     * Callable only on API 26 and above, where channels exist. It registers channel
     * YOUR_CHANNEL_ID at high importance on the given manager.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void CreateNotificationChannel(NotificationManager manager) {
        //创建通道
        NotificationChannel channel = new NotificationChannel(YOUR_CHANNEL_ID, YOUR_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
    }

    /**
     * Does nothing below API 26. On 26 and above it registers channel "ccb" and posts notification
     * id 1, built with constant title and text, so posting again replaces the one already shown.
     */
    public void CreateNotification(String title,String content){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // repeated calls are allowed.
                notificationManager.createNotificationChannel(new NotificationChannel("ccb", "CCB", NotificationManager.IMPORTANCE_HIGH));
                notification = new Notification.Builder(MyDanganActivity.this)
                        .setChannelId("ccb")
                        .setContentTitle("新消息提示")
                        .setContentText("我是")
                        .setSmallIcon(R.mipmap.ic_zhangshang)
                        .build();
            } else {
                notification = new Notification.Builder(getApplicationContext(), YOUR_CHANNEL_ID)
                        .setContentTitle("新消息提示")
                        .setContentText("我是")
                        .setSmallIcon(R.mipmap.ic_zhangshang)
                        .setOngoing(true)
                        .build();
            }
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Looks up the system NotificationManager once and returns the cached instance on later calls.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * The order of these labels must match chooseHunyin and chooseJob. A label picked at position
     * p there is saved as code p + 1, and getData reads that code back through these lists.
     */
    private void init() {
        List<String> hunyinList = new ArrayList<>();
        hunyinList.add("主动单身");
        hunyinList.add("单身");
        hunyinList.add("单向恋");
        hunyinList.add("关系中");
        hunyinList.add("失恋/丧偶/离异");
        hunyinList.add("出轨中");
        hunyinList.add("LGBT");
        mHunyinList.addAll(hunyinList);

        List<String> jobList = new ArrayList<>();
        jobList.add("想跳槽");
        jobList.add("待业中");
        jobList.add("就业中");
        jobList.add("自由职业");
        mJobList.addAll(jobList);

        titleBar.setTitle("我的健康档案");
        // The back action just finishes the activity.
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        // The score comes from the locally cached user at this moment, not from the getFileInfo
        // response, with ">" appended. A score of 80, for example, shows as 80>.
        genzhiTxt.setText(String.valueOf(LoginMananger.getInstance().getUserInfo().getBaby_score())+">");


    }

    /**
     * job and marrrage are codes where 0 means unchanged. Both callers pass exactly one
     * non-zero code, and content is the label to display for it.
     */
    private void changeUser(final int job, final int marrrage, final String content) {
        ProtocolMananger.changeUserInfo(null, null, null, null, job, marrrage, new ProtocolCallback<ChangeUserInfoSC>() {
            @Override
            public void onCallback(final ChangeUserInfoSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
                            // Only the non-zero code is written into the cached user, which is
                            // then stored back through setLoginUser.
                            if (job != 0) {
                                userInfo.setJob_status(job);
                            }
                            if (marrrage != 0) {
                                userInfo.setMarriage_status(marrrage);
                            }
                            LoginMananger.getInstance().setLoginUser(userInfo);
                            // A job of 0 means this call changed marriage status, so the marriage
                            // row gets content. The reverse holds when marrrage is 0.
                            if (job == 0) {
                                hunyinTxt.setText(content);
                            }
                            if (marrrage == 0) {
                                jobTxt.setText(content);
                            }
                            ToastUtils.showMessage("修改成功");
                        } else {
                            // A null response or a non-zero errcode shows the same failure toast
                            // as onError and onLoginOutTime.
                            ToastUtils.showMessage("修改失败，请重试");
                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("修改失败，请重试");
                    }
                });

            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("修改失败，请重试");
                    }
                });

            }
        });
    }

    /**
     * The labels and their order mirror mHunyinList. Picking position 2 sends changeUser(0, 3,
     * dataList.get(2)), so the saved code and the shown label stay in step.
     */
    private void chooseHunyin() {
        final List<String> dataList = new ArrayList<>();
        dataList.add("主动单身");
        dataList.add("单身");
        dataList.add("单向恋");
        dataList.add("关系中");
        dataList.add("失恋/丧偶/离异");
        dataList.add("出轨中");
        dataList.add("LGBT");
        BottomDialog dialog = new BottomDialog(this, dataList);
        dialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Positions 7 and above are ignored, which matches the seven labels.
                if (position < 7) {
                    changeUser(0, position + 1, dataList.get(position));
                }
            }
        });
        dialog.show();
    }

    private void chooseJob() {
        final List<String> dataList = new ArrayList<>();
        dataList.add("想跳槽");
        dataList.add("待业中");
        dataList.add("就业中");
        dataList.add("自由职业");
        BottomDialog dialog = new BottomDialog(this, dataList);
        dialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Positions 4 and above are ignored. Position 0, for example, is saved as job code
                // 1.
                if (position < 4) {
                    changeUser(position + 1, 0, dataList.get(position));
                }
            }
        });
        dialog.show();
    }

    /**
     * One handler serves all four rows: the generated binding routes each row's click here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.rl_hunyin, R.id.rl_zhiye, R.id.rl_fenzhi, R.id.rl_baogao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_baogao:
                // Both null and empty reports lead to the toast, so a report opens only after
                // getData has stored a non-empty one.
                if (mBaogao != null && !TextUtils.isEmpty(mBaogao)) {
                    PageJumpUtils.gotoUserbaogao(MyDanganActivity.this, mBaogao);
                }else {
                    ToastUtils.showMessage("您还没有报告哦");
                }
                break;
            case R.id.rl_hunyin:
                chooseHunyin();
                break;
            case R.id.rl_zhiye:
                chooseJob();
                break;
            case R.id.rl_fenzhi:
                PageJumpUtils.gotoFenzhi(MyDanganActivity.this);
                break;
        }
    }
}
