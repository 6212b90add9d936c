/*
 * Bridges a web page's script to the app: the annotated methods are the ones the page can call on
 * this object, and those calls arrive on a WebView background thread rather than the UI thread.
 * gotoPage parses a JSON string, reads its "pageid" and posts the rest of the work to the supplied
 * Handler, where gotoSunPage reads the keys that page type uses. showSource and showImage store
 * strings from the page, which getWebContent and getWebImageUrl hand back later.
 */
package com.soltalin.palmheart.widget;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class Web2AppJavaScriptInterface {
	/**
	 * Page ids that gotoSunPage matches against the JSON "pageid" value.
	 */
	private static final int PAGE_ID_LIVE_ROOM = 1;
	private static final int PAGE_ID_VIDEO_BACK = 2;
	private static final int PAGEID_SAMLL_VIDEO = 3;
	private static final int PAGEID_TOPIC_DETAIL = 4;
	private static final int PAGEID_NORMAL_NEWS = 5;
	private static final int PAGEID_PICTURE_NEWS = 6;
	private static final int PAGEID_FORENOTICE = 7;
	private static final int PAGEID_SMALL_VIDEO_TOPIC = 8;

	/**
	 * JSON keys the page's script must send exactly as spelled here, including "converurl".
	 */
	private static final String KEY_PAGEID = "pageid";
	private static final String KEY_LIVE_UID = "uid";
	private static final String KEY_LIVE_URL = "liveurl";
	private static final String KEY_COVER_URL = "converurl";
	private static final String KEY_VIDEO_URL = "videourl";
	private static final String KEY_WIDTH = "width";
	private static final String KEY_HEIGHT = "height";
	private static final String KEY_VIDEO_ID = "videoid";
	private static final String KEY_TOPIC_ID = "topicid";
	private static final String KEY_TID = "tid";

	private static final String KEY_NEWID = "newsid";// 普通新闻和图片新闻

	private static final String KEY_NOTICEID = "noticeid";// 预告
	private Handler mHandler;
	private Activity mContext;
	private String mActivivtyPayCallBack = "";
	private WebView mWebView;
	private String mJsonText;
	private String mWebContent;
	private String mImageUrl;

	/**
	 * The handler decides which thread gotoSunPage runs on, so it must be non-null before the page
	 * calls gotoPage.
	 */
	public Web2AppJavaScriptInterface(Handler handler, Activity context,
			WebView webView) {
		mHandler = handler;
		mContext = context;
		mWebView = webView;
	}

	/**
	 * Malformed JSON is caught and printed, and nothing is posted. A missing "pageid" gives 0,
	 * which matches no case. For example, {"pageid":4,"tid":9} is posted, and gotoSunPage then
	 * reads tid 9.
	 */
	@JavascriptInterface
	public void gotoPage(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			final int pageId = jsonObject.optInt(KEY_PAGEID);
			gotoPageInUiThread(pageId, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String mPayCallbackFunction;

	@JavascriptInterface
	public void userInfo(String json) {
	}

	/**
	 * The JSON object is captured by the Runnable, so it is read later on the handler's thread,
	 * not on the bridge thread.
	 */
	private void gotoPageInUiThread(final int pageId,
			final JSONObject jsonObject) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				gotoSunPage(pageId, jsonObject);
			}
		});
	}

	/**
	 * Each case reads only the keys its page type uses, and ids outside 1 to 8 fall to default.
	 * Missing keys do not throw: optInt yields 0.
	 */
	private void gotoSunPage(int pageId, JSONObject jsonObject) {
		final int uid;
		final String liveUrl;
		final String converUrl;

		final int topicId;
		final int tid;
		final int videoId;
		final String videoUrl;

		final int width;
		final int height;
		final int newsId;
		final int noticeId;
		switch (pageId) {
		case PAGE_ID_LIVE_ROOM:
			uid = jsonObject.optInt(KEY_LIVE_UID);
			liveUrl = jsonObject.optString(KEY_LIVE_URL);
			converUrl = jsonObject.optString(KEY_COVER_URL);
			break;
		case PAGE_ID_VIDEO_BACK:
			videoId = jsonObject.optInt(KEY_VIDEO_ID);
			videoUrl = jsonObject.optString(KEY_VIDEO_URL);
			converUrl = jsonObject.optString(KEY_COVER_URL);
			break;
		// The small-video page reads the most fields: the same three as video playback, plus uid,
		// width and height.
		case PAGEID_SAMLL_VIDEO:
			videoId = jsonObject.optInt(KEY_VIDEO_ID);
			videoUrl = jsonObject.optString(KEY_VIDEO_URL);
			converUrl = jsonObject.optString(KEY_COVER_URL);
			uid = jsonObject.optInt(KEY_LIVE_UID);
			width = jsonObject.optInt(KEY_WIDTH);
			height = jsonObject.optInt(KEY_HEIGHT);
			break;
		case PAGEID_TOPIC_DETAIL:
			tid = jsonObject.optInt(KEY_TID);
			break;
		case PAGEID_NORMAL_NEWS:
			newsId = jsonObject.optInt(KEY_NEWID);

			break;
		case PAGEID_PICTURE_NEWS:
			newsId = jsonObject.optInt(KEY_NEWID);

			break;
		case PAGEID_FORENOTICE:// 预告
			noticeId = jsonObject.optInt(KEY_NOTICEID);
			break;
		case PAGEID_SMALL_VIDEO_TOPIC:
			topicId = jsonObject.optInt(KEY_TOPIC_ID);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns null until the page has called showSource. After that it returns whatever the latest
	 * call stored.
	 */
	public String getWebContent() {
		return mWebContent;
	}

	public String getWebImageUrl() {
		return mImageUrl;
	}

	/**
	 * Each call overwrites the previous content.
	 */
	@JavascriptInterface
	public void showSource(String content) {
		mWebContent = content;
	}

	/**
	 * The url must be non-null, since startsWith is called on it. A leading "image:" is removed
	 * once, so "image:pic.png" becomes "pic.png". Because of the startsWith check, the first match
	 * that replaceFirst removes is always the one at the start.
	 */
	@JavascriptInterface
	public void showImage(String url) {
		mImageUrl = url;

		if (mImageUrl.startsWith("image:")) {
			mImageUrl = mImageUrl.replaceFirst("image:", "");
		}

	}

	public void clean() {

	}
}
