package com.soltalin.palmheart.model;

/**
 * 网课的一个课时，duration 单位为秒。
 */
public class LessonInfo {
    private long id;
    private String title;
    /**
     * Defaults to false when absent.
     */
    private boolean is_free;
    private int duration;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
