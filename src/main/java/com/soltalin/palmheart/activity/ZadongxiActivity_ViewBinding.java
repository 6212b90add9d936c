/*
 * Wires ZadongxiActivity's @BindView fields and click handler to the inflated layout, and undoes
 * that wiring on request. The constructor looks up each view in source by its R.id, casts it to
 * the field's type and stores it on target. The six clickable views also get a listener that
 * forwards to target.onViewClicked, and each is kept in a numbered field. unbind nulls every
 * target field, detaches those listeners and drops target, so it can run only once.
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

/**
 * Generic over T so a subclass of ZadongxiActivity can use the same bindings.
 */
public class ZadongxiActivity_ViewBinding<T extends ZadongxiActivity> implements Unbinder {
  protected T target;

  /**
   * The numbered fields hold only the clickable views, and only so that unbind can remove their
   * listeners.
   */
  private View view2131755237;

  private View view2131755464;

  private View view2131756029;

  private View view2131756030;

  private View view2131756031;

  private View view2131756032;

  @UiThread
  public ZadongxiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", ImageView.class);
    // For clickable views the lookup and the cast are split, so the same View can be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131755237 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one; taps that arrive later still reach onViewClicked and start another animation
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guize, "field 'guize' and method 'onViewClicked'");
    target.guize = Utils.castView(view, R.id.guize, "field 'guize'", TextView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kongzhongshuibei = Utils.findRequiredViewAsType(source, R.id.kongzhongshuibei, "field 'kongzhongshuibei'", ImageView.class);
    target.suishuibeiImg = Utils.findRequiredViewAsType(source, R.id.suishuibeiImg, "field 'suishuibeiImg'", ImageView.class);
    target.kongzhongtaideng = Utils.findRequiredViewAsType(source, R.id.kongzhongtaideng, "field 'kongzhongtaideng'", ImageView.class);
    target.suiTaidengImg = Utils.findRequiredViewAsType(source, R.id.suiTaidengImg, "field 'suiTaidengImg'", ImageView.class);
    target.kongzhonghua = Utils.findRequiredViewAsType(source, R.id.kongzhonghua, "field 'kongzhonghua'", ImageView.class);
    target.suihuaImg = Utils.findRequiredViewAsType(source, R.id.suihuaImg, "field 'suihuaImg'", ImageView.class);
    target.kongzhongdiqiu = Utils.findRequiredViewAsType(source, R.id.kongzhongdiqiu, "field 'kongzhongdiqiu'", ImageView.class);
    target.suidiqiuImg = Utils.findRequiredViewAsType(source, R.id.suidiqiuImg, "field 'suidiqiuImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.taideng, "field 'taideng' and method 'onViewClicked'");
    target.taideng = Utils.castView(view, R.id.taideng, "field 'taideng'", ImageView.class);
    view2131756029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua, "field 'hua' and method 'onViewClicked'");
    target.hua = Utils.castView(view, R.id.hua, "field 'hua'", ImageView.class);
    view2131756030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuibei, "field 'shuibei' and method 'onViewClicked'");
    target.shuibei = Utils.castView(view, R.id.shuibei, "field 'shuibei'", ImageView.class);
    view2131756031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diqiu, "field 'diqiu' and method 'onViewClicked'");
    target.diqiu = Utils.castView(view, R.id.diqiu, "field 'diqiu'", ImageView.class);
    view2131756032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kongzhongshuibei2 = Utils.findRequiredViewAsType(source, R.id.kongzhongshuibei2, "field 'kongzhongshuibei2'", ImageView.class);
    target.suishuibeiImg2 = Utils.findRequiredViewAsType(source, R.id.suishuibeiImg2, "field 'suishuibeiImg2'", ImageView.class);
    // Every field is assigned before the constructor returns, so no click handler can see an
    // unbound view while bound.
    target.donghuaImg = Utils.findRequiredViewAsType(source, R.id.donghuaImg, "field 'donghuaImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views of this layout.
    target.table = null;
    target.ivBack = null;
    target.guize = null;
    target.kongzhongshuibei = null;
    target.suishuibeiImg = null;
    target.kongzhongtaideng = null;
    target.suiTaidengImg = null;
    target.kongzhonghua = null;
    target.suihuaImg = null;
    target.kongzhongdiqiu = null;
    target.suidiqiuImg = null;
    target.taideng = null;
    target.hua = null;
    target.shuibei = null;
    target.diqiu = null;
    target.kongzhongshuibei2 = null;
    target.suishuibeiImg2 = null;
    target.donghuaImg = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into a
    // target that has been cleared.
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131756029.setOnClickListener(null);
    view2131756029 = null;
    view2131756030.setOnClickListener(null);
    view2131756030 = null;
    view2131756031.setOnClickListener(null);
    view2131756031 = null;
    view2131756032.setOnClickListener(null);
    view2131756032 = null;

    this.target = null;
  }
}
