/*
 * Carries a page of CourseInfo items along with two paging strings, an error code, an error
 * message and a has_more flag. Each field has a getter and setter that pass values through
 * unchanged, and unset fields read as 0, false or null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

public class GetUserWangkeSC {
    /**
     * The setter stores the caller's list reference directly, so later changes to that list show
     * up through getCourse_list.
     */
    private List<CourseInfo> course_list;
    private String bottom_paging;
    private int errcode;
    private String errmsg;
    private boolean has_more;
    private String top_paging;

    public List<CourseInfo> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseInfo> course_list) {
        this.course_list = course_list;
    }

    public String getBottom_paging() {
        return bottom_paging;
    }

    public void setBottom_paging(String bottom_paging) {
        this.bottom_paging = bottom_paging;
    }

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
}
