/*
 * Shows the user's own course list in a paged MessagePage, two courses per row. Refresh and
 * load-more both go through getData. getData sends the stored paging cursors and a direction flag.
 * On the UI thread it then stores the new cursors, folds the course list into DoubleCourse pairs
 * and hands them to the adapter. doRefresh clears the cursors and sets the flag to 1 before
 * fetching. doLoadMore sets it to 2 and keeps the cursors from the last successful response.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.CourseAdapter;
import com.soltalin.palmheart.model.DoubleCourse;
import com.soltalin.palmheart.model.GetUserWangkeSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.ArrayList;
import java.util.List;

public class MyWangkeActivity extends BaseActivity implements MessagePage.MessagePageDataSource{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.message)
    MessagePage message;

    /**
     * Paging cursors copied from the last successful response and sent back with the next request.
     */
    private String mTop, mBottom;
    /**
     * 1 for a refresh, 2 for load-more; doRefresh and doLoadMore set it before each getData call,
     * and the response handler reads it again.
     */
    private int mIsBottomSlide = 1;
    private CourseAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoucang_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){

        titleBar.setTitle("我的课堂");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        mAdapter = new CourseAdapter(this);
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        // Starts the first load as soon as the views and adapter are in place.
        message.performRefresh();

    }


    private void getData(){

        ProtocolMananger.getMyWangke(mTop, mBottom, mIsBottomSlide, new ProtocolCallback<GetUserWangkeSC>() {
            @Override
            public void onCallback(final GetUserWangkeSC sc) {
                // Every callback path moves to the UI thread before touching the adapter or the
                // page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();
                            List<DoubleCourse> list = new ArrayList<DoubleCourse>();
                            // times is the number of rows: the list size divided by two, rounded
                            // up. For example, 5 courses give 3 rows, pairing indexes (0,1), (2,3)
                            // and (4), with course2 left unset in the last row. A null or empty
                            // list gives 0 rows, and an empty list still reaches the adapter.
                            int times = (sc.getCourse_list() == null || sc.getCourse_list().size() <= 0) ? 0 :
                                    ((sc.getCourse_list().size() % 2 == 0) ? (sc.getCourse_list().size() / 2) : (sc.getCourse_list().size() / 2 + 1));
                            if (sc.getCourse_list() != null && sc.getCourse_list().size() > 0) {
                                for (int i = 0; i < times; i++) {
                                    DoubleCourse doubleCourse = new DoubleCourse();
                                    doubleCourse.setCourse1(sc.getCourse_list().get(i * 2));
                                    if (sc.getCourse_list().size() > i * 2 + 1) {
                                        doubleCourse.setCourse2(sc.getCourse_list().get(i * 2 + 1));
                                    }
                                    list.add(doubleCourse);
                                }
                            }
                            // The second argument is true only when this load was started by
                            // doRefresh.
                            mAdapter.setData(list, (mIsBottomSlide == 1) ? true : false);
                            // Success passes on the server's has-more flag. A null result, nonzero
                            // errcode, onError or login timeout all report true with false as the
                            // second argument.
                            message.completeRefresh(sc.isHas_more(), true);
                        }else{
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
        // Clearing both cursors means the request carries no position from earlier loads.
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // The cursors are kept, so the request continues from the last successful response.
        mIsBottomSlide = 2;
        getData();
    }
}
