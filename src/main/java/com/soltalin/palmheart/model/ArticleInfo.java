/*
 * Read-only row for an article list, holding an id, title, author, cover and read count. There are
 * no setters, so only reflection-based parsing fills the fields.
 */
package com.soltalin.palmheart.model;

/**
 * 文章列表的一项。
 */
public class ArticleInfo {
    private long aid;
    private String title;
    private String author;
    private String cover;
    private int read_count;

    public long getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public int getRead_count() {
        return read_count;
    }
}
