/*
 * Carries a page of ExamInfo items along with an error code, an error message, two paging strings
 * and a has_more flag. Each field is a plain mutable property with no validation, so values read
 * back exactly as they were set, and unset ones read as 0, false or null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

public class GetExamSC {
    private int errcode;
    private String errmsg;
    private String bottom_paging;
    private boolean has_more;
    private String top_paging;

    /**
     * The setter keeps the caller's list reference, so changes made through either side show up in
     * the other.
     */
    private List<ExamInfo> exam_list;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getBottom_paging() {
        return bottom_paging;
    }

    public void setBottom_paging(String bottom_paging) {
        this.bottom_paging = bottom_paging;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getTop_paging() {
        return top_paging;
    }

    public void setTop_paging(String top_paging) {
        this.top_paging = top_paging;
    }

    public List<ExamInfo> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<ExamInfo> exam_list) {
        this.exam_list = exam_list;
    }
}
