package com.soltalin.palmheart.model;

/**
 * 下单的回复；alipay 里是交给 AlipayManager 去支付的订单参数。
 */
public class GetOrderInfoSC {
    private int errcode;
    /**
     * This is null when the reply has no alipay object; check it before calling its getters.
     */
    private Alipay alipay;

    public int getErrcode() {
        return errcode;
    }

    public Alipay getAlipay() {
        return alipay;
    }

    /**
     * 支付宝订单参数，total_amount 为元（字符串，原样交给支付 SDK）。
     */
    public static class Alipay {
        private String pay_url;
        private String order_id;
        /**
         * Kept as a string so an amount like 19.90 keeps its exact digits instead of passing
         * through floating point.
         */
        private String total_amount;
        private String notify_url;
        private String sign;
        private String timestamp;

        public String getPay_url() {
            return pay_url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
