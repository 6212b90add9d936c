/*
 * Write-only request body holding the phone, the code and the new password hash. It has no
 * getters, so only serialization reads the fields.
 */
package com.soltalin.palmheart.model;

/**
 * 修改密码的请求体，new_password 为小写 MD5。
 */
public class ChangePasswordCS {
    private String code;
    private String new_password;
    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
