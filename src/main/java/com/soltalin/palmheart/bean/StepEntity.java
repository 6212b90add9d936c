/*
 * Plain holder pairing a date string with a step count, both kept as strings; the values are set
 * through the two-argument constructor or the setters and shown by toString.
 */
package com.soltalin.palmheart.bean;

public class StepEntity {

    private String curDate;
    /**
     * Step count held as text, so callers parse it before doing arithmetic.
     */
    private String steps;

    public StepEntity() {
    }

    public StepEntity(String curDate, String steps) {
        this.curDate = curDate;
        this.steps = steps;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "StepEntity{" +
                "curDate='" + curDate + '\'' +
                ", steps=" + steps +
                '}';
    }
}
