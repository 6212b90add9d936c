/*
 * Shows the logged-in user's score and a paged list of score entries. MessagePage drives loading
 * through doRefresh and doLoadMore. Both set the paging fields and call getData, which requests
 * getFenzhi. The reply, or a failure, is handed back to the page on the UI thread.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.FenzhiAdapter;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.GetFenzhiSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

//我的能量值界面
public class FenzhiActivity extends BaseActivity implements MessagePage.MessagePageDataSource{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.message)
    MessagePage message;
    @BindView(R.id.myScore)
    TextView myScore;


    /**
     * mTop and mBottom are passed to getFenzhi as they are, and doRefresh resets both to null.
     * mIsBottomSlide is 1 for a refresh and 2 for a load-more request.
     */
    private FenzhiAdapter mAdapter;
    private String mTop;
    private String mBottom;
    private int mIsBottomSlide = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenzhi_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        titleBar.setTitle("心理能量值");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
        // The score comes from the cached user info of LoginMananger at creation time. It is not
        // refreshed with the list.
        myScore.setText(String.valueOf(LoginMananger.getInstance().getUserInfo().getBaby_score()));
        mAdapter = new FenzhiAdapter(this);
        // This activity is registered as the data source before performRefresh starts the first
        // load.
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        message.performRefresh();
    }

    private void getData(){
        ProtocolMananger.getFenzhi(mTop, mBottom, mIsBottomSlide, new ProtocolCallback<GetFenzhiSC>() {
            @Override
            public void onCallback(final GetFenzhiSC sc) {
                // Callbacks may arrive off the main thread. runOnUiThread moves the view updates
                // onto it, and it runs at once if already there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply or a nonzero errcode counts as failure. Then
                        // completeRefresh gets true and false, the same pair used on the error and
                        // timeout paths.
                        if (sc == null || sc.getErrcode() != 0){
                            message.completeRefresh(true, false);
                            return;
                        }
                        mTop = sc.getTop_paging();
                        mBottom = sc.getBottom_paging();
                        // The second argument is true only on the refresh path, mIsBottomSlide ==
                        // 1. The server's has_more flag is what is passed on as the first
                        // completeRefresh argument.
                        mAdapter.setData(sc.getBaby_score_list(), mIsBottomSlide == 1);
                        message.completeRefresh(sc.isHas_more(), true);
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

    /**
     * Resets all paging state so the next request starts over.
     */
    @Override
    public void doRefresh() {
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    /**
     * Keeps mTop and mBottom as they are and only switches the mode to 2.
     */
    @Override
    public void doLoadMore() {
        mIsBottomSlide = 2;
        getData();
    }
}
