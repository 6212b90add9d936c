/*
 * Binds a HeartMapActivity's title bar, message page and map view from the source view into its
 * fields, and clears them again on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type throws during construction. Because unbind clears target last, a second call
 * throws.
 */
package com.soltalin.palmheart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;

public class HeartMapActivity_ViewBinding<T extends HeartMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeartMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mesage = Utils.findRequiredViewAsType(source, R.id.mesage, "field 'mesage'", MessagePage.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mesage = null;
    target.mapView = null;

    this.target = null;
  }
}
