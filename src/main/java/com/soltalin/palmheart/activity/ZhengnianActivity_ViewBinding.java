/*
 * Wires a ZhengnianActivity to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the activity's fields. It also hooks the two tappable
 * areas to the activity's onViewClicked. unbind reverses this exactly once, clearing the fields
 * and listeners so the activity's views are no longer reached through this object.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class ZhengnianActivity_ViewBinding<T extends ZhengnianActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the txtArea view; shipinAreaClickView
   * serves the same role for shipinArea.
   */
  private View txtAreaClickView;

  private View shipinAreaClickView;

  @UiThread
  public ZhengnianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.musiced = Utils.findRequiredViewAsType(source, R.id.musiced, "field 'musiced'", TextView.class);
    target.music = Utils.findRequiredViewAsType(source, R.id.music, "field 'music'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtArea, "field 'txtArea' and method 'onViewClicked'");
    target.txtArea = Utils.castView(view, R.id.txtArea, "field 'txtArea'", RelativeLayout.class);
    txtAreaClickView = view;
    // Both tappable areas call the same onViewClicked with the tapped view, so the activity tells
    // them apart by view id. The debouncing listener drops a tap that arrives while a previous one
    // is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicLine = Utils.findRequiredView(source, R.id.musicLine, "field 'musicLine'");
    target.videoed = Utils.findRequiredViewAsType(source, R.id.videoed, "field 'videoed'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shipinArea, "field 'shipinArea' and method 'onViewClicked'");
    target.shipinArea = Utils.castView(view, R.id.shipinArea, "field 'shipinArea'", RelativeLayout.class);
    shipinAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoLine = Utils.findRequiredView(source, R.id.videoLine, "field 'videoLine'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.musiced = null;
    target.music = null;
    target.txtArea = null;
    target.musicLine = null;
    target.videoed = null;
    target.video = null;
    target.shipinArea = null;
    target.videoLine = null;
    target.viewpager = null;

    txtAreaClickView.setOnClickListener(null);
    txtAreaClickView = null;
    shipinAreaClickView.setOnClickListener(null);
    shipinAreaClickView = null;

    this.target = null;
  }
}
