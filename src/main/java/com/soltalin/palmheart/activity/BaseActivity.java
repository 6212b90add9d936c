/*
 * Base for the app's activities: gives each one a main-looper Handler and one lazily created,
 * non-cancelable loading dialog. showPrograss creates and shows the dialog unless the activity is
 * finishing, and removePrograss hides it. Both can be called repeatedly because each checks the
 * dialog's state first.
 */
package com.soltalin.palmheart.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.LoadingDialog;

/**
 * 所有页面的基类：主线程 Handler 和加载中对话框
 */
public class BaseActivity extends FragmentActivity {

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private LoadingDialog mLoadingDialog;

    public void showPrograss() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.string.ui_loading);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void removePrograss() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // 页面关闭时收起对话框，避免窗口泄漏
        removePrograss();
        super.onDestroy();
    }
}
