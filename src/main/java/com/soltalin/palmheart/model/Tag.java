/*
 * Tag with an int id, a name and a cover. The id and name have setters, so code can build a tag by
 * hand, but the cover comes only from parsing.
 */
package com.soltalin.palmheart.model;

/**
 * 标签。
 */
public class Tag {
    private int tid;
    private String name;
    private String cover;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }
}
