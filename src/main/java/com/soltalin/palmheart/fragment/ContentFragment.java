/*
 * Shows an HTML body in a WebView after wrapping it in a page with a device-width viewport and a
 * rule that shrinks images to fit. setcontent can be called before the view exists. In that case
 * it only keeps the text in mContent, and init replays it once the WebView is bound and
 * configured.
 */
package com.soltalin.palmheart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.utils.CommonUtils;

public class ContentFragment extends BaseFragment {
    @BindView(R.id.content)
    WebView content;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    // 页面还没建好时先收下的简介，init 时再显示
    private String mContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_layout, container, false);
        // Binding must happen before init, because init dereferences the content WebView at once.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * Wraps the body in a full page: the viewport is fixed at device width with zoom off, and img
     * max-width 100% scales wide images down to the screen instead of letting them overflow
     * sideways.
     */
    private String getHtmlData(String bodyHTML){
        String result = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
        return result;
    }

    /**
     * Always records the text first, so a call made before the view exists is not lost; the early
     * return only skips loading.
     */
    public void setcontent(String c) {
        mContent = c;
        if (content == null){
            return;
        }
        String result = getHtmlData(c);
        // The wrapped page is loaded as UTF-8 text/html with no base URL and no history URL.
        content.loadDataWithBaseURL(null,"" + result,"text/html","utf-8",null);
    }

    private void init() {
        content.getSettings().setDefaultTextEncodingName("UTF-8");
        content.getSettings().setJavaScriptEnabled(true);
        content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        content.getSettings().setAppCacheEnabled(true);
        content.getSettings().setAppCachePath(CommonUtils.getWebCachePath());
        content.getSettings().setAllowFileAccess(true);

        content.setWebChromeClient(new WebChromeClient());

        WebSettings settings = content.getSettings();
        // Replays stored content only after all settings above are applied, so the page loads with
        // JavaScript and caching already configured.
        if (mContent != null) {
            setcontent(mContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
