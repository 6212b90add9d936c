/*
 * Shows a list of tags in a MessagePage. onCreate binds the views and configures the page with
 * this activity as its data source and a ZhengnianHomeAdapter. A refresh calls getData, which asks
 * ProtocolMananger for tags, groups them two per row into DoubleTagInfo items and hands them to
 * the adapter before completing the refresh. Load-more has no further pages and completes at once.
 * The zhengnianshuoming image opens the explanation screen.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.ZhengnianHomeAdapter;
import com.soltalin.palmheart.model.DoubleTagInfo;
import com.soltalin.palmheart.model.GetTagsSC;
import com.soltalin.palmheart.model.Tag;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.ArrayList;
import java.util.List;

public class ZhengnianHomeActivity extends BaseActivity implements MessagePage.MessagePageDataSource{

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.message)
    MessagePage message;

    private ZhengnianHomeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengnian_home_layout);
        // Binding must follow setContentView so the annotated views exist, and init must follow
        // binding because it uses titleBar and message.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("正念训练");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
        mAdapter = new ZhengnianHomeAdapter(this);
        // performRefresh is called last, once the page has both its data source and its adapter.
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        message.performRefresh();
    }

    private void getData() {
        ProtocolMananger.getTags(10, new ProtocolCallback<GetTagsSC>() {

            @Override
            public void onCallback(final GetTagsSC sc) {
                // Each result is applied inside runOnUiThread so the adapter and MessagePage are
                // touched only on the main thread, whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or a non-zero errcode counts as failure. A successful
                        // reply with a null or empty tag list still replaces the adapter data with
                        // an empty list.
                        if(sc != null && sc.getErrcode() == 0){
                            List<DoubleTagInfo> list = new ArrayList<DoubleTagInfo>();
                            DoubleTagInfo tagInfo = null;
                            int nums = 0;
                            if(sc.getTag_list() != null && sc.getTag_list().size() > 0) {
                                // two tags per row, rounded up
                                if(sc.getTag_list() != null && sc.getTag_list().size() > 0) {
                                    if(sc.getTag_list().size() % 2 == 0) {
                                        nums = sc.getTag_list().size() / 2;
                                    }else {
                                        nums = sc.getTag_list().size() / 2 + 1;
                                    }
                                }
                                // For example, five tags give nums 3, so the rows hold tags 0 and
                                // 1, tags 2 and 3, and tag 4 alone. The bound check below leaves
                                // tagInfo2 unset when a row has no partner.
                                for(int i=0;i<nums;i++) {
                                    tagInfo = new DoubleTagInfo();
                                    tagInfo.setTagInfo1(sc.getTag_list().get(i*2));
                                    if(sc.getTag_list().size() > i*2+1) {
                                        tagInfo.setTagInfo2(sc.getTag_list().get(i*2+1));
                                    }
                                    list.add(tagInfo);
                                }
                            }
                            mAdapter.setData(list);
                            // completeRefresh(false,true) ends a successful load. Every failure
                            // path, including onError and onLoginOutTime, calls
                            // completeRefresh(true,false) instead.
                            message.completeRefresh(false,true);
                        }else {
                            message.completeRefresh(true,false);
                        }
                    }
                });

            }

            @Override
            public void onError(int errcode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        message.completeRefresh(true,false);
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        message.completeRefresh(true,false);
                    }
                });
            }
        });
    }

    @Override
    public void doRefresh() {
        getData();
    }

    /**
     * There is no paging: a load-more request finishes immediately with the same arguments as a
     * successful refresh.
     */
    @Override
    public void doLoadMore() {
        message.completeRefresh(false,true);
    }

    @BindView(R.id.zhengnianshuoming)
    ImageView zhengnianshuoming;
    @OnClick(R.id.zhengnianshuoming)
    public void onViewClicked() {
        PageJumpUtils.gotoZhengnianshuoming(ZhengnianHomeActivity.this);
    }
}
