/*
 * Hosts a two-page ViewPager: page 0 is a MusicFragment and page 1 a VideoFragment, each given as
 * an argument the int read from the launching intent under KEY_TID. A tap on either header area or
 * a swipe goes through setCurrentItem, which moves the pager and swaps the two header labels and
 * underlines to mark the chosen page. initIntent must run before init, because the adapter's
 * constructor reads mTid when it builds the fragments.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.db.StepDataDao;
import com.soltalin.palmheart.fragment.MusicFragment;
import com.soltalin.palmheart.fragment.VideoFragment;
import com.soltalin.palmheart.widget.TitleBar;

public class ZhengnianActivity extends BaseActivity {


    /**
     * Extra key for the incoming intent, reused as the argument key handed to the fragments.
     */
    public static final String KEY_TID = "key_tid";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.music)
    TextView music;
    @BindView(R.id.txtArea)
    RelativeLayout txtArea;
    @BindView(R.id.musiced)
    TextView musiced;
    @BindView(R.id.musicLine)
    View musicLine;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.shipinArea)
    RelativeLayout shipinArea;
    @BindView(R.id.videoed)
    TextView videoed;
    @BindView(R.id.videoLine)
    View videoLine;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int mTid;
    private MusicFragment mMusicFragment;
    private VideoFragment mVideoFragment;
    private MyFragmentPagerAdapter mAdapter;
    private StepDataDao stepDataDao;
    private String curSelDate ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengnian_layout);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    private void initIntent() {
        if(getIntent() != null){
            // Stays 0 when the intent lacks the extra.
            mTid = getIntent().getIntExtra(KEY_TID,0);
        }
    }

    private void init() {
        titleBar.setTitle("正念训练");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
        // Both fragments are created here, once, using the mTid already read.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Called before the listener is attached, so the first page is marked without any
        // callback.
        setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here. Setting the page the pager already shows returns without
                // firing onPageSelected again, so this does not loop.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void  setCurrentItem(int position) {
        viewpager.setCurrentItem(position);
        // Any position other than 0 marks the video header; with getCount returning 2, that is
        // only position 1.
        if (position == 0) {
            musiced.setVisibility(View.VISIBLE);
            music.setVisibility(View.INVISIBLE);
            musicLine.setVisibility(View.VISIBLE);
            videoed.setVisibility(View.INVISIBLE);
            video.setVisibility(View.VISIBLE);
            videoLine.setVisibility(View.INVISIBLE);

        } else {
            musiced.setVisibility(View.INVISIBLE);
            music.setVisibility(View.VISIBLE);
            musicLine.setVisibility(View.INVISIBLE);
            videoed.setVisibility(View.VISIBLE);
            video.setVisibility(View.INVISIBLE);
            videoLine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.txtArea, R.id.shipinArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtArea:

                setCurrentItem(0);
                break;
            case R.id.shipinArea:

                setCurrentItem(1);
                break;
        }
    }

    /**
     * Hands out the two fragments built in its constructor rather than creating them in getItem.
     * It is an inner class so that it can read mTid and fill the activity's fragment fields.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            mMusicFragment = new MusicFragment();
            Bundle mBundleN = new Bundle();
            mBundleN.putInt(KEY_TID,mTid);
            mMusicFragment.setArguments(mBundleN);

            mVideoFragment = new VideoFragment();
            Bundle mBundleF = new Bundle();
            mBundleF.putInt(KEY_TID,mTid);
            mVideoFragment.setArguments(mBundleN);



        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return mMusicFragment;
            } else if (position == 1) {
                return mVideoFragment;
            }
            // Not reached while getCount returns 2; falls back to the music page.
            return mMusicFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
