/*
 * Base for the request tasks. It holds the RestMsg each task runs and converts a reply string into
 * the caller's class with Gson.
 */
package com.soltalin.palmheart.network.task;

import com.google.gson.Gson;
import com.soltalin.palmheart.network.RestMsg;

public abstract class BaseTask implements Runnable {

    protected RestMsg mMsg;

    public BaseTask() {
    }

    public BaseTask(RestMsg msg) {
        mMsg = msg;
    }

    /**
     * Returns null when either argument is null or when Gson throws, for example on malformed
     * JSON; the exception is only printed.
     */
    public Object parseJson(String json, Class parseClass) {
        Gson gson = new Gson();
        Object object = null;
        if (json == null || parseClass == null)
            return null;

        try {
            object = gson.fromJson(json, parseClass);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        return object;
    }
}
