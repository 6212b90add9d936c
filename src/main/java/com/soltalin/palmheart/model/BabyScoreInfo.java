/*
 * Read-only score record holding a kind and a value. Nothing here sets the fields, so parsing
 * fills them.
 */
package com.soltalin.palmheart.model;

/**
 * 一条分值记录，time 为秒级时间戳。
 */
public class BabyScoreInfo {
    private int kind;
    private int value;
    private long time;

    public int getKind() {
        return kind;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
