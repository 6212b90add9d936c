/*
 * Hosts the bottom-tab screen: a MainPager shows one fragment per tab, and the matching bottom-bar
 * text is tinted. onCreate runs in a fixed order: it inflates the layout, binds views, fills the
 * tab lists, wires the pager and then requests location permission, which starts LocationManager
 * on success. Subclasses change the screen by overriding getLayoutId and initTabs. The two lists
 * must keep the same length and order, because a list index is both the pager position and the tab
 * to color.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.TabAdapter;
import com.soltalin.palmheart.fragment.HomeFragment;
import com.soltalin.palmheart.fragment.MineFragment;
import com.soltalin.palmheart.fragment.TiaojieFragment;
import com.soltalin.palmheart.manager.LocationManager;
import com.soltalin.palmheart.widget.MainPager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页 / 干预 / 我的 三个 tab，底部栏切换页面，同时申请定位权限并开始定位
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.pager)
    MainPager pager;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.home_layout)
    RelativeLayout homeLayout;
    @BindView(R.id.ganyu_text)
    TextView ganyuText;
    @BindView(R.id.ganyu_layout)
    RelativeLayout ganyuLayout;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.mine_layout)
    RelativeLayout mineLayout;
    @BindView(R.id.bottombar)
    LinearLayout bottombar;

    /**
     * Request code passed to AndPermission; both callbacks ignore any other code.
     */
    private static final int REQUEST_CODE_LOCATION = 100;

    /**
     * 页面顺序即 tab 顺序，下标就是 pager 的位置
     */
    protected ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels, index-matched to mFragmentList; selectTab colors the entries by this index.
     */
    protected List<TextView> mTabTextList = new ArrayList<>();

    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_LOCATION) {
                LocationManager.getInstance().start(MainActivity.this);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_LOCATION) {
                Toast.makeText(MainActivity.this, "请开启定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from an overridable hook, and ButterKnife.bind must follow
        // setContentView because it looks views up in that content; initTabs then uses the bound
        // views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTabs();
        // init needs the filled fragment list for the offscreen limit and the adapter, so initTabs
        // must run first.
        init();
        getLocation();
    }

    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    protected void initTabs() {
        mFragmentList.add(new HomeFragment());
        mTabTextList.add(home);
        mFragmentList.add(new TiaojieFragment());
        mTabTextList.add(ganyuText);
        mFragmentList.add(new MineFragment());
        mTabTextList.add(mine);
    }

    private void init() {
        // 所有页面常驻
        pager.setOffscreenPageLimit(mFragmentList.size());
        pager.setAdapter(new TabAdapter(getSupportFragmentManager(), mFragmentList));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both land here, so the tinting stays in step with the
                // visible page.
                selectTab(position);
            }
        });
        // Colors the first tab directly for the initial page.
        selectTab(0);
    }

    /**
     * 选中的 tab 文字用主题色，其余灰色
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabTextList.size(); i++) {
            // With three tabs and position 1, index 1 gets master_color and indexes 0 and 2 get
            // ui_tab_normal.
            mTabTextList.get(i).setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.master_color : R.color.ui_tab_normal));
        }
    }

    private void getLocation() {
        // The permission result arrives through mPermissionListener; location starts only after a
        // grant.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_LOCATION)
                .permission(
                        Permission.LOCATION
                )
                .callback(mPermissionListener)
                .start();
    }

    @OnClick({R.id.home_layout, R.id.ganyu_layout, R.id.mine_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_layout:
                // false jumps without the scroll animation; the page-change listener then updates
                // the tab colors.
                pager.setCurrentItem(0, false);
                break;
            case R.id.ganyu_layout:
                pager.setCurrentItem(1, false);
                break;
            case R.id.mine_layout:
                pager.setCurrentItem(2, false);
                break;
        }
    }
}
