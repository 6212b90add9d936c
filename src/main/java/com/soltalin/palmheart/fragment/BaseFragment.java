/*
 * Base for fragments; runOnUiThread posts work to the main thread and drops it if the fragment has
 * no activity when called or no view when it runs.
 */
package com.soltalin.palmheart.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 网络回调在线程池里到达：用户已离开（Activity 不在了、界面已拆掉）时回复丢掉不用，否则在主线程执行
     */
    protected void runOnUiThread(final Runnable action) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    action.run();
                }
            }
        });
    }
}
