/*
 * Reply holding only an error code. Parsing sets it, since there is no setter.
 */
package com.soltalin.palmheart.model;

/**
 * 修改用户资料的回复，errcode 为 0 表示成功。
 */
public class ChangeUserInfoSC {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
