package com.soltalin.palmheart.model;

/**
 * 测评列表的一项，price 单位为分。
 */
public class ExamInfo {
    private long eid;
    private String title;
    private String cover;
    /**
     * For example, 990 here shows as 9.90 yuan.
     */
    private int price;
    private int exam_count;
    private String category;

    public long getEid() {
        return eid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPrice() {
        return price;
    }

    public int getExam_count() {
        return exam_count;
    }

    public String getCategory() {
        return category;
    }
}
