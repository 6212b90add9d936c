/*
 * Shows the lessons of one course that the caller hands over through setData; nothing is fetched
 * here. setData can arrive before the view exists, so its arguments are kept in fields and
 * replayed by initLayout. Refresh and load-more only end the list's loading state. Tapping a
 * lesson opens video playback when the lesson is free, the parsed course is bought, or its price
 * is 0; otherwise a toast is shown.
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
import com.soltalin.palmheart.adapter.CourseDetailAdapter;
import com.soltalin.palmheart.model.GetCourseDetailSC;
import com.soltalin.palmheart.model.LessonInfo;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.List;

public class CourseListFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    private CourseDetailAdapter mAdapter;
    /**
     * Course detail parsed from the JSON given to setData; null when that JSON is null or fails to
     * parse.
     */
    private GetCourseDetailSC mCourseDetail;
    /**
     * Stays 0 until setData runs, and item clicks are ignored while it is 0.
     */
    private long mCid;
    // 页面还没建好时先收下的课时数据，建好后（initLayout）再交给 adapter
    private List<LessonInfo> mList;
    private boolean mIsBuy;
    private String mJson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        initLayout();
        return view;
    }

    /**
     * Parses the JSON again on every call and stores all four values. It forwards them to the
     * adapter only when initLayout has already created it.
     */
    public void setData(List<LessonInfo> list, long cid, boolean is_buy, String json) {
        this.mCid = cid;

        mCourseDetail = parseJson(json);
        mList = list;
        mIsBuy = is_buy;
        mJson = json;
        if (mAdapter != null) {
            mAdapter.setData(list, cid, is_buy, json);
        }
    }

    /**
     * Returns null for null input. A parse exception is printed and also yields null, so callers
     * must check for null.
     */
    public GetCourseDetailSC parseJson(String json) {
        Gson gson = new Gson();
        GetCourseDetailSC sc = null;
        if(json != null) {
            try {
                sc = gson.fromJson(json, GetCourseDetailSC.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sc;
    }

    private void initLayout() {
        mAdapter = new CourseDetailAdapter(getContext());
        // The replay depends on mJson, not mList, so data set with a null JSON string is not
        // replayed here.
        if (mJson != null) {
            mAdapter.setData(mList, mCid, mIsBuy, mJson);
        }
        message.setAdapter(mAdapter);
        message.setDataSource(this);
        // The footer and empty view are hidden and loading ends at once with no more pages,
        // because all data is already local.
        message.setFootViewVisibility(false);
        message.setShowEmptyview(false);

        message.completeRefresh(false, true);

        message.setOnItemClickListener(new MessagePage.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LessonInfo lessonInfo = mAdapter.getItem(position);
                if(lessonInfo == null)
                    return;

                // Both the course id and the parsed detail are needed, since the play page
                // receives both.
                if(mCid == 0 || mCourseDetail == null)
                    return;

                // Purchase state is read from the parsed detail, not from mIsBuy.
                if(lessonInfo.isIs_free() ||
                        mCourseDetail.isIs_buy() ||
                        mCourseDetail.getPrice() == 0) {
                    // The course detail is serialized back to JSON for the play page.
                    PageJumpUtils.gotoVideoPlay(getContext(), mCid, lessonInfo.getId(), new Gson().toJson(mCourseDetail), null, null, null,0, false);
                } else {
                    // The toast tells the user the course is not bought yet and asks them to buy
                    // it before watching.
                    ToastUtils.showMessage("你还没购买该课程，请购买后观看");
                }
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
        // Nothing is reloaded; refresh and load-more just close the loading indicator with no more
        // data.
        message.setShowEmptyview(false);
        message.completeRefresh(false, true);
    }

    @Override
    public void doLoadMore() {
        message.setShowEmptyview(false);
        message.completeRefresh(false, true);
    }
}
