/*
 * Groups four values: an int kind, a long object_id, an int object_type and a subject_name string.
 * Each one has a plain getter and setter with no validation, so unset numbers read as 0 and the
 * name reads as null.
 */
package com.soltalin.palmheart.model;

public class UserOrderBody {

    private int kind;
    /**
     * Stored as a long, so identifiers beyond the int range still fit.
     */
    private long object_id;
    private int object_type;
    private String subject_name;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
