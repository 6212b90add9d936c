package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 网课详情的回复；整个对象用 Gson 转成字符串放进 intent，在播放页和课时列表里再解析回来。
 */
public class GetCourseDetailSC {
    private int errcode;
    private long cid;
    private String cover;
    private String title;
    private int study_count;
    private String teacher;
    private String content;
    /**
     * 单位为分，0 表示免费。
     */
    private int price;
    /**
     * is_buy and is_favorite default to false when the reply omits them.
     */
    private boolean is_buy;
    private boolean is_favorite;
    /**
     * This is null, not empty, when the reply has no lesson_list key, so check it before
     * iterating.
     */
    private List<LessonInfo> lesson_list;

    public int getErrcode() {
        return errcode;
    }

    public long getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getStudy_count() {
        return study_count;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }

    public boolean isIs_buy() {
        return is_buy;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public List<LessonInfo> getLesson_list() {
        return lesson_list;
    }
}
