/*
 * Connects MyDanganActivity's fields to views in the inflated layout and forwards clicks on four
 * rows to its onViewClicked. Each field is looked up by id and cast to its declared type. The four
 * clickable rows are also held in private fields so that unbind can detach their listeners. unbind
 * reverses the constructor and clears target, so a second call fails.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

public class MyDanganActivity_ViewBinding<T extends MyDanganActivity> implements Unbinder {
  /**
   * Cleared last in unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Holds this row's view only so unbind can remove its listener; the other three view fields do
   * the same for their rows.
   */
  private View view2131755450;

  private View view2131755452;

  private View view2131755454;

  private View view2131755449;

  @UiThread
  public MyDanganActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws when the id is absent from source, and the message names the field
    // and the method. The view is kept as a plain View for the listener before it is cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.rl_hunyin, "field 'rlHunyin' and method 'onViewClicked'");
    target.rlHunyin = Utils.castView(view, R.id.rl_hunyin, "field 'rlHunyin'", RelativeLayout.class);
    view2131755450 = view;
    // Every listener calls the same onViewClicked, which tells the rows apart by the clicked
    // view's id. A row's id must therefore appear in that method's switch for its click to do
    // anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhiye, "field 'rlZhiye' and method 'onViewClicked'");
    target.rlZhiye = Utils.castView(view, R.id.rl_zhiye, "field 'rlZhiye'", RelativeLayout.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These text views are bound without listeners, so the activity only reads and writes them.
    target.wenzhang = Utils.findRequiredViewAsType(source, R.id.wenzhang, "field 'wenzhang'", TextView.class);
    target.ceshi = Utils.findRequiredViewAsType(source, R.id.ceshi, "field 'ceshi'", TextView.class);
    target.wangke = Utils.findRequiredViewAsType(source, R.id.wangke, "field 'wangke'", TextView.class);
    target.zhengnian = Utils.findRequiredViewAsType(source, R.id.zhengnian, "field 'zhengnian'", TextView.class);
    target.zhongshu = Utils.findRequiredViewAsType(source, R.id.zhongshu, "field 'zhongshu'", TextView.class);
    target.nahan = Utils.findRequiredViewAsType(source, R.id.nahan, "field 'nahan'", TextView.class);
    target.zadongxi = Utils.findRequiredViewAsType(source, R.id.zadongxi, "field 'zadongxi'", TextView.class);
    target.hunyinTxt = Utils.findRequiredViewAsType(source, R.id.hunyinTxt, "field 'hunyinTxt'", TextView.class);
    target.jobTxt = Utils.findRequiredViewAsType(source, R.id.jobTxt, "field 'jobTxt'", TextView.class);
    target.genzhiTxt = Utils.findRequiredViewAsType(source, R.id.genzhiTxt, "field 'genzhiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fenzhi, "field 'rlFenzhi' and method 'onViewClicked'");
    target.rlFenzhi = Utils.castView(view, R.id.rl_fenzhi, "field 'rlFenzhi'", RelativeLayout.class);
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baogao, "field 'rlBaogao' and method 'onViewClicked'");
    target.rlBaogao = Utils.castView(view, R.id.rl_baogao, "field 'rlBaogao'", RelativeLayout.class);
    view2131755449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rlHunyin = null;
    target.rlZhiye = null;
    target.wenzhang = null;
    target.ceshi = null;
    target.wangke = null;
    target.zhengnian = null;
    target.zhongshu = null;
    target.nahan = null;
    target.zadongxi = null;
    target.hunyinTxt = null;
    target.jobTxt = null;
    target.genzhiTxt = null;
    target.rlFenzhi = null;
    target.rlBaogao = null;

    // Detaching the listeners drops their hold on target after the fields have been nulled.
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755449.setOnClickListener(null);
    view2131755449 = null;

    this.target = null;
  }
}
