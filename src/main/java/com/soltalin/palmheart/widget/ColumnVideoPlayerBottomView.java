/*
 * Control bar for a video player, with play and full-screen buttons, a seek bar, and labels for
 * the current and total time. Taps and a finished seek are reported through OnActionClickListener.
 * The caller pushes playback state back in through setTime, setBtnPlay and the two full-screen
 * setters.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.utils.AndroidUtils;

public class ColumnVideoPlayerBottomView extends RelativeLayout implements View.OnClickListener {

    private ImageView mFullScreeen;
    private ImageView mPlay;
    private SeekBar mSeekBar;
    private TextView mCurrenttime;
    private TextView mTotalTime;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Called without null checks, so it must be set before the user can tap or seek.
     */
    private OnActionClickListener mListener;

    public interface OnActionClickListener{
        void onPlayClick();
        void onFullScrenClick();
        void onPrograssChanged(int prograss);
    }

    public ColumnVideoPlayerBottomView(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public ColumnVideoPlayerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public ColumnVideoPlayerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public void setOnActionclickListener(OnActionClickListener listener){
        this.mListener = listener;
    }

    private void init(){
        mInflater.inflate(R.layout.column_video_player_bottom_layout,this);
        mFullScreeen= (ImageView) findViewById(R.id.fullScreen);
        mPlay = (ImageView) findViewById(R.id.btnPlay);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mCurrenttime = (TextView) findViewById(R.id.txtcurTime);
        mTotalTime = (TextView) findViewById(R.id.txtAllTime);
        mFullScreeen.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
    }

    /**
     * Both labels go through AndroidUtils.secToString, and the seek bar takes the same numbers.
     * Example: setTime(30, 120) makes the bar a quarter full, and a later seek reports values on
     * that same scale.
     */
    public void setTime(int currentTime,int totalTime){
        mCurrenttime.setText(AndroidUtils.secToString(currentTime));
        mTotalTime.setText(AndroidUtils.secToString(totalTime));
        mSeekBar.setMax(totalTime);
        mSeekBar.setProgress(currentTime);
    }

    /**
     * Only toggles the button's selected state; nothing is reported to the listener.
     */
    public void setFullScreenUI(boolean isFull){
        if(isFull){
            mFullScreeen.setSelected(true);
        }else{
            mFullScreeen.setSelected(false);
        }
    }

    /**
     * GONE removes the button from the layout instead of only hiding it.
     */
    public void setFullScreenShow(boolean show){
        if(show){
            mFullScreeen.setVisibility(VISIBLE);
        }else{
            mFullScreeen.setVisibility(GONE);
        }
    }

    /**
     * Selected marks the play button for the playing state; no callback is made.
     */
    public void setBtnPlay(boolean isplay){
        if(isplay){
            mPlay.setSelected(true);
        }else{
            mPlay.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        int id = v.getId();
        if(id == R.id.fullScreen){
            mListener.onFullScrenClick();
        }else if(id == R.id.btnPlay){
            mListener.onPlayClick();
        }
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last progress value reported to the listener.
        private int mTime = 0;

        // Progress changes during a drag, and those made by setTime, are not reported.
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

        }

        public void onStartTrackingTouch(SeekBar bar) {

        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Reports once when the user lifts the thumb, in the units that setTime set.
            mTime = bar.getProgress();
           mListener.onPrograssChanged(mTime);
        }
    };
}
