/*
 * Fills the eight view fields of ArticleDetailActivity from the source view and sends clicks on
 * soucang, likeNum and like to onViewClicked. Each clickable view also goes into a private field
 * so unbind can later detach its listener; the other five views get no listener. unbind nulls
 * every field and the target, and a second call throws IllegalStateException.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View view2131755224;

  private View view2131755225;

  private View view2131755226;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.readNum = Utils.findRequiredViewAsType(source, R.id.readNum, "field 'readNum'", TextView.class);
    // The lookup throws if the id is absent, with a message naming both the field and the click
    // method. castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.soucang, "field 'soucang' and method 'onViewClicked'");
    target.soucang = Utils.castView(view, R.id.soucang, "field 'soucang'", ImageView.class);
    view2131755224 = view;
    // The debouncing listener drops taps until the main thread re-enables clicks, so a double tap
    // sends a single like or favorite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likeNum, "field 'likeNum' and method 'onViewClicked'");
    target.likeNum = Utils.castView(view, R.id.likeNum, "field 'likeNum'", TextView.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click are found and type-checked in one call, and no reference to them is
    // kept here.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it reaches the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.readNum = null;
    target.soucang = null;
    target.likeNum = null;
    target.like = null;
    target.rlBottom = null;
    target.webView = null;
    target.titleBar = null;
    target.topTitle = null;

    // The saved views are needed here because the target's fields were nulled just above.
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;

    this.target = null;
  }
}
