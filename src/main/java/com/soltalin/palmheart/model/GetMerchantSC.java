/*
 * Reply with an error code and a merchant list. The list stays null when the reply has no such
 * key.
 */
package com.soltalin.palmheart.model;

import java.util.List;

/**
 * 附近商家的回复，距离由服务端按请求的经纬度算好。
 */
public class GetMerchantSC {
    private int errcode;
    private List<Merchant> merchant_list;

    public int getErrcode() {
        return errcode;
    }

    public List<Merchant> getMerchant_list() {
        return merchant_list;
    }
}
