package com.soltalin.palmheart.model;

/**
 * 登录用户；LoginMananger 以 JSON 保存它，资料变化时也作为 EventBus 事件发出。
 */
public class UserInfo {
    private long uid;
    private String phone;
    private String nickname;
    private String portrait;
    /**
     * A long; setBaby_score replaces this value rather than adding to it.
     */
    private long baby_score;
    /**
     * job_status and marriage_status are write-only here and default to 0 when absent.
     */
    private int job_status;
    private int marriage_status;

    public long getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public long getBaby_score() {
        return baby_score;
    }

    public void setBaby_score(long baby_score) {
        this.baby_score = baby_score;
    }

    public void setJob_status(int job_status) {
        this.job_status = job_status;
    }

    public void setMarriage_status(int marriage_status) {
        this.marriage_status = marriage_status;
    }
}
