/*
 * Wires a LoginActivity's thirteen view fields from the source view and attaches debounced click
 * listeners to ten of them. Each listener forwards to the single onViewClicked method, which
 * switches on the view id. The two edit fields and fastArea are bound without listeners. Clickable
 * views are also kept in private fields so unbind can remove their listeners after the activity's
 * fields are cleared. Every lookup is required, so a missing id or a wrong view type throws during
 * construction, and a second unbind throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view lets unbind detach each listener even though it nulls the
   * activity's matching field first.
   */
  private View ivBackClickTarget;

  private View registerClickTarget;

  private View loginClickTarget;

  private View weixinClickTarget;

  private View qqClickTarget;

  private View forgetClickTarget;

  private View imgAgreeClickTarget;

  private View agreeContentClickTarget;

  private View yinsicontentClickTarget;

  private View sureXieyiClickTarget;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference: each clickable id is found once as a View, cast for the typed field,
    // stored for unbind and then given its listener.
    View view;
    // The description names both the field and the handler, so the exception for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickTarget = view;
    // Every listener calls the same target.onViewClicked, and the activity separates the sources
    // by view id. The debouncing base filters rapid repeat clicks, for example a quick double tap
    // on login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account and password fields are only read inside onViewClicked, so they get no listener.
    target.eidtAccount = Utils.findRequiredViewAsType(source, R.id.eidtAccount, "field 'eidtAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    weixinClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fastArea is a plain container reference with no click binding.
    target.fastArea = Utils.findRequiredViewAsType(source, R.id.fastArea, "field 'fastArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAgree, "field 'imgAgree' and method 'onViewClicked'");
    target.imgAgree = Utils.castView(view, R.id.imgAgree, "field 'imgAgree'", ImageView.class);
    imgAgreeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeContent, "field 'agreeContent' and method 'onViewClicked'");
    target.agreeContent = Utils.castView(view, R.id.agreeContent, "field 'agreeContent'", TextView.class);
    agreeContentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsicontent, "field 'yinsicontent' and method 'onViewClicked'");
    target.yinsicontent = Utils.castView(view, R.id.yinsicontent, "field 'yinsicontent'", TextView.class);
    yinsicontentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sureXieyi row and the imgAgree image fall into the same toggle case in onViewClicked, so
    // tapping either one flips the agreement.
    view = Utils.findRequiredView(source, R.id.sureXieyi, "field 'sureXieyi' and method 'onViewClicked'");
    target.sureXieyi = Utils.castView(view, R.id.sureXieyi, "field 'sureXieyi'", LinearLayout.class);
    sureXieyiClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The steps run in order: activity fields are cleared, then listeners are detached, then target
   * is nulled, so the guard rejects any second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.register = null;
    target.eidtAccount = null;
    target.editPassword = null;
    target.login = null;
    target.weixin = null;
    target.qq = null;
    target.fastArea = null;
    target.forget = null;
    target.imgAgree = null;
    target.agreeContent = null;
    target.yinsicontent = null;
    target.sureXieyi = null;

    // The constructor always sets these click-target fields, so they are non-null on the first
    // unbind. Clearing each listener drops the anonymous class that captured the activity.
    ivBackClickTarget.setOnClickListener(null);
    ivBackClickTarget = null;
    registerClickTarget.setOnClickListener(null);
    registerClickTarget = null;
    loginClickTarget.setOnClickListener(null);
    loginClickTarget = null;
    weixinClickTarget.setOnClickListener(null);
    weixinClickTarget = null;
    qqClickTarget.setOnClickListener(null);
    qqClickTarget = null;
    forgetClickTarget.setOnClickListener(null);
    forgetClickTarget = null;
    imgAgreeClickTarget.setOnClickListener(null);
    imgAgreeClickTarget = null;
    agreeContentClickTarget.setOnClickListener(null);
    agreeContentClickTarget = null;
    yinsicontentClickTarget.setOnClickListener(null);
    yinsicontentClickTarget = null;
    sureXieyiClickTarget.setOnClickListener(null);
    sureXieyiClickTarget = null;

    this.target = null;
  }
}
