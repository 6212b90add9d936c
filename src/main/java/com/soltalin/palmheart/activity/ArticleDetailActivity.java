/*
 * Displays one article. It reads the article id from the intent, asks the server for the details,
 * and fills in the title, the HTML body in a WebView, the read count and the like/favorite state.
 * Taps on the bottom icons toggle like or favorite on the server, but only for a logged-in user.
 * mIsLiked, mIsCollect and mLikeNum mirror the last state the server confirmed, and they and the
 * icons change only when a response has errcode 0. Every server callback hands its work to
 * runOnUiThread before touching views.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.model.GetArticleDetailSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.TitleBar;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Intent extra that carries the article id as a long. Without it the id stays 0, and 0 is
     * still sent to getArticleDetail.
     */
    public static final String KEY_AID = "key_aid";

    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.soucang)
    ImageView soucang;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Id of the shown article, used by the detail, like and favorite requests alike.
     */
    private long mAid;
    /**
     * Both flags start false, so a tap before the detail arrives sends like() or collect() rather
     * than a cancel.
     */
    private boolean mIsLiked = false;
    private boolean mIsCollect = false;
    /**
     * Local like count, seeded from the server and then moved by one on each confirmed like or
     * unlike instead of reloading the article.
     */
    private int mLikeNum;


    /**
     * Wraps the server's body fragment in a full page. The viewport meta fits the page to the
     * device width, and the style caps images at 100% width so wide pictures shrink instead of
     * scrolling sideways. A null body becomes the literal text "null" through string
     * concatenation.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // With no intent, mAid keeps its default of 0.
        if (getIntent() != null) {
            mAid = getIntent().getLongExtra(KEY_AID, 0);
        }
        titleBar.setTitle("文章详情");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });

        // Sets the text encoding used when decoding the loaded page.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Lets scripts in the article body run, and lets them open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        // The WebView's app cache is stored under the directory from CommonUtils.getWebCachePath.
        webView.getSettings().setAppCachePath(CommonUtils.getWebCachePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();

        // The request is sent as soon as the WebView is set up. Every outcome reaches the views
        // only through runOnUiThread.
        ProtocolMananger.getArticleDetail(mAid, new ProtocolCallback<GetArticleDetailSC>() {
            @Override
            public void onCallback(final GetArticleDetailSC sc) {
                // Only errcode 0 counts as success. A null response or any other code shows the
                // same failure toast as onError and onLoginOutTime.
                if (sc != null && sc.getErrcode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String content = getHtmlData(sc.getContent());
                            topTitle.setText(sc.getTitle());
                            // The body is loaded from a string with a null base URL, so relative
                            // links and image paths in it do not resolve against the server.
                            webView.loadDataWithBaseURL(null, content + "", "text/html", "utf-8", null);
                            readNum.setText(sc.getRead_count() + "阅读");
                            // The icons follow the server's flags first. The fields are copied
                            // below so that later taps toggle from the server's state.
                            if (sc.isIs_favorite()) {
                                soucang.setImageResource(R.mipmap.cellected);
                            } else {
                                soucang.setImageResource(R.mipmap.cellect);
                            }

                            if (sc.isIs_like()) {
                                like.setImageResource(R.mipmap.likeed);
                                likeNum.setSelected(true);
                            } else {
                                like.setImageResource(R.mipmap.like);
                                likeNum.setSelected(false);
                            }
                            mIsCollect = sc.isIs_favorite();
                            mIsLiked = sc.isIs_like();
                            // Seeds the counter that like() and cancleLike() adjust.
                            mLikeNum = sc.getLike_count();
                            likeNum.setText(String.valueOf(sc.getLike_count()));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage("获取文章失败，请重试");
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("获取文章失败，请重试");
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("获取文章失败，请重试");

                    }
                });
            }
        });
    }

    /**
     * All three views arrive here, and likeNum and like behave the same way. With no user info the
     * handler opens login and sends nothing. Otherwise the current flag picks the action: for
     * example, with mIsCollect true a tap on soucang calls cancleCollect.
     */
    @OnClick({R.id.soucang, R.id.likeNum, R.id.like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.soucang:
                if (LoginMananger.getInstance().getUserInfo() == null) {
                    PageJumpUtils.gotoLoginActivity(ArticleDetailActivity.this);
                    return;
                }
                if (mIsCollect) {
                    cancleCollect();
                } else {
                    collect();
                }
                break;
            case R.id.likeNum:
                if (LoginMananger.getInstance().getUserInfo() == null) {
                    PageJumpUtils.gotoLoginActivity(ArticleDetailActivity.this);
                    return;
                }
                if (mIsLiked) {
                    cancleLike();
                } else {
                    like();
                }
                break;
            case R.id.like:
                if (LoginMananger.getInstance().getUserInfo() == null) {
                    PageJumpUtils.gotoLoginActivity(ArticleDetailActivity.this);
                    return;
                }
                if (mIsLiked) {
                    cancleLike();//取消点赞
                } else {
                    like();//点赞
                }
                break;
        }
    }

    /**
     * Asks the server to like the article. On errcode 0 it turns the icon on, marks the count as
     * selected and adds one, so a shown 12 becomes 13. Any failure leaves icon, flag and count
     * untouched.
     */
    private void like() {
        ProtocolMananger.likeArticle(mAid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(ActionSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            ToastUtils.showMessage("点赞成功");
                            like.setImageResource(R.mipmap.likeed);
                            likeNum.setSelected(true);
                            mIsLiked = true;
                            mLikeNum++;
                            likeNum.setText(String.valueOf(mLikeNum));
                        } else {
                            ToastUtils.showMessage("点赞失败，请重试");
                        }
                    }
                });
            }

            // The error code is not used; every failure shows the same toast.
            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("点赞失败，请重试");

                    }
                });
            }

            // An expired login is handled as a plain failure here, with no redirect to the login
            // screen.
            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("点赞失败，请重试");

                    }
                });
            }
        });
    }

    /**
     * Asks the server to remove the like. On errcode 0 it resets the icon and selection and
     * subtracts one from the shown count.
     */
    private void cancleLike() {
        ProtocolMananger.cancleLikeArticle(mAid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(ActionSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            ToastUtils.showMessage("取消点赞成功");
                            like.setImageResource(R.mipmap.like);
                            likeNum.setSelected(false);
                            mIsLiked = false;
                            mLikeNum--;
                            // Keeps the count from going negative, for example when the server
                            // reported is_like true with a like_count of 0: 0 becomes -1 and is
                            // clamped back to 0.
                            if (mLikeNum < 0) {
                                mLikeNum = 0;
                            }
                            likeNum.setText(String.valueOf(mLikeNum));
                        } else {
                            ToastUtils.showMessage("取消点赞失败，请重试");
                        }
                    }
                });

            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消点赞失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消点赞失败，请重试");

                    }
                });
            }
        });
    }

    /**
     * Asks the server to remove the favorite. Only the icon and mIsCollect change, since no
     * favorite count is kept.
     */
    private void cancleCollect() {
        ProtocolMananger.cancleCollectArticle(mAid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(ActionSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            ToastUtils.showMessage("取消收藏成功");
                            soucang.setImageResource(R.mipmap.cellect);
                            mIsCollect = false;
                        } else {
                            ToastUtils.showMessage("取消收藏失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消收藏失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("取消收藏失败，请重试");

                    }
                });
            }
        });
    }

    /**
     * Asks the server to add the favorite. On errcode 0 it shows the filled icon and sets
     * mIsCollect, so the next tap on soucang cancels.
     */
    private void collect() {
        ProtocolMananger.collectArticle(mAid, new ProtocolCallback<ActionSC>() {
            @Override
            public void onCallback(ActionSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            ToastUtils.showMessage("收藏成功");
                            soucang.setImageResource(R.mipmap.cellected);
                            mIsCollect = true;
                        } else {
                            ToastUtils.showMessage("收藏失败，请重试");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("收藏失败，请重试");

                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("收藏失败，请重试");

                    }
                });
            }
        });
    }
}
