package com.soltalin.palmheart.model;

/**
 * 文章详情的回复，content 为 HTML 正文。
 */
public class GetArticleDetailSC {
    private int errcode;
    private String title;
    /**
     * Holds HTML markup, so it needs an HTML-capable view rather than plain text.
     */
    private String content;
    private int read_count;
    private boolean is_favorite;
    private boolean is_like;
    private int like_count;

    public int getErrcode() {
        return errcode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getRead_count() {
        return read_count;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public int getLike_count() {
        return like_count;
    }
}
