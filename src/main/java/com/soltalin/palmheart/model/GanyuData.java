package com.soltalin.palmheart.model;

/**
 * 干预页列表的一行，type 决定读 exam 还是 merchant。
 */
public class GanyuData {
    private int type;
    private ExamInfo exam;
    private Merchant merchant;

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
}
