/*
 * A WeChat SDK callback screen: onCreate hands the incoming intent to the SDK, which calls onResp;
 * a successful auth response's code is exchanged for openid and access_token on the shared thread
 * pool, and the result reaches other screens only through an EventBus post. The activity finishes
 * right after onResp and does not wait for the exchange.
 */
package com.soltalin.palmheart.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.Config;
import com.soltalin.palmheart.model.GetWeixinOpenidSucEvent;
import com.soltalin.palmheart.network.OkHttpUtils;
import com.soltalin.palmheart.network.ThreadPoolService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 微信回调页面：授权成功后用 code 换取 openid 和 access_token，再通知登录页用微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        // Must come after createWXAPI; this call is what dispatches the intent to onReq or onResp.
        mIwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response starts the exchange; cancelled or denied auth and
        // other response types just close the page.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getOpenid(((SendAuth.Resp) baseResp).code);
        }
        // Runs at once; the background task does not need the activity.
        finish();
    }

    /**
     * 在线程池里请求，成功后发出 GetWeixinOpenidSucEvent，失败则什么也不做
     */
    private void getOpenid(final String code) {
        ThreadPoolService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(Config.getHost() + "/sns/oauth2/access_token?code=" + code).get().build();
                Response response = null;
                try {
                    response = OkHttpUtils.getInstace().execute(request);
                    // A non-2xx status or missing body is ignored, the same as an exception.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject jsonObj = new JSONObject(response.body().string());
                        // 没有 openid 的回复是换取失败
                        if (!TextUtils.isEmpty(jsonObj.optString("openid"))) {
                            EventBus.getDefault().post(new GetWeixinOpenidSucEvent(
                                    jsonObj.optString("openid"), jsonObj.optString("access_token")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response != null) {
                        // Closing in finally releases the connection on every path, including
                        // after an exception.
                        response.close();
                    }
                }
            }
        });
    }
}
