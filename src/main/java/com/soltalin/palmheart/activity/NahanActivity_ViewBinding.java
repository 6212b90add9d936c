/*
 * Connects NahanActivity's four view fields to views found by ID under the given root. Clicks on
 * ivBack, guize and startZhongshu go to onViewClicked through DebouncingOnClickListener. The
 * binding keeps its own references to those three clickable views so unbind can remove their
 * listeners after clearing the activity's fields. qiqiu gets no listener, so no reference to it is
 * stored. unbind works once, then throws.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;

public class NahanActivity_ViewBinding<T extends NahanActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View guizeView;

  private View startZhongshuView;

  @UiThread
  public NahanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: fetched as a plain View, cast to the field's
    // type, stored, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view on, so onViewClicked tells the three buttons apart by
    // their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guize, "field 'guize' and method 'onViewClicked'");
    target.guize = Utils.castView(view, R.id.guize, "field 'guize'", TextView.class);
    guizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qiqiu = Utils.findRequiredViewAsType(source, R.id.qiqiu, "field 'qiqiu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.startZhongshu, "field 'startZhongshu' and method 'onViewClicked'");
    target.startZhongshu = Utils.castView(view, R.id.startZhongshu, "field 'startZhongshu'", TextView.class);
    startZhongshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.guize = null;
    target.qiqiu = null;
    target.startZhongshu = null;

    // Listeners are cleared through the stored views rather than the activity's fields, since
    // those fields were just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;
    startZhongshuView.setOnClickListener(null);
    startZhongshuView = null;

    this.target = null;
  }
}
