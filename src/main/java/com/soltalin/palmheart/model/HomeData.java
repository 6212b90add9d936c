/*
 * Holds an int type next to three slots: an ArticleInfo, a DoubleCourse that pairs two courses,
 * and an ExamInfo. Nothing in this class links the type value to which slot is filled. All three
 * slots start as null and type starts at 0.
 */
package com.soltalin.palmheart.model;

public class HomeData {
    private int type;
    private ArticleInfo article;
    private DoubleCourse course;
    private ExamInfo exam;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArticleInfo getArticle() {
        return article;
    }

    public void setArticle(ArticleInfo article) {
        this.article = article;
    }

    public DoubleCourse getCourse() {
        return course;
    }

    public void setCourse(DoubleCourse course) {
        this.course = course;
    }

    public ExamInfo getExam() {
        return exam;
    }

    public void setExam(ExamInfo exam) {
        this.exam = exam;
    }
}
