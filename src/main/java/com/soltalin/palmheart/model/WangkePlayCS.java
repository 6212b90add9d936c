/*
 * Carries a single long lesson_id, which stays 0 until setLesson_id stores a value.
 */
package com.soltalin.palmheart.model;

public class WangkePlayCS {
    private long lesson_id;

    public long getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(long lesson_id) {
        this.lesson_id = lesson_id;
    }
}
