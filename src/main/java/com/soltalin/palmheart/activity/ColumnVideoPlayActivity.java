/*
 * Plays one lesson, music track or video in a TXLivePlayer, with a list of choices below it and a
 * pager that holds a comment fragment and a past-list fragment. onCreate reads the intent in
 * initObject. initLayout then builds the player, the top, bottom and loading overlays, and the
 * list, and it picks the list adapter by mKind. Kind 0 fetches the play URL of the chosen lesson
 * through getData, while other kinds play URLs taken from the intent or from list items.
 * mVideoUrl, mIsVideoPlaying and mPlayer are shared by the list clicks, getData, the player
 * listener and the lifecycle methods. When the intent sets EXTRA_IS_ZHENGNIAN, a Handler loop
 * counts seconds between onResume and onPause, and onDestroy adds the count to a stored total and
 * calls uploadScore if the count is over 15 minutes.
 */
package com.soltalin.palmheart.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.CourseDetailAdapter;
import com.soltalin.palmheart.adapter.MusicListAdapter;
import com.soltalin.palmheart.adapter.TabAdapter;
import com.soltalin.palmheart.adapter.VideoListAdapter;
import com.soltalin.palmheart.fragment.ColumnPastListFragment;
import com.soltalin.palmheart.fragment.ColumnVideoCommentFragment;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.model.GetCourseDetailSC;
import com.soltalin.palmheart.model.GetTriansSC;
import com.soltalin.palmheart.model.LessonInfo;
import com.soltalin.palmheart.model.TrainInfo;
import com.soltalin.palmheart.model.WangkePlaySC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.AndroidUtils;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.ColumnVideoPlayTopView;
import com.soltalin.palmheart.widget.ColumnVideoPlayerBottomView;
import com.soltalin.palmheart.widget.PlayVideoLoadingView;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ColumnVideoPlayActivity extends BaseActivity implements View.OnClickListener, MessagePage.MessagePageDataSource {
    /**
     * Intent extra keys read in initObject. EXTRA_DATA holds JSON that is parsed as a course
     * detail when KEY_KIND is 0 and as a train list otherwise.
     */
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_VID = "vid";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_VIDEO_TITLE = "video_title";
    public static final String EXTRA_COVER_URL = "cover_url";
    public static final String EXTRA_IS_ZHENGNIAN = "is_zhnegnian";
    public static final String EXTRA_VOD_URL = "vodUrl";
    public static final String KEY_KIND = "key_kind";
    private TextView mTalkRoom;
    private View mTalkroomLine;
    private TextView mHistory;
    private View mHistoryLine;
    private TextView mSend;
    private ImageView mImgLike;
    private TextView mLikeCount;
    private RelativeLayout mRlLike;
    private boolean mIsLiked = false;
    private RelativeLayout mrlVideoPlayer;
    private RelativeLayout mRlSend;
    private EditText mEdtContent;
    private TXLivePlayer mPlayer;
    private TXCloudVideoView mPlayerview;
    private ImageView mVideoCover;//封面
    private ColumnVideoPlayTopView mTopView;
    private ColumnVideoPlayerBottomView mBottomView;
    private PlayVideoLoadingView mLoadingView;
    /**
     * URL passed to startPlay. It is set from the intent, from a list item or from getData, and it
     * is URL-decoded each time before playing, so onReplayClick reuses a decoded value.
     */
    private String mVideoUrl;
    private ViewPager mViewPager;
    private ColumnVideoCommentFragment mCommentFragment;
    private ColumnPastListFragment mPastListFragment;

    private GetCourseDetailSC mCourseDetail;
    private GetTriansSC mTrainDetai;
    private ArrayList<Fragment> mFragmentList;
    private TabAdapter mAdapter;

    private TextView mDanjieTitle;
    private TextView mDanjieTime;
    private MessagePage mMessage;

    private CourseDetailAdapter mCourseAdapter;
    private MusicListAdapter mMusicAdapter;
    private VideoListAdapter mVideoAdapter;


    private int mLikeNumber;//点赞数量
    private String mVideoTitle;
    private String mVid;
    private String mCoverUrl;

    private Bitmap mCoverBoitmap;
    /**
     * Playback state as this activity tracks it. PLAY_EVT_PLAY_BEGIN, the play button and onResume
     * set it; pause, onPause and PLAY_EVT_PLAY_END clear it. Together with mPlayer.isPlaying() it
     * decides between a plain start and a stop followed by a start.
     */
    private boolean mIsVideoPlaying = false;
    /**
     * Lets onNetStatus choose the render mode from the first non-zero video size only. Nothing in
     * this class sets it back to true.
     */
    private boolean mIsFristGetVideoSize = true;
    /**
     * Duration from the latest progress event. A seek uses it to redraw the time label before the
     * next progress event arrives.
     */
    private int mTotaltime;

    /**
     * mLid is the lesson that is playing. getData sends the pair, and a list click on the same id
     * is ignored.
     */
    private long mLid, mCid;//章节id  课程id
    private PowerManager.WakeLock sWakeLock;

    /**
     * 0 selects the course lesson list, 1 the music list, and any other value the video list.
     */
    private int mKind = 0;
    private boolean mIszhengnian = false;
    private final int MSG_TYPE_START = 0;
    private final int MSG_TYPE_PAUSE = 1;
    private final int MSG_TYPE_STOP = 2;
    /**
     * Seconds counted by recordTime in the current session. It is never reset, so a pause and
     * resume continue from the same total.
     */
    private int mPassedTime = 0;
    private TimeCallBack timeCallBack;

    /**
     * Runs on the thread that creates the activity. START posts recordTime after 1000 ms, and
     * recordTime sends START again, so the loop keeps running until PAUSE or STOP removes both the
     * posted runnable and any queued START.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_START:
                    handler.postDelayed(recordTime, 1000);//每隔一秒计时一次
                    break;
                // Removes the posted recordTime as well as queued START messages, so no tick runs
                // while the screen is paused.
                case MSG_TYPE_PAUSE:
                    handler.removeCallbacks(recordTime);
                    handler.removeMessages(MSG_TYPE_START);
                    break;
                case MSG_TYPE_STOP:
                    handler.removeCallbacks(recordTime);
                    handler.removeMessages(MSG_TYPE_START);
                    break;
            }
        }
    };

    /**
     * The callback gets the running total after each tick, on the handler's thread.
     */
    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    /**
     * These three methods only queue a message. The matching work happens later in handleMessage.
     */
    public void startCount() {
        handler.sendEmptyMessage(MSG_TYPE_START);
    }

    public void pauseCount() {
        handler.sendEmptyMessage(MSG_TYPE_PAUSE);
    }

    public void stopCount() {
        handler.sendEmptyMessage(MSG_TYPE_STOP);
    }

    /**
     * Each run adds one second, reports the total and re-arms the loop. Example: after three ticks
     * mPassedTime is 3 and the callback receives 3.
     */
    Runnable recordTime = new Runnable() {

        @Override
        public void run() {
            mPassedTime++;
            if (timeCallBack != null)
                timeCallBack.onTime(mPassedTime);
            // Re-arming through a START message instead of posting recordTime directly means that
            // PAUSE's removeMessages(START) also catches a loop sitting between two runs.
            handler.sendEmptyMessage(MSG_TYPE_START);
        }

    };

    /**
     * Calls uploadScore with 5 and 1. Every callback is empty, so the result and any error are
     * ignored.
     */
    private void upLoad() {
        ProtocolMananger.uploadScore(5, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onLoginOutTime() {

            }

            @Override
            public void onError(final int errCode) {

            }

            @Override
            public void onCallback(final ActionSC actionSC) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Receives the number of seconds counted so far, once per tick.
     */
    public interface TimeCallBack {
        void onTime(int passedTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startWakeLock();
        setContentView(R.layout.column_video_play_layout);
        // initObject must run before initLayout, which reads mKind, the parsed detail, the URL,
        // the title and the cover from it.
        initObject();
        initLayout();
        // Timing and the first score upload only happen when the launching intent set
        // EXTRA_IS_ZHENGNIAN. onPause, onResume and onDestroy check the same flag; the count itself
        // starts in onResume, which always follows onCreate.
        if (mIszhengnian) {
            setTimeCallBack(new TimeCallBack() {
                @Override
                public void onTime(final int passedTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPassedTime = passedTime;
                        }
                    });
                }
            });
            upLoad();
        }

    }

    /**
     * Releases the lock only while it is held and then drops it, so a second call, as onPause
     * followed by onDestroy makes, finds null and does nothing.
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
     * Any earlier lock is released and dropped first, so each call leaves one newly acquired lock
     * in sWakeLock.
     */
    protected void startWakeLock() {
        if (sWakeLock != null) {
            if (sWakeLock.isHeld()) {
                sWakeLock.release();
            }
            sWakeLock = null;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen and CPU on while this activity is shown: onPause
        // releases it and onResume takes it again. Because
        // reference counting is off below, one release frees it no matter how many times acquire
        // was called.
        sWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, ColumnVideoPlayActivity.class.getName());
        sWakeLock.setReferenceCounted(false);
        sWakeLock.acquire();
    }

    /**
     * With no cover URL the player view gets the plain player background. With a URL, initLayout
     * loads the image into mVideoCover instead.
     */
    private void initVideoConver() {
        if (mCoverUrl == null || TextUtils.isEmpty(mCoverUrl)) {
            mPlayerview.setBackgroundResource(R.color.player_bg);
        }
    }

    /**
     * Order matters here. The player exists before initPalyerView uses it, the overlays exist
     * before the play listener touches them, and the adapters get their data before one of them is
     * attached to mMessage.
     */
    private void initLayout() {
        mrlVideoPlayer = (RelativeLayout) findViewById(R.id.rlVideoPlayer);

        mPlayerview = (TXCloudVideoView) findViewById(R.id.video_view);

        // The player starts in RENDER_MODE_ADJUST_RESOLUTION with hardware decode on. onNetStatus
        // may switch it to fill mode once the video size is known.
        mPlayer = new TXLivePlayer(this);
        mPlayer.setPlayerView(mPlayerview);
        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mPlayer.enableHardwareDecode(true);

        initVideoConver();

        initTopView();
        initBottomView();
        initLoadingView();
        mViewPager = (ViewPager) findViewById(R.id.column_viewpager);
        mTalkRoom = (TextView) findViewById(R.id.talkRoom);
        mTalkroomLine = findViewById(R.id.talkRoomLine);
        mHistory = (TextView) findViewById(R.id.history);
        mHistoryLine = findViewById(R.id.historyLine);
        mRlLike = (RelativeLayout) findViewById(R.id.rlLike);
        mImgLike = (ImageView) findViewById(R.id.imglike);
        mLikeCount = (TextView) findViewById(R.id.likeNum);
        mRlSend = (RelativeLayout) findViewById(R.id.rlSend);
        mEdtContent = (EditText) findViewById(R.id.edtcontent);
        mSend = (TextView) findViewById(R.id.send);

        mDanjieTitle = (TextView) findViewById(R.id.danjieTitle);
        mDanjieTime = (TextView) findViewById(R.id.danjieTime);
        mMessage = (MessagePage) findViewById(R.id.message);
        mVideoCover = (ImageView) findViewById(R.id.videoCover);
        if (mCoverUrl != null && !TextUtils.isEmpty(mCoverUrl)) {
            Glide.with(this)
                    .load(mCoverUrl)
                    .into(mVideoCover);

        }
        mMessage.setDataSource(this);
        mMessage.setShowEmptyview(false);

        mCourseAdapter = new CourseDetailAdapter(this);
        mMusicAdapter = new MusicListAdapter(this);
        mVideoAdapter = new VideoListAdapter(this);
        if (mCourseDetail != null) {
            // A course counts as bought when it is flagged as bought or its price is 0. The whole
            // detail is also handed to the adapter as JSON.
            boolean isBuy = mCourseDetail.isIs_buy() || mCourseDetail.getPrice() == 0;
            mCourseAdapter.setData(mCourseDetail.getLesson_list(), mCid, isBuy, new Gson().toJson(mCourseDetail));
        }
        if (mTrainDetai != null) {
            if (mKind == 1) {
                mMusicAdapter.setData(mTrainDetai.getTrain_list(), true);
            } else {
                mVideoAdapter.setData(mTrainDetai.getTrain_list(), true);
            }
        }

        // The branch taken by mKind matches the adapter attached below, so the position indexes
        // that same adapter's items.
        mMessage.setOnItemClickListener(new MessagePage.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mKind == 0) {
                    LessonInfo lessonInfo = mCourseAdapter.getItem(position);
                    if (lessonInfo == null) {
                        return;
                    }
                    // A click on the lesson that is already playing does nothing.
                    if (lessonInfo.getId() == mLid) {
                        return;
                    }
                    // A lesson that is not free can be opened only if the course has been bought;
                    // as in the adapter data above, a price of 0 counts as bought.
                    if (!lessonInfo.isIs_free() && !mCourseDetail.isIs_buy() && mCourseDetail.getPrice() != 0) {
                        ToastUtils.showMessage("你还没购买该课程哦，请在购买后观看");
                    } else {
                        // mLid is updated first because getData sends mCid and mLid to fetch the
                        // new lesson's URL, title and cover.
                        mLid = lessonInfo.getId();
                        getData();
                    }
                } else if (mKind == 1) {
                    TrainInfo trainInfo = mMusicAdapter.getItem(position);
                    if (trainInfo == null) {
                        return;
                    }
                    mVideoUrl = trainInfo.getUrl();
                    // When nothing is playing the new URL starts directly. Otherwise the current
                    // stream is stopped so that the new one replaces it. Both branches decode the
                    // URL before playing.
                    if (!mIsVideoPlaying && !mPlayer.isPlaying()) {
                        try {
                            mVideoUrl = URLDecoder.decode(mVideoUrl, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                    } else {

                        try {
                            mVideoUrl = URLDecoder.decode(mVideoUrl, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mPlayer.stopPlay(true);
                        mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                    }
                } else {
                    // Reached for any mKind other than 0 and 1, which are the same kinds that get
                    // mVideoAdapter attached below.
                    TrainInfo trainInfo = mVideoAdapter.getItem(position);
                    if (trainInfo == null) {
                        return;
                    }
                    mVideoUrl = trainInfo.getUrl();
                    try {
                        mVideoUrl = URLDecoder.decode(mVideoUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!mIsVideoPlaying && !mPlayer.isPlaying()) {
                        mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                    } else {
                        mPlayer.stopPlay(true);
                        mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                    }
                }
            }
        });
        if (mKind == 0) {
            mMessage.setAdapter(mCourseAdapter);
        } else if (mKind == 1) {
            mMessage.setAdapter(mMusicAdapter);
        } else {
            mMessage.setAdapter(mVideoAdapter);
        }

        mMessage.completeRefresh(false, true);

        // The fragments must exist before TabAdapter is built. Their order in the list makes page
        // 0 the comments and page 1 the past list.
        addFragment();
        mAdapter = new TabAdapter(this.getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // setselectedItemUI also sets the pager item, so the highlight, the underline and the send
        // bar match page 0 from the start.
        setselectedItemUI(0);
        initViewPager();

        // Runs after the adapters and overlays exist, because the play listener registered there
        // uses mVideoCover, mBottomView and mLoadingView.
        initPalyerView();

        mTalkRoom.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mRlLike.setOnClickListener(this);
        mEdtContent.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mrlVideoPlayer.setOnClickListener(this);
        // Kind 0 gets its URL, title and duration from the server. Other kinds show the intent
        // title with an empty duration.
        if (mKind == 0) {
            getData();
        } else {
            mDanjieTitle.setText(mVideoTitle);
            mDanjieTime.setText("");
        }
    }

    /**
     * Starts the intent URL only when one is present and nothing is playing yet. Without one,
     * playback waits for getData or a list click.
     */
    private void initPalyerView() {
        if (!mPlayer.isPlaying() && mVideoUrl != null && !TextUtils.isEmpty(mVideoUrl)) {
            try {
                mVideoUrl = URLDecoder.decode(mVideoUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
        }
        mPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // An mp3 has no picture, so the cover stays visible for audio and is hidden for
                // video.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    if (mVideoUrl.endsWith(".mp3")) {
                        mVideoCover.setVisibility(View.VISIBLE);
                    } else {
                        mVideoCover.setVisibility(View.GONE);
                    }
                    // If the flag is already set, for example by onResume, the play button is
                    // switched to its playing state. onVideoBeginPlayer then sets the flag in any
                    // case.
                    if (mIsVideoPlaying) {
                        mBottomView.setBtnPlay(true);
                    }
                    mPlayerview.setBackgroundResource(R.color.player_bg);
                    onVideoBeginPlayer(bundle);


                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    onVideoPlayerProgress(bundle);

                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    onVideoPlayerDisConnect(bundle);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {

                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Clearing the flag means the next list click or getData starts a fresh
                    // stream, and the replay overlay and cover come back.
                    mIsVideoPlaying = false;
                    onVideoPlayerEnd(bundle);
                    mVideoCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
                // Wider-than-tall video keeps ADJUST_RESOLUTION, while tall or square video fills
                // the view. Example: 1280x720 keeps the adjust mode, and 720x1280 or 720x720
                // switches to fill. A size of 0 in either dimension waits for a later status.
                int width = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
                int height = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
                if (mIsFristGetVideoSize && width != 0 && height != 0) {
                    if (width > height) {
                        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    } else {
                        mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    }
                    mIsFristGetVideoSize = false;
                }
            }
        });
    }

    private void onVideoPlayerDisConnect(Bundle bundle) {
        Toast.makeText(this, getString(R.string.small_video_net_bad), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the replay overlay through setRePlayView, and its replay button restarts mVideoUrl.
     */
    private void onVideoPlayerEnd(Bundle bundle) {
        mLoadingView.setRePlayView(0, false);
    }

    private void onVideoPlayerLoding(Bundle bundle) {
        mLoadingView.setLoaingView(true);
    }

    /**
     * Marks playback as running and hides the loading overlay that initLoadingView showed.
     */
    private void onVideoBeginPlayer(Bundle bundle) {
        mIsVideoPlaying = true;
        mLoadingView.setLoaingView(false);
    }

    private void onVideoPlayerProgress(Bundle bundle) {
        // Both values come from the progress bundle and go straight to the bottom bar's time
        // display. The duration is kept for seeks.
        int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
        int total = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
        mTotaltime = total;
        mBottomView.setTime(progress, total);

    }

    /**
     * Toggles the requested orientation. Any orientation that isLandscapeScreen does not report as
     * landscape requests landscape. onConfigurationChanged resizes the player area for the new
     * orientation.
     */
    private void onMax() {
        if (!isLandscapeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait gives the player one third of the display height (a 1920 px display gives 640
        // px) and the resize keyboard mode. Landscape gives it the full height, the fullscreen
        // flag and the pan keyboard mode.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrlVideoPlayer.getLayoutParams();
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            attrs.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.height = getWindowManager().getDefaultDisplay().getHeight() / 3;
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消全屏设置
            mrlVideoPlayer.setLayoutParams(params);
            mBottomView.setFullScreenUI(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attrs.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            params.height = getWindowManager().getDefaultDisplay().getHeight();
            window.setAttributes(attrs);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mrlVideoPlayer.setLayoutParams(params);
            mBottomView.setFullScreenUI(true);
        }

        // super runs after the layout changes. An orientation that is neither portrait nor
        // landscape leaves the layout unchanged.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns true only for ORIENTATION_LANDSCAPE. Portrait and undefined both return false.
     */
    public boolean isLandscapeScreen() {
        int currentOrientation = getResources().getConfiguration().orientation;
        boolean isLandscape = false;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }

        return isLandscape;
    }


    /**
     * Keeps the tab highlight in step with swipes. Only pages 0 and 1 exist, and other indexes are
     * ignored.
     */
    private void initViewPager() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                switch (index) {
                    case 0:
                        setselectedItemUI(0);
                        break;
                    case 1:
                        setselectedItemUI(1);
                        break;
                }
            }
        });
    }

    /**
     * Index 0 shows the comments tab with the send bar. Any other index shows the history tab and
     * hides the send bar.
     */
    private void setselectedItemUI(int index) {
        if (index == 0) {
            mTalkRoom.setSelected(true);
            mTalkroomLine.setVisibility(View.VISIBLE);
            mHistory.setSelected(false);
            mHistoryLine.setVisibility(View.GONE);
            mViewPager.setCurrentItem(0);
            mRlSend.setVisibility(View.VISIBLE);
        } else {
            mTalkRoom.setSelected(false);
            mTalkroomLine.setVisibility(View.GONE);
            mHistory.setSelected(true);
            mHistoryLine.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
            mRlSend.setVisibility(View.GONE);
        }

    }

    private void addFragment() {
        mCommentFragment = new ColumnVideoCommentFragment();
        mPastListFragment = new ColumnPastListFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mCommentFragment);
        mFragmentList.add(mPastListFragment);
    }

    /**
     * The loading overlay is shown from the start until PLAY_EVT_PLAY_BEGIN hides it. Replay shows
     * it again, then stops and restarts mVideoUrl from the beginning.
     */
    private void initLoadingView() {
        mLoadingView = (PlayVideoLoadingView) findViewById(R.id.loading_view);
        mLoadingView.setLoaingView(true);
        mLoadingView.setOnActionClickListener(new PlayVideoLoadingView.OnActionClickListener() {
            @Override
            public void onReplayClick() {
                mLoadingView.setLoaingView(true);
                mPlayer.stopPlay(true);
                mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * The bottom bar starts in portrait mode with the play button in its paused state, matching
     * mIsVideoPlaying being false.
     */
    private void initBottomView() {
        mBottomView = (ColumnVideoPlayerBottomView) findViewById(R.id.bottom_view);
        mBottomView.setFullScreenShow(true);
        mBottomView.setFullScreenUI(false);
        mBottomView.setBtnPlay(false);
        mBottomView.setOnActionclickListener(new ColumnVideoPlayerBottomView.OnActionClickListener() {
            @Override
            public void onFullScrenClick() {
                onMax();
            }

            @Override
            public void onPlayClick() {
                // The toggle follows the mIsVideoPlaying flag rather than the player's own state,
                // so the flag and the button always change together.
                if (mIsVideoPlaying) {
                    mPlayer.pause();
                    mIsVideoPlaying = false;
                    mBottomView.setBtnPlay(false);
                } else {
                    mPlayer.resume();
                    mIsVideoPlaying = true;
                    mBottomView.setBtnPlay(true);
                }
            }

            @Override
            public void onPrograssChanged(int progress) {
                // Seeks and redraws the label at once with the last known duration, without
                // waiting for the next progress event.
                mPlayer.seek(progress);
                mBottomView.setTime(progress, mTotaltime);
            }
        });
    }

    private void initTopView() {
        // The title comes from the intent. For kind 0 the lesson title returned by getData goes to
        // mDanjieTitle instead.
        mTopView = (ColumnVideoPlayTopView) findViewById(R.id.top_view);
        mTopView.setTitle(mVideoTitle);
        mTopView.setOnActionClickLitsner(new ColumnVideoPlayTopView.OnActionClickListenr() {
            @Override
            public void onBackClick() {
                ColumnVideoPlayActivity.this.finish();
            }
        });
    }

    /**
     * Applies the same height and fullscreen change as the portrait branch of
     * onConfigurationChanged, without changing the keyboard mode.
     */
    private void setVideoPlayerSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mrlVideoPlayer.getLayoutParams();
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        params.height = getWindowManager().getDefaultDisplay().getHeight() / 3;
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消全屏设置
        mrlVideoPlayer.setLayoutParams(params);
    }

    /**
     * Missing extras fall back to kind 0, ids 0, the flag off and null strings.
     */
    private void initObject() {
        if (getIntent() != null) {
            mKind = getIntent().getIntExtra(KEY_KIND, 0);
            mLid = getIntent().getLongExtra(EXTRA_VID, 0);
            mCid = getIntent().getLongExtra(EXTRA_CID, 0);
            // Absent or unparseable JSON leaves the detail null, and initLayout then skips setData
            // for that adapter.
            if (mKind == 0) {
                mCourseDetail = parseJson(getIntent().getStringExtra(EXTRA_DATA));
            } else {
                mTrainDetai = parseTrainJson(getIntent().getStringExtra(EXTRA_DATA));
            }

            mIszhengnian = getIntent().getBooleanExtra(EXTRA_IS_ZHENGNIAN, false);
            mVideoUrl = getIntent().getStringExtra(EXTRA_VOD_URL);
            mVideoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
            mCoverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        }
    }

    /**
     * Returns null for null input. A parse failure is printed and swallowed and also returns null.
     */
    public GetTriansSC parseTrainJson(String json) {
        GetTriansSC trainDetai = null;
        Gson gson = new Gson();
        if (json != null) {
            try {
                trainDetai = gson.fromJson(json, GetTriansSC.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return trainDetai;
    }

    /**
     * Same contract as parseTrainJson, but for a course detail.
     */
    public GetCourseDetailSC parseJson(String json) {
        GetCourseDetailSC courseDetail = null;
        Gson gson = new Gson();
        if (json != null) {
            try {
                courseDetail = gson.fromJson(json, GetCourseDetailSC.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return courseDetail;
    }

    private void getVideoDetail() {

    }

    /**
     * Requests play info for mCid and mLid. Each callback posts its work with runOnUiThread before
     * touching views.
     */
    private void getData() {
        ProtocolMananger.getWangkePlay(mCid, mLid, new ProtocolCallback<WangkePlaySC>() {
            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("网络错误");
                    }
                });
            }

            @Override
            public void onError(final int errCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("网络错误");
                    }
                });
            }

            @Override
            public void onCallback(final WangkePlaySC wangkePlaySC) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a screen already closed is dropped.
                        if (isDestroyed()) {
                            return;
                        }
                        // Errcode 0 means success. Otherwise the server's errmsg is shown when
                        // present, else a fixed message.
                        if (wangkePlaySC != null && wangkePlaySC.getErrcode() == 0) {
                            mVideoUrl = wangkePlaySC.getLesson_info().getUrl();
                            mDanjieTitle.setText(wangkePlaySC.getLesson_info().getTitle());
                            mDanjieTime.setText("时长" + AndroidUtils.secToString(wangkePlaySC.getLesson_info().getDuration()));
                            // The lesson's cover replaces whatever cover the intent gave.
                            mCoverUrl = wangkePlaySC.getCover();
                            Glide.with(ColumnVideoPlayActivity.this)
                                    .load(mCoverUrl)
                                    .into(mVideoCover);
                            if (mVideoUrl != null) {
                                try {
                                    mVideoUrl = URLDecoder.decode(mVideoUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Same choice as a list click: start directly if idle, otherwise stop
                            // the current stream first so that the new lesson replaces it.
                            if (!mIsVideoPlaying && !mPlayer.isPlaying()) {
                                mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                            } else {
                                mPlayer.stopPlay(true);
                                mPlayer.startPlay(mVideoUrl, CommonUtils.getVideoTypeByTencentPlayer(mVideoUrl));
                            }
                        } else if (wangkePlaySC != null && wangkePlaySC.getErrmsg() != null) {
                            ToastUtils.showMessage(wangkePlaySC.getErrmsg());
                        } else {
                            ToastUtils.showMessage("网络错误");
                        }
                    }
                });

            }
        });
    }

    private void setColumnLike() {

    }

    /**
     * Pauses the player only while it is marked as playing, stops the counter, and releases the
     * wake lock.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null && mIsVideoPlaying) {
            mPlayer.pause();
            mIsVideoPlaying = false;
        }
        if (mIszhengnian)
            pauseCount();
        releaseWakeMode();
    }

    /**
     * On the first resume after onCreate the flag is still false, so resume is called and the flag
     * becomes true before any begin event arrives. A later list click or getData therefore takes
     * the stop-then-start branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        startWakeLock();
        if (mPlayer != null && !mIsVideoPlaying) {
            mPlayer.resume();
            mIsVideoPlaying = true;
        }
        // Restarts the tick loop on every resume. onPause has removed the posted tick and queued
        // START messages, so one loop runs and the counter picks up from its current total.
        if (mIszhengnian)
            startCount();
    }

    /**
     * The player is stopped before its view is destroyed, and the cover bitmap is recycled if one
     * is held.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
        }
        if (mPlayerview != null) {
            mPlayerview.onDestroy();
        }
        if (mCoverBoitmap != null && !mCoverBoitmap.isRecycled()) {
            mCoverBoitmap.recycle();
            mCoverBoitmap = null;
        }
        // Releases the wake lock taken in onCreate and onResume. Otherwise the screen-on lock would
        // outlive the activity.
        releaseWakeMode();
        // Removes every pending tick and START message, so recordTime cannot run after the
        // activity is destroyed.
        if (mIszhengnian) {
            handler.removeCallbacksAndMessages(null);
            // The threshold is 900 seconds and strictly greater: 901 seconds calls
            // upLoadZhengnian, and 900 does not.
            if (mPassedTime > 15 * 60)
                upLoadZhengnian();
            // Today's stored total grows by this session's ticks whether or not the threshold
            // above was passed. Example: a stored 1200 plus a session of 300 gives 1500; a total
            // kept on an earlier day reads as 0, so the day starts again from 0.
            Setting.getInstance().setZhengnianTime(this, Setting.getInstance().getZhengnianTime(this) + mPassedTime);
            Log.d("good", String.valueOf(mPassedTime));
        }

    }

    /**
     * Calls uploadScore with 10 and 1. All callbacks are empty, so failures are ignored.
     */
    private void upLoadZhengnian() {
        ProtocolMananger.uploadScore(10, 1, new ProtocolCallback<ActionSC>() {
            @Override
            public void onLoginOutTime() {

            }

            @Override
            public void onError(final int errCode) {

            }

            @Override
            public void onCallback(final ActionSC actionSC) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * The tab texts only move the pager, and the page listener then updates the tab UI. A tap on
     * the player area flips the top and bottom bars separately, so they stay in step only because
     * they start with the same visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.talkRoom:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.history:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rlLike:
                setColumnLike();
                break;
            case R.id.edtcontent:
                break;
            case R.id.send:
                break;
            case R.id.rlVideoPlayer:
                if (mTopView.getVisibility() == View.VISIBLE) {
                    mTopView.setVisibility(View.GONE);
                } else {
                    mTopView.setVisibility(View.VISIBLE);
                }
                if (mBottomView.getVisibility() == View.VISIBLE) {
                    mBottomView.setVisibility(View.GONE);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Ends the pull at once without loading anything. The list keeps the items that initLayout
     * set.
     */
    @Override
    public void doRefresh() {
        mMessage.setShowEmptyview(false);
        mMessage.completeRefresh(false, true);
    }

    /**
     * Same as doRefresh: no more items are fetched, and the list stays as initLayout filled it.
     */
    @Override
    public void doLoadMore() {
        mMessage.setShowEmptyview(false);
        mMessage.completeRefresh(false, true);
    }
}
