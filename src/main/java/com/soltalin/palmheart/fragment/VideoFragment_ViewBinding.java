/*
 * Sets VideoFragment.message to the MessagePage with id message in the given view, and sets it
 * back to null on unbind.
 */
package com.soltalin.palmheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MessagePage.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The first call clears target, so any later call throws. Overrides must call super.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;

    this.target = null;
  }
}
