package com.soltalin.palmheart.model;

/**
 * 测评详情的回复，price 单位为分。
 */
public class GetCepingDetailSC {
    private int errcode;
    private boolean is_buy;
    private String cover;
    private String title;
    /**
     * For example, 1990 means 19.90 yuan.
     */
    private int price;
    private String content;

    public int getErrcode() {
        return errcode;
    }

    public boolean isIs_buy() {
        return is_buy;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }
}
