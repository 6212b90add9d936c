/*
 * Reply with an error code and the tags. A missing list key leaves tag_list null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 标签列表的回复。
 */
public class GetTagsSC {
    private int errcode;
    private List<Tag> tag_list;

    public int getErrcode() {
        return errcode;
    }

    public List<Tag> getTag_list() {
        return tag_list;
    }
}
