/*
 * Binds SplashActivity's daxiang ImageView from the given root view, failing if it is missing or
 * of another type, and clears it again in unbind. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.daxiang = Utils.findRequiredViewAsType(source, R.id.daxiang, "field 'daxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.daxiang = null;

    this.target = null;
  }
}
