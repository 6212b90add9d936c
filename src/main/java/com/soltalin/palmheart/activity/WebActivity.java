/*
 * Reads the address from the starting intent, configures a ProgressWebView and loads the address
 * into it. The page's title replaces the bar text each time a page finishes, and the title bar's
 * back action finishes the activity.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.ProgressWebView;
import com.soltalin.palmheart.widget.TitleBar;

/**
 * 网页页面：打开 intent 里 webUrl 指向的网页，标题栏显示网页标题
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent extra key for the address to open; code that starts this activity must put the
     * address under it.
     */
    public static final String KEY_WEB_URL = "webUrl";

    private TitleBar titleBar;
    private ProgressWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        webView = (ProgressWebView) findViewById(R.id.webView);

        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript and DOM storage are enabled so script-driven pages and pages using
        // localStorage work inside the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 页面内的链接留在本页面打开，加载完成后用网页标题做标题
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getTitle can be null before a title is known, and in that case the bar keeps its
                // previous text.
                if (view.getTitle() != null) {
                    titleBar.setTitle(view.getTitle());
                }
            }
        });

        String url = getIntent().getStringExtra(KEY_WEB_URL);
        // A missing or empty extra leaves the view blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
