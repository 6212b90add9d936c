package com.soltalin.palmheart.bean;

public class StepEntity {

    private String curDate;
    private String zhengnian;

    public StepEntity() {
    }

    public StepEntity(String curDate, String zhengnian) {
        this.curDate = curDate;
        this.zhengnian = zhengnian;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    /**
     * The steps accessors read and write the zhengnian field; there is no separate steps field, so
     * both names refer to the same value.
     */
    public String getSteps() {
        return zhengnian;
    }

    public void setSteps(String zhengnian) {
        this.zhengnian = zhengnian;
    }

    @Override
    public String toString() {
        return "StepEntity{" +
                "curDate='" + curDate + '\'' +
                ", zhengnian=" + zhengnian +
                '}';
    }
}
