/*
 * Loads pages of TrainInfo rows from ProtocolMananger.getTrains for the mTid in the arguments and
 * lists them with VideoListAdapter in a MessagePage. Tapping a row opens the playback page.
 * Loading follows the same path as MusicFragment: doRefresh or doLoadMore sets the cursors and
 * mode, then getData requests a page. On the UI thread, getData stores the cursors and the whole
 * reply in mSc, updates the adapter and ends the refresh. Taps need both a row and a stored reply.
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
import com.soltalin.palmheart.adapter.VideoListAdapter;
import com.soltalin.palmheart.model.GetTriansSC;
import com.soltalin.palmheart.model.TrainInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class VideoFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

    /**
     * Read by initArgument, with 0 as the default when the key is absent.
     */
    public final static String KEY_TID = "key_tid";

    private int mTid;
    private VideoListAdapter mAdapter;
    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    /**
     * Overwritten by each successful reply. The click handler sends it to the playback page as
     * JSON, so that page receives the most recently loaded page only.
     */
    private GetTriansSC mSc;

    /**
     * Cursors returned by the last successful reply. doRefresh resets both to null and doLoadMore
     * sends them as stored.
     */
    private String mTop;
    private String mBottom;
    private int mIsBottomSlide = 1;//1表示刷新，2表示加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_list_layout, container, false);
        // Bind before initLayout uses message. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        // Sets mTid before initLayout triggers the first refresh.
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
        mAdapter = new VideoListAdapter(getContext());
        message.setAdapter(mAdapter);
        message.setOnItemClickListener(new MessagePage.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainInfo info = mAdapter.getItem(position);
                if (info != null && mSc != null) {
                    // The eighth argument is 2 here and 1 in MusicFragment. Only the tapped row's
                    // url, title and cover go with the serialized reply.
                    PageJumpUtils.gotoVideoPlay(getContext(), 0, 0, new Gson().toJson(mSc), info.getUrl()
                            , info.getTitle(), info.getCover(), 2, true);
                }
            }
        });
        message.performRefresh();
    }

    /**
     * Safe to call at any time: after onDestroyView, message is null and nothing happens.
     */
    public void refresh() {
        if (message != null) {
            message.performRefresh();
        }
    }

    private void getData() {
        // The fifth argument is 1 here and 2 in MusicFragment. Trace: a refresh sends (mTid, null,
        // null, 1, 1). With reply cursors T1 and B1, the next load-more sends (mTid, T1, B1, 2,
        // 1).
        ProtocolMananger.getTrains(mTid, mTop, mBottom, mIsBottomSlide, 1, new ProtocolCallback<GetTriansSC>() {
            @Override
            public void onCallback(final GetTriansSC sc) {
                // Dropped if the fragment was detached or its view destroyed before the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();
                            mSc = sc;
                            // Passes true for a refresh and false for a load-more, based on the
                            // mode set before the request.
                            mAdapter.setData(sc.getTrain_list(), mIsBottomSlide == 1 ? true : false);
                            // has_more from the reply is passed through. The failure branches pass
                            // true together with false.
                            message.completeRefresh(sc.isHas_more(), true);
                        } else {
                            // A null reply or nonzero errcode keeps the previous cursors, mSc and
                            // rows.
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
        // Null cursors ask for the first page again.
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // Reuses the cursors as stored. After a failed load-more, the next attempt sends the same
        // ones.
        mIsBottomSlide = 2;
        getData();
    }
}
