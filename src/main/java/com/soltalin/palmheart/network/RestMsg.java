/*
 * Carries one request's inputs to a task: the target URL, the class Gson should fill from the
 * reply, the callback that receives the result, and a body for POST, PUT and DELETE.
 */
package com.soltalin.palmheart.network;

import com.soltalin.palmheart.protocol.ProtocolCallback;

public class RestMsg {

    /**
     * Must be non-empty, or the tasks return before sending without calling the callback.
     */
    public String mUrl;

    public String mPath;

    public ProtocolCallback mCallback;

    /**
     * When null, the parsed result is null, and that null is still passed to onCallback.
     */
    public Class mParseClass;

    /**
     * Typed Object, but the body-carrying tasks send it only if it is an OkHttp RequestBody; any
     * other value makes them return with no callback.
     */
    public Object mBody;

    public RestMsg() {
    }

    public RestMsg(String mUrl, String mPath, Class mParseClass, ProtocolCallback mCallback) {
        this.mUrl = mUrl;
        this.mPath = mPath;
        this.mParseClass = mParseClass;
        this.mCallback = mCallback;
    }

    public RestMsg(String mUrl, String mPath, Class mParseClass, ProtocolCallback mCallback, Object mBody) {
        this.mUrl = mUrl;
        this.mPath = mPath;
        this.mParseClass = mParseClass;
        this.mCallback = mCallback;
        this.mBody = mBody;
    }
}
