/*
 * Stand-in for the Tencent LiteAV video player (com.tencent.rtmp), which no registry serves.
 * A plain stand-in: it decodes and shows nothing. It keeps the URL, the play state and the
 * position, and reports play events to the listener on the main looper: startPlay posts
 * PLAY_EVT_PLAY_BEGIN and a PLAY_EVT_PLAY_PROGRESS, then while playing one PLAY_EVT_PLAY_PROGRESS a
 * second, and PLAY_EVT_PLAY_END at the end; seek posts a PLAY_EVT_PLAY_PROGRESS. It reads no
 * media, so every medium lasts DURATION seconds.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private String mUrl;
    private boolean mPlaying;
    private int mPosition;

    private static final int DURATION = 600;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPosition >= DURATION) {
                mPlaying = false;
                postEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                return;
            }
            mPosition++;
            postProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String url, int type) {
        mUrl = url;
        mPlaying = true;
        mPosition = 0;
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        postProgress();
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mUrl = null;
        mPlaying = false;
        mPosition = 0;
        return 0;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (mUrl != null && !mPlaying) {
            mPlaying = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void seek(int seconds) {
        mPosition = seconds;
        if (mUrl != null)
            postProgress();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    private void postProgress() {
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, mPosition);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION, DURATION);
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
    }

    private void postEvent(final int event, final Bundle bundle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null)
                    mListener.onPlayEvent(event, bundle);
            }
        });
    }
}
