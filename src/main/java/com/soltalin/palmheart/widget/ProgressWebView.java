/*
 * WebView that draws a thin horizontal progress bar across its top while a page loads. The
 * constructor adds the bar as a child at 0,0, full width and 3 dp tall. It also installs a chrome
 * client that updates the bar and hides it at 100. A caller that installs another WebChromeClient
 * replaces this one, and the bar stops updating.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.utils.CommonUtils;

public class ProgressWebView extends WebView {

	private ProgressBar progressbar;

	@SuppressWarnings("deprecation")
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressbar.setProgressDrawable(getContext().getResources()
				.getDrawable(R.drawable.progressbar_bg));
		// WebView is an AbsoluteLayout, so the bar is placed with its deprecated params, hence the
		// suppressed warning.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 3),
				0, 0));
		addView(progressbar);
		setWebChromeClient(new ProgressWebChromeClient());
	}

	public class ProgressWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100, and any later lower value shows it again, so each new page
			// load brings it back.
			if (newProgress == 100) {
				progressbar.setVisibility(GONE);
			} else {
				if (progressbar.getVisibility() == GONE){
					progressbar.setVisibility(VISIBLE);
				}	
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

}
