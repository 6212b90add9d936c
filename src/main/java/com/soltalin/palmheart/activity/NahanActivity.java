/*
 * Runs a microphone loudness game. Once microphone permission is granted, a background thread
 * reads PCM blocks, turns each into a decibel-style level and posts it to the UI thread, where the
 * level picks one of the balloon images. A level above 90 shows the final image, stops further
 * image changes through showChange, reveals the startZhongshu button and plays a sound. Clicking
 * that button re-enables the changes. The recording thread runs until onDestroy clears
 * isGetVoiceRun, then stops and releases the recorder itself.
 */
package com.soltalin.palmheart.activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class NahanActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.qiqiu)
    ImageView qiqiu;
    @BindView(R.id.startZhongshu)
    TextView startZhongshu;

    private boolean mIsRecord = true;
    private AnimationSet mAs1, mAs2;
    /**
     * While true, each new volume reading may change the balloon image; a level above 90 clears it
     * and the startZhongshu click sets it again.
     */
    private boolean showChange = true;

    //步骤一：选择适当的音频源
    static final int SAMPLE_RATE_IN_HZ = 8000;
    private static final String TAG = "AudioRecord";
    /**
     * Smallest buffer the platform accepts for 8 kHz, default channel and 16-bit PCM; the same
     * value sizes the recorder, the sample array and each read.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    AudioRecord mAudioRecord;//录音器
    /**
     * Loop flag for the recording thread: set in getNoiseLevel, cleared in onDestroy.
     */
    boolean isGetVoiceRun;//录音状态
    /**
     * Used only for the timed wait between samples; nothing in this class notifies it, so each
     * wait runs its full 100 ms.
     */
    Object mLock;//采样间隔等待用的锁
    /**
     * Handles the request made in getRecord. Only code 400 is acted on: a grant starts measuring
     * and a denial shows a toast. Codes 200 and 300 take no action.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 200:
                    break;
                case 300:
                    break;
                case 400:
                    getNoiseLevel();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            if (requestCode == 400) {
                Toast.makeText(NahanActivity.this,
                        "请开启麦克风权限", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private MediaPlayer mPlayer = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nahan_layout);
        ButterKnife.bind(this);
        mLock = new Object();
        // Permission is requested before any recording; getNoiseLevel is reached only from the
        // grant callback.
        getRecord();
        upLoad();
    }


    private void getRecord() {
        AndPermission.with(this)
                .requestCode(400)
                .permission(
                        Permission.MICROPHONE
                )
                .callback(mPermissionListener)
                .start();
    }


    /**
     * Builds a set that scales the view from 1.0 to 1.4 around its center while fading it from
     * full to half opacity over 800 ms. Both parts repeat indefinitely.
     */
    private void setAnim1() {
        mAs1 = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.5f);
        sa.setDuration(800);
        sa.setRepeatCount(Animation.INFINITE);
        aa.setRepeatCount(Animation.INFINITE);

        mAs1.setDuration(800);
        mAs1.addAnimation(sa);
        mAs1.addAnimation(aa);
    }

    /**
     * Starts where setAnim1 ends: scale 1.4 to 3.5 and opacity 0.5 to 0.1, also over 800 ms and
     * repeating.
     */
    private void setAnim2() {
        mAs2 = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.4f, 3.5f, 1.4f, 3.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        AlphaAnimation aa = new AlphaAnimation(0.5f, 0.1f);
        sa.setDuration(800);
        sa.setRepeatCount(Animation.INFINITE);
        aa.setRepeatCount(Animation.INFINITE);

        mAs2.setDuration(800);
        mAs2.addAnimation(sa);
        mAs2.addAnimation(aa);
    }

    /**
     * Plays the raw qiqiu sound. While mPlayer is non-null, further calls do nothing. The
     * completion listener releases the player and nulls the field, so the next call creates a
     * fresh one.
     */
    private void playQiqiu() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.qiqiu);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mPlayer = null;
                }
            });
            mPlayer.start();
        }
    }


    /**
     * Returns at once if a recording thread is already running, so repeated permission grants
     * cannot start a second recorder. A recorder that fails to initialize (the microphone busy, for
     * example) is released and no thread starts.
     */
    public void getNoiseLevel() {
        //正在录时，不做操作
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢");
            return;
        }
        //步骤二：创建AudioRecord
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("sound", "mAudioRecord初始化失败");
            mAudioRecord.release();
            return;
        }
        // The flag is set before the thread starts, so a second call sees it immediately.
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                // The array holds BUFFER_SIZE samples, and each read asks for up to that many
                // shorts.
                short[] buffer = new short[BUFFER_SIZE];
                while (isGetVoiceRun) {
                    //r是实际读取的数据长度
                    int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    // v collects the sum of squared samples over the r samples just read. Each
                    // square of a short is at most 1073741824, which fits an int before being
                    // added to the long.
                    long v = 0;
                    // 将 buffer 内容取出，进行平方和运算
                    for (int i = 0; i < r; i++) {
                        v += buffer[i] * buffer[i];
                    }
                    // The mean square is expressed in decibels as 10·log10(v / r). For example, if
                    // every one of r samples is 100, v / r is 10000 and the level is 40, which
                    // selects qiqiu6. A read that gives no samples or an error code gives NaN,
                    // which matches no range and leaves the balloon as it is.
                    final double volume;

                    // 平方和除以数据总长度，得到音量大小。
                    volume = r > 0 ? 10 * Math.log10((double) v / r) : Double.NaN;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The ranges are tested in order and some overlap, so the last match
                            // wins. For example, 29.5 passes both the 25–30 and 29–32 tests and
                            // ends on qiqiu3, while 70.5 falls only in 69–72 and gives qiqiu9.
                            if (showChange) {
                                if (volume < 25) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu1);
                                }
                                if (volume > 25 && volume < 30) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu2);
                                }
                                if (volume > 29 && volume < 32) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu3);
                                }
                                if (volume > 31 && volume < 35) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu4);
                                }
                                if (volume > 34 && volume < 40) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu5);
                                }
                                if (volume > 39 && volume < 48) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu6);
                                }
                                if (volume > 48 && volume < 58) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu7);
                                }
                                if (volume > 58 && volume < 65) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu8);
                                }
                                // Above 90 the final image is shown, the button appears and the
                                // sound starts. Image changes stay off until the button is
                                // clicked, and the later range tests all fail for such values.
                                if (volume > 90) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu13);
                                    showChange = false;
                                    startZhongshu.setVisibility(View.VISIBLE);
                                    playQiqiu();
                                }

                                if (volume > 77 && volume < 85) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu12);
                                }
                                if (volume > 74 && volume < 78) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu11);
                                }
                                if (volume > 71 && volume < 75) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu10);
                                }
                                if (volume > 69 && volume < 72) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu9);
                                }
                                if (volume > 65 && volume < 70) {
                                    qiqiu.setImageResource(R.mipmap.qiqiu8);
                                }

                            }

                        }
                    });


                    // Pauses about 100 ms between readings, giving roughly ten updates a second.
                    synchronized (mLock) {
                        try {
                            mLock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after onDestroy clears the flag; the thread owns the recorder and
                // frees it here.
                mAudioRecord.stop();
                mAudioRecord.release();//释放资源
                mAudioRecord = null;
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the recording loop end at its next check, after which the thread
        // releases the recorder.
        if (isGetVoiceRun) {
            isGetVoiceRun = false;
        }
        // A player that already finished was released and nulled by its completion listener, so
        // only one still active reaches this branch.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    @OnClick({R.id.ivBack, R.id.startZhongshu, R.id.guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.startZhongshu:
                // Re-enables image changes and resets the balloon to qiqiu2, hiding the button
                // until the next level above 90.
                showChange = true;
                qiqiu.setImageResource(R.mipmap.qiqiu2);
                startZhongshu.setVisibility(View.GONE);
                break;
            case R.id.guize:
                PageJumpUtils.gotoGuizeActivity(NahanActivity.this, 1);
                break;
        }
    }

    private void upLoad() {
        ProtocolMananger.uploadScore(7, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(final ActionSC sc) {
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

}
