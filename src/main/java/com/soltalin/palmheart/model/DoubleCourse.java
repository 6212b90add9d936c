/*
 * Pairs two CourseInfo values in mutable fields that only the setters change, and each getter
 * returns null until its setter runs.
 */
package com.soltalin.palmheart.model;

public class DoubleCourse {
    private CourseInfo course1;
    private CourseInfo course2;

    public CourseInfo getCourse1() {
        return course1;
    }

    public void setCourse1(CourseInfo course1) {
        this.course1 = course1;
    }

    public CourseInfo getCourse2() {
        return course2;
    }

    public void setCourse2(CourseInfo course2) {
        this.course2 = course2;
    }
}
