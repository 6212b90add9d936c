package com.soltalin.palmheart.model;

/**
 * 修改用户资料的请求体，只带要改的字段。
 */
public class ChangeUserInfoCS {
    private String code;
    private String nickname;
    private String phone;
    private String portrait;
    /**
     * 用 Integer：调用方为 0 时不设置，保持 null，Gson 就不输出这个键。
     */
    private Integer job_status;
    /**
     * Same rule as job_status: left null, the key is omitted.
     */
    private Integer marriage_status;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setJob_status(Integer job_status) {
        this.job_status = job_status;
    }

    public void setMarriage_status(Integer marriage_status) {
        this.marriage_status = marriage_status;
    }
}
