/*
 * Write-only body whose phone, password and code are set one at a time through setters. It has no
 * getters, so only serialization reads them.
 */
package com.soltalin.palmheart.model;

/**
 * 注册和绑定手机的请求体，未设置的字段为 null，不会出现在 JSON 里。
 */
public class UserRegisterBody {
    private String phone;
    private String password;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
