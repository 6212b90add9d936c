/*
 * Connects CepingDetailActivity's nine view fields to the inflated layout. ivBack, ceshi and
 * buyNow also get debounced click listeners, and all three route to onViewClicked, which branches
 * on the view id. unbind nulls those fields, detaches the three listeners and marks the binding
 * cleared, and it throws if called twice.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;

public class CepingDetailActivity_ViewBinding<T extends CepingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three private fields keep the clickable views, so unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View view2131296544;

  private View view2131296330;

  private View view2131296333;

  @UiThread
  public CepingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // ivBack shares the debounced handler with ceshi and buyNow. A second tap on any of them is
    // dropped until the main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views only display data, so they get no listener and no private field.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.cepingTitle = Utils.findRequiredViewAsType(source, R.id.cepingTitle, "field 'cepingTitle'", TextView.class);
    target.cepingTime = Utils.findRequiredViewAsType(source, R.id.cepingTime, "field 'cepingTime'", TextView.class);
    target.cepingPrice = Utils.findRequiredViewAsType(source, R.id.cepingPrice, "field 'cepingPrice'", TextView.class);
    target.cepingContent = Utils.findRequiredViewAsType(source, R.id.cepingContent, "field 'cepingContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ceshi, "field 'ceshi' and method 'onViewClicked'");
    target.ceshi = Utils.castView(view, R.id.ceshi, "field 'ceshi'", TextView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    view2131296333 = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.ivBack = null;
    target.rlTop = null;
    target.cepingTitle = null;
    target.cepingTime = null;
    target.cepingPrice = null;
    target.cepingContent = null;
    target.ceshi = null;
    target.buyNow = null;

    // Removing each listener drops its captured target reference, so the views no longer keep the
    // activity reachable.
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    // Set last, so the null check above marks the binding as already cleared.
    this.target = null;
  }
}
