/*
 * Holds a user's activity counts and a report string as plain fields with getters and setters,
 * with no validation or derived values. The int counts start at 0, and report starts at null until
 * it is set.
 */
package com.soltalin.palmheart.cell;

public class UserFileInfo {

    /**
     * Each count is a Java int, so it holds values only up to 2147483647. The setters store
     * whatever they receive, negative values included.
     */
    private int article_read_num;
    private int break_num;
    private int course_study_num;
    private int exam_num;
    private int plant_tree_num;
    private int shout_num;
    private int train_num;
    private String report;

    public int getArticle_read_num() {
        return article_read_num;
    }

    public void setArticle_read_num(int article_read_num) {
        this.article_read_num = article_read_num;
    }

    public int getBreak_num() {
        return break_num;
    }

    public void setBreak_num(int break_num) {
        this.break_num = break_num;
    }

    public int getCourse_study_num() {
        return course_study_num;
    }

    public void setCourse_study_num(int course_study_num) {
        this.course_study_num = course_study_num;
    }

    public int getExam_num() {
        return exam_num;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    public int getPlant_tree_num() {
        return plant_tree_num;
    }

    public void setPlant_tree_num(int plant_tree_num) {
        this.plant_tree_num = plant_tree_num;
    }

    public int getShout_num() {
        return shout_num;
    }

    public void setShout_num(int shout_num) {
        this.shout_num = shout_num;
    }

    public int getTrain_num() {
        return train_num;
    }

    public void setTrain_num(int train_num) {
        this.train_num = train_num;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
