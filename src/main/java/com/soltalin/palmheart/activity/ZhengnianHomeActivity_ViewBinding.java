/*
 * Wires a ZhengnianHomeActivity to its layout. The constructor stores the required titleBar,
 * message and zhengnianshuoming views in the activity, throwing if any is missing or of the wrong
 * type. It routes taps on zhengnianshuoming to the activity's no-argument onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener once; calling it again throws.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class ZhengnianHomeActivity_ViewBinding<T extends ZhengnianHomeActivity> implements Unbinder {
  protected T target;

  private View zhengnianshuomingClickView;

  @UiThread
  public ZhengnianHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MessagePage.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zhengnianshuoming, "field 'zhengnianshuoming' and method 'onViewClicked'");
    target.zhengnianshuoming = Utils.castView(view, R.id.zhengnianshuoming, "field 'zhengnianshuoming'", ImageView.class);
    // The clicked view is kept here because unbind nulls the activity field first and still needs
    // this reference to remove the listener.
    zhengnianshuomingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.message = null;
    target.zhengnianshuoming = null;

    zhengnianshuomingClickView.setOnClickListener(null);
    zhengnianshuomingClickView = null;

    this.target = null;
  }
}
