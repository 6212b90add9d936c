/*
 * Fills a paged article list. The fragment is the data source for a MessagePage, and both
 * doRefresh and doLoadMore feed getData. getData sends the stored paging cursors, the slide mode
 * and mTid to the server. The reply's cursors are kept for the next call and its articles go to
 * the adapter.
 */
package com.soltalin.palmheart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.KepuAdapter;
import com.soltalin.palmheart.model.GetArticleSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class KepuFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

	public static final String KEY_TID = "tid";
	/**
	 * Stays -1 when the fragment has no arguments; a Bundle without the key makes getInt yield 0.
	 */
	private int mTid = -1;

	@BindView(R.id.message)
	MessagePage message;
	Unbinder unbinder;
	private KepuAdapter mAdapter;

	private String mTop;
	private String mBottom;
	/**
	 * Set to 1 for a refresh from the top and 2 for loading further items; doRefresh and
	 * doLoadMore set it before each getData.
	 */
	private int mIsBottomSlide = 1;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Runs before init so mTid is already set when performRefresh starts the first load.
		initArgument();
		init();

		return view;
	}

	private void initArgument() {
		if (getArguments() != null) {
			mTid = getArguments().getInt(KEY_TID);
		}
	}

	private void init() {
		mAdapter = new KepuAdapter(getContext());
		message.setDataSource(this);
		message.setAdapter(mAdapter);
		message.performRefresh();
	}

	private void getData() {
		ProtocolMananger.getArticle(mTop, mBottom, mIsBottomSlide, mTid, new ProtocolCallback<GetArticleSC>() {
			@Override
			public void onCallback(final GetArticleSC sc) {
				// Results go through runOnUiThread because they touch views and the adapter.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (sc == null || sc.getErrcode() != 0) {
							message.completeRefresh(true, false);
						} else {
							mTop = sc.getTop_paging();
							mBottom = sc.getBottom_paging();
							// A refresh (mode 1) passes true and a load-more passes false.
							mAdapter.setData(sc.getArticle_list(), mIsBottomSlide == 1 ? true : false);
							message.completeRefresh(sc.isHas_more(), true);
						}
					}
				});
			}

			@Override
			public void onError(int error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						message.completeRefresh(true, false);
					}
				});
			}

			@Override
			public void onLoginOutTime() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						message.completeRefresh(true, false);
					}
				});
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void doRefresh() {
		// Both cursors are cleared so the request starts from the first page; doLoadMore keeps
		// them so paging continues from the last reply.
		mTop = null;
		mBottom = null;
		mIsBottomSlide = 1;
		getData();
	}

	@Override
	public void doLoadMore() {
		mIsBottomSlide = 2;
		getData();
	}
}
