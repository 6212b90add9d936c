/*
 * Shows a list of BannerInfo items as full-width images that can be swiped, move on by themselves
 * every four seconds, and wrap round endlessly. For more than one item, the page list is padded
 * with a copy of the last item in front and a copy of the first item at the end. A page listener
 * then jumps from a settled padding page to the real page it copies. A Handler reposts a task that
 * moves one page forward; touch pauses and resumes it, and callers start it with startSwitching.
 * Until data arrives the pager holds a single placeholder page that shows a local image.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FixedSpeedViewPager {
    /**
     * Adapter over mViewList; it hands out the prebuilt views and does not create one per
     * position.
     */
    private BannerAdapter mAdapter;
    /**view轮播*/
    private List<View> mViewList = new ArrayList<>();
    /**
     * The real items in order, without padding; setViewList reads it to build the pages, so it
     * must be filled first.
     */
    private List<BannerInfo> mDataList;
    private Handler mHandler;
    private Runnable mSwitchTask;

    private onBannerClickListener mClickListener = null;

    /**
     * Pager position the auto-switch moves from; 1 is the first real item once the padding pages
     * exist.
     */
    private int mCurrentItem = 1;
    /**
     * Number of real items; it stays 0 until setBannerInfoList is given a non-empty list.
     */
    private int mCount;
    /**
     * Milliseconds between switches, and also the delay before the first one.
     */
    private static final int SWITCH__DURATION = 4000;
    /**
     * Cover value that marks the placeholder item; genBannerItem shows a local image for it
     * instead of loading the cover.
     */
    private static final String DEFAULT_BANNER = "default_banner";

    public Banner(Context context) {
        super(context);
        init();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDataList = new ArrayList<>();
        // The placeholder goes in first so the adapter has one page to show before any data is
        // set.
        buildDefaultBanner();
        mAdapter = new BannerAdapter();
        setAdapter(mAdapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Follows swipes too, so the auto-switch goes on from the page shown.
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a move onto a padding page has settled, jumps without animation to the real
                // page it copies, so the run wraps round seamlessly either way.
                if (state == SCROLL_STATE_IDLE && mCount > 1) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(mCount, false);
                    } else if (getCurrentItem() == mCount + 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
        mHandler = new Handler();
        mSwitchTask = new Runnable() {
            @Override
            public void run() {
                switchBanner();
                // The task reposts itself, so one start keeps the cycle going until stopSwitching
                // removes it.
                mHandler.postDelayed(this, SWITCH__DURATION);
            }
        };
    }

    //构建一个默认的view
    private void buildDefaultBanner() {
        BannerInfo info = new BannerInfo();
        info.setCover(DEFAULT_BANNER);
        mDataList.add(info);
        View view = genBannerItem(mDataList.get(0));
        mViewList.add(view);
    }

    /**
     * 开始定时滚动任务
     */
    public void startSwitching() {
        // 在开启任务之前先结束其他任务
        stopSwitching();
        // The first switch comes a full interval after the call.
        mHandler.postDelayed(mSwitchTask, SWITCH__DURATION);
    }

    /**
     * 结束定时滚动任务
     */
    public void stopSwitching() {
        mHandler.removeCallbacks(mSwitchTask);
    }

    /**
     * 设置Banner资源
     *
     * @param dataList
     */
    public void setBannerInfoList(List<BannerInfo> dataList) {
        // Null or empty input leaves the current pages, including the placeholder, in place.
        if(dataList == null || dataList.size() == 0){
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        // Builds the views from mDataList, so this call must follow the addAll.
        setViewList(dataList.size());
        mCount = dataList.size();
        // getItemPosition returns POSITION_NONE, so the pager drops every old page and
        // instantiates the rebuilt list.
        mAdapter.notifyDataSetChanged();
        // Keeps the position the pager was at; on first load that is 1, the first real item.
        setCurrentItem(mCurrentItem);
    }

    /**
     * 生成ViewList,并将ViewList放置到adapter中
     */
    private void setViewList(int size) {
        mViewList.clear();
        // A single item gets no padding pages, so there is nothing to wrap round to.
        if (size == 1) {
            View view = genBannerItem(mDataList.get(0));
            mViewList.add(view);
        } else {
            // Builds size + 2 views. Example with items A, B, C: the views are C, A, B, C, A, so
            // position 1 is A and position 4 copies A.
            for (int i = 0; i < size + 2; i++) {
                if (i == 0) {//判断当前是首页
                    View view = genBannerItem(mDataList.get(size - 1));
                    mViewList.add(view);
                } else if (i == size + 1) {//判断当前是最后一页
                    View view = genBannerItem(mDataList.get(0));
                    mViewList.add(view);
                } else {
                    View view = genBannerItem(mDataList.get(i - 1));
                    mViewList.add(view);
                }
            }
        }

    }

    /**
     * The listener is read on each click, so it can be set or replaced after the views exist.
     */
    public void setClickListener(onBannerClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface onBannerClickListener {
        void onBannerClick(BannerInfo info);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pauses auto-switching while a finger is down, so the page does not move under the user.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopSwitching();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restarts with a full interval from the lift, because startSwitching first clears any
            // pending run.
            startSwitching();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Banner切换
     */
    private void switchBanner() {
        // Steps through 1..mCount+1. Example with mCount 3: 1→2→3→4, where 4 is the copy of the
        // first item, from which the pager jumps to 1 when the move settles. With mCount 0 this
        // always gives 1.
        mCurrentItem = mCurrentItem % (mCount + 1) + 1;
        setCurrentItem(mCurrentItem, true);
    }

    /**
     * Only changes where the next auto-switch moves from; the pager itself does not move.
     */
    public void setCurrentItemNum(int num) {
        mCurrentItem = num;
    }

    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (View) arg1 == arg0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
            // Views are built ahead of time in setViewList and reused, so the same view object is
            // added whenever its page is shown again.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                // Removes the page's own view: after setBannerInfoList the list at this position
                // holds a new view that was never added.
                container.removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that every page is stale on notifyDataSetChanged, which the rebuilt
            // view list requires.
            return POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    private View genBannerItem(final BannerInfo bannerInfo) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover must not be null, as equals is called on it; the placeholder value selects the
        // local image, and any other cover is handed to Glide as the image source.
        if (bannerInfo.getCover().equals(DEFAULT_BANNER)) {
            view.setImageResource(R.mipmap.icon_default);
            // Both branches report the item's own BannerInfo on click, so a padding page reports
            // the item it copies.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null)
                        mClickListener.onBannerClick(bannerInfo);
                }
            });
        } else {
            Glide.with(getContext()).load(bannerInfo.getCover()).into(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null)
                        mClickListener.onBannerClick(bannerInfo);
                }
            });
        }


        return view;
    }
}
