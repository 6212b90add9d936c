/*
 * Binds ZhengnianshuomingActivity's titleBar from the root view, failing if the id is absent or is
 * not a TitleBar. unbind clears it, and a second unbind throws IllegalStateException since the
 * target is already cleared.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class ZhengnianshuomingActivity_ViewBinding<T extends ZhengnianshuomingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhengnianshuomingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;

    this.target = null;
  }
}
