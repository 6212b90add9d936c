/*
 * Pairs two ExamInfo values in mutable fields, and each getter returns null until the matching
 * setter has stored something.
 */
package com.soltalin.palmheart.model;

public class DoubleExam {
    private ExamInfo exam1;
    private ExamInfo exam2;

    public ExamInfo getExam1() {
        return exam1;
    }

    public void setExam1(ExamInfo exam1) {
        this.exam1 = exam1;
    }

    public ExamInfo getExam2() {
        return exam2;
    }

    public void setExam2(ExamInfo exam2) {
        this.exam2 = exam2;
    }
}
