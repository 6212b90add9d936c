/*
 * Connects the activity's annotated view fields and row clicks to the inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view by id and type and stores it on
 * the target. For the three clickable rows it also keeps a private reference and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears the target's fields, detaches
 * those listeners and then drops the target, so a second call throws.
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
import com.soltalin.palmheart.widget.TitleBar;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this row.
   */
  private View rlHeadView;

  private View rlNicknameView;

  private View rlPhoneView;

  @UiThread
  public UserCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type, so binding stops at the first missing view.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameRight = Utils.findRequiredViewAsType(source, R.id.nameRight, "field 'nameRight'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneRight = Utils.findRequiredViewAsType(source, R.id.phoneRight, "field 'phoneRight'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.rlHead = null;
    target.nameRight = null;
    target.name = null;
    target.rlNickname = null;
    target.phoneRight = null;
    target.phone = null;
    target.rlPhone = null;
    target.titleBar = null;
    target.touxiang = null;

    // Listeners are removed through the kept row references, because the target's fields were just
    // set to null.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;

    this.target = null;
  }
}
