/*
 * Banner entry whose object_type decides whether object_id or html_url is the target. Only the
 * cover has a setter, so code can change it after parsing; the rest comes from parsing.
 */
package com.soltalin.palmheart.model;

/**
 * 轮播图的一项。object_type：1 文章，2 测评，3 网课，4 网页（html_url）。
 */
public class BannerInfo {
    private String cover;
    private int object_type;
    private long object_id;
    private String html_url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getObject_type() {
        return object_type;
    }

    public long getObject_id() {
        return object_id;
    }

    public String getHtml_url() {
        return html_url;
    }
}
