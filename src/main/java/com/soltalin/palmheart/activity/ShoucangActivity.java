/*
 * Lists the user's collected articles in a MessagePage and acts as its data source. doRefresh
 * resets the paging markers and doLoadMore keeps them; both call getData, which requests one page
 * through ProtocolMananger.getMyCollect. On the UI thread, getData then hands the articles to the
 * KepuAdapter and ends the page's refresh. mTop, mBottom and mIsBottomSlide carry paging state
 * from one response into the next request.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.KepuAdapter;
import com.soltalin.palmheart.model.GetUserCollectSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class ShoucangActivity extends BaseActivity implements MessagePage.MessagePageDataSource {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.message)
    MessagePage message;

    private KepuAdapter mAdapter;

    /**
     * 顶部分页标识，刷新时清空
     */
    private String mTop;

    /**
     * 加载更多的标识，获取下一页使用
     */
    private String mBottom;

    /**
     * 1 为刷新，2 为加载更多
     */
    private int mIsBottomSlide = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shoucang_layout);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        titleBar.setTitle("我的收藏");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        mAdapter = new KepuAdapter(this);
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        message.performRefresh();
    }

    private void getData() {
        // The three paging fields are read when the request is sent; a successful response
        // replaces mTop and mBottom with its own markers, and the next load-more sends those.
        ProtocolMananger.getMyCollect(mTop, mBottom, mIsBottomSlide, new ProtocolCallback<GetUserCollectSC>() {
            @Override
            public void onCallback(final GetUserCollectSC sc) {
                // Every callback branch posts its work with runOnUiThread, since each one updates
                // the adapter or the page view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();
                            // The second argument is true only for a refresh (mIsBottomSlide 1)
                            // and false for a load-more (2).
                            mAdapter.setData(sc.getArticle_list(), mIsBottomSlide == 1);
                            message.completeRefresh(sc.isHas_more(), true);
                        } else {
                            // On any failure the markers and the adapter data stay as they were,
                            // so a retry repeats the same request.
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
    public void doRefresh() {
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // mTop and mBottom are not reset here, so the request continues from the last successful
        // page.
        mIsBottomSlide = 2;
        getData();
    }
}
