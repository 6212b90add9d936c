/*
 * Shows a daily check-in screen with three task indicators (exercise, mindfulness and sleep) and a
 * mood picker whose weighted sum is uploaded as a score. onCreate reads today's step count from
 * StepDataDao, then init does several things: it fills the indicators from the steps and from
 * Setting values, picks a status message by the current clock window, sets up the title bar, and
 * uses the logged-in user's baby score to choose between the first-time picker and the status
 * view. Each mood button tap adds or removes its ScoreInfo in mDataList. The confirm button sums
 * their scores, uploads the total and, on success, stores it in the UserInfo and switches to the
 * status view. mScore holds both the loaded score and the newly submitted one, and the same
 * thresholds pick the status image in both paths.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.bean.StepEntity;
import com.soltalin.palmheart.db.StepDataDao;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.model.ScoreInfo;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.TimeUtil;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaobeiDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lengdan)
    TextView lengdan;
    @BindView(R.id.xiukui)
    TextView xiukui;
    @BindView(R.id.neijiu)
    TextView neijiu;
    @BindView(R.id.beishang)
    TextView beishang;
    @BindView(R.id.kongju)
    TextView kongju;
    @BindView(R.id.yuwang)
    TextView yuwang;
    @BindView(R.id.fennu)
    TextView fennu;
    @BindView(R.id.jiaoao)
    TextView jiaoao;
    @BindView(R.id.yongqi)
    TextView yongqi;
    @BindView(R.id.danding)
    TextView danding;
    @BindView(R.id.zhudong)
    TextView zhudong;
    @BindView(R.id.kuanrong)
    TextView kuanrong;
    @BindView(R.id.mingzhi)
    TextView mingzhi;
    @BindView(R.id.ai)
    TextView ai;
    @BindView(R.id.xiyue)
    TextView xiyue;
    @BindView(R.id.pinghe)
    TextView pinghe;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.redHot)
    ImageView redHot;
    @BindView(R.id.zhuangtai)
    ImageView zhuangtai;
    @BindView(R.id.firstTime)
    LinearLayout firstTime;
    @BindView(R.id.xindongInfo)
    LinearLayout xindongInfo;
    @BindView(R.id.shuimianImg)
    ImageView shuimianImg;
    @BindView(R.id.zhengnianImg)
    ImageView zhengnianImg;
    @BindView(R.id.yundongImg)
    ImageView yundongImg;
    @BindView(R.id.yundongwancheng)
    TextView yundongwancheng;
    @BindView(R.id.shuimianwancheng)
    TextView shuimianwancheng;
    @BindView(R.id.zhengnianwancheng)
    TextView zhengnianwancheng;
    @BindView(R.id.statusContent)
    TextView statusContent;

    /**
     * Holds the baby score read from UserInfo when the status view is shown, and is reset and
     * overwritten with the summed mood weights when the user confirms a selection.
     */
    private long mScore = 0;
    /**
     * Moods currently selected; each ScoreInfo appears at most once, because onViewClicked adds
     * one only after contains returns false.
     */
    private List<ScoreInfo> mDataList = new ArrayList<>();
    /**
     * One ScoreInfo per mood button; their weights are set in init, and upLoadScore adds them up.
     */
    private ScoreInfo mLengdanInfo = new ScoreInfo();
    private ScoreInfo mXiukuiInfo = new ScoreInfo();
    private ScoreInfo mBeishangInfo = new ScoreInfo();
    private ScoreInfo mNeijiuInfo = new ScoreInfo();
    private ScoreInfo mKongjuInfo = new ScoreInfo();
    private ScoreInfo mYuwangInfo = new ScoreInfo();
    private ScoreInfo mFennuInfo = new ScoreInfo();
    private ScoreInfo mJiaoaoInfo = new ScoreInfo();
    private ScoreInfo mYongqiInfo = new ScoreInfo();
    private ScoreInfo mDandingInfo = new ScoreInfo();
    private ScoreInfo mZhudongInfo = new ScoreInfo();
    private ScoreInfo mKuanrongInfo = new ScoreInfo();
    private ScoreInfo mMingzhiInfo = new ScoreInfo();
    private ScoreInfo mAiInfo = new ScoreInfo();
    private ScoreInfo mXiyueInfo = new ScoreInfo();
    private ScoreInfo mPingheInfo = new ScoreInfo();
    /**
     * Today's date from TimeUtil, used as the key for the step record lookup.
     */
    private String curSelDate;
    /**
     * Today's step count; it stays 0 when no record exists for curSelDate.
     */
    private int mSteps = 0;
    private StepDataDao stepDataDao;


    /**
     * The step count must be loaded before init runs, because init compares mSteps with 2000 to
     * decide whether exercise is complete.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xindongbaobei_layout);
        ButterKnife.bind(this);
        curSelDate = TimeUtil.getCurrentDate();
        stepDataDao = new StepDataDao(this);
        StepEntity curDataByDate = stepDataDao.getCurDataByDate(
                curSelDate);
        if (curDataByDate != null) {
            // getSteps returns text, so it is parsed here; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            int steps = Integer.parseInt(curDataByDate.getSteps());
            Log.d("good", String.valueOf(steps));
            mSteps = steps;
        } else {
            Log.d("good", "erro");
        }


        init();
    }



    /**
     * 判断时间是否在时间段内
     */
    public boolean isBelong() {
        // Window check for 18:00 to 23:59; init uses it to decide whether the sleep indicator is
        // updated at all.
        Date time = null;
        Date beginTime = null;
        Date endTime = null;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

            //设置当前时间
        try {
            // Formatting to HH:mm and parsing back drops the date and the seconds, so the current
            // time lands on the same base day as the parsed bounds and can be compared with them;
            // at 18:00:40 the result equals 18:00, and the check returns false because the bounds
            // are exclusive.
            time = df.parse(df.format(new Date()));

            //设置开始时间
            beginTime = df.parse("18:00");

            // 设置结束时间
            endTime = df.parse("23:59");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断当前时间是否在(beginTime, endTime)区间
        return belongCalendar(time, beginTime, endTime);
    }

    /**
     * Same check for the window 18:00 to 19:30, used to choose the evening walking message while
     * steps are not above 2000.
     */
    public boolean isBelongTwo() {
        Date time = null;
        Date beginTime = null;
        Date endTime = null;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        //设置当前时间
        try {
            time = df.parse(df.format(new Date()));

            //设置开始时间
            beginTime = df.parse("18:00");

            // 设置结束时间
            endTime = df.parse("19:30");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断当前时间是否在(beginTime, endTime)区间
        return belongCalendar(time, beginTime, endTime);
    }

    /**
     * Same check for the window 21:00 to 22:30, used to show the mindfulness reminder while the
     * mindfulness time is not above 900.
     */
    public boolean isBelongThree() {
        Date time = null;
        Date beginTime = null;
        Date endTime = null;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        //设置当前时间
        try {
            time = df.parse(df.format(new Date()));

            //设置开始时间
            beginTime = df.parse("21:00");

            // 设置结束时间
            endTime = df.parse("22:30");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断当前时间是否在(beginTime, endTime)区间
        return belongCalendar(time, beginTime, endTime);
    }

    /**
     * Same check for the window 15:00 to 17:30, consulted inside the sleep block of init to choose
     * the sleep message.
     */
    public boolean isBelongFour() {
        Date time = null;
        Date beginTime = null;
        Date endTime = null;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        //设置当前时间
        try {
            time = df.parse(df.format(new Date()));

            //设置开始时间
            beginTime = df.parse("15:00");

            // 设置结束时间
            endTime = df.parse("17:30");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断当前时间是否在(beginTime, endTime)区间
        return belongCalendar(time, beginTime, endTime);
    }

    /**
     * 判断时间是否在时间段内
     */
    public static boolean belongCalendar(Date time, Date beginTime, Date endTime) {
        // Both ends are exclusive: a time equal to beginTime or endTime gives false, so with 18:00
        // and 23:59 those two minutes themselves do not count. All three arguments must be
        // non-null, since each is passed to Calendar.setTime.
        Calendar date = Calendar.getInstance();
        date.setTime(time);

        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        //处于开始时间之后，和结束时间之前的判断
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Later blocks can overwrite statusContent, so the message shown is the one from the last
     * block that sets it: sleep wins over mindfulness, and mindfulness wins over exercise.
     */
    private void init() {

        // Strictly more than 2000 steps marks exercise as complete; exactly 2000 does not.
        if (mSteps > 2000) {
            yundongImg.setImageResource(R.mipmap.wancheng);
            yundongwancheng.setText("已完成");
            yundongwancheng.setSelected(true);
            statusContent.setText("你可真棒啊～今天已经运动30分钟啦");
        } else {
            if (isBelongTwo()) {
                statusContent.setText("到傍晚了，晚饭后多走走有利于身体健康哦～");
            } else {
                statusContent.setText("要加强运动锻炼哦～");
            }
        }


        // Strict greater-than against 900; when it holds, this message replaces any exercise
        // message set above.
        if (Setting.getInstance().getZhengnianTime(BaobeiDetailActivity.this) > 900) {
            zhengnianImg.setImageResource(R.mipmap.wancheng);
            zhengnianwancheng.setText("已完成");
            zhengnianwancheng.setSelected(true);
            statusContent.setText("恭喜你，完成了今天的15分钟正念训练，明天要继续加油哦");
        } else {
            if (isBelongThree()) {
                statusContent.setText("今天有没有进行每日的15分钟正念训练啊？");
            }
        }

        // The sleep indicator is only changed between 18:00 and 23:59 (exclusive); outside that
        // window it keeps its layout default. The sleep messages show between 15:00 and 17:30.
        if (Setting.getInstance().getSleep(BaobeiDetailActivity.this)) {
            if (isBelong()) {
                shuimianImg.setImageResource(R.mipmap.wancheng);
                shuimianwancheng.setText("已完成");
                shuimianwancheng.setSelected(true);
                // Reports sleep completion whenever init reaches this point with the sleep flag
                // set, which means on every creation of this screen inside the 18:00 window.
                upSleep();
            }
            if (isBelongFour()) {
                statusContent.setText("昨天晚上是不是睡得很好啊？要保证每日充足的睡眠哦");
            }
        } else {
            if (isBelongFour()) {
                statusContent.setText("每天要休息8小时才能保证一天的好状态");
            }
        }

        titleBar.setTitle("心动宝贝");
        titleBar.setTopRight("我的能量值");

        // The top-right action opens the page reached through PageJumpUtils.gotoFenzhi, and back
        // simply finishes this activity.
        titleBar.setOnTopRightClickLisntener(new TitleBar.onToprightLisnter() {
            @Override
            public void onTopRightClick() {
                PageJumpUtils.gotoFenzhi(BaobeiDetailActivity.this);

            }
        });
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                BaobeiDetailActivity.this.finish();
            }
        });

        // A baby score of zero or below means no mood has been submitted yet, so the picker is
        // shown and the status view hidden.
        if (LoginMananger.getInstance().getUserInfo().getBaby_score() == 0 || LoginMananger.getInstance().getUserInfo().getBaby_score() < 0) {

            firstTime.setVisibility(View.VISIBLE);
            xindongInfo.setVisibility(View.GONE);
        } else {
            firstTime.setVisibility(View.GONE);
            xindongInfo.setVisibility(View.VISIBLE);
            mScore = LoginMananger.getInstance().getUserInfo().getBaby_score();
            // Thresholds: below 75 gives zhuangtai2, 75 to 199 gives zhuangtai3, and 200 or more
            // gives zhuangtai1; for example 120 picks zhuangtai3. The same ranges are repeated in
            // upLoadScore, so both places must change together.
            if (mScore < 75) {
                zhuangtai.setImageResource(R.mipmap.zhuangtai2);
            } else if (mScore > 74 && mScore < 200) {
                zhuangtai.setImageResource(R.mipmap.zhuangtai3);
            } else {
                zhuangtai.setImageResource(R.mipmap.zhuangtai1);
            }
        }

        // Mood weights summed on submit; only the first entry is given a name. Selecting lengdan
        // (50) and xiukui (20) gives 70, which falls below 75, and all sixteen together give 3875.
        mLengdanInfo.setName("冷淡");
        mLengdanInfo.setScore(50);
        mXiukuiInfo.setScore(20);
        mNeijiuInfo.setScore(30);
        mBeishangInfo.setScore(75);
        mKongjuInfo.setScore(100);
        mYuwangInfo.setScore(125);
        mFennuInfo.setScore(150);
        mJiaoaoInfo.setScore(175);
        mYongqiInfo.setScore(200);
        mDandingInfo.setScore(250);
        mZhudongInfo.setScore(310);
        mKuanrongInfo.setScore(350);
        mMingzhiInfo.setScore(400);
        mAiInfo.setScore(500);
        mXiyueInfo.setScore(540);
        mPingheInfo.setScore(600);


    }

    // 上报睡眠完成
    private void upSleep() {
        // Reports sleep completion as type 11 with value 1; every callback is empty, so neither
        // success nor failure changes the screen.
        ProtocolMananger.uploadScore(11, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(ActionSC sc) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Every mood case toggles the same way: membership in mDataList and the view's selected state
     * flip together, so a second tap undoes the first. The sure button submits the current
     * selection.
     */
    @OnClick({R.id.lengdan, R.id.xiukui, R.id.neijiu, R.id.beishang, R.id.kongju, R.id.yuwang, R.id.fennu, R.id.jiaoao, R.id.yongqi, R.id.danding, R.id.zhudong, R.id.kuanrong, R.id.mingzhi, R.id.ai, R.id.xiyue, R.id.pinghe, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lengdan:
                if (mDataList.contains(mLengdanInfo)) {
                    mDataList.remove(mLengdanInfo);
                    lengdan.setSelected(false);
                } else {
                    mDataList.add(mLengdanInfo);
                    lengdan.setSelected(true);
                }
                break;
            case R.id.xiukui:
                if (mDataList.contains(mXiukuiInfo)) {
                    mDataList.remove(mXiukuiInfo);
                    xiukui.setSelected(false);
                } else {
                    mDataList.add(mXiukuiInfo);
                    xiukui.setSelected(true);
                }
                break;
            case R.id.neijiu:
                if (mDataList.contains(mNeijiuInfo)) {
                    mDataList.remove(mNeijiuInfo);
                    neijiu.setSelected(false);
                } else {
                    mDataList.add(mNeijiuInfo);
                    neijiu.setSelected(true);
                }
                break;
            case R.id.beishang:
                if (mDataList.contains(mBeishangInfo)) {
                    mDataList.remove(mBeishangInfo);
                    beishang.setSelected(false);
                } else {
                    mDataList.add(mBeishangInfo);
                    beishang.setSelected(true);
                }
                break;
            case R.id.kongju:
                if (mDataList.contains(mKongjuInfo)) {
                    mDataList.remove(mKongjuInfo);
                    kongju.setSelected(false);
                } else {
                    mDataList.add(mKongjuInfo);
                    kongju.setSelected(true);
                }
                break;
            case R.id.yuwang:
                if (mDataList.contains(mYuwangInfo)) {
                    mDataList.remove(mYuwangInfo);
                    yuwang.setSelected(false);
                } else {
                    mDataList.add(mYuwangInfo);
                    yuwang.setSelected(true);
                }
                break;
            case R.id.fennu:
                if (mDataList.contains(mFennuInfo)) {
                    mDataList.remove(mFennuInfo);
                    fennu.setSelected(false);
                } else {
                    mDataList.add(mFennuInfo);
                    fennu.setSelected(true);
                }
                break;
            case R.id.jiaoao:
                if (mDataList.contains(mJiaoaoInfo)) {
                    mDataList.remove(mJiaoaoInfo);
                    jiaoao.setSelected(false);
                } else {
                    mDataList.add(mJiaoaoInfo);
                    jiaoao.setSelected(true);
                }
                break;
            case R.id.yongqi:
                if (mDataList.contains(mYongqiInfo)) {
                    mDataList.remove(mYongqiInfo);
                    yongqi.setSelected(false);
                } else {
                    mDataList.add(mYongqiInfo);
                    yongqi.setSelected(true);
                }
                break;
            case R.id.danding:
                if (mDataList.contains(mDandingInfo)) {
                    mDataList.remove(mDandingInfo);
                    danding.setSelected(false);
                } else {
                    mDataList.add(mDandingInfo);
                    danding.setSelected(true);
                }
                break;
            case R.id.zhudong:
                if (mDataList.contains(mZhudongInfo)) {
                    mDataList.remove(mZhudongInfo);
                    zhudong.setSelected(false);
                } else {
                    mDataList.add(mZhudongInfo);
                    zhudong.setSelected(true);
                }
                break;
            case R.id.kuanrong:
                if (mDataList.contains(mKuanrongInfo)) {
                    mDataList.remove(mKuanrongInfo);
                    kuanrong.setSelected(false);
                } else {
                    mDataList.add(mKuanrongInfo);
                    kuanrong.setSelected(true);
                }
                break;
            case R.id.mingzhi:
                if (mDataList.contains(mMingzhiInfo)) {
                    mDataList.remove(mMingzhiInfo);
                    mingzhi.setSelected(false);
                } else {
                    mDataList.add(mMingzhiInfo);
                    mingzhi.setSelected(true);
                }
                break;
            case R.id.ai:
                if (mDataList.contains(mAiInfo)) {
                    mDataList.remove(mAiInfo);
                    ai.setSelected(false);
                } else {
                    mDataList.add(mAiInfo);
                    ai.setSelected(true);
                }
                break;
            case R.id.xiyue:
                if (mDataList.contains(mXiyueInfo)) {
                    mDataList.remove(mXiyueInfo);
                    xiyue.setSelected(false);
                } else {
                    mDataList.add(mXiyueInfo);
                    xiyue.setSelected(true);
                }
                break;
            case R.id.pinghe:
                if (mDataList.contains(mPingheInfo)) {
                    mDataList.remove(mPingheInfo);
                    pinghe.setSelected(false);
                } else {
                    mDataList.add(mPingheInfo);
                    pinghe.setSelected(true);
                }
                break;
            // Submitting does not clear mDataList or the selected states, so pressing again after
            // a failure resends the same moods.
            case R.id.sure:
                upLoadScore();
                break;
            default:
                break;
        }
    }

    private void upLoadScore() {
        // An empty selection is rejected locally with a toast, and nothing is sent.
        if (mDataList.size() == 0) {
            ToastUtils.showMessage("请至少选择其中一种心态");
            return;
        }

        // The reset is needed because mScore may still hold the score loaded in init; without it
        // that value would be added to the new sum.
        mScore = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            mScore += mDataList.get(i).getScore();
        }

        // Type 13 carries the summed weight; the long is narrowed to int, which holds any possible
        // total (at most 3875).
        ProtocolMananger.uploadScore(13,(int) mScore, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(final ActionSC sc) {
                // UI work is posted with runOnUiThread so it runs on the main thread, whatever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a non-null response with errcode 0 counts as success; anything else
                        // shows the retry toast and leaves the picker visible.
                        if (sc != null && sc.getErrcode() == 0) {
                            // The new sum is set on the logged-in UserInfo and handed back to
                            // LoginMananger.setLoginUser; init reads this baby score to choose
                            // between the picker and the status view.
                            UserInfo userInfo = LoginMananger.getInstance().getUserInfo();
                            userInfo.setBaby_score(mScore);
                            LoginMananger.getInstance().setLoginUser(userInfo);
                            ToastUtils.showMessage("设置心态成功");
                            firstTime.setVisibility(View.GONE);
                            xindongInfo.setVisibility(View.VISIBLE);
                            if (mScore < 75) {
                                zhuangtai.setImageResource(R.mipmap.zhuangtai2);
                            } else if (mScore > 74 && mScore < 200) {
                                zhuangtai.setImageResource(R.mipmap.zhuangtai3);
                            } else {
                                zhuangtai.setImageResource(R.mipmap.zhuangtai1);
                            }
                        } else
                            ToastUtils.showMessage("设置心态失败，请重试");

                    }
                });
            }

            // A server error and a login timeout both end in the same failure toast, and the
            // current selection stays in place for another try.
            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("设置心态失败，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("设置心态失败，请重试");
                    }
                });
            }
        });
    }

}
