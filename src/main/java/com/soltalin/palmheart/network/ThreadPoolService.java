/*
 * A lazily created singleton around one cached pool: threads are made on demand, reused when idle,
 * and have no cap on their count.
 */
package com.soltalin.palmheart.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的线程池，网络请求等都在这里跑
 */
public class ThreadPoolService {

    private static ThreadPoolService mInstance;

    private ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Synchronized, so callers racing on the first call share one instance.
     */
    public static synchronized ThreadPoolService getInstance() {
        if (mInstance == null)
            mInstance = new ThreadPoolService();
        return mInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
