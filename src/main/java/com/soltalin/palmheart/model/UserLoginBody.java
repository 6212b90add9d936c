/*
 * Write-only login body: the caller sets kind plus whichever other fields apply and leaves the
 * rest null, so they drop out. Because kind is a primitive, it is always written, as 0 if it was
 * never set.
 */
package com.soltalin.palmheart.model;

/**
 * 登录请求体，字段名即 JSON 的键；为 null 的字段 Gson 不输出。
 */
public class UserLoginBody {
    private int kind;
    private String openid;
    private String phone;
    private String password;
    private String access_token;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
