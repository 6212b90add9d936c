/*
 * Binds CourseListFragment's message field to the R.id.message view and clears it on unbind.
 * findRequiredViewAsType throws when that view is missing or is not a MessagePage.
 */
package com.soltalin.palmheart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MessagePage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;

    this.target = null;
  }
}
