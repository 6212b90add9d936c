/*
 * Wires SettingActivity's views. The constructor looks up each id in the source view, casts it to
 * the field's type and stores it on the target, and for the four clickable rows also attaches a
 * listener that forwards to onViewClicked. unbind undoes this by nulling the target's fields,
 * detaching the listeners and dropping the target, and it may run only once.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the untyped clickable views so that unbind can still remove their listeners after
   * the target's fields have been nulled.
   */
  private View rlSafeClick;
  private View rlHuancunClick;
  private View rlBanbenClick;
  private View logoutClick;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw; the string names the field in
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // Lookup and cast are split so the same view can be cast into the field and also given the
    // click listener; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.rlSafe, "field 'rlSafe' and method 'onViewClicked'");
    target.rlSafe = Utils.castView(view, R.id.rlSafe, "field 'rlSafe'", RelativeLayout.class);
    rlSafeClick = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which hands
    // the clicked view to the activity's switch on id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHuancun, "field 'rlHuancun' and method 'onViewClicked'");
    target.rlHuancun = Utils.castView(view, R.id.rlHuancun, "field 'rlHuancun'", RelativeLayout.class);
    rlHuancunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBanben, "field 'rlBanben' and method 'onViewClicked'");
    target.rlBanben = Utils.castView(view, R.id.rlBanben, "field 'rlBanben'", RelativeLayout.class);
    rlBanbenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huancunRight = Utils.findRequiredViewAsType(source, R.id.huancunRight, "field 'huancunRight'", TextView.class);
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
    target.banbenright = Utils.findRequiredViewAsType(source, R.id.banbenright, "field 'banbenright'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rlSafe = null;
    target.rlHuancun = null;
    target.rlBanben = null;
    target.logout = null;
    target.huancunRight = null;
    target.huancun = null;
    target.banbenright = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    rlSafeClick.setOnClickListener(null);
    rlSafeClick = null;
    rlHuancunClick.setOnClickListener(null);
    rlHuancunClick = null;
    rlBanbenClick.setOnClickListener(null);
    rlBanbenClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;

    this.target = null;
  }
}
