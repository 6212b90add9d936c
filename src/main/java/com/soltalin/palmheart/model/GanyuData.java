/*
 * One row of a mixed list that holds an exam, a merchant or a course, with type telling the reader
 * which one to use. The setters are independent of each other, so setting one field leaves the
 * others as they were. The caller must keep type and the filled field in step.
 */
package com.soltalin.palmheart.model;

/**
 * 干预页列表的一行，type 决定读 exam、merchant 还是 course。
 */
public class GanyuData {
    private int type;
    private ExamInfo exam;
    private Merchant merchant;
    private DoubleCourse course;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ExamInfo getExam() {
        return exam;
    }

    public void setExam(ExamInfo exam) {
        this.exam = exam;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public DoubleCourse getCourse() {
        return course;
    }

    public void setCourse(DoubleCourse course) {
        this.course = course;
    }
}
