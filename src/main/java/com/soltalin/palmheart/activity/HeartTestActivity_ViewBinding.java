/*
 * Fills a HeartTestActivity's titleBar and message fields from the source view and nulls both on
 * unbind. A missing id or a wrong view type throws at construction, and a second unbind throws
 * because target is already cleared.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class HeartTestActivity_ViewBinding<T extends HeartTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeartTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MessagePage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.message = null;

    this.target = null;
  }
}
