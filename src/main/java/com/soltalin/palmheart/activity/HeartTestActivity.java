/*
 * Shows a refreshable list of tags in a MessagePage, with this activity acting as the page's data
 * source. init wires the page and triggers a refresh, and doRefresh requests tags of kind 2 and
 * passes the result to the adapter on the UI thread. Every outcome ends the refresh with
 * completeRefresh: success passes (false, true), while a bad errcode, a transport error or a
 * session timeout passes (true, false). Load-more fetches nothing.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.HeartTestAdapter;
import com.soltalin.palmheart.model.GetTagsSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.ArrayList;
import java.util.List;

public class HeartTestActivity extends BaseActivity implements MessagePage.MessagePageDataSource {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.message)
    MessagePage message;
    private HeartTestAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_test_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("心测评");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        mAdapter = new HeartTestAdapter(this);
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        // The data source and adapter are set first, so the page has both before the first refresh
        // is triggered.
        message.performRefresh();
    }

    private void getData() {
        // Each callback branch wraps its work in runOnUiThread, because it touches the adapter and
        // the page view.
        ProtocolMananger.getTags(2, new ProtocolCallback<GetTagsSC>() {
            @Override
            public void onCallback(final GetTagsSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            // A null or empty tag list still produces a non-null empty list, so
                            // setData never receives null.
                            List data = new ArrayList<>();
                            if (sc.getTag_list() != null && sc.getTag_list().size() > 0) {
                                data = sc.getTag_list();
                            }
                            mAdapter.setData(data);
                            message.completeRefresh(false, true);
                        } else {
                            // A non-null response with a nonzero errcode is treated the same as a
                            // null response.
                            message.completeRefresh(true, false);
                        }
                    }
                });

            }

            @Override
            public void onError(int errcode) {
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
    public void doRefresh() {
        getData();
    }

    @Override
    public void doLoadMore() {
        // There is no paging here: load-more ends at once with the success flags and sends no
        // request.
        message.completeRefresh(false, true);
    }
}
