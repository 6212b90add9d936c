/*
 * Holds two Tag values side by side, and each getter returns whatever its setter last stored, or
 * null before any call.
 */
package com.soltalin.palmheart.model;

public class DoubleTagInfo {
    private Tag tagInfo1;
    private Tag tagInfo2;

    public Tag getTagInfo1() {
        return tagInfo1;
    }

    public void setTagInfo1(Tag tagInfo1) {
        this.tagInfo1 = tagInfo1;
    }

    public Tag getTagInfo2() {
        return tagInfo2;
    }

    public void setTagInfo2(Tag tagInfo2) {
        this.tagInfo2 = tagInfo2;
    }
}
