/*
 * Read-only course row with id, title, cover and price. The price is an int in fen, so 1990 means
 * 19.90 yuan.
 */
package com.soltalin.palmheart.model;

/**
 * 网课列表的一项，price 单位为分，0 表示免费。
 */
public class CourseInfo {
    private long cid;
    private String title;
    private String cover;
    private int price;

    public long getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getPrice() {
        return price;
    }
}
