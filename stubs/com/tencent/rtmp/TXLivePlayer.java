/*
 * Stand-in for the Tencent LiteAV video player (com.tencent.rtmp), which no registry serves.
 * A plain stand-in: it decodes and shows nothing. It keeps the URL, the play state and the
 * position, and reports play events to the listener on the main looper: startPlay posts
 * PLAY_EVT_PLAY_BEGIN and a PLAY_EVT_PLAY_PROGRESS, seek posts a PLAY_EVT_PLAY_PROGRESS. The
 * duration is unknown here, so EVT_PLAY_DURATION is 0.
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
    }

    public void resume() {
        if (mUrl != null)
            mPlaying = true;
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
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION, 0);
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
