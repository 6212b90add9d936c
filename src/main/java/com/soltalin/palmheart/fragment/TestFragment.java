/*
 * Pages through exam entries from ProtocolMananger.getExam for the mTid taken from the arguments
 * and lists them with TestAdapter in a MessagePage. init starts the first refresh. doRefresh
 * clears the paging cursors and doLoadMore reuses them; both then call getData. Its callbacks, run
 * on the UI thread, store the new cursors, hand the entries to the adapter and end the refresh.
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
import com.soltalin.palmheart.adapter.TestAdapter;
import com.soltalin.palmheart.model.GetExamSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class TestFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

    /**
     * Key differs from the "key_tid" used by MusicFragment and VideoFragment.
     */
    public final static String KEY_TID = "tid";

    /**
     * -1 remains when no arguments were passed. With arguments but no "tid" key, Bundle.getInt
     * returns 0 instead.
     */
    private int mTid = -1;

    private TestAdapter mAdapter;

    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    /**
     * Cursors from the last successful reply. Together with the mode they form the first three
     * request arguments.
     */
    private String mTop;
    private String mBottom;
    private int mIsBottomSlide = 1;//1表示刷新，2表示加载更多


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_layout, container, false);
        // Must run before init, which configures message.
        unbinder = ButterKnife.bind(this, root);
        // Reads mTid before init calls performRefresh.
        initArgument();
        init();
        return root;
    }

    private void initArgument() {
        if (getArguments() != null) {
            mTid = getArguments().getInt(KEY_TID);
        }
    }

    private void init() {
        mAdapter = new TestAdapter(getContext());
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        message.performRefresh();
    }

    private void getData() {
        // The argument order differs from getTrains: cursors and mode come first and mTid last.
        // For example, a first refresh with mTid 5 sends (null, null, 1, 5).
        ProtocolMananger.getExam(mTop, mBottom, mIsBottomSlide, mTid, new ProtocolCallback<GetExamSC>() {
            @Override
            public void onCallback(final GetExamSC sc) {
                // Dropped if the fragment was detached or its view destroyed before the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();

                            // The flag is true only in refresh mode.
                            mAdapter.setData(sc.getExam_list(), mIsBottomSlide == 1 ? true : false);
                            // The reply's has_more becomes the first argument. Failure paths pass
                            // (true, false).
                            message.completeRefresh(sc.isHas_more(), true);
                        } else {
                            // A null reply or nonzero errcode leaves the cursors and the adapter
                            // as they were.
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
        // Null cursors make the request start from the first page.
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // Keeps the stored cursors, so the server continues from the last page received.
        mIsBottomSlide = 2;
        getData();
    }
}
