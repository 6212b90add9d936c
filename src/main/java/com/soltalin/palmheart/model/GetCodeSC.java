/*
 * Reply with only an error code, which parsing sets since there is no setter.
 */
package com.soltalin.palmheart.model;

/**
 * 获取短信验证码的回复，errcode 为 0 表示已发送。
 */
public class GetCodeSC {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
