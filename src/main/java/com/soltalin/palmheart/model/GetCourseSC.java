/*
 * Carries a page of CourseInfo items along with an error code, an error message, two paging
 * strings and a has_more flag. Every field is a plain mutable property with no checks, so errcode
 * starts at 0, has_more starts false, and the strings and list start null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

public class GetCourseSC {
    private int errcode;
    private String errmsg;
    private String bottom_paging;
    private boolean has_more;
    private String top_paging;

    /**
     * Holds CourseInfo items despite its name, and getArticle_list and setArticle_list read and
     * write this same reference with no copying.
     */
    private List<CourseInfo> article_list;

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

    public List<CourseInfo> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<CourseInfo> article_list) {
        this.article_list = article_list;
    }
}
