/*
 * Shows a short toast with the application context from any thread, posting to the main looper
 * when called off it.
 */
package com.soltalin.palmheart.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.MyApplication;

public class ToastUtils {

    /**
     * 短提示；不在主线程时转到主线程显示
     */
    public static void showMessage(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getMyApplication(), message, Toast.LENGTH_SHORT).show();
        } else {
            // When posted, the toast appears later, not before this call returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getMyApplication(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
