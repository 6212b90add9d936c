/*
 * Paged reply of score records: the list, a has_more flag and two paging strings, all kept as they
 * arrive. The list has no initializer, so a missing key leaves it null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 分值记录的回复。
 */
public class GetFenzhiSC {
    private int errcode;
    private boolean has_more;
    private List<BabyScoreInfo> baby_score_list;
    private String top_paging;
    private String bottom_paging;

    public int getErrcode() {
        return errcode;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public List<BabyScoreInfo> getBaby_score_list() {
        return baby_score_list;
    }

    public String getTop_paging() {
        return top_paging;
    }

    public String getBottom_paging() {
        return bottom_paging;
    }
}
