/*
 * Shows a paged list of courses for one tid, two courses per row, inside a MessagePage that calls
 * back into doRefresh and doLoadMore. doRefresh clears the paging cursors and sets mIsBottomSlide
 * to 1. doLoadMore sets it to 2 and keeps the cursors from the last response. Both then call
 * getData, which sends mTop, mBottom, mIsBottomSlide and mTid to ProtocolMananger.getCourse. On
 * the UI thread, a successful reply stores the new cursors, pairs the articles into DoubleCourse
 * rows and hands them to the adapter. Any failure, login timeout or error ends the refresh with
 * the failure flags (true, false).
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
import com.soltalin.palmheart.adapter.CourseAdapter;
import com.soltalin.palmheart.model.CourseInfo;
import com.soltalin.palmheart.model.DoubleCourse;
import com.soltalin.palmheart.model.GetCourseSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment implements MessagePage.MessagePageDataSource{
    /**
     * Argument key under which the course group id is passed as an int.
     */
    public static final String KEY_TID = "tid";

    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    private CourseAdapter mAdapter;
    /**
     * Stays -1 only when the fragment has no arguments bundle at all.
     */
    private int mTid = -1;
    /**
     * mTop and mBottom are the paging cursors returned by the last successful response; they are
     * null on a fresh refresh.
     */
    private String mTop;
    /**
     * 1 means a refresh and 2 means a load-more; the value is sent to the server and decides the
     * flag passed to the adapter.
     */
    private int mIsBottomSlide = 1;
    private String mBottom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Reads the tid before init, so mTid is set before any request built by getData.
        initArgument();

        init();
        return view;
    }

    private void initArgument(){
        Bundle arguement = getArguments();
        if(arguement != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without KEY_TID yields 0
            // rather than -1.
            mTid = arguement.getInt(KEY_TID);
        }
    }

    private void init(){
        mAdapter = new CourseAdapter(getContext());
        // The data source is set before performRefresh so the list has a callback target for its
        // first refresh.
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        message.performRefresh();
    }

    private void getData() {
        ProtocolMananger.getCourse(mTop, mBottom, mIsBottomSlide, mTid, new ProtocolCallback<GetCourseSC>() {
            @Override
            public void onCallback(final GetCourseSC sc) {
                // Adapter and list updates are posted to the UI thread before they run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(sc != null && sc.getErrcode() == 0) {
                            mTop = sc.getTop_paging();
                            mBottom = sc.getBottom_paging();

                            List<DoubleCourse> doubleCourses = new ArrayList<>();
                            // Pairs articles into rows of two: nums is the size divided by 2,
                            // rounded up. For example, 5 articles give nums 3 and rows (0,1),
                            // (2,3), (4), and the last row's course2 stays unset.
                            if(sc.getArticle_list() != null && sc.getArticle_list().size() > 0) {
                                int nums = 0;

                                if(sc.getArticle_list() != null && sc.getArticle_list().size() > 0) {
                                    if(sc.getArticle_list().size() % 2 == 0) {
                                        nums = sc.getArticle_list().size() / 2;
                                    } else {
                                        nums = (sc.getArticle_list().size() / 2) + 1;
                                    }
                                }

                                for(int i = 0; i < nums; i++) {
                                    DoubleCourse course = new DoubleCourse();
                                    course.setCourse1(sc.getArticle_list().get(i *2));

                                    // Only an odd-sized list fails this check, and only on its
                                    // last row.
                                    if(sc.getArticle_list().size() > (2 * i + 1))
                                        course.setCourse2(sc.getArticle_list().get(2 *i + 1));

                                    doubleCourses.add(course);
                                }
                            }

                            // Passes true only for a refresh (mIsBottomSlide 1), so the adapter
                            // can tell a first page from a load-more page.
                            mAdapter.setData(doubleCourses, mIsBottomSlide == 1);

                            // The server's has_more flag tells the list whether more pages can be
                            // loaded.
                            message.completeRefresh(sc.isHas_more(), true);
                        } else {
                            message.completeRefresh(true, false);
                        }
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

            @Override
            public void onError(int errorCode) {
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
        // A refresh drops both cursors so the request starts from the first page.
        mTop = null;
        mBottom = null;
        mIsBottomSlide = 1;
        getData();
    }

    @Override
    public void doLoadMore() {
        // Load-more keeps mTop and mBottom from the previous reply, so the request continues from
        // them.
        mIsBottomSlide = 2;
        getData();
    }
}
