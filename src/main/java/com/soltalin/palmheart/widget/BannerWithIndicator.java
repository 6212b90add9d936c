/*
 * Wraps a Banner and a PointIndicator from an inflated layout, keeps the indicator's dot in step
 * with the banner page, and turns banner clicks into navigation. setBannerInfoList sizes the
 * indicator, passes the list to the banner and installs a click listener that picks a destination
 * from the item's object type.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.BannerInfo;
import com.soltalin.palmheart.utils.PageJumpUtils;

import java.util.List;

public class BannerWithIndicator extends RelativeLayout {

    private PointIndicator mPointIndicator;
    private TextView mTitle;
    private Banner mBanner;
    private int mCurrentIndicatorSize = 0;
    private int mCount;
    /**
     * Context used to start navigation; setActivity can replace the one given at construction.
     */
    private Context mContext;


    public BannerWithIndicator(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BannerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setActivity(Context context){
        mContext = context;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_banner, this);
        mBanner = (Banner) findViewById(R.id.banner);
        mTitle = (TextView) findViewById(R.id.title);
        mPointIndicator = (PointIndicator) findViewById(R.id.indicator);
        // Marks the first dot before any data has been set.
        mPointIndicator.setCurrItem(0);
        initIndicator();
    }

    /**
     * @return 返回Banner,便于设置Banner内部的滚动状态
     */
    public Banner getBanner() {
        return mBanner;
    }

    /**
     * @param dataList 数据集
     */
    public void setBannerInfoList(final List<BannerInfo> dataList) {
        if(dataList == null || dataList.size() == 0){
            return;
        }
        // Set before the banner gets its data, because selecting a page there calls
        // onPageSelected, which takes the remainder by mCount.
        mCount = dataList.size();
        mPointIndicator.setSize(dataList.size());
        mBanner.setBannerInfoList(dataList);
        mBanner.setClickListener(new Banner.onBannerClickListener() {
            @Override
            public void onBannerClick(BannerInfo bannerInfo) {
                // The placeholder page is skipped. Types 1 to 4 go to gotoArticleDetail,
                // gotoCepingDetail, gotoCourseDetail and gotoWebActivity, the last using the
                // item's HTML URL; other types do nothing.
                if(!bannerInfo.getCover().equals("default_banner")){
                    if(bannerInfo.getObject_type() == 1){
                        PageJumpUtils.gotoArticleDetail(mContext,bannerInfo.getObject_id());
                    }else if(bannerInfo.getObject_type() == 2){
                        PageJumpUtils.gotoCepingDetail(mContext,bannerInfo.getObject_id());
                    }else if(bannerInfo.getObject_type() == 3){
                        PageJumpUtils.gotoCourseDetail(mContext,bannerInfo.getObject_id());
                    }else if(bannerInfo.getObject_type() == 4){
                        PageJumpUtils.gotoWebActivity(mContext,bannerInfo.getHtml_url());
                    }
                }
            }
        });
    }

    private void initIndicator(){
        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Example with mCount 3: positions 0, 1, 2, 3, 4 give dots 2, 0, 1, 2, 0, so a padding
            // page lights the dot of the item it copies. Adding mCount keeps position 0 from going
            // negative.
            @Override
            public void onPageSelected(int position) {
                // The pager's positions include the leading padding page: position 1 is item 0.
                mPointIndicator.setCurrItem((position - 1 + mCount) % mCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
