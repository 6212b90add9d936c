/*
 * Shows a pager of tag-filtered pages whose kind comes from the launching intent: the kind picks
 * the title, which tag request is made and which fragment type fills each page. onCreate binds the
 * views, reads the extras and calls init, which starts an asynchronous tag request. On success the
 * callback builds mTagList with a "最新" tab in front. Then, on the UI thread, it creates one
 * fragment per tag, attaches the pager adapter and decorates the tabs, in that order. mKind and
 * mTagList are shared by every step and by the adapter. Each failure path only hides the progress
 * indicator and shows a toast.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.fragment.CourseFragment;
import com.soltalin.palmheart.fragment.KepuFragment;
import com.soltalin.palmheart.fragment.TestFragment;
import com.soltalin.palmheart.model.GetTagsSC;
import com.soltalin.palmheart.model.Tag;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.view.TabItemView;
import com.soltalin.palmheart.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends BaseActivity {

    /**
     * Read with default 1, so a missing extra gives the 心摆渡 screen; any value other than 1 or 2
     * takes the 心课堂 branches wherever mKind is tested.
     */
    public static final String KEY_KIND = "kind";//1：心摆渡 2：心测评 其他：心课堂
    /**
     * Used only for kind 2: it is sent to getChildTags and also becomes the tid of the leading
     * tab.
     */
    public static final String KEY_PARENT_ID = "parent_id";
    public static final String KEY_PARENT_NAME = "parent_name";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tabs in display order; index i is both the tab index and the pager position, and the
     * adapter's count is this list's size.
     */
    private List<Tag> mTagList = new ArrayList<>();
    /**
     * Only one of these three lists is filled for a given mKind, and getItem reads that same one
     * by pager position.
     */
    private List<KepuFragment> mFragmentList = new ArrayList<>();
    private List<TestFragment> mTestFragmentList = new ArrayList<>();
    private List<CourseFragment> mCourseFragmentList = new ArrayList<>();
    private ContentPageAdpater mAdapter;
    /**
     * These defaults equal the ones initIntent passes to getIntExtra, so only a missing intent
     * leaves them untouched.
     */
    private int mKind = 1;
    private int mParentId = -1;
    private String mParentName = "";

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout);
        // Binding must happen before init, which uses titleBar, tabLayout and viewpager.
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    private void initIntent(){
        if(getIntent() != null){
            mKind = getIntent().getIntExtra(KEY_KIND,1);
            mParentId = getIntent().getIntExtra(KEY_PARENT_ID,-1);
            // getStringExtra returns null when the extra is absent, so mParentName can become null
            // despite its empty default; init checks for that.
            mParentName = getIntent().getStringExtra(KEY_PARENT_NAME);
        }
    }

    private void init(){
        if(mKind == 1){
            titleBar.setTitle("心摆渡");
        }else if(mKind == 2){
            // For kind 2, a non-empty parent_name extra replaces the fixed 心测评 title, e.g. a
            // parent name passed by the caller becomes the screen title.
            if(mParentName != null && !TextUtils.isEmpty(mParentName)){
                titleBar.setTitle(mParentName);
            }else {
                titleBar.setTitle("心测评");
            }
        }else {
            titleBar.setTitle("心课堂");
        }
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                TabActivity.this.finish();
            }
        });
        // Kind 2 loads the children of mParentId; every other kind loads tags keyed by mKind
        // itself.
        if(mKind == 2){
            getTestTags();
        }else {
            getTags();
        }
    }

    private void getTestTags(){
        showPrograss();
        // Results go through runOnUiThread, which runs the Runnable at once on the UI thread and
        // posts it otherwise, so view work happens on the UI thread whichever thread calls back.
        ProtocolMananger.getChildTags(mParentId, new ProtocolCallback<GetTagsSC>() {
            @Override
            public void onCallback(GetTagsSC o) {
                // A null response and a non-zero errcode both end in the same error toast; a null
                // or empty tag list counts as no data, not as an error.
                if(o != null && o.getErrcode() == 0){
                    if(o.getTag_list() != null && o.getTag_list().size() > 0){
                        // mTagList is rebuilt before the UI post, so the runnable sees the prefix
                        // tab plus the server tags, e.g. three server tags give four tabs.
                        mTagList.clear();
                        Tag tag = new Tag();
                        // The leading tab reuses the parent id, so page 0's fragment gets
                        // mParentId as its "tid" while later pages get each child's tid.
                        tag.setTid(mParentId);
                        tag.setName("最新");
                        mTagList.add(tag);
                        mTagList.addAll(o.getTag_list());
                        TabActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                // Order matters: fragments must exist before the adapter calls
                                // getItem, and the adapter must be set before initTab links the
                                // tabs to the pager.
                                initFragment();
                                initAdapter();
                                initTab();
                            }
                        });
                    }else {
                        TabActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("暂无数据");
                            }
                        });
                    }
                }else {
                    TabActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removePrograss();
                            ToastUtils.showMessage("系统错误，请重试");
                        }
                    });
                }
            }

            @Override
            public void onError(int errcode) {
                TabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("系统错误，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                TabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("系统错误，请重试");
                    }
                });
            }
        });
    }

    private void initAdapter(){
        // FragmentPagerAdapter asks getItem only for positions whose fragment is not already held
        // by this FragmentManager.
        mAdapter = new ContentPageAdpater(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
    }

    private void initFragment(){
        // Each tag gets exactly one fragment whose "tid" argument is that tag's tid, so fragment i
        // lines up with tab i in the list getItem reads for the same mKind.
        if(mTagList != null && mTagList.size() > 0){
            for (int i = 0;i < mTagList.size();i++){
                if(mKind == 1){
                    KepuFragment fragment = new KepuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tid",mTagList.get(i).getTid());
                    fragment.setArguments(bundle);
                    mFragmentList.add(fragment);
                }else if(mKind == 2){
                    TestFragment fragment = new TestFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tid",mTagList.get(i).getTid());
                    fragment.setArguments(bundle);
                    mTestFragmentList.add(fragment);
                }else {
                    CourseFragment fragment = new CourseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tid",mTagList.get(i).getTid());
                    fragment.setArguments(bundle);
                    mCourseFragmentList.add(fragment);
                }
            }
        }
    }

    private void getTags(){
        showPrograss();
        // mKind is passed as is, so kinds other than 1 and 2 are also sent unchanged.
        ProtocolMananger.getTags(mKind,new ProtocolCallback<GetTagsSC>() {
            @Override
            public void onCallback(GetTagsSC o) {
                if(o != null && o.getErrcode() == 0){
                    if(o.getTag_list() != null && o.getTag_list().size() > 0){
                        mTagList.clear();
                        Tag tag = new Tag();
                        // Here the leading tab uses tid 0 instead of a parent id, and its fragment
                        // receives 0 as its "tid" argument.
                        tag.setTid(0);
                        tag.setName("最新");
                        mTagList.add(tag);
                        mTagList.addAll(o.getTag_list());

                        TabActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                initFragment();
                                initAdapter();
                                initTab();
                            }
                        });
                    }else {
                        TabActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removePrograss();
                                ToastUtils.showMessage("暂无数据");
                            }
                        });
                    }
                }else {
                    TabActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removePrograss();
                            ToastUtils.showMessage("系统错误，请重试");
                        }
                    });
                }
            }

            @Override
            public void onError(int errcode) {
                TabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("系统错误，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                TabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removePrograss();
                        ToastUtils.showMessage("系统错误，请重试");
                    }
                });
            }
        });
    }

    private void initTab(){
        // Scrollable mode fits any number of tags; the built-in indicator is hidden by zero
        // height, and selection is shown through TabItemView instead.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorHeight(0);
        ViewCompat.setElevation(tabLayout, 10.0f);
        // setupWithViewPager recreates the tabs from the adapter, one per page, so custom views
        // can only be attached after this call.
        tabLayout.setupWithViewPager(viewpager);
        for(int i = 0;i < mTagList.size();i++){
            // getTabAt can return null, hence the check; each tab's custom view is filled from the
            // tag at the same index.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null){
                TabItemView view = new TabItemView(TabActivity.this);
                tab.setCustomView(view);
                view.setData(mTagList.get(i));
            }
        }
        ((TabItemView)tabLayout.getTabAt(0).getCustomView()).setSelect(true);
        // The initial selection happened when the tabs were created, before this listener existed,
        // so tab 0 is marked by hand above; from then on the listener flips the select state as
        // the user moves between tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TabItemView)tab.getCustomView()).setSelect(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TabItemView)tab.getCustomView()).setSelect(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inner class, so it reads the activity's mKind and lists directly; whichever fragment list it
     * serves must match the kind used in initFragment.
     */
    class ContentPageAdpater extends FragmentPagerAdapter {

        public ContentPageAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(mKind == 1){
                return mFragmentList.get(position);
            }else if(mKind == 2){
                return mTestFragmentList.get(position);
            }else {
                return mCourseFragmentList.get(position);
            }
        }

        @Override
        public int getCount() {
            // The count comes from mTagList, not the fragment list, so getItem relies on the
            // matching fragment list holding at least this many entries.
            return mTagList.size();
        }
    }
}
