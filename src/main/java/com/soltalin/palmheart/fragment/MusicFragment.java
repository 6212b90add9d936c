/*
 * Loads pages of TrainInfo rows from ProtocolMananger.getTrains for the mTid passed in the
 * arguments and shows them in a pull-to-refresh MessagePage. Tapping a row opens the playback
 * page. MessagePage drives loading through doRefresh and doLoadMore, which set the paging state
 * and call getData. The reply is handled on the UI thread: it stores the new cursors and the
 * latest reply in mSc, fills MusicListAdapter and ends the refresh. The click listener reads mSc,
 * so taps do nothing until a load has succeeded.
 */
package com.soltalin.palmheart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.MusicListAdapter;
import com.soltalin.palmheart.model.GetTriansSC;
import com.soltalin.palmheart.model.TrainInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class MusicFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

    /**
     * Arguments key read by initArgument. It differs from TestFragment's key "tid", so callers
     * must use this class's own constant.
     */
    public final static String KEY_TID = "key_tid";

    /**
     * Stays 0 when there are no arguments or the key is absent, because of the getInt default
     * below.
     */
    private int mTid;
    private MusicListAdapter mAdapter;
    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    /**
     * Replaced by each successful reply, so it holds only the most recent page. Item clicks
     * serialize it to JSON for the playback page.
     */
    private GetTriansSC mSc;

    /**
     * Paging cursors copied from top_paging and bottom_paging of each successful reply. doRefresh
     * resets both to null; doLoadMore sends them unchanged.
     */
    private String mTop;
    private String mBottom;
    private int mIsBottomSlide = 1;//1表示刷新，2表示加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_list_layout, container, false);
        // Binding must come before initLayout, which uses message. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        // Arguments are read first, so mTid is already set when initLayout calls performRefresh.
        initArgument();
        initLayout();
        return root;
    }

    private void initArgument() {
        if (getArguments() != null) {
            mTid = getArguments().getInt(KEY_TID, 0);
        }
    }

    private void initLayout() {
        message.setDataSource(this);
        mAdapter = new MusicListAdapter(getContext());
        message.setAdapter(mAdapter);
        message.setOnItemClickListener(new MessagePage.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainInfo info = mAdapter.getItem(position);
                if (info != null && mSc != null) {
                    PageJumpUtils.gotoVideoPlay(getContext(), 0, 0, new Gson().toJson(mSc), info.getUrl()
                            , info.getTitle(), info.getCover(), 1, true);
                }
            }
        });
        message.performRefresh();
    }

    /**
     * The null check covers calls after onDestroyView, where unbind has set message back to null.
     */
    public void refresh() {
        if (message != null) {
            message.performRefresh();
        }
    }

    private void getData() {
        // Trace: a refresh sends (mTid, null, null, 1, 2). If the reply has top_paging T1 and
        // bottom_paging B1, the next load-more sends (mTid, T1, B1, 2, 2). The fifth argument is 2
        // here and 1 in VideoFragment.
        ProtocolMananger.getTrains(mTid, mTop, mBottom, mIsBottomSlide, 2, new ProtocolCallback<GetTriansSC>() {
            @Override
            public void onCallback(final GetTriansSC sc) {
                // Callbacks may arrive off the main thread; the reply is dropped if the fragment
                // was detached or its view destroyed while the request was in flight.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();
                            mSc = sc;
                            // The second argument is true only for a refresh (mode 1) and false
                            // for a load-more (mode 2).
                            mAdapter.setData(sc.getTrain_list(), mIsBottomSlide == 1 ? true : false);
                            // The first argument carries the reply's has_more flag. The second is
                            // true here and false on every failure path below.
                            message.completeRefresh(sc.isHas_more(), true);
                        } else {
                            // Reached for a null reply or a nonzero errcode; the cursors and mSc
                            // keep their earlier values.
                            message.completeRefresh(true, false);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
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
        // Clearing both cursors makes the next request start again from the first page.
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // The cursors stay as the last successful reply left them, so a load-more after a failure
        // repeats the same cursors.
        mIsBottomSlide = 2;
        getData();
    }
}
