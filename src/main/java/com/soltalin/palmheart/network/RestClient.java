/*
 * Picks the task class for an HTTP method, wraps the caller's RestMsg in it and passes it to
 * ThreadPoolService. Callers only build a RestMsg, and results come back through its callback,
 * never as a return value.
 */
package com.soltalin.palmheart.network;

import com.soltalin.palmheart.network.task.BaseTask;
import com.soltalin.palmheart.network.task.DeleteTask;
import com.soltalin.palmheart.network.task.GetTask;
import com.soltalin.palmheart.network.task.PostTask;
import com.soltalin.palmheart.network.task.PutTask;

public class RestClient {

    public static void addTask(TaskMehod mehod, RestMsg msg) {
        // Every current TaskMehod value has a case below, so run is set for each of them.
        BaseTask run = null;
        switch (mehod){
            case GET:
                run = new GetTask(msg);
                break;
            case POST:
                run = new PostTask(msg);
                break;
            case PUT:
                run = new PutTask(msg);
                break;
            case DELETE:
                run = new DeleteTask(msg);
                break;
        }
        // The task reports its outcome only through msg.mCallback.
        if(run != null)
            ThreadPoolService.getInstance().execute(run);
    }

    /**
     * Selects which of the four task classes addTask builds.
     */
    public enum TaskMehod {
        GET,
        POST,
        PUT,
        DELETE
    }
}
