/*
 * Binds the course detail screen's views into a CourseDetailActivity and routes seven of them to
 * one click handler, then undoes all of it on unbind. The constructor looks up each view by id in
 * source and writes it into a field of target. Clickable views get a listener that calls
 * target.onViewClicked. Each clickable view is also kept in a field of this class. unbind nulls
 * the target's fields, detaches those listeners and clears target, and it may run only once per
 * binding.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;

/**
 * Generic in T so one binding serves CourseDetailActivity and any subclass. target holds the
 * activity from construction until unbind clears it.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the views that received a click listener. unbind can then detach the
   * listeners after the matching target fields are already nulled.
   */
  private View ivBackClickable;
  private View shoucangClickable;
  private View xiangqingClickable;
  private View muluClickable;
  private View shitingClickable;
  private View buyClickable;
  private View joinClickable;

  /**
   * Must run on the UI thread. Every required lookup throws if its id is missing from source, so
   * the layout passed in must contain all eighteen ids. The quoted description names the field in
   * the error.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // The view is fetched once and cast for the field. It is also kept untyped for the listener
    // and the Clickable field. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All seven clickable views forward to
    // the same onViewClicked, so the activity must tell them apart by the view it is passed, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    shoucangClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePrice'", TextView.class);
    target.xiangqingtxt = Utils.findRequiredViewAsType(source, R.id.xiangqingtxt, "field 'xiangqingtxt'", TextView.class);
    // xiangqingline and mululine are stored as plain View, with no cast.
    target.xiangqingline = Utils.findRequiredView(source, R.id.xiangqingline, "field 'xiangqingline'");
    view = Utils.findRequiredView(source, R.id.xiangqing, "field 'xiangqing' and method 'onViewClicked'");
    target.xiangqing = Utils.castView(view, R.id.xiangqing, "field 'xiangqing'", LinearLayout.class);
    xiangqingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.muluTxt = Utils.findRequiredViewAsType(source, R.id.muluTxt, "field 'muluTxt'", TextView.class);
    target.mululine = Utils.findRequiredView(source, R.id.mululine, "field 'mululine'");
    view = Utils.findRequiredView(source, R.id.mulu, "field 'mulu' and method 'onViewClicked'");
    target.mulu = Utils.castView(view, R.id.mulu, "field 'mulu'", LinearLayout.class);
    muluClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shiting, "field 'shiting' and method 'onViewClicked'");
    target.shiting = Utils.castView(view, R.id.shiting, "field 'shiting'", TextView.class);
    shitingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    buyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    joinClickable = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer references the views after unbinding.
    target.cover = null;
    target.ivBack = null;
    target.shoucang = null;
    target.rlTop = null;
    target.courseTitle = null;
    target.author = null;
    target.courseTime = null;
    target.coursePrice = null;
    target.xiangqingtxt = null;
    target.xiangqingline = null;
    target.xiangqing = null;
    target.muluTxt = null;
    target.mululine = null;
    target.mulu = null;
    target.viewpager = null;
    target.shiting = null;
    target.buy = null;
    target.join = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    shoucangClickable.setOnClickListener(null);
    shoucangClickable = null;
    xiangqingClickable.setOnClickListener(null);
    xiangqingClickable = null;
    muluClickable.setOnClickListener(null);
    muluClickable = null;
    shitingClickable.setOnClickListener(null);
    shitingClickable = null;
    buyClickable.setOnClickListener(null);
    buyClickable = null;
    joinClickable.setOnClickListener(null);
    joinClickable = null;

    // Clearing target last is what makes a repeated unbind hit the guard at the top.
    this.target = null;
  }
}
