/*
 * Connects a ZhongshuActivity to its layout. The constructor finds five required views by id and
 * stores them in the activity's fields. It gives three of them debounced click listeners that all
 * forward to the activity's single onViewClicked handler. Those three clickable views are also
 * kept in this object's own fields so that unbind can take their listeners off again. unbind runs
 * once after construction: it nulls the activity fields and listeners, then clears target, so a
 * second call throws.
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

public class ZhongshuActivity_ViewBinding<T extends ZhongshuActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View startZhongshuView;

  private View backView;

  private View guizeView;

  @UiThread
  public ZhongshuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.zhongshuPic = Utils.findRequiredViewAsType(source, R.id.zhongshuPic, "field 'zhongshuPic'", ImageView.class);
    target.zhongshuTime = Utils.findRequiredViewAsType(source, R.id.zhongshuTime, "field 'zhongshuTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.startZhongshu, "field 'startZhongshu' and method 'onViewClicked'");
    target.startZhongshu = Utils.castView(view, R.id.startZhongshu, "field 'startZhongshu'", TextView.class);
    startZhongshuView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhongshuPic = null;
    target.zhongshuTime = null;
    target.startZhongshu = null;
    target.ivBack = null;
    target.guize = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    startZhongshuView.setOnClickListener(null);
    startZhongshuView = null;
    backView.setOnClickListener(null);
    backView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;

    // Cleared last, after every use of target above, so the null check only fires on a repeated
    // call.
    this.target = null;
  }
}
