/*
 * Reply holding banners and nearby merchants. Neither list has an initializer, so a key missing
 * from the reply leaves that list null.
 */
package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 干预页的回复：轮播图和附近商家。
 */
public class GanyuDataSC {
    private int errcode;
    private List<BannerInfo> banner_list;
    private List<Merchant> merchant_list;

    public int getErrcode() {
        return errcode;
    }

    public List<BannerInfo> getBanner_list() {
        return banner_list;
    }

    public List<Merchant> getMerchant_list() {
        return merchant_list;
    }
}
