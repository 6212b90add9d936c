/*
 * Finds the three views that AccountSafeActivity declares inside the given source view, stores
 * them in the activity's fields, and sends clicks on the two rows to onViewClicked. The
 * constructor fills everything in. unbind clears the fields and detaches the listeners, and it can
 * succeed only once.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the clicked row itself so unbind can remove the listener even after the target's fields
   * are nulled.
   */
  private View view2131755211;

  private View view2131755212;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw instead of returning null when the id is missing. The
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.changePassowrd, "field 'changePassowrd' and method 'onViewClicked'");
    target.changePassowrd = Utils.castView(view, R.id.changePassowrd, "field 'changePassowrd'", RelativeLayout.class);
    view2131755211 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao, "field 'zhuxiao' and method 'onViewClicked'");
    target.zhuxiao = Utils.castView(view, R.id.zhuxiao, "field 'zhuxiao'", RelativeLayout.class);
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.changePassowrd = null;
    target.zhuxiao = null;

    // The stored view is used here because target.changePassowrd was already set to null above.
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;

    this.target = null;
  }
}
