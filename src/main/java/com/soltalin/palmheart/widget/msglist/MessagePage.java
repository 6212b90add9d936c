/*
 * A LinearLayout that wraps a ListView with pull-to-refresh, a full-screen loading indicator, an
 * empty or no-network panel and a load-more footer, and passes refresh and load-more requests to a
 * MessagePageDataSource. The caller sets an adapter and a data source. After each doRefresh or
 * doLoadMore it calls completeRefresh, which clears the refreshing and loading-more flags, hides
 * the spinners, and uses the adapter's count to choose between the empty panel and the footer.
 * Load-more starts either from the scroll listener, when the list stops at its end after an upward
 * scroll, or from a footer tap. Both paths check mHasMoreData and mIsLoadingMoreData, so neither
 * starts a second load-more while one is pending.
 */
package com.soltalin.palmheart.widget.msglist;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.soltalin.palmheart.R;

public class MessagePage extends LinearLayout{

    private LayoutInflater mLayoutInflater;
    private ListView mListView;
    private View mEmptyView;
    private BaseAdapter mAdapter;
    private View mLoadingView;
    private MessagePageDataSource mMessagePageDataSource;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    // swipe reflesh layout
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ViewSwitcher mBlankSwitcher;
    private View mRefreshBtn;
    private View mRefreshText;
    private TextView mEmptyText;
    private View mFooterView;
    private View mFooterLoadingView;
    private View mFooterLoadingMoreView;
    /**
     * Written only by completeRefresh and false until then, so no load-more can start before a
     * completion has reported more data.
     */
    private boolean mHasMoreData = false;
    /**
     * Set when the scroll listener or a footer tap starts a load-more and cleared only by
     * completeRefresh, which blocks repeat requests in between.
     */
    private boolean mIsLoadingMoreData = false;
    private TextView mFooterLoadingMoreTitle;

    /**
     * When false, completeRefresh hides the empty panel even if the adapter is empty.
     */
    private boolean mIsShowEmptyView = true;
    /**
     * Set by every refresh path and cleared by completeRefresh. While true it blocks
     * scroll-triggered load-more, and isRefreshing returns it.
     */
    private boolean mIsRefreshing = false;
    private MessagePageOnScrollListener mOnScrollListener;

    /**
     * Screen Y of row 0 at the previous onScroll while row 0 was first visible. It is reset to 0
     * once row 0 leaves the top, so the first frame back at the top compares a positive Y against
     * 0 and reports a downward scroll.
     */
    private int mScreenY = 0;
    /**
     * The listener gets the raw scroll events plus the up and down callbacks that onScroll
     * derives.
     */
    public void setOnSrcollListener(MessagePageOnScrollListener listener) {
        this.mOnScrollListener = listener;
    }
    public MessagePage(Context context) {
        super(context);
        init();
    }

    public MessagePage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessagePage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs in every constructor, so the footer is added before any setAdapter call.
     * initSwipeRefreshLayout installs the list's scroll listener, and initFooter needs
     * mLayoutInflater and mListView from the lines above.
     */
    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
        mLayoutInflater.inflate(R.layout.message_page_layout, this);
        mListView = (ListView) findViewById(R.id.listview);
        mLoadingView = findViewById(R.id.fullscreen_loading_indicator);
        mEmptyText = (TextView) findViewById(R.id.txt_blank);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent,view,position,id);
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(parent,view,position,id);
                }
                // Returns true even with no listener set, so a long press is always consumed.
                return true;
            }
        });

        // init swipeReflashLayout
        initSwipeRefreshLayout();
        // init Footer
        initFooter();
        // init EmptyView
        initEmptyView();
    }

    public void setShowEmptyview(boolean isShow) {
        this.mIsShowEmptyView = isShow;
    }

    public void setDataSource(MessagePageDataSource dataSource){
        this.mMessagePageDataSource = dataSource;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Header rows take list positions, so the positions given to the click listeners are offset by
     * the number of headers.
     */
    public void addHeaderView(View headerView) {
        mListView.addHeaderView(headerView);
    }

    public void setEmptyText(String emptyText) {
        mEmptyText.setText(emptyText);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipRefresh);
        // The same colour is passed three times, so the spinner shows a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.master_color),
                ContextCompat.getColor(getContext(),R.color.master_color),
                ContextCompat.getColor(getContext(),R.color.master_color));
        mSwipeRefreshLayout.setBackgroundColor(Color.WHITE);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a data source, a pull only shows the spinner, and it stays until
                // completeRefresh is called. Set first, since a data source may complete at once.
                mIsRefreshing = true;
                if(mMessagePageDataSource != null) {
                    mMessagePageDataSource.doRefresh();
                }
            }
        });
        // Pull distance and spinner end offset, both in pixels, so they feel different across
        // screen densities.
        mSwipeRefreshLayout.setDistanceToTriggerSync(280);
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 170);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Recomputed on every onScroll. It is true only when the list holds more than two
            // rows, counting header and footer, and the last one is visible.
            private boolean mIsEnd = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 处理其余监听
                if(mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(scrollState);
                }
                // Load-more is only decided once the fling or drag has stopped, not on every scroll
                // frame.
                if(scrollState == SCROLL_STATE_IDLE) {
                    isListViewReachBottomEdge(view);
                   // to load more
                    if(mIsEnd && mIsScrollUp && !mIsRefreshing && !mIsLoadingMoreData && mHasMoreData) {
                        mIsLoadingMoreData = true;
                        showFooterLoading();
                        if(mMessagePageDataSource != null) {
                            mMessagePageDataSource.doLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(mListView.getChildCount() > 0) {
                    // While row 0 is first, direction comes from the change in its screen Y. For
                    // example, a Y of 300 followed by 250 means the content moved up, so it counts
                    // as an up scroll.
                    if(firstVisibleItem == 0) {
                        View v = mListView.getChildAt(firstVisibleItem);
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        if(mScreenY > location[1]) {
                            // scroll up
                            mIsScrollUp = true;
                            if(mOnScrollListener != null) {
                                mOnScrollListener.onUpScrolled();
                            }
                        }else if(mScreenY < location[1]) {
                            mIsScrollUp = false;
                            if(mOnScrollListener != null) {
                                mOnScrollListener.onDownScrolled();
                            }
                        }
                        mScreenY = location[1];
                    }else {
                        // Past the top, direction comes from the first visible index. For example,
                        // 3 then 5 is up, and 5 then 3 is down.
                        if(mLastViewFirstItem != firstVisibleItem) {
                            if(firstVisibleItem > mLastViewFirstItem) {
                                mIsScrollUp = true;
                                if(mOnScrollListener != null) {
                                    mOnScrollListener.onUpScrolled();
                                }
                            }else {
                                mIsScrollUp = false;
                                if(mOnScrollListener != null) {
                                    mOnScrollListener.onDownScrolled();
                                }
                            }
                            mLastViewFirstItem = firstVisibleItem;
                        }else {
                            // An unchanged index counts as up, so a stop partway down the list can
                            // still pass the load-more check.
                            mIsScrollUp = true;
                        }
                        mScreenY = 0;
                    }
                }
                // 处理其余监听
                if(mOnScrollListener != null) {
                    mOnScrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // getCount includes the footer. With 5 adapter rows plus the footer the count is
                // 6, so mIsEnd needs position 5, the footer, to be visible.
                if (view.getCount() > 2 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }
            }
        });

    }

    /**
     * True only when the last position is visible and its bottom fits inside the list's height.
     * The adapter position is turned into a child index by subtracting the first visible position;
     * for example, first 10 and last 14 gives child 4.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (listView.getHeight() >= bottomChildView.getBottom()) result = true;
        }
        return result;
    }

    /**
     * Hides the tappable row while the spinner shows, so the footer can't be tapped again during
     * the load.
     */
    private void showFooterLoading() {
        mFooterView.setVisibility(VISIBLE);
        mFooterLoadingView.setVisibility(VISIBLE);
        mFooterLoadingMoreView.setVisibility(GONE);
    }


    private void initFooter() {
        // Inflated without a parent, so the root's XML layout attributes are not applied.
        mFooterView = mLayoutInflater.inflate(R.layout.mesasgepage_footer_view, null);

        mFooterLoadingView = mFooterView.findViewById(R.id.footer_loading);
        mFooterLoadingMoreView = mFooterView.findViewById(R.id.footer_loading_more_layout);
        mFooterLoadingMoreTitle = (TextView) mFooterView.findViewById(R.id.loading_more_title);
        mListView.addFooterView(mFooterView);
        mFooterLoadingMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap only starts a load when more data was reported and no load-more is
                // running.
                if(mMessagePageDataSource !=null && mHasMoreData && !mIsLoadingMoreData) {
                    mIsLoadingMoreData = true;
                    showFooterLoading();
                    mMessagePageDataSource.doLoadMore();
                }
            }
        });
    }

    /**
     * Same effect as setFootViewVisibility. The next completeRefresh sets the footer's visibility
     * again from the adapter count.
     */
    public void setFootEnable(boolean enable) {
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires setAdapter first, because it reads mAdapter.getCount. It resets both busy flags
     * whichever request it answers.
     */
    public void completeRefresh(boolean hasMoreData, boolean hasNetwork) {
        mIsRefreshing = false;
        mIsLoadingMoreData = false;
        mHasMoreData =hasMoreData;
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mLoadingView.setVisibility(GONE);
        if(mAdapter.getCount() <= 0) {
            if(mIsShowEmptyView) {
                mEmptyView.setVisibility(VISIBLE);
                // Child 0 is shown when hasNetwork is true and child 1 otherwise.
                mBlankSwitcher.setDisplayedChild(hasNetwork ? 0 : 1);
            }else {
                mEmptyView.setVisibility(View.GONE);
            }
            // With no rows the footer is hidden, so neither the tap nor the scroll path can ask
            // for more.
            mFooterView.setVisibility(View.GONE);
        }else {
            mFooterView.setVisibility(VISIBLE);
            mFooterLoadingView.setVisibility(GONE);
            mFooterLoadingMoreView.setVisibility(VISIBLE);
            // With hasMoreData false the title says there is no more data, and the footer tap
            // handler ignores taps because mHasMoreData is false.
            if(!hasMoreData) {
                mFooterLoadingMoreTitle.setText(getResources().getString(R.string.no_more_data_tip));
            }else {
                mFooterLoadingMoreTitle.setText(getResources().getString(R.string.click_to_load_more));
            }
            if(mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setFootViewVisibility(boolean visibility) {
        if(visibility) {
            mFooterView.setVisibility(VISIBLE);
        }else {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * The error image and the error text both trigger performRefresh.
     */
    private void initEmptyView() {
        mEmptyView = findViewById(R.id.empty_view_layout);
        mBlankSwitcher = (ViewSwitcher)mEmptyView.findViewById(R.id.blank_vs);
        mRefreshBtn = findViewById(R.id.neterror_img);
        mRefreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performRefresh();
            }
        });
        mRefreshText = findViewById(R.id.neterror_text);
        mRefreshText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performRefresh();
            }
        });
    }

    /**
     * Uses the full-screen indicator instead of the pull spinner and hides the empty panel until
     * completeRefresh decides again.
     */
    public void performRefresh() {
        if(mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if(mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }
        if(mMessagePageDataSource != null) {
            mMessagePageDataSource.doRefresh();
        }
        mIsRefreshing = true;
    }

    /**
     * Neither checks nor sets mIsLoadingMoreData or mHasMoreData, so it starts a load even when
     * the footer path would refuse. The full-screen indicator it shows is hidden by
     * completeRefresh.
     */
    public void performLoadMore() {
        if(mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if(mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }
        if(mMessagePageDataSource != null) {
            mMessagePageDataSource.doLoadMore();
        }
    }

    /**
     * Shows the pull spinner from code. completeRefresh turns it off, since isRefreshing then
     * returns true.
     */
    public void performRefreshWithAnimation() {
        mSwipeRefreshLayout.setRefreshing(true);
        if(mMessagePageDataSource != null) {
            mMessagePageDataSource.doRefresh();
        }
        mIsRefreshing = true;
    }

    /**
     * Kept so completeRefresh can read the adapter's row count.
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    /**
     * First visible index from the previous onScroll while row 0 was not first. It starts at 0.
     */
    private int mLastViewFirstItem = 0;
    /**
     * Latest scroll direction worked out in onScroll. A scroll-triggered load-more requires it to
     * be true.
     */
    private boolean mIsScrollUp = false;

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    public interface MessagePageOnScrollListener {
        void onScrollStateChanged(int scrollState);
        void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
        void onUpScrolled();
        void onDownScrolled();
    }

    public interface OnItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AdapterView<?> parent, View view, int position, long l);
    }

    /**
     * Receives refresh and load-more requests. mIsRefreshing and mIsLoadingMoreData stay set, and
     * the spinners keep showing, until completeRefresh is called.
     */
    public interface MessagePageDataSource {
        void doRefresh();
        void doLoadMore();
    }
}
