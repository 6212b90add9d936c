/*
 * Shows one assessment item, chosen by a long id from the launching intent, and lets the user
 * either start it or buy it. getData fetches the item asynchronously and fills the cover, title,
 * price and content. It then shows exactly one of the ceshi or buyNow buttons, based on the
 * purchase flag and the price. Both buttons first require a logged-in user. ceshi opens a web page
 * built from the user's phone and the item title. buyNow goes dialog, then addOrder, then payAli,
 * and on a successful payment swaps to ceshi. mCid and mName carry state from the fetch to those
 * click paths.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Config;
import com.bumptech.glide.Glide;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.manager.AlipayManager;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.GetCepingDetailSC;
import com.soltalin.palmheart.model.GetOrderInfoSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.CommonUtils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.BottomDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CepingDetailActivity extends BaseActivity {

  /**
   * Intent extra holding the item id. If the extra is absent, the id falls back to 0.
   */
  public static final String KEY_CEPING_ID = "key_ceping_id";

  @BindView(R.id.cover)
  ImageView cover;

  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;

  @BindView(R.id.cepingTitle)
  TextView cepingTitle;

  @BindView(R.id.cepingTime)
  TextView cepingTime;

  @BindView(R.id.cepingPrice)
  TextView cepingPrice;

  @BindView(R.id.cepingContent)
  TextView cepingContent;

  @BindView(R.id.ceshi)
  TextView ceshi;
  @BindView(R.id.buyNow)
  TextView buyNow;

  /**
   * Read once in initIntent. It is sent both to the detail request and to addOrder, so it must be
   * set before either runs.
   */
  private long mCid;
  /**
   * Starts empty and is replaced only when the response has a non-null title. A tap on ceshi
   * before data arrives therefore sends an empty m_t value.
   */
  private String mName = "";
  private boolean mIsBuy = false;

  private String mUrl =
      "http://203.0.113.1/web_api.php?job=掌上心理&account=YOUR_ACCOUNT&passwd=YOUR_PASSWORD&type=test&m_t=焦虑自评量表(SAS)";

  /**
   * Order matters here. The layout must exist before ButterKnife.bind, and bind must come before
   * init, because the fetch callback writes to the bound views.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ceping_detail_layout);
    ButterKnife.bind(this);
    initIntent();
    init();
  }

  private void initIntent() {
    if (getIntent() != null) {
      mCid = getIntent().getLongExtra(KEY_CEPING_ID, 0);
    }
  }

  private void init() {
    getData();
  }

  private void getData() {
    // The protocol callback may arrive off the main thread, so all view work is wrapped in
    // runOnUiThread.
    ProtocolMananger.getCepingdetail(mCid, new ProtocolCallback<GetCepingDetailSC>() {
      @Override public void onCallback(GetCepingDetailSC sc) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            // The response can arrive after the user has left the screen. Returning here avoids
            // setting views and starting a Glide load for a destroyed activity.
            if (isDestroyed()) {
              return;
            }
            // Only errcode 0 updates the screen. A null response or any other code leaves the
            // layout's initial state in place.
            if (sc != null && sc.getErrcode() == 0) {
              mIsBuy = sc.isIs_buy();
              if (null != sc.getCover()) {
                Glide.with(CepingDetailActivity.this)
                    .load(sc.getCover())
                    .placeholder(R.mipmap.icon_default)
                    .into(cover);
              }
              if (sc.getTitle() != null) {
                cepingTitle.setText(sc.getTitle());
                mName = sc.getTitle();
              }
              // The raw price goes through CommonUtils.getMoney and is shown after a currency
              // sign. The same raw value is compared to 0 just below.
              cepingPrice.setText("¥" + String.valueOf(CommonUtils.getMoney(sc.getPrice())));
              if (null != sc.getContent()) {
                cepingContent.setText(sc.getContent());
              }
              // Either condition is enough to allow testing. For example, price 0 with is_buy
              // false still shows ceshi and hides buyNow, and a paid item not yet bought shows
              // only buyNow.
              if (sc.isIs_buy() || sc.getPrice() == 0) {
                ceshi.setVisibility(View.VISIBLE);
                buyNow.setVisibility(View.GONE);
              } else {
                ceshi.setVisibility(View.GONE);
                buyNow.setVisibility(View.VISIBLE);
              }
            }
          }
        });
      }

      @Override public void onError(int errorCode) {

      }

      @Override public void onLoginOutTime() {

      }
    });
  }

  @OnClick({
      R.id.ivBack, R.id.ceshi, R.id.buyNow
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.ceshi:
        // Without a user there is no phone number to send, so the click goes to login and stops
        // instead of building the URL.
        if (LoginMananger.getInstance().getUserInfo() == null) {
          PageJumpUtils.gotoLoginActivity(this);
          return;
        }
        // One exact title opens a fixed external page. Any other title builds a URL on
        // Config.getHost(), with the phone and title URL-encoded and the web password inserted as
        // returned by Config.
        if ("社交方式问卷".equals(mName)) {
          PageJumpUtils.gotoWebActivity(this, "http://www.apesk.com/xinliceshiNew/start_m/?23.html");
        } else {
          PageJumpUtils.gotoWebActivity(this, Config.getHost() + "/web_api.php?job=login_app&account=" +
              encodeQueryValue(LoginMananger.getInstance().getUserInfo().getPhone()) +
              "&passwd=" + Config.getWebPasswd() + "&type=test&m_t=" +
              encodeQueryValue(mName));
        }
        break;
      case R.id.buyNow:
        if (LoginMananger.getInstance().getUserInfo() == null) {
          PageJumpUtils.gotoLoginActivity(this);
          return;
        }
        // The list has a single entry, so index 0 is the only choice that leads to addOrder.
        List<String> dataSource = new ArrayList<>();
        dataSource.add("支付宝");

        BottomDialog dialog = new BottomDialog(this, dataSource);
        dialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
          @Override public void onSelected(int index) {
            if (index == 0) {
              addOrder();
            }
          }
        });
        dialog.show();
        break;
    }
  }

  /**
   * String.valueOf turns null into the text null rather than throwing. UTF-8 is always available
   * on the Java platform, so the fallback to raw text is not expected to run. Example: "a b"
   * encodes to "a+b".
   */
  private static String encodeQueryValue(Object value) {
    String text = String.valueOf(value);
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return text;
    }
  }

  private void addOrder() {
    // All three failure routes, a bad errcode, an error or a login timeout, show the same toast.
    // Only errcode 0 moves on to payment.
    ProtocolMananger.addOrder(2, mCid, 2, "", new ProtocolCallback<GetOrderInfoSC>() {
      @Override public void onCallback(GetOrderInfoSC sc) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            if (null != sc && sc.getErrcode() == 0) {
              payAli(sc);
            } else {
              ToastUtils.showMessage("下单失败，请重试");
            }
          }
        });
      }

      @Override public void onError(int errorCode) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            ToastUtils.showMessage("下单失败，请重试");
          }
        });
      }

      @Override public void onLoginOutTime() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            ToastUtils.showMessage("下单失败，请重试");
          }
        });
      }
    });
  }

  /**
   * Passes the order's payment fields to AlipayManager, with the order id given twice. The result
   * listener posts through mHandler before touching views.
   */
  private void payAli(GetOrderInfoSC order) {
    try {
      AlipayManager.getInstance()

          // pay
          .liveCallAliPay(order.getAlipay().getPay_url(), order.getAlipay().getOrder_id(),
              order.getAlipay().getTotal_amount(), order.getAlipay().getNotify_url(),
              order.getAlipay().getOrder_id(), order.getAlipay().getSign(),
              order.getAlipay().getTimestamp(), this,
              new AlipayManager.OnAliPayResultListener() {
                @Override public void onAliPayResult(final int result) {
                  mHandler.post(new Runnable() {
                    @Override public void run() {
                      removePrograss();
                      // 1: paid, 2: payment failed, 3: result still being confirmed
                      if (result == 1) {
                        // On success the buttons are swapped locally without refetching the
                        // details, so the screen shows ceshi at once.
                        ceshi.setVisibility(View.VISIBLE);
                        buyNow.setVisibility(View.GONE);
                        Toast.makeText(CepingDetailActivity.this, getString(R.string.order_suc), Toast.LENGTH_SHORT)
                            .show();
                      } else if (result == 2) {
                        Toast.makeText(CepingDetailActivity.this, getString(R.string.order_pay_fail),
                            Toast.LENGTH_SHORT).show();
                      } else if (result == 3) {
                        Toast.makeText(CepingDetailActivity.this,
                            getString(R.string.order_confirm_agian), Toast.LENGTH_SHORT).show();
                      }
                    }
                  });
                }
              });
    } catch (UnsupportedEncodingException e) {
      // An encoding failure is only logged. The user sees no toast and the buttons stay unchanged.
      e.printStackTrace();
    }
  }
}
