/*
 * Connects BaobeiDetailActivity to its inflated layout by finding each required view under source,
 * casting it and storing it in the activity's fields. Seventeen TextViews, from lengdan through
 * sure, also get a click listener, and every one of those listeners calls the same
 * target.onViewClicked. The activity must tell them apart by view id. The constructor must run
 * once after the layout exists, and unbind reverses it exactly once. Unbind nulls all 29 activity
 * fields, detaches the 17 listeners and then drops its own references.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class BaobeiDetailActivity_ViewBinding<T extends BaobeiDetailActivity> implements Unbinder {
  /**
   * The bound activity, kept until unbind. A null value means the bindings are already cleared,
   * and unbind checks for it to reject a second call.
   */
  protected T target;

  /**
   * Each of the 17 private view fields keeps one clickable view, separate from the activity's
   * field. This lets unbind still reach that view to remove its listener after the activity-side
   * references are nulled.
   */
  private View view2131296556;

  private View view2131296560;

  private View view2131296559;

  private View view2131296555;

  private View view2131296540;

  private View view2131296570;

  private View view2131296546;

  private View view2131296568;

  private View view2131296566;

  private View view2131296542;

  private View view2131296553;

  private View view2131296567;

  private View view2131296539;

  private View view2131296551;

  private View view2131296565;

  private View view2131296569;

  private View view2131297138;

  @UiThread
  public BaobeiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view, so a view is looked up once and then
    // both cast and given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A clickable view takes three steps: find it, cast it into the activity field, then remember
    // it privately for unbind. The other clickable views below repeat the same pattern.
    view = Utils.findRequiredView(source, R.id.lengdan, "field 'lengdan' and method 'onViewClicked'");
    target.lengdan = Utils.castView(view, R.id.lengdan, "field 'lengdan'", TextView.class);
    view2131296556 = view;
    // ButterKnife's debouncing listener shares one gate across all its instances. After a click,
    // any click on any bound button is dropped until the main thread re-enables the gate, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single handler branch on its id. Changing this to a
        // per-button method would also need a matching method in the activity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiukui, "field 'xiukui' and method 'onViewClicked'");
    target.xiukui = Utils.castView(view, R.id.xiukui, "field 'xiukui'", TextView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neijiu, "field 'neijiu' and method 'onViewClicked'");
    target.neijiu = Utils.castView(view, R.id.neijiu, "field 'neijiu'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beishang, "field 'beishang' and method 'onViewClicked'");
    target.beishang = Utils.castView(view, R.id.beishang, "field 'beishang'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kongju, "field 'kongju' and method 'onViewClicked'");
    target.kongju = Utils.castView(view, R.id.kongju, "field 'kongju'", TextView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuwang, "field 'yuwang' and method 'onViewClicked'");
    target.yuwang = Utils.castView(view, R.id.yuwang, "field 'yuwang'", TextView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fennu, "field 'fennu' and method 'onViewClicked'");
    target.fennu = Utils.castView(view, R.id.fennu, "field 'fennu'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaoao, "field 'jiaoao' and method 'onViewClicked'");
    target.jiaoao = Utils.castView(view, R.id.jiaoao, "field 'jiaoao'", TextView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongqi, "field 'yongqi' and method 'onViewClicked'");
    target.yongqi = Utils.castView(view, R.id.yongqi, "field 'yongqi'", TextView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danding, "field 'danding' and method 'onViewClicked'");
    target.danding = Utils.castView(view, R.id.danding, "field 'danding'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhudong, "field 'zhudong' and method 'onViewClicked'");
    target.zhudong = Utils.castView(view, R.id.zhudong, "field 'zhudong'", TextView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuanrong, "field 'kuanrong' and method 'onViewClicked'");
    target.kuanrong = Utils.castView(view, R.id.kuanrong, "field 'kuanrong'", TextView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mingzhi, "field 'mingzhi' and method 'onViewClicked'");
    target.mingzhi = Utils.castView(view, R.id.mingzhi, "field 'mingzhi'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai, "field 'ai' and method 'onViewClicked'");
    target.ai = Utils.castView(view, R.id.ai, "field 'ai'", TextView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiyue, "field 'xiyue' and method 'onViewClicked'");
    target.xiyue = Utils.castView(view, R.id.xiyue, "field 'xiyue'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinghe, "field 'pinghe' and method 'onViewClicked'");
    target.pinghe = Utils.castView(view, R.id.pinghe, "field 'pinghe'", TextView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sure is bound the same way as the 16 views before it, so it shares the one handler and must
    // be told apart by id there too.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining 11 views get no listener, so they need no private field. The find and the cast
    // are done in one call, which fails the same way if the id is missing or the class does not
    // match.
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.firstTime, "field 'firstTime'", LinearLayout.class);
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", ImageView.class);
    target.redHot = Utils.findRequiredViewAsType(source, R.id.redHot, "field 'redHot'", ImageView.class);
    target.statusContent = Utils.findRequiredViewAsType(source, R.id.statusContent, "field 'statusContent'", TextView.class);
    target.yundongImg = Utils.findRequiredViewAsType(source, R.id.yundongImg, "field 'yundongImg'", ImageView.class);
    target.yundongwancheng = Utils.findRequiredViewAsType(source, R.id.yundongwancheng, "field 'yundongwancheng'", TextView.class);
    target.zhengnianImg = Utils.findRequiredViewAsType(source, R.id.zhengnianImg, "field 'zhengnianImg'", ImageView.class);
    target.zhengnianwancheng = Utils.findRequiredViewAsType(source, R.id.zhengnianwancheng, "field 'zhengnianwancheng'", TextView.class);
    target.shuimianImg = Utils.findRequiredViewAsType(source, R.id.shuimianImg, "field 'shuimianImg'", ImageView.class);
    target.shuimianwancheng = Utils.findRequiredViewAsType(source, R.id.shuimianwancheng, "field 'shuimianwancheng'", TextView.class);
    target.xindongInfo = Utils.findRequiredViewAsType(source, R.id.xindongInfo, "field 'xindongInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy so the null check and the field clearing below work on one reference. The check
    // also stops a repeated unbind from nulling an already cleared activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field, including the clickable ones, lets the activity drop its view
    // references. Code in the activity that runs after unbind must expect these fields to be null.
    target.titleBar = null;
    target.lengdan = null;
    target.xiukui = null;
    target.neijiu = null;
    target.beishang = null;
    target.kongju = null;
    target.yuwang = null;
    target.fennu = null;
    target.jiaoao = null;
    target.yongqi = null;
    target.danding = null;
    target.zhudong = null;
    target.kuanrong = null;
    target.mingzhi = null;
    target.ai = null;
    target.xiyue = null;
    target.pinghe = null;
    target.sure = null;
    target.firstTime = null;
    target.zhuangtai = null;
    target.redHot = null;
    target.statusContent = null;
    target.yundongImg = null;
    target.yundongwancheng = null;
    target.zhengnianImg = null;
    target.zhengnianwancheng = null;
    target.shuimianImg = null;
    target.shuimianwancheng = null;
    target.xindongInfo = null;

    // Each anonymous listener holds a reference to target. Clearing the listener before dropping
    // the view breaks the chain from view back to the activity, and the private fields exist so
    // this still works after the target fields were nulled above.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;

    // Done last, so a later unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
