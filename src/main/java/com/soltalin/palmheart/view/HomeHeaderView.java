/*
 * Home screen header with a banner, five tappable sections that navigate to other pages, and a
 * status area coloured by a score. init looks up every view and attaches the click listeners, so
 * it must finish before the setters, which use those views. Four sections open their pages
 * directly. The heart section first asks the login manager for the current user and sends
 * logged-out users to the login page. setBg maps a positive score to one of three colour and icon
 * pairs, while setHeartContent and setBanner pass their data straight to the views.
 */
package com.soltalin.palmheart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.BannerInfo;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.widget.BannerWithIndicator;

import java.util.List;

public class HomeHeaderView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInfalter;
    private BannerWithIndicator banner;
    private TextView one,heartContent,mXindongTxt;
    private View two;
    private RelativeLayout rlKepu,rlCeshi,rlWangke,rlXinditu,rlHeart;
    private ImageView mHeartImg;
    public HomeHeaderView(Context context) {
        super(context);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    private void  init(){
        mInfalter.inflate(R.layout.home_header_layout,this);
        banner=(BannerWithIndicator)findViewById(R.id.banner1);
        banner.setActivity(mContext);
        rlKepu=(RelativeLayout)findViewById(R.id.rl_kepu);
        rlCeshi=(RelativeLayout)findViewById(R.id.rl_ceshi);
        rlWangke=(RelativeLayout)findViewById(R.id.rl_wangke);
        rlXinditu=(RelativeLayout)findViewById(R.id.rl_xinditu);
        rlHeart=(RelativeLayout)findViewById(R.id.rl_heart);
        mHeartImg=(ImageView)findViewById(R.id.hearImg);
        heartContent=(TextView)findViewById(R.id.heart_content);
        mXindongTxt=(TextView)findViewById(R.id.xindongtxt);
        rlKepu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article page with argument 1; the rlWangke section passes 3 to the
                // same call.
                PageJumpUtils.gotoArticleActivity(mContext,1);
            }
        });
        rlCeshi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtils.gotoHeartTest(mContext);
            }
        });
        rlWangke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtils.gotoArticleActivity(mContext,3);
            }
        });
        rlXinditu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageJumpUtils.gotoHeartMap(mContext);
            }
        });
        rlHeart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null user from the login manager counts as logged in. Otherwise the click
                // opens the login page instead of the detail page.
                if (LoginMananger.getInstance().getUserInfo()!=null){
                    PageJumpUtils.gotoBaobeiDetailActivity(mContext);
                }else{
                    PageJumpUtils.gotoLoginActivity(mContext);
                }
            }
        });
    }
    public void setHeartContent(String content){
        heartContent.setText(content);
    }

    public void setBg(long score){
        // A score of zero or below changes nothing, leaving the previous background and image.
        if (score<0||score==0) {

        } else {
            // Bands: 1 to 74 gives red, 75 to 199 yellow, 200 and up green. For example, 150 fails
            // score < 75, then passes 74 < 150 < 200, so it shows yellow.
            if (score < 75) {
                rlHeart.setBackgroundResource(R.color.red);
                mHeartImg.setImageResource(R.mipmap.zhuangtai2);
            } else {
                // Reaching this branch already means the score is at least 75, so only the upper
                // limit of 200 decides between yellow and green.
                if (score>74&&score<200) {
                    rlHeart.setBackgroundResource(R.color.yellow);
                    mHeartImg.setImageResource(R.mipmap.zhuangtai3);
                }else{
                    rlHeart.setBackgroundResource(R.color.green);
                    mHeartImg.setImageResource(R.mipmap.zhuangtai1);
                }
            }
        }
    }
    public void setBanner(List<BannerInfo> data){
        // Unlike setBg, there is no guard here; the list goes to the banner as given, null
        // included.
        banner.setBannerInfoList(data);
    }
}
