/*
 * Sends a POST whose body must be an OkHttp RequestBody, with an optional session header, through
 * the shared client, then maps the reply to a callback. A non-200 status or an IOException gives
 * onError(HTTP_ERROR_NETWORK), and a missing or empty body gives onError(HTTP_ERROR_SYS). The
 * login-timeout rcode gives onLoginOutTime; other replies are parsed with Gson into mParseClass
 * and passed to onCallback. The request blocks, and callbacks run on the same thread as run().
 */
package com.soltalin.palmheart.network.task;

import android.text.TextUtils;

import com.MyApplication;
import com.soltalin.palmheart.network.OkHttpUtils;
import com.soltalin.palmheart.network.RestMsg;
import com.soltalin.palmheart.network.ResultCode;
import com.soltalin.palmheart.utils.Setting;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PostTask extends BaseTask {

    private static final String TYPE_RCODE = "rcode";

    public PostTask(RestMsg msg) {
        super(msg);
    }

    /**
     * Any missing message, callback or URL makes run() return at once with no callback.
     */
    private boolean checkRestMsg() {
        if(mMsg == null)
            return false;
        if(mMsg.mCallback == null)
            return false;
        if(TextUtils.isEmpty(mMsg.mUrl))
            return false;
        return true;
    }

    /**
     * The session header is added only for a non-empty sid from Setting; with no sid the request
     * carries no custom headers.
     */
    private Headers.Builder getHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        if(Setting.getInstance().getSid(MyApplication.getMyApplication()) != null &&
                !TextUtils.isEmpty(Setting.getInstance().getSid(MyApplication.getMyApplication()))){
            headerBuilder.add("session", Setting.getInstance().getSid(MyApplication.getMyApplication()));
        }
        return headerBuilder;
    }

    @Override
    public void run() {
        if(!checkRestMsg())
            return;
        // Without a RequestBody the POST is not sent, and the caller gets no callback.
        if (!(mMsg.mBody instanceof RequestBody))
            return;
        RequestBody body = (RequestBody) mMsg.mBody;
        // headers() replaces any header already on the builder with the set from getHeaders().
        Request request = new Request.Builder().url(mMsg.mUrl).post(body).headers(getHeaders().build()).build();
        Response response = null;
        try {
            response = OkHttpUtils.getInstace().execute(request);
            // Only exactly 200 counts as success; any other code, even 201, is a network error,
            // and the response is closed first.
            if(response.code() != ResultCode.HTTP_OK) {
                mMsg.mCallback.onError(ResultCode.HTTP_ERROR_NETWORK);
                response.close();
                return;
            }
            ResponseBody responseBody = response == null ? null : response.body();
            if(responseBody != null) {
                // The whole reply is loaded as a string; a read failure throws IOException and is
                // reported as a network error.
                String resultJson = responseBody.string();
                if(!TextUtils.isEmpty(resultJson)) {
                    try {
                        JSONObject jsonObj = new JSONObject(resultJson);
                        // A reply without a numeric rcode yields 0 and so proceeds to normal
                        // parsing.
                        int resultCode = jsonObj.optInt(TYPE_RCODE);
                        // rcode -8 means onLoginOutTime is called instead of parsing, and the
                        // method ends.
                        if(resultCode == ResultCode.RCODE_LOGIN_STAUS_OUT_TIME) {
                            mMsg.mCallback.onLoginOutTime();
                            return;
                        }
                        Object result = parseJson(resultJson, mMsg.mParseClass);
                        mMsg.mCallback.onCallback(result);
                    } catch ( JSONException e ) {
                        e.printStackTrace();
                        Object result = parseJson(resultJson, mMsg.mParseClass);
                        mMsg.mCallback.onCallback(result);
                    }
                } else {
                    // An empty reply is reported as a system error, not a network one.
                    mMsg.mCallback.onError(ResultCode.HTTP_ERROR_SYS);
                }

            }else {
                mMsg.mCallback.onError(ResultCode.HTTP_ERROR_SYS);
            }
        } catch ( IOException e ) {
            e.printStackTrace();
            mMsg.mCallback.onError(ResultCode.HTTP_ERROR_NETWORK);
        }

    }
}
