/*
 * errcode has no setter, so it stays 0 unless the reply parser fills it.
 */
package com.soltalin.palmheart.model;

/**
 * 收藏、点赞、上传分值等操作的回复，只看 errcode。
 */
public class ActionSC {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
