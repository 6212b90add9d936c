package com.soltalin.palmheart.model;

import java.util.List;

/**
 * Gathers an error code and message with four separate lists: banners, articles, exams and
 * courses. Unlike the paged responses, it has no paging strings and no has_more flag. Each field
 * is a plain mutable property, so a list that was never set reads as null rather than empty, and
 * the setters keep the caller's list references without copying them.
 */
public class HomeDataSC {
    private List<BannerInfo> banner_list;
    private int errcode;
    private String errmsg;
    private List<ArticleInfo> article_list;
    private List<ExamInfo> exam_list;
    private List<CourseInfo> course_list;

    public List<BannerInfo> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerInfo> banner_list) {
        this.banner_list = banner_list;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<ArticleInfo> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleInfo> article_list) {
        this.article_list = article_list;
    }

    public List<ExamInfo> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<ExamInfo> exam_list) {
        this.exam_list = exam_list;
    }

    public List<CourseInfo> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseInfo> course_list) {
        this.course_list = course_list;
    }
}
