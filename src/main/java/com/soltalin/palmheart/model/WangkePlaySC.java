/*
 * Reply to a lesson play request: error code and message, a cover, and the lesson details. The
 * object fields stay null when the reply lacks them.
 */
package com.soltalin.palmheart.model;

/**
 * 播放某一课时的回复：课时的地址、标题和时长在 lesson_info 里。
 */
public class WangkePlaySC {
    private int errcode;
    private String errmsg;
    private String cover;
    private LessonInfo lesson_info;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getCover() {
        return cover;
    }

    public LessonInfo getLesson_info() {
        return lesson_info;
    }
}
