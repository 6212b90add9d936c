/*
 * Shows one course fetched by id. onCreate reads the id from the intent, builds a two-page pager
 * for the description and the lesson list, and requests the course detail. The reply fills the
 * header, hands the content and lessons to the two fragments, and picks which of the preview, buy
 * and join buttons show. Clicks drive favouriting, page switching, playback and purchase, and each
 * path that needs a user sends guests to login first. Buying runs addOrder and then payAli with
 * the returned order, and a success code switches the buttons to the owned state.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.fragment.ContentFragment;
import com.soltalin.palmheart.fragment.CourseListFragment;
import com.soltalin.palmheart.manager.AlipayManager;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.model.GetCourseDetailSC;
import com.soltalin.palmheart.model.GetOrderInfoSC;
import com.soltalin.palmheart.model.LessonInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.BottomDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.coursePrice)
    TextView coursePrice;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.xiangqing)
    LinearLayout xiangqing;
    @BindView(R.id.xiangqingline)
    View xiangqingline;
    @BindView(R.id.mulu)
    LinearLayout mulu;
    @BindView(R.id.mululine)
    View mululine;
    @BindView(R.id.shiting)
    TextView shiting;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.xiangqingtxt)
    TextView xiangqingtxt;
    @BindView(R.id.muluTxt)
    TextView muluTxt;
    /**
     * Serves the two pages: index 0 is the content fragment and index 1 is the lesson list.
     */
    private MyFragmentPagerAdapter mAdapter;

    /**
     * Null until a detail reply succeeds. The favourite tap returns early while it is null, and
     * the preview, join and order paths read from it.
     */
    private GetCourseDetailSC mCourseDetail;
    private ContentFragment mContentFragment;
    private CourseListFragment mCourseListFragment;

    /**
     * Intent extra that carries the course id; when it is absent, mCid stays 0 and that id is
     * still requested.
     */
    public static final String KEY_CID = "key_cid";
    private long mCid;

    /**
     * Local favourite flag, first set from the reply's is_favorite and then flipped by each
     * successful collect or cancel; it decides which of the two requests a star tap sends.
     */
    private boolean mIsSoucang=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_layout);
        ButterKnife.bind(this);
        // initIntent must run before init, because init ends with getData, which sends mCid.
        initIntent();
        init();
    }

    private void initIntent(){
        if(getIntent()!=null){
            mCid=getIntent().getLongExtra(KEY_CID,0);
        }
    }

    private void init() {
        // The adapter has to exist before getData, because the reply writes into the fragments
        // that its constructor creates.
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        setCurrentItem(0);

        // Swipes go through setCurrentItem, the same method the tab taps use, so the tab highlight
        // follows the page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getData();
    }

    /**
     * Sends mCid once per creation and again after a successful payment. Apart from that payment,
     * this reply is the only place that sets the visibility of the three action buttons.
     */
    private void getData() {
        ProtocolMananger.getCourseDetail(mCid, new ProtocolCallback<GetCourseDetailSC>() {
            @Override
            public void onCallback(final GetCourseDetailSC sc) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a screen already closed is dropped.
                        if (isDestroyed()) {
                            return;
                        }
                        // On failure here, as in onError and onLoginOutTime, only a toast is
                        // shown; the buttons are left as they were and mCourseDetail stays null.
                        if (sc != null && sc.getErrcode()==0) {
                            mCourseDetail = sc;
                            mIsSoucang=mCourseDetail.isIs_favorite();
                            shoucang.setImageResource(mIsSoucang ? R.mipmap.cellected : R.mipmap.cellect);
                            if (sc.getCover() != null) {
                                Glide.with(CourseDetailActivity.this).load(sc.getCover()).into(cover);
                            }
                            if (sc.getTitle() != null) {
                               courseTitle.setText(sc.getTitle());
                            }
                            // Shows the study count followed by a participant suffix; for example,
                            // 120 gives "120人参与".
                            courseTime.setText(String.valueOf(sc.getStudy_count())+"人参与");
                            if (sc.getTeacher()!=null) {
                                author.setText(sc.getTeacher());
                            }

                            if (sc.getContent()!=null) {
                                mContentFragment.setcontent(sc.getContent());
                            }
                            // The price is divided by 100 for display: 1990 becomes 19.9 and shows
                            // as "¥19.9", while 500 shows as "¥5.0" because String.valueOf of a
                            // double keeps one decimal.
                            coursePrice.setText("¥"+String.valueOf((float)sc.getPrice()/100.0));
                            // A course is watchable when it is bought or priced 0. The lesson list
                            // receives this flag, the course id and the whole reply serialized
                            // with Gson.
                            boolean canWatch=sc.isIs_buy()||sc.getPrice()==0;
                            mCourseListFragment.setData(sc.getLesson_list(),mCid,canWatch,(new Gson()).toJson(sc));
                            // Owned or free courses show only join. Otherwise buy shows, and the
                            // preview button appears only when the first lesson is marked free.
                            if (sc.isIs_buy()||sc.getPrice()==0) {
                                shiting.setVisibility(View.GONE);
                                buy.setVisibility(View.GONE);
                                join.setVisibility(View.VISIBLE);

                            }else{

                                // Null and size are checked before get(0), so a course with no
                                // lessons just hides the preview button.
                                if(sc.getLesson_list()!=null&&sc.getLesson_list().size()>0&&sc.getLesson_list().get(0).isIs_free()){
                                    shiting.setVisibility(View.VISIBLE);
                                }else{

                                    shiting.setVisibility(View.GONE);
                                }
                                buy.setVisibility(View.VISIBLE);
                                join.setVisibility(View.GONE);

                            }


                        } else {
                            ToastUtils.showMessage("网络错误，加载失败");
                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("网络错误，加载失败");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("网络错误，加载失败");
                    }
                });
            }
        });
    }

    /**
     * Index 0 selects the description tab and shows its underline; any other index selects the
     * lesson-list tab. Selection is set on the description's text view but on the whole
     * lesson-list layout.
     */
    private void setCurrentItem(int index) {
        viewpager.setCurrentItem(index);
        if(index==0){
            xiangqingtxt.setSelected(true);
            mulu.setSelected(false);
            xiangqingline.setVisibility(View.VISIBLE);
            mululine.setVisibility(View.GONE);
        }else{
            xiangqingtxt.setSelected(false);
            mulu.setSelected(true);
            xiangqingline.setVisibility(View.GONE);
            mululine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivBack, R.id.shoucang, R.id.xiangqing, R.id.mulu, R.id.shiting, R.id.buy, R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.shoucang:
               // Guests go to login first. Taps before the detail has loaded are ignored because
               // the flag would not yet reflect the server.
               if(LoginMananger.getInstance().getUserInfo()==null){
                   PageJumpUtils.gotoLoginActivity(this);
                   return;
               }
               if(mCourseDetail==null){
                   return;
               }
                // The flag changes only on success, so a second tap while a request is still
                // pending sends the same request again.
                if(mIsSoucang){
                    cancleCollect();
                }else{

                    collect();
                }

                break;
            case R.id.xiangqing:
                setCurrentItem(0);
                break;
            case R.id.mulu:
                setCurrentItem(1);
                break;
            case R.id.shiting:
                if(LoginMananger.getInstance().getUserInfo()==null){
                    PageJumpUtils.gotoLoginActivity(this);
                    return;
                }

                // Plays from the first lesson of the loaded course and passes the detail as JSON.
                // This needs a loaded detail with at least one lesson, which holds whenever
                // getData has made this button visible.
                PageJumpUtils.gotoVideoPlay(this,mCourseDetail.getCid(),mCourseDetail.getLesson_list().get(0).getId(),(new Gson()).toJson(mCourseDetail),null,null,null,0,false);

                break;
            case R.id.buy:
                if(LoginMananger.getInstance().getUserInfo()==null){
                    PageJumpUtils.gotoLoginActivity(this);
                    return;
                }

                // The dialog offers a single payment option, so position 0 is the only choice that
                // places an order.
                List<String> strings=new ArrayList<>();
                strings.add("支付宝");
                BottomDialog dialog=new BottomDialog(this,strings);
                dialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        if(position==0){
                            addOrder();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.join:
                if(LoginMananger.getInstance().getUserInfo()==null){
                    PageJumpUtils.gotoLoginActivity(this);
                    return;
                }
                // Starts playback the same way as the preview button. getData shows join only for
                // owned or free courses, and so does a successful payment. A course without lessons
                // has nothing to play.
                if(mCourseDetail.getLesson_list()==null||mCourseDetail.getLesson_list().isEmpty()){
                    return;
                }
                PageJumpUtils.gotoVideoPlay(this,mCourseDetail.getCid(),mCourseDetail.getLesson_list().get(0).getId(),(new Gson()).toJson(mCourseDetail),null,null,null,0,false);

                break;
        }
    }

    private void collect(){
        if(LoginMananger.getInstance().getUserInfo()==null){
            PageJumpUtils.gotoLoginActivity(this);
            return;
        }
        // On success the flag and the star icon switch to the favourited state together; on any
        // failure both stay unchanged.
        ProtocolMananger.collectWangke(mCid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(final ActionSC sc) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (sc != null && sc.getErrcode()==0) {
                            mIsSoucang=true;
                            shoucang.setImageResource(R.mipmap.cellected);
                            ToastUtils.showMessage("收藏成功");
                        } else {

                            ToastUtils.showMessage("收藏失败，请重试");
                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("收藏失败，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("收藏失败，请重试");
                    }
                });

            }
        });
    }


    private void cancleCollect(){
        if(LoginMananger.getInstance().getUserInfo()==null){
            PageJumpUtils.gotoLoginActivity(this);
            return;
        }
        // Works like collect in reverse: success clears the flag and restores the plain star icon.
        ProtocolMananger.cancleCollectWangke(mCid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(final ActionSC sc) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (sc != null && sc.getErrcode()==0) {
                            mIsSoucang=false;
                            shoucang.setImageResource(R.mipmap.cellect);
                            ToastUtils.showMessage("取消收藏成功");

                        } else {
                            ToastUtils.showMessage("取消收藏失败，请重试");

                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消收藏失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消收藏失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Holds both fragments for the life of the activity. getItem never builds new ones; it returns
     * the instances the constructor took: those the fragment manager restored after a recreation,
     * else new ones.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter{


        public MyFragmentPagerAdapter(FragmentManager fm){
            super(fm);
            Fragment saved = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
            mContentFragment =saved != null ? (ContentFragment) saved : new ContentFragment();
            saved = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
            mCourseListFragment=saved != null ? (CourseListFragment) saved : new CourseListFragment();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0){
                return mContentFragment;
            }else if (position == 1){
                return mCourseListFragment;
            }
            // Any index other than 0 or 1 falls back to the content page, although getCount limits
            // the pager to those two.
            return mContentFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    /**
     * Passes the order fields from the addOrder reply to AlipayManager. The result listener posts
     * its work to mHandler, which calls removePrograss before checking the result code.
     */
    private void payAli(GetOrderInfoSC sc) {
        try {
            AlipayManager.getInstance().liveCallAliPay(sc.getAlipay().getPay_url(), sc.getAlipay().getOrder_id(), sc.getAlipay().getTotal_amount(), sc.getAlipay().getNotify_url()
                    , sc.getAlipay().getOrder_id(), sc.getAlipay().getSign(),
                    sc.getAlipay().getTimestamp(), this, new AlipayManager.OnAliPayResultListener() {
                        @Override
                        public void onAliPayResult(final int result) {
                            CourseDetailActivity.this.mHandler.post(new Runnable() {
                                @Override
                                        public void run() {
                                            removePrograss();
                                            // Code 1 switches to the owned layout with only join
                                            // visible, shows the success string and loads the detail
                                            // again, so the lessons follow what the server now holds.
                                            // Codes 2 and 3 show other order strings, and any other
                                            // code shows nothing further.
                                            if (result == 1) {
                                                buy.setVisibility(View.GONE);
                                                shiting.setVisibility(View.GONE);
                                                join.setVisibility(View.VISIBLE);
                                                getData();
                                                Toast.makeText(CourseDetailActivity.this, getString(R.string.order_suc), Toast.LENGTH_SHORT).show();
                                            } else if (result == 2) {
                                                Toast.makeText(CourseDetailActivity.this, getString(R.string.order_pay_fail), Toast.LENGTH_SHORT).show();
                                            } else if (result == 3) {
                                                Toast.makeText(CourseDetailActivity.this, getString(R.string.order_confirm_agian), Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }

                            );

                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // An encoding failure while starting payment is only logged, so the user sees no
            // message.
            e.printStackTrace();
        }
    }

    private void addOrder(){

        // Reads mCourseDetail, which is loaded whenever getData has made the buy button visible.
        // Only an order reply with errcode 0 goes on to payment.
        ProtocolMananger.addOrder(2,mCid,3,mCourseDetail.getTitle(), new ProtocolCallback<GetOrderInfoSC>() {
            @Override
            public void onCallback(final GetOrderInfoSC sc) {


                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(sc==null ||sc.getErrcode()!=0){
                            ToastUtils.showMessage("下单失败，请重试");
                        }else{

                            payAli(sc);
                        }

                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("下单失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                CourseDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("下单失败，请重试");

                    }
                });
            }
        });



    }
}
