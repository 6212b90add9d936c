/*
 * Connects RegisterActivity's fields and click handling to the inflated layout, with the
 * constructor and unbind working as a pair. The constructor looks up each required view by id,
 * assigns it to the matching field and, for the six clickable views, attaches a debounced listener
 * that forwards to onViewClicked. It also keeps its own reference to each clickable view so that
 * unbind can detach those listeners later. unbind then clears the target's fields and drops both
 * references, and it may be called only once.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other five view fields serve the same
   * purpose.
   */
  private View view2131755409;

  private View view2131755410;

  private View view2131755421;

  private View view2131755408;

  private View view2131755419;

  private View view2131755411;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has the wrong type, so a layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // Clickable views are found first and cast afterwards, so that one view reference can serve
    // both as the field and as the listener owner.
    view = Utils.findRequiredView(source, R.id.imgAgree, "field 'imgAgree' and method 'onViewClicked'");
    target.imgAgree = Utils.castView(view, R.id.imgAgree, "field 'imgAgree'", ImageView.class);
    view2131755409 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, and passes the rest to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeContent, "field 'agreeContent' and method 'onViewClicked'");
    target.agreeContent = Utils.castView(view, R.id.agreeContent, "field 'agreeContent'", TextView.class);
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureRegister, "field 'sureRegister' and method 'onViewClicked'");
    target.sureRegister = Utils.castView(view, R.id.sureRegister, "field 'sureRegister'", TextView.class);
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    view2131755419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'editPassword'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureXieyi, "field 'sureXieyi' and method 'onViewClicked'");
    target.sureXieyi = Utils.castView(view, R.id.sureXieyi, "field 'sureXieyi'", LinearLayout.class);
    view2131755408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsicontent, "field 'yinsicontent' and method 'onViewClicked'");
    target.yinsicontent = Utils.castView(view, R.id.yinsicontent, "field 'yinsicontent'", TextView.class);
    view2131755411 = view;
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
    // A second unbind throws instead of running into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the Activity from holding on to views once the layout is released.
    target.titleBar = null;
    target.editAccount = null;
    target.editCode = null;
    target.imgAgree = null;
    target.agreeContent = null;
    target.sureRegister = null;
    target.getCode = null;
    target.editPassword = null;
    target.name = null;
    target.sureXieyi = null;
    target.yinsicontent = null;

    // Detaching each listener removes the click path back to the target before the view references
    // are dropped.
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
    view2131755419.setOnClickListener(null);
    view2131755419 = null;
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;

    this.target = null;
  }
}
