/*
 * Plays a splash animation by swapping the drawable in one ImageView every 100 ms, then opens the
 * main page and closes itself at 3000 ms. init posts every step at once on mHandler, each with a
 * larger delay, so the order comes from the delays alone and no step waits for the one before. The
 * frames run from a2 to a12, then from a15 to a32.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.utils.PageJumpUtils;

public class SplashActivity extends BaseActivity {
    /**
     * This is the only view touched; each posted step replaces its image resource.
     */
    @BindView(R.id.daxiang)
    ImageView daxiang;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_layout);
        // Binding must happen before init, since every posted step reads daxiang when it runs.
        ButterKnife.bind(this);

        init();
    }

    /**
     * No repeating timer is used: 29 frame steps plus the jump, 30 runnables in all, are queued
     * here with delays from 100 to 3000 ms.
     */
    private void init() {
        // All delays count from this call. Up to a12, a frame's delay is its number less one,
        // times 100 ms, so a2 shows at 100 and a12 at 1100. Until 100 ms the view keeps whatever
        // image it was inflated with.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a2);
            }
        }, 100);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a3);
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a4);
            }
        }, 300);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a5);
            }
        }, 400);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a6);
            }
        }, 500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a7);
            }
        }, 600);
        // Each step is a separate Runnable with its own delay, so changing the spacing means
        // editing every delay and keeping them in order below the jump's 3000.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a8);
            }
        }, 700);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a9);
            }
        }, 800);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a10);
            }
        }, 900);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a11);
            }
        }, 1000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a12);
            }
        }, 1100);
        // There is no a13 or a14 step: a15 follows a12 100 ms later, so from here the delay is the
        // number less three, times 100 ms; a20, for example, shows at 1700.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a15);
            }
        }, 1200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a16);
            }
        }, 1300);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a17);
            }
        }, 1400);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a18);
            }
        }, 1500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a19);
            }
        }, 1600);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a20);
            }
        }, 1700);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a21);
            }
        }, 1800);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a22);
            }
        }, 1900);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a23);
            }
        }, 2000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a24);
            }
        }, 2100);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a25);
            }
        }, 2200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a26);
            }
        }, 2300);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a27);
            }
        }, 2400);
        // By the second rule a28 shows at (28 - 3) × 100 = 2500 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a28);
            }
        }, 2500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a29);
            }
        }, 2600);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a30);
            }
        }, 2700);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a31);
            }
        }, 2800);
        // a32 at 2900 ms is the last frame, and it stays up for 100 ms before the jump below.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                daxiang.setImageResource(R.drawable.a32);
            }
        }, 2900);
        // This step has the largest delay, so every frame has been shown before the main page
        // opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //跳转主页
                PageJumpUtils.gotoMain(SplashActivity.this);
                // finish runs after the jump so the splash leaves the back stack, and pressing
                // back on the main page does not return to it.
                finish();
            }
        }, 3000);

    }
}
