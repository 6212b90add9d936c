/*
 * Binds a HomeActivity's pager, divider line, bottom bar, four tab labels and four tab layouts.
 * Clicks on the four layouts are routed to the activity's single onViewClicked, which tells them
 * apart by the view it receives. Each layout is found once as a plain View, cast to RelativeLayout
 * for the activity field, and also kept in a private field so unbind can detach its listener.
 * unbind clears the activity fields, then the listeners, then the target, and throws if it is
 * called again.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.MainPager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.homeLayout so unbind can still reach the view after that activity field
   * has been nulled.
   */
  private View homeLayoutClickTarget;

  private View ganyuLayoutClickTarget;

  private View mineLayoutClickTarget;

  private View dingweiLayoutClickTarget;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable layout, so the same found view is cast into the
    // field, stored for unbind and given its listener without a second lookup.
    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MainPager.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    // The description names both the field and the method, so a missing view's exception says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'onViewClicked'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", RelativeLayout.class);
    homeLayoutClickTarget = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a tab does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ganyuText = Utils.findRequiredViewAsType(source, R.id.ganyu_text, "field 'ganyuText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ganyu_layout, "field 'ganyuLayout' and method 'onViewClicked'");
    target.ganyuLayout = Utils.castView(view, R.id.ganyu_layout, "field 'ganyuLayout'", RelativeLayout.class);
    ganyuLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onViewClicked'");
    target.mineLayout = Utils.castView(view, R.id.mine_layout, "field 'mineLayout'", RelativeLayout.class);
    mineLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingwei = Utils.findRequiredViewAsType(source, R.id.dingwei, "field 'dingwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingwei_layout, "field 'dingweiLayout' and method 'onViewClicked'");
    target.dingweiLayout = Utils.castView(view, R.id.dingwei_layout, "field 'dingweiLayout'", RelativeLayout.class);
    dingweiLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.line = null;
    target.home = null;
    target.homeLayout = null;
    target.ganyuText = null;
    target.ganyuLayout = null;
    target.mine = null;
    target.mineLayout = null;
    target.dingwei = null;
    target.dingweiLayout = null;
    target.bottombar = null;

    // The constructor always sets these click-target fields, so they are non-null on the first
    // unbind. Clearing each listener drops the anonymous class that holds a reference to the
    // activity.
    homeLayoutClickTarget.setOnClickListener(null);
    homeLayoutClickTarget = null;
    ganyuLayoutClickTarget.setOnClickListener(null);
    ganyuLayoutClickTarget = null;
    mineLayoutClickTarget.setOnClickListener(null);
    mineLayoutClickTarget = null;
    dingweiLayoutClickTarget.setOnClickListener(null);
    dingweiLayoutClickTarget = null;

    // target is cleared last, so any later unbind hits the IllegalStateException guard.
    this.target = null;
  }
}
