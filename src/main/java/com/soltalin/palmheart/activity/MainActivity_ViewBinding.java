/*
 * Wires MainActivity's fields to views in an inflated layout and sends clicks on three layouts to
 * its single onViewClicked handler, then undoes all of this in unbind. The constructor looks up
 * each view by id in source and casts it to the field's type. For the three clickable layouts it
 * also keeps the view in a private field so that unbind can detach the listener later. unbind
 * clears the activity's fields and listeners and may run only once per binding.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.MainPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this layout's click listener; the other two view fields serve
   * the same purpose for their layouts.
   */
  private View view2131755394;

  private View view2131755395;

  private View view2131755397;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MainPager.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    // findRequiredView throws when the id is absent from source, and the description string names
    // both the field and the method so the error says which binding failed. The plain View is kept
    // for the listener and for unbind before it is cast.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'onViewClicked'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", RelativeLayout.class);
    view2131755394 = view;
    // All three layouts share one handler, so onViewClicked has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ganyuText = Utils.findRequiredViewAsType(source, R.id.ganyu_text, "field 'ganyuText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ganyu_layout, "field 'ganyuLayout' and method 'onViewClicked'");
    target.ganyuLayout = Utils.castView(view, R.id.ganyu_layout, "field 'ganyuLayout'", RelativeLayout.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onViewClicked'");
    target.mineLayout = Utils.castView(view, R.id.mine_layout, "field 'mineLayout'", RelativeLayout.class);
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.line = null;
    target.home = null;
    target.homeLayout = null;
    target.ganyuText = null;
    target.ganyuLayout = null;
    target.mine = null;
    target.mineLayout = null;
    target.bottombar = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which reference
    // target.
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;

    this.target = null;
  }
}
