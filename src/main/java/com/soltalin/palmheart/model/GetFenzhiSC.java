package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 分值记录的回复。
 */
public class GetFenzhiSC {
    private int errcode;
    private boolean has_more;
    private List<BabyScoreInfo> baby_score_list;

    public int getErrcode() {
        return errcode;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public List<BabyScoreInfo> getBaby_score_list() {
        return baby_score_list;
    }
}
