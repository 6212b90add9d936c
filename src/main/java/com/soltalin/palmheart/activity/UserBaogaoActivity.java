/*
 * Shows an HTML string from the launching intent inside a WebView, under a fixed title bar.
 * onCreate binds the views and reads the string extra. init then sets up the back button and the
 * WebView settings before loading the string. If the extra is missing, nothing is loaded and the
 * page stays blank.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.widget.TitleBar;

public class UserBaogaoActivity extends BaseActivity {

    public static final String KEY_DANGAN_CONTENT = "dangan_content";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    private String mContent;

    /**
     * Wraps body markup in a page whose viewport meta fits the device width and whose style caps
     * images at the container's width, e.g. "<p>x</p>" becomes a full html document around it.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_baogao_layout);
        ButterKnife.bind(this);
        initIntent();
        init();
    }

    private void initIntent(){
        if(getIntent() != null){
            mContent = getIntent().getStringExtra(KEY_DANGAN_CONTENT);
        }
    }

    private void init(){
        titleBar.setTitle("我的报告");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                UserBaogaoActivity.this.finish();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // The default encoding covers content that declares none; loadDataWithBaseURL below also
        // passes "utf-8" for the loaded string.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
                true);

        // 设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启 Application Caches 功能
        webView.getSettings().setAppCacheEnabled(true);
        String cacheDirPath = CommonUtils.getWebCachePath();
        // 设置 Application Caches 缓存路径
        webView.getSettings().setAppCachePath(cacheDirPath);

        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        if(mContent != null){
            // With a null base URL, WebView uses about:blank as the base, so relative links in
            // mContent resolve to no server; the string is loaded exactly as given.
            webView.loadDataWithBaseURL(null,mContent,"text/html","utf-8",null);
        }
    }
}
