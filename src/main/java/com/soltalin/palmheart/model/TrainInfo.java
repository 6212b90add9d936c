/*
 * Read-only training item with title, media url and cover, set only by parsing.
 */
package com.soltalin.palmheart.model;

/**
 * 训练（音频或视频）列表的一项。
 */
public class TrainInfo {
    private String title;
    private String url;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }
}
