/*
 * Reply shared by the account calls: errcode and errmsg report failure, while user_info and
 * session describe the account. The object fields stay null when the reply omits them.
 */
package com.soltalin.palmheart.model;

/**
 * 登录、注册、绑定手机、改密码和注销的回复；session 存入 Setting 作为请求头。
 */
public class LoginSC {
    private int errcode;
    private String errmsg;
    private UserInfo user_info;
    private String session;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public String getSession() {
        return session;
    }
}
