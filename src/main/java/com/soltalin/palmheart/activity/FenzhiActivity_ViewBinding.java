/*
 * Binds the title bar, the message page and the score text into a FenzhiActivity, and unbind
 * clears them. The constructor throws if any of the three ids is missing from source.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class FenzhiActivity_ViewBinding<T extends FenzhiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FenzhiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MessagePage.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.myScore, "field 'myScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.message = null;
    target.myScore = null;

    this.target = null;
  }
}
