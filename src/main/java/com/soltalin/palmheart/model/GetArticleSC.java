/*
 * Carries a page of ArticleInfo items along with an error code, an error message, two paging
 * strings and a has_more flag. Every field is a plain mutable property with a matching getter and
 * setter, and none of them checks its input. Until they are set, errcode is 0, has_more is false,
 * and the strings and the list are null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

public class GetArticleSC {
    private int errcode;
    private String errmsg;
    private String bottom_paging;
    private boolean has_more;
    private String top_paging;

    /**
     * The setter stores the caller's list reference as it is, and the getter hands back that same
     * object.
     */
    private List<ArticleInfo> article_list;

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

    public List<ArticleInfo> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleInfo> article_list) {
        this.article_list = article_list;
    }
}
