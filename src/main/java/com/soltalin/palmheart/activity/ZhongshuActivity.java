/*
 * Runs a 30-minute timed session whose picture changes as time passes. Opening the screen takes a
 * full wake lock and loops the zhongshu raw audio; pausing releases the lock and pauses the audio,
 * and resuming brings both back. Tapping the start button sets mIsStart, starts
 * a TimeCount countdown and reports a score through ProtocolMananger. Each countdown tick turns
 * the remaining time into elapsed seconds and swaps the picture every 300 seconds, ending with a
 * success toast. Leaving while started asks for confirmation, and pausing ends the session: it
 * shows the withered picture, cancels the countdown, shows the start button and clears mIsStart.
 * A separate Handler loop that counts up feeds the same pictures through TimeCallBack, and
 * onDestroy tears down the handler, timer, wake lock and player.
 */
package com.soltalin.palmheart.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MyApplication;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.ITOAlertDialog;

public class ZhongshuActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.zhongshuPic)
    ImageView zhongshuPic;
    @BindView(R.id.startZhongshu)
    TextView startZhongshu;
    @BindView(R.id.zhongshuTime)
    TextView zhongshuTime;
    /**
     * Countdown started by the start button; each tick writes the remaining seconds into
     * passedTime.
     */
    private TimeCount mTimeCount;

    //唤醒CPU的锁
    private PowerManager.WakeLock sWakeLock;

    private final int MSG_TYPE_START = 0;//记时
    private final int MSG_TYPE_PAUSE = 1;//暂停
    private final int MSG_TYPE_STOP = 2;//停止

    /**
     * Shared by both timing paths with opposite meanings: the Handler loop counts it up from 0,
     * while TimeCount overwrites it with the seconds still remaining.
     */
    private int passedTime = 0;//记录已经走过的时间

    /**
     * Set only by the start button and cleared by pauseCount and by the countdown's finish. After
     * the activity has been paused once, back exits without the confirmation dialog and taps on the
     * picture no longer toast.
     */
    private boolean mIsStart = false;//计时是否开始

    private void initTimer() {
        // 1800*1000 ms is 30 minutes, with one tick per second.
        mTimeCount = new TimeCount(1800*1000,1000);
        mTimeCount.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhongshu_layout);
        ButterKnife.bind(this);
        // The wake lock and the audio start as soon as the screen opens, before the user starts
        // the session.
        startWakeLock();
        init();
        playZhongshu();
    }


    /**
     * 页面暂停或销毁了释放唤醒锁
     */
    protected void releaseWakeMode() {
        if (sWakeLock != null) {
            if (sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
    }
    /**
     * 开启唤醒锁
     */
    protected void startWakeLock() {
        // Any earlier lock held by this field is released first. Because the lock is not
        // reference-counted, the single release in releaseWakeMode frees it however often acquire
        // ran, and FULL_WAKE_LOCK keeps the device awake until then.
        if (sWakeLock != null) {
            if (sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
        PowerManager powerManager = (PowerManager) this.getSystemService(this.POWER_SERVICE);
        sWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, ColumnVideoPlayActivity.class.getName());
        sWakeLock.setReferenceCounted(false);
        sWakeLock.acquire();
    }

    public void startCount() {
        handler.sendEmptyMessage(MSG_TYPE_START);
    }
    public void pauseCount() {
        mIsStart = false;
        handler.sendEmptyMessage(MSG_TYPE_PAUSE);
    }
    public void stopCount() {
        handler.sendEmptyMessage(MSG_TYPE_STOP);
    }
    /**
     * START does not count by itself. The handler reacts by posting recordTime one second later,
     * and recordTime adds one second, reports it and sends START again, forming a one-second loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_START:
                    handler.postDelayed(recordTime, 1*1000);
                    break;
                case MSG_TYPE_PAUSE:
                    handler.removeMessages(MSG_TYPE_START);
                    break;
                case MSG_TYPE_STOP:
                    // Stop resets the count to 0 and reports it before removing both the pending
                    // runnable and the queued START messages, so the loop cannot resume on its
                    // own.
                    passedTime = 0;
                    if(timeCallBack != null) {
                        timeCallBack.onTime(passedTime);
                    }
                    handler.removeCallbacks(recordTime);
                    handler.removeMessages(MSG_TYPE_START);
                    break;
            }
        }
    };
    Runnable recordTime = new Runnable() {
        @Override
        public void run() {
            passedTime = passedTime + 1;
            if(timeCallBack != null) {
                timeCallBack.onTime(passedTime);
            }
            handler.sendEmptyMessage(MSG_TYPE_START);
        }
    };

    private MediaPlayer mPlayer = null;
    /**
     * 正常播放
     */
    private void playZhongshu() {
        if(mPlayer == null) {
            // MediaPlayer.create returns an already prepared player for the raw resource, so start
            // can be called directly.
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.zhongshu);
            // Restarting from 0 on completion makes the audio loop until onPause pauses it or
            // onDestroy stops and releases it.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayer.seekTo(0);
                    mPlayer.start();
                }
            });
            mPlayer.start();
        }
    }

    /**
     * Receives elapsed seconds from the Handler loop; init installs the only implementation, which
     * updates the time text and the picture.
     */
    public interface TimeCallBack {
        void onTime(int time);
    }
    private TimeCallBack timeCallBack;
    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }
    public void onDestory() {
        // Drops every pending message and runnable of the handler so recordTime cannot fire after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestory();
        // The countdown is cancelled so onTick stops touching the views of the destroyed activity.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        releaseWakeMode();
        // The player is stopped only if it is playing, then always released and nulled, so
        // playZhongshu would create a fresh one.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }

    }

    private void init() {
        zhongshuPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIsStart) {
                    ToastUtils.showMessage("找点其他事情做吧，不要一直玩手机哦");
                }
            }
        });
        setTimeCallBack(new TimeCallBack() {
            @Override
            public void onTime(final int time) {
                // runOnUiThread lets onTime be called from any thread while the view updates
                // happen on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("good",String.valueOf(time));
                        zhongshuTime.setText(CommonUtils.getTime(time));
                        // Elapsed seconds map to pictures in 300-second stages: 0–299 shows
                        // zhongshu1, 300–599 zhongshu2, up to 1500–1799 zhongshu6, and 1800 or
                        // more zhongshu7. For example, time 650 falls in 600–899 and shows
                        // zhongshu3.
                        if(time > 299 && time < 600) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu2);
                        }else if(time > 599 && time < 900) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu3);
                        }else if(time > 899 && time < 1200) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu4);
                        }else if(time > 1199 && time < 1500) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu5);
                        }else if(time > 1499 && time < 1800) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu6);
                        }else if(time > 1799) {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu7);
                        }else {
                            zhongshuPic.setImageResource(R.mipmap.zhongshu1);
                        }
                        // Only the exact value 1800 brings back the start button and shows the
                        // success toast.
                        if(time == 1800) {
                            startZhongshu.setVisibility(View.VISIBLE);
                            Toast.makeText(MyApplication.getMyApplication(), "恭喜您种树成功", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The check runs before pauseCount because pauseCount clears mIsStart. A running session
        // that gets paused therefore shows the withered picture zhongshu8 and its toast, and ends:
        // the countdown stops and the start button comes back for a new session.
        if(mIsStart) {
            zhongshuPic.setImageResource(R.drawable.zhongshu8);
            ToastUtils.showMessage("您种的树已经枯萎");
            stopTimer();
            startZhongshu.setVisibility(View.VISIBLE);
        }
        pauseCount();
        releaseWakeMode();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes back the wake lock and the audio that onPause let go.
        startWakeLock();
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    private void stopTimer() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @OnClick({R.id.ivBack, R.id.startZhongshu,R.id.guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if(mIsStart) {
                    // While a session runs, leaving needs confirmation: the negative button
                    // finishes the activity and the positive one only dismisses the dialog.
                    ITOAlertDialog dialog = new ITOAlertDialog(this);
                    dialog.setTitle("确认退出种树？");
                    dialog.setMessage("退出将导致树木枯萎哦");
                    dialog.setNegativeButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }else {
                    finish();
                }
                break;
            case R.id.startZhongshu:
                // mIsStart is set before the countdown starts, so pausing or leaving mid-session
                // is treated as abandoning it. Hiding the button stops it from being tapped again
                // until the countdown shows it at the end, or a pause ends the session.
                mIsStart = true;
                initTimer();
                startZhongshu.setVisibility(View.GONE);
                upLoad();
                break;
            case R.id.guize:
                PageJumpUtils.gotoGuizeActivity(ZhongshuActivity.this, 0);
                break;
        }
    }
    private void upLoad() {
        // The response is ignored on every path: success posts an empty runnable and the error
        // callbacks do nothing.
        ProtocolMananger.uploadScore(6, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(final ActionSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int errcode) {

            }

            @Override
            public void onLoginOutTime() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the back icon, so the system back key cannot skip it while mIsStart
        // is set.
        if(mIsStart) {
            ITOAlertDialog dialog = new ITOAlertDialog(this);
            dialog.setTitle("确认退出种树？");
            dialog.setMessage("退出将导致树木枯萎哦");
            dialog.setNegativeButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setPositiveButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else {
            finish();
        }
    }

    /**
     * Countdown whose ticks drive the display from the remaining time, using the same picture
     * stages as the TimeCallBack in init.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // No tick comes at 0 ms left: the finish shows the grown tree and the success, and
            // ends the session.
            mIsStart = false;
            onTick(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds before the division, so the long is narrowed to int and then divided.
            // 1800000 fits in an int, so 1499000 ms left gives passedTime 1499.
            passedTime = (int)millisUntilFinished / 1000;
            zhongshuTime.setText(CommonUtils.getTime(passedTime));
            // 1800 minus the remaining seconds gives the elapsed seconds, which pick the picture
            // in 300-second stages; 1499 seconds left means 301 elapsed and shows zhongshu2.
            if((1800-passedTime) > 299 && (1800-passedTime) < 600) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu2);
            }else if((1800-passedTime) > 599 && (1800-passedTime) < 900) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu3);
            }else if((1800-passedTime) > 899 && (1800-passedTime) < 1200) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu4);
            }else if((1800-passedTime) > 1199 && (1800-passedTime) < 1500) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu5);
            }else if((1800-passedTime) > 1499 && (1800-passedTime) < 1800) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu6);
            }else if((1800-passedTime) > 1799) {
                zhongshuPic.setImageResource(R.mipmap.zhongshu7);
            }else {
                zhongshuPic.setImageResource(R.mipmap.zhongshu1);
            }
            // The finish (0 ms left) brings back the start button and shows the success toast.
            if(millisUntilFinished == 0) {
                startZhongshu.setVisibility(View.VISIBLE);
                Toast.makeText(MyApplication.getMyApplication(), "恭喜您种树成功", Toast.LENGTH_LONG).show();
            }
        }
    }
}
