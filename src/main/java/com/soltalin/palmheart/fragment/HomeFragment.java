/*
 * Builds the home screen: a header with a banner and a tip line, followed by a list mixing
 * articles, exams and course pairs. initView wires the MessagePage, starts a refresh, then chooses
 * header tips from today's step count, the mindfulness time, the sleep flag and the current time
 * of day. doRefresh calls getHomePage. On success that flattens the reply into HomeData items in a
 * fixed order: articles as type 1, exams as type 2, and courses paired in twos as type 3. The
 * fragment stays registered on EventBus from its first view until onDestroy, so profile changes
 * can recolor the header.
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
import com.soltalin.palmheart.adapter.HomeAdapter;
import com.soltalin.palmheart.bean.StepEntity;
import com.soltalin.palmheart.db.StepDataDao;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ArticleInfo;
import com.soltalin.palmheart.model.CourseInfo;
import com.soltalin.palmheart.model.DoubleCourse;
import com.soltalin.palmheart.model.ExamInfo;
import com.soltalin.palmheart.model.HomeData;
import com.soltalin.palmheart.model.HomeDataSC;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.TimeUtil;
import com.soltalin.palmheart.view.HomeHeaderView;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements MessagePage.MessagePageDataSource {
    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    private HomeAdapter mAdapter;

    /**
     * Header view added above the list. It receives the banner, the tip texts and the profile
     * background.
     */
    private HomeHeaderView mHeader;

    /**
     * Created in initView and used to read today's step record.
     */
    private StepDataDao stepDataDao;

    /**
     * Today's date string from TimeUtil, used as the key for the step lookup.
     */
    private String curSelDate;
    /**
     * Stays 0 when no step record exists for today.
     */
    private int mSteps = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        // 界面重建时 Fragment 还是同一个，已注册过（onDestroy 才注销）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with the isRegistered guard in onCreateView, so registration lasts from the first
        // view until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks whether the current minute falls in 18:00 to 23:59. Now and both bounds are parsed
     * from the same HH:mm pattern, so all three land on the same epoch day and only the time of
     * day is compared.
     */
    public boolean isBelong() {
        //设置想要比较的时间段
        String compareStr1 = "18:00";
        String compareStr2 = "23:59";
        Date date1 = null ;
        Date date2 = null;
        SimpleDateFormat format  = new SimpleDateFormat("HH:mm");
        Date nowDate = null;
        try {
            String nowDateStr = format.format(new Date());
            nowDate = format.parse(nowDateStr);
            date1 = format.parse(compareStr1);
            date2 = format.parse(compareStr2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(nowDate, date1, date2);
    }

    /**
     * Same check for the 18:00 to 19:30 window; initView uses it for the evening walk tip.
     */
    public boolean isBelongTwo() {
        //设置想要比较的时间段
        String compareStr1 = "18:00";
        String compareStr2 = "19:30";
        Date date1 = null ;
        Date date2 = null;
        SimpleDateFormat format  = new SimpleDateFormat("HH:mm");
        Date nowDate = null;
        try {
            String nowDateStr = format.format(new Date());
            nowDate = format.parse(nowDateStr);
            date1 = format.parse(compareStr1);
            date2 = format.parse(compareStr2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(nowDate, date1, date2);
    }

    /**
     * Same check for the 21:00 to 22:30 window; initView uses it for the mindfulness reminder.
     */
    public boolean isBelongThree() {
        //设置想要比较的时间段
        String compareStr1 = "21:00";
        String compareStr2 = "22:30";
        Date date1 = null ;
        Date date2 = null;
        SimpleDateFormat format  = new SimpleDateFormat("HH:mm");
        Date nowDate = null;
        try {
            String nowDateStr = format.format(new Date());
            nowDate = format.parse(nowDateStr);
            date1 = format.parse(compareStr1);
            date2 = format.parse(compareStr2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(nowDate, date1, date2);
    }

    /**
     * Same check for the 15:00 to 17:30 window; initView uses it for both sleep tips.
     */
    public boolean isBelongFour() {
        //设置想要比较的时间段
        String compareStr1 = "15:00";
        String compareStr2 = "17:30";
        Date date1 = null ;
        Date date2 = null;
        SimpleDateFormat format  = new SimpleDateFormat("HH:mm");
        Date nowDate = null;
        try {
            String nowDateStr = format.format(new Date());
            nowDate = format.parse(nowDateStr);
            date1 = format.parse(compareStr1);
            date2 = format.parse(compareStr2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return belongCalendar(nowDate, date1, date2);
    }

    /**
     * Both bounds are exclusive. Because now is cut to HH:mm first, 18:00:45 becomes 18:00, and
     * that is not after an 18:00 begin, so the result is false. At 19:29 with bounds 18:00 and
     * 19:30 it is true.
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }


    private void initView() {
        mHeader = new HomeHeaderView(getContext());
        mAdapter = new HomeAdapter(getContext());

        message.setDataSource(this);
        message.addHeaderView(mHeader);
        message.setAdapter(mAdapter);
        // The network refresh is started first; the header tips below are computed locally in the
        // meantime.
        message.performRefresh();


        curSelDate = TimeUtil.getCurrentDate();
        stepDataDao = new StepDataDao(getContext());

        // The stored step count is text, so it is parsed to an int.
        StepEntity entity = stepDataDao.getCurDataByDate(curSelDate);
        if (entity != null) {
            mSteps = Integer.parseInt(entity.getSteps());
        }
        // More than 2000 steps gives the praise tip. Otherwise an evening walk hint is set, but
        // only between 18:00 and 19:30.
        if (mSteps > 2000) {
            mHeader.setHeartContent("你可真棒啊～今天已经运动30分钟啦");
        } else {
            if (isBelongTwo()) {
                mHeader.setHeartContent("到傍晚了，晚饭后多走走有利于身体健康哦～");
            }
        }
        // Several branches can call setHeartContent in one pass; they run in the order steps,
        // mindfulness, sleep. 900 equals 15 × 60, matching the 15-minute message, so the stored
        // time is compared as seconds.
        if (Setting.getInstance().getZhengnianTime(getContext()) > 900) {
            mHeader.setHeartContent("恭喜你，完成了今天的15分钟正念训练，明天要继续加油哦");
        } else {
            if (isBelongThree()) {
                mHeader.setHeartContent("今天有没有进行每日的15分钟正念训练啊？");
            }
        }

        // Both sleep tips only appear between 15:00 and 17:30. The sleep flag chooses between
        // asking about last night and reminding about 8 hours of rest.
        if (Setting.getInstance().getSleep(getContext())) {
            if (isBelongFour()) {
                mHeader.setHeartContent("昨天晚上是不是睡得很好啊？要保证每日充足的睡眠哦");
            }
        } else {
            if (isBelongFour()) {
                mHeader.setHeartContent("每天要休息8小时才能保证一天的好状态");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChange(final UserInfo userInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mHeader != null) {
                    mHeader.setBg(LoginMananger.getInstance().getUserInfo().getBaby_score());
                }
            }
        });
    }

    /**
     * Requests the home data and rebuilds the whole list on each call; the banner goes to the
     * header, not into the list.
     */
    private void getHomePage() {
        ProtocolMananger.getHomePages(new ProtocolCallback<HomeDataSC>() {
            @Override
            public void onCallback(final HomeDataSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(sc != null && sc.getErrcode() == 0) {
                            List<HomeData> lists = new ArrayList<>();

                            // The banner is set on the header before the list items are built.
                            mHeader.setBanner(sc.getBanner_list());

                            if(sc.getArticle_list() != null && sc.getArticle_list().size() > 0) {
                                for(int i = 0; i < sc.getArticle_list().size(); i++) {
                                    HomeData data = new HomeData();
                                    data.setType(1);
                                    data.setArticle(sc.getArticle_list().get(i));
                                    lists.add(data);
                                }
                            }

                            if(sc.getExam_list() != null && sc.getExam_list().size() > 0) {
                                for(int i = 0; i < sc.getExam_list().size(); i++) {
                                    HomeData data = new HomeData();
                                    data.setType(2);
                                    data.setExam(sc.getExam_list().get(i));
                                    lists.add(data);
                                }
                            }

                            //判断doublecourse数量
                            int nums = 0;
                            // For example, 3 courses give nums 2: the rows are (0,1) and (2), and
                            // the second row has no course2.
                            if(sc.getCourse_list() != null && sc.getCourse_list().size() > 0) {
                                if(sc.getCourse_list().size() % 2 == 0) {
                                    nums = sc.getCourse_list().size() / 2;
                                } else {
                                    nums = (sc.getCourse_list().size() / 2) + 1;
                                }
                            }

                            if(sc.getCourse_list() != null && sc.getCourse_list().size() > 0) {
                                for(int i = 0; i < nums; i++) {
                                    DoubleCourse course = new DoubleCourse();
                                    course.setCourse1(sc.getCourse_list().get(i * 2));

                                    if(sc.getCourse_list().size() > (2 * i + 1)) {
                                        course.setCourse2(sc.getCourse_list().get((2 * i) + 1));
                                    }

                                    HomeData data = new HomeData();
                                    data.setType(3);
                                    data.setCourse(course);
                                    lists.add(data);
                                }
                            }

                            // The list items are handed to the adapter in the order articles,
                            // exams, course rows.
                            mAdapter.setData(lists);

                            // The home data is not paged, so success reports no more data to load.
                            message.completeRefresh(false, true);
                        } else {
                            // A failed or missing reply, like a timeout or error below, ends the
                            // refresh with the failure flags.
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
    public void doRefresh() {
        getHomePage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Left empty because the home page has no further pages to load.
     */
    @Override
    public void doLoadMore() {

    }
}
