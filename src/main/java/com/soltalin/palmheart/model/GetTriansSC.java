/*
 * Carries a page of TrainInfo items along with an error code, an error message, two paging strings
 * and a has_more flag. Its fields are plain mutable properties with no checks, so unset values
 * read back as 0, false or null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

public class GetTriansSC {
    private String bottom_paging;
    private int errcode;
    private String errmsg;
    private boolean has_more;
    private String top_paging;
    /**
     * The setter stores the caller's list reference as given, and the getter returns that same
     * list object.
     */
    private List<TrainInfo> train_list;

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

    public List<TrainInfo> getTrain_list() {
        return train_list;
    }

    public void setTrain_list(List<TrainInfo> train_list) {
        this.train_list = train_list;
    }
}
