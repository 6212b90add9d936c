/*
 * Wraps a header/footer grid in a SwipeRefreshLayout, with a full-screen loading indicator, an
 * empty/error view and a footer row for loading more. A swipe, the retry button or performRefresh
 * calls the data source's doRefresh. Scrolling to the end or tapping the footer calls doLoadMore.
 * The caller must answer each request with completeRefresh, which clears the loading flag, records
 * whether more data exists and picks which views show. setAdapter must come before
 * completeRefresh, since completeRefresh reads the adapter's count.
 */
package com.soltalin.palmheart.widget.msglist;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.soltalin.palmheart.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class GridViewMessagePage extends LinearLayout {
	/**
	 * Together these two flags gate load-more: it runs only when more data exists and no load is
	 * pending. Only completeRefresh clears them, and mHasMoreData stays false until a
	 * completeRefresh passes true.
	 */
	private boolean mHasMoreData = false;
	private boolean mIsLoadingMoreData = false;
	private TextView mFooterLoadingMoreTitle;
	private GridViewWithHeaderAndFooter mGridView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private View mLoadingView;
	private GridMessagePageDataSource mGridMessagePageDataSource;
	private ViewSwitcher mBlankSwitcher;

	private View mEmptyView;
	private View mRefreshBtn;
	private LayoutInflater mLayoutInflater;
	private View mFooterView;
	private View mFooterLoadingView;
	private View mFooterLoadingMoreView;

	private OnItemClickListener mOnItemClickListener;
	private BaseAdapter mAdapter;
	/**
	 * Counts only headers added through addHeaderView.
	 */
	private int mHeadViewCount = 0;

	public GridViewMessagePage(Context context) {
		super(context);
		init();
	}

	public GridViewMessagePage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The layout is inflated first so the findViewById calls succeed. initGridView must run before
	 * initFooter, which adds the footer to the grid.
	 */
	private void init() {
		mLayoutInflater = LayoutInflater.from(getContext());
		mLayoutInflater.inflate(R.layout.gridview_messagepage_layout, this);
		mLoadingView = findViewById(R.id.fullscreen_loading_indicator);
		initGridView();
		initSwipeRefreshLayout();
		initFooter();
		initEmptyView();

	}

	public void setFooterVisible(boolean visible) {
		mFooterView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void initGridView() {
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_view);
		mGridView.setSelector(R.color.transparent);
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True once the last visible row reaches the end. For example, first 10 plus 6
				// visible is at least a total of 16. onScroll fires repeatedly, so the flag keeps
				// doLoadMore to one call per load. A data source must be set before mHasMoreData
				// can become true.
				if (firstVisibleItem + visibleItemCount >= totalItemCount) {
					if (!mIsLoadingMoreData && mHasMoreData) {
						mIsLoadingMoreData = true;
						showFooterLoading();
						mGridMessagePageDataSource.doLoadMore();
					}
				}

			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 设置grid垂直间距
	 *
	 * @param height 垂直间距
	 */
	public void setVerticalSpacing(int height) {
		mGridView.setVerticalSpacing(height);
	}

	public void setHorizontalSpacing(int width) {
		mGridView.setHorizontalSpacing(width);
	}

	/**
	 * Swaps the footer to its spinner and hides the "load more" row until completeRefresh swaps
	 * them back.
	 */
	private void showFooterLoading() {
		mFooterView.setVisibility(View.VISIBLE);
		mFooterLoadingView.setVisibility(View.VISIBLE);
		mFooterLoadingMoreView.setVisibility(View.GONE);
	}

	private void initSwipeRefreshLayout() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipRefresh);
		// A swipe asks the data source to reload. If none is set, the spinner keeps showing until
		// completeRefresh.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (null != mGridMessagePageDataSource) {
					mGridMessagePageDataSource.doRefresh();
				}
			}
		});

		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.master_color), ContextCompat.getColor(getContext(), R.color.master_color), ContextCompat.getColor(getContext(), R.color.master_color));
		mSwipeRefreshLayout.setBackgroundColor(Color.WHITE);
		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (null != mGridMessagePageDataSource) {
					mGridMessagePageDataSource.doRefresh();
				}

			}
		});

		// Both values are in pixels: the pull distance that triggers a refresh, and how far down
		// the spinner settles.
		mSwipeRefreshLayout.setDistanceToTriggerSync(100);
		mSwipeRefreshLayout.setProgressViewEndTarget(false, 200);
	}

	private void initEmptyView() {
		mEmptyView = findViewById(R.id.empty_view_layout);
		mBlankSwitcher = (ViewSwitcher) mEmptyView.findViewById(R.id.blank_vs);
		// Looked up from the page root rather than from the empty view.
		mRefreshBtn = findViewById(R.id.retry);
		mRefreshBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				performRefresh();
			}
		});
	}

	private void initFooter() {
		// Inflated with no parent, then attached as a footer that is not selectable.
		mFooterView = mLayoutInflater.inflate(R.layout.mesasgepage_footer_view, null);
		mFooterLoadingView = mFooterView.findViewById(R.id.footer_loading);
		mFooterLoadingMoreView = mFooterView.findViewById(R.id.footer_loading_more_layout);
		mFooterLoadingMoreTitle = (TextView) mFooterView.findViewById(R.id.loading_more_title);
		// Not selectable, so a tap on the footer row never reaches the item listener.
		mGridView.addFooterView(mFooterView, null, false);
		// Uses the same guard as the scroll listener, so a tap during a pending load does nothing.
		mFooterLoadingMoreView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mIsLoadingMoreData && mHasMoreData) {
					mIsLoadingMoreData = true;
					showFooterLoading();
					mGridMessagePageDataSource.doLoadMore();
				}
			}
		});
	}

	/**
	 * Unlike a swipe, this shows the full-screen loader and hides the empty view before calling
	 * doRefresh.
	 */
	public void performRefresh() {
		if (mLoadingView.getVisibility() != VISIBLE) {
			mLoadingView.setVisibility(VISIBLE);
		}

		if (mEmptyView.getVisibility() == VISIBLE) {
			mEmptyView.setVisibility(View.GONE);
		}

		if (null != mGridMessagePageDataSource) {
			mGridMessagePageDataSource.doRefresh();
		}
	}

	/**
	 * Only shows the spinner. SwipeRefreshLayout does not call its refresh listener for a
	 * programmatic setRefreshing, so doRefresh is not requested here.
	 */
	public void performRefreshWithAnimation() {
		mSwipeRefreshLayout.setRefreshing(true);
	}

	public void setGridColumNum(int sowColumNum) {
		mGridView.setNumColumns(sowColumNum);
	}

	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		mGridView.setAdapter(adapter);
	}

	public void addHeaderView(View headerView) {
		mGridView.addHeaderView(headerView);
		mHeadViewCount++;
	}

	public int getHeaderViewsCount() {
		return mHeadViewCount;
	}

	/**
	 * Ends both refresh and load-more. For example, completeRefresh(false, true) with 12 items
	 * hides the loaders and shows the footer with the no-more-data text, and scrolling no longer
	 * triggers loads.
	 */
	public void completeRefresh(boolean hasMoreData, boolean isSuccess) {
		mIsLoadingMoreData = false;
		mHasMoreData = hasMoreData;

		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);

		}
		mLoadingView.setVisibility(View.GONE);

		// With no items, the empty view shows switcher child 0 on success and child 1 on failure,
		// and the footer is left as it was.
		if (mAdapter.getCount() <= 0) {
			mEmptyView.setVisibility(VISIBLE);
			mBlankSwitcher.setDisplayedChild(isSuccess ? 0 : 1);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mFooterView.setVisibility(View.VISIBLE);
			mFooterLoadingView.setVisibility(View.GONE);
			mFooterLoadingMoreView.setVisibility(View.VISIBLE);
			if (!hasMoreData) {
				mFooterLoadingMoreTitle.setText(getResources().getString(R.string.no_more_data_tip));
			} else {
				mFooterLoadingMoreTitle.setText(getResources().getString(R.string.click_to_load_more));
			}
		}

	}

	public void setMessagePageDataSource(GridMessagePageDataSource gridMessagePageDataSource) {
		mGridMessagePageDataSource = gridMessagePageDataSource;
	}

	/**
	 * The callbacks this page issues. Each call must be followed by completeRefresh, or no further
	 * load-more can start.
	 */
	public interface GridMessagePageDataSource {
		void doRefresh();

		void doLoadMore();
	}

	public interface OnItemClickListener {
		/**
		 * Callback method to be invoked when an item in this AdapterView has
		 * been clicked.
		 * <p>
		 * Implementers can call getItemAtPosition(position) if they need to
		 * access the data associated with the selected item.
		 *
		 * @param parent:   The AdapterView where the click happened.
		 * @param view:     The view within the AdapterView that was clicked (this
		 *                  will be a view provided by the adapter)
		 * @param position: The position of the view in the adapter.
		 * @param id:       The row id of the item that was clicked.
		 */
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
