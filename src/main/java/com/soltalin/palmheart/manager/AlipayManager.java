/*
 * Starts an Alipay payment from the fields returned when the order is created. liveCallAliPay
 * URL-encodes the fields into one key=value string joined by &. It runs PayTask.payV2 on the
 * ThreadPoolService pool and maps the returned resultStatus to one of three codes. The code
 * reaches the listener through a main-looper Handler even when the SDK call throws.
 */
package com.soltalin.palmheart.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.soltalin.palmheart.network.ThreadPoolService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付：用下单返回的字段拼订单串，在线程池里调支付SDK，结果在主线程回调
 */
public class AlipayManager {

    //支付结果：1 成功，2 失败，3 结果确认中
    private static final int PAY_SUC = 1;
    private static final int PAY_FAIL = 2;
    private static final int PAY_CONFIRMING = 3;

    private static AlipayManager mInstance;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnAliPayResultListener {
        void onAliPayResult(int result);
    }

    /**
     * Lazily created singleton; synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AlipayManager getInstance() {
        if (mInstance == null)
            mInstance = new AlipayManager();
        return mInstance;
    }

    public void liveCallAliPay(String pay_url, String order_id, String total_amount, String notify_url,
                               String out_trade_no, String sign, String timestamp, final Activity activity,
                               final OnAliPayResultListener listener) throws UnsupportedEncodingException {
        // Fields appear in a fixed order with sign last, and a null field encodes as an empty
        // value, e.g. a null notify_url gives notify_url= in the string.
        final String orderInfo = "pay_url=" + encode(pay_url)
                + "&order_id=" + encode(order_id)
                + "&total_amount=" + encode(total_amount)
                + "&notify_url=" + encode(notify_url)
                + "&out_trade_no=" + encode(out_trade_no)
                + "&timestamp=" + encode(timestamp)
                + "&sign=" + encode(sign);
        ThreadPoolService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Starts as failure, so a null map, an unknown status or an exception all report
                // 2.
                int result = PAY_FAIL;
                try {
                    // payV2 returns only when the payment flow ends, so it must stay off the main
                    // thread.
                    Map<String, String> payResult = new PayTask(activity).payV2(orderInfo, true);
                    String status = payResult == null ? null : payResult.get("resultStatus");
                    if ("9000".equals(status)) {
                        result = PAY_SUC;
                    } else if ("8000".equals(status)) {
                        result = PAY_CONFIRMING;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int payResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onAliPayResult(payResult);
                    }
                });
            }
        });
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // UTF-8 is always supported, so the declared exception does not occur here.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
