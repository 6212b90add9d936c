/*
 * Keeps one lazily created OkHttp client with 30-second connect, write and read timeouts, and runs
 * requests on it synchronously. The request tasks reach it through getInstace(), so they all share
 * its settings and connection pool.
 */
package com.soltalin.palmheart.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    /**
     * Created on the first getInstace() call and reused after that; instances made directly with
     * the public constructor are not stored here.
     */
    private static OkHttpUtils mInstace;

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Used, in seconds, for all three timeouts set in the constructor.
     */
    private static final int DEFAULT_SOCKET_TIMEOUT = 30;

    public OkHttpUtils(){
        // newBuilder() returns a copy, so the configured client has to be built and kept
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(DEFAULT_SOCKET_TIMEOUT, TimeUnit.SECONDS).build();
        // Each rebuild starts from the client built on the line before, so earlier timeouts carry
        // over and the last client has all three.
        mOkHttpClient = mOkHttpClient.newBuilder().writeTimeout(DEFAULT_SOCKET_TIMEOUT,TimeUnit.SECONDS).build();
        mOkHttpClient = mOkHttpClient.newBuilder().readTimeout(DEFAULT_SOCKET_TIMEOUT,TimeUnit.SECONDS).build();
    }

    public static OkHttpUtils getInstace() {
        if(mInstace == null)
            mInstace = new OkHttpUtils();
        return mInstace;
    }

    public Response execute(Request request) throws IOException {
        // Blocks the calling thread until a response arrives or an IOException is thrown; the
        // caller owns the returned Response and its body.
        return mOkHttpClient.newCall(request).execute();

    }
}
