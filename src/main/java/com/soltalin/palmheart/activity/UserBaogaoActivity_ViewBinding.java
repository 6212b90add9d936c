/*
 * Connects UserBaogaoActivity's titleBar and webView fields to views in the given root;
 * Utils.findRequiredViewAsType fails when either id is absent or has the wrong type. unbind nulls
 * both fields and then the target, so the binding can be released only once, and calling it again
 * throws IllegalStateException.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class UserBaogaoActivity_ViewBinding<T extends UserBaogaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBaogaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.webView = null;

    this.target = null;
  }
}
