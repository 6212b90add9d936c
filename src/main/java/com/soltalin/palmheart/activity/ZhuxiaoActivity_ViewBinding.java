/*
 * Connects a ZhuxiaoActivity to its layout. The constructor finds the title bar and five clickable
 * views, stores them in the activity's @BindView fields, and gives each clickable view a debounced
 * listener. Every listener forwards to the one onViewClicked switch in the activity. The clickable
 * views are also held here so that unbind can detach their listeners. unbind can run only once: it
 * nulls the activity fields, removes the listeners, then clears target.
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
import com.soltalin.palmheart.widget.TitleBar;

public class ZhuxiaoActivity_ViewBinding<T extends ZhuxiaoActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and that null is what makes a repeated
   * unbind throw.
   */
  protected T target;

  /**
   * This field and the four below mirror the clickable views, and unbind is their only user.
   */
  private View agreeView;

  private View agreeTxt1View;

  private View agreeTxt2View;

  private View cancleView;

  private View sureView;

  @UiThread
  public ZhuxiaoActivity_ViewBinding(final T target, View source) {
    // Each findRequired call throws if its id is missing from source, so a layout without one of
    // these views fails when the activity binds.
    this.target = target;

    // The title bar gets no listener here; the activity sets its back handling itself in onCreate.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    agreeView = view;
    // Debouncing ignores a click that comes before the previous one is released, so a quick double
    // tap on any of these views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeTxt1, "field 'agreeTxt1' and method 'onViewClicked'");
    target.agreeTxt1 = Utils.castView(view, R.id.agreeTxt1, "field 'agreeTxt1'", TextView.class);
    agreeTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeTxt2, "field 'agreeTxt2' and method 'onViewClicked'");
    target.agreeTxt2 = Utils.castView(view, R.id.agreeTxt2, "field 'agreeTxt2'", TextView.class);
    agreeTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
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
    // Guards against a second unbind, which would otherwise dereference view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.agree = null;
    target.agreeTxt1 = null;
    target.agreeTxt2 = null;
    target.cancle = null;
    target.sure = null;

    // Removing each listener before dropping the view reference stops the views from holding
    // listeners that capture target.
    agreeView.setOnClickListener(null);
    agreeView = null;
    agreeTxt1View.setOnClickListener(null);
    agreeTxt1View = null;
    agreeTxt2View.setOnClickListener(null);
    agreeTxt2View = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Cleared last, so every step above can still use target.
    this.target = null;
  }
}
