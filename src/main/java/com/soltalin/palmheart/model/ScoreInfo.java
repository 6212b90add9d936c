/*
 * Mutable pair of a mood name and its score, built through setters rather than a constructor.
 */
package com.soltalin.palmheart.model;

/**
 * 一种心态及其分值。
 */
public class ScoreInfo {
    private String name;
    private int score;

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
