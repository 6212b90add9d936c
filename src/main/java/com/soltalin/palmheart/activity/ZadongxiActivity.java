/*
 * Shows a screen of tappable ImageViews. Tapping taideng, hua, shuibei or diqiu hides that image
 * and plays a four-frame animation in the shared donghuaImg through timed posts to the inherited
 * mHandler. The matching raw sound starts on the third frame, and the image is restored at 2600
 * ms. All four sounds share the single mPlayer field, so at most one plays at a time, and a new
 * one starts only after the last has completed and cleared the field. The layout is inflated
 * before ButterKnife fills the @BindView fields, a score is reported through ProtocolMananger as
 * soon as the screen opens, and onDestroy stops and releases any sound still playing.
 */
package com.soltalin.palmheart.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;

/**
 * Extends BaseActivity, which supplies the mHandler that every animation step is posted to.
 */
public class ZadongxiActivity extends BaseActivity {


    @BindView(R.id.table)
    ImageView table;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kongzhongshuibei)
    ImageView kongzhongshuibei;
    @BindView(R.id.suishuibeiImg)
    ImageView suishuibeiImg;
    @BindView(R.id.kongzhongtaideng)
    ImageView kongzhongtaideng;
    @BindView(R.id.suiTaidengImg)
    ImageView suiTaidengImg;
    @BindView(R.id.kongzhonghua)
    ImageView kongzhonghua;
    @BindView(R.id.suihuaImg)
    ImageView suihuaImg;
    @BindView(R.id.kongzhongdiqiu)
    ImageView kongzhongdiqiu;
    @BindView(R.id.suidiqiuImg)
    ImageView suidiqiuImg;
    @BindView(R.id.taideng)
    ImageView taideng;
    @BindView(R.id.hua)
    ImageView hua;
    @BindView(R.id.shuibei)
    ImageView shuibei;
    /**
     * One overlay shared by all four animations; each run makes it visible at 150 ms and hides it
     * again at 2600 ms.
     */
    @BindView(R.id.donghuaImg)
    ImageView donghuaImg;
    @BindView(R.id.diqiu)
    ImageView diqiu;
    @BindView(R.id.suishuibeiImg2)
    ImageView suishuibeiImg2;
    @BindView(R.id.kongzhongshuibei2)
    ImageView kongzhongshuibei2;
    /**
     * Null means no sound is playing. The play methods act only when it is null, and both the
     * completion listener and onDestroy set it back to null after releasing.
     */
    private MediaPlayer mPlayer=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zadongxi_layout);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; this is also where clicks get routed to onViewClicked.
        ButterKnife.bind(this);
        // Runs on every onCreate, so an activity that is recreated uploads again.
        upLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a sound still in progress reaches here; a finished one was already released and
        // nulled by its completion listener, so this guard avoids releasing twice.
        if (mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Starts the taideng sound unless one is already playing, so a tap during another item's sound
     * gets no audio. The listener releases the finished player and clears the field so the next
     * tap can play again.
     */
    private void playTaideng() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.taideng);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing here frees the player as soon as playback ends instead of holding
                    // it until onDestroy.
                    mp.release();
                    mPlayer = null;
                }
            });
            mPlayer.start();
        }
    }
    /**
     * Same pattern as playTaideng, using the huapen sound.
     */
    private void playHuapen() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.huapen);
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
     * Same pattern as playTaideng, using the shuibei sound.
     */
    private void playshuibei() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.shuibei);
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
     * Same pattern as playTaideng, using the diqiu sound.
     */
    private void playDiqiu() {
        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.diqiu);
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
     * Handles the back arrow, the guize text and the four animated images; the generated binding
     * routes each of their clicks here.
     */
    @OnClick({R.id.ivBack,R.id.guize,R.id.taideng,R.id
            .hua,R.id.shuibei,R.id.diqiu
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.guize:
                PageJumpUtils.gotoGuizeActivity(this,2);
                break;
            case R.id.taideng:
                // Timeline from the tap: at 150 ms donghuaImg shows frame 1, then frame 2 at 300
                // ms, and frame 3 plus the sound at 450 ms. Frame 4 appears at 600 ms and stays
                // for 2000 ms until the 2600 ms step restores taideng. Posts are never cancelled,
                // so two taps 1000 ms apart interleave: the first run's 2600 ms step shows taideng
                // and hides donghuaImg after the second run's last frame, and the second run
                // restores again at 3600 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.VISIBLE);
                        donghuaImg.setImageResource(R.mipmap.taideng1);
                        taideng.setVisibility(View.GONE);

                    }
                }, 150);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.taideng2);
                        // Hiding again on every frame keeps the image out of sight even if an
                        // overlapping earlier run has just shown it.
                        taideng.setVisibility(View.GONE);
                    }
                }, 300);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.taideng3);
                        taideng.setVisibility(View.GONE);
                        // The sound starts with the third frame, not with the tap; if any sound is
                        // still playing, this call does nothing.
                        playTaideng();
                    }
                }, 450);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.taideng4);
                        taideng.setVisibility(View.GONE);
                    }
                }, 600);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.GONE);
                        // donghuaImg is hidden rather than cleared, so it keeps frame 4 until the
                        // next run sets frame 1 at the same moment it becomes visible.
                        taideng.setVisibility(View.VISIBLE);
                    }
                }, 2600);
                break;
            case R.id.hua:
                // Same 150/300/450/600/2600 ms timeline as taideng, with the hua frames and the
                // huapen sound on the third frame.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.VISIBLE);
                        donghuaImg.setImageResource(R.mipmap.hua1);
                        hua.setVisibility(View.GONE);

                    }
                }, 150);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.hua2);
                        hua.setVisibility(View.GONE);
                    }
                }, 300);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.hua3);
                        hua.setVisibility(View.GONE);
                        playHuapen();
                    }
                }, 450);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.hua4);
                        hua.setVisibility(View.GONE);
                    }
                }, 600);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.GONE);
                        hua.setVisibility(View.VISIBLE);
                    }
                }, 2600);
                break;
            case R.id.shuibei:
                // Same timeline, with the shuibei frames and sound.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.VISIBLE);
                        donghuaImg.setImageResource(R.mipmap.shuibei1);
                        shuibei.setVisibility(View.GONE);

                    }
                }, 150);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.shuibei2);
                        shuibei.setVisibility(View.GONE);
                    }
                }, 300);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.shuibei3);
                        shuibei.setVisibility(View.GONE);
                        playshuibei();
                    }
                }, 450);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.shuibei4);
                        shuibei.setVisibility(View.GONE);
                    }
                }, 600);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.GONE);
                        shuibei.setVisibility(View.VISIBLE);
                    }
                }, 2600);
                break;
            case R.id.diqiu:
                // Same timeline, with the diqiu frames and sound.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.VISIBLE);
                        donghuaImg.setImageResource(R.mipmap.diqiu1);
                        diqiu.setVisibility(View.GONE);

                    }
                }, 150);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.diqiu2);
                        diqiu.setVisibility(View.GONE);
                    }
                }, 300);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.diqiu3);
                        diqiu.setVisibility(View.GONE);
                        playDiqiu();
                    }
                }, 450);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setImageResource(R.mipmap.diqiu4);
                        diqiu.setVisibility(View.GONE);
                    }
                }, 600);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        donghuaImg.setVisibility(View.GONE);
                        diqiu.setVisibility(View.VISIBLE);
                    }
                }, 2600);
                break;
        }
    }


    /**
     * Sends the score report; every callback is empty, so neither the response nor a failure
     * changes the screen.
     */
    private void upLoad(){
        //上传积分
        ProtocolMananger.uploadScore(8, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onLoginOutTime() {

            }

            @Override
            public void onCallback(final ActionSC response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            // Errors are ignored, so a failed upload is neither retried nor shown.
            @Override
            public void onError(final int errorCode) {

            }
        });
    }

}
