/*
 * Connects FloorMapWebActiviy's WebView and refresh label fields to the views with matching ids,
 * and sets them to null again on unbind. The one-argument constructor searches the window's decor
 * view. A missing id or wrong view type throws an exception naming the field.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class FloorMapWebActiviy_ViewBinding implements Unbinder {
  private FloorMapWebActiviy target;

  @UiThread
  public FloorMapWebActiviy_ViewBinding(FloorMapWebActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorMapWebActiviy_ViewBinding(FloorMapWebActiviy target, View source) {
    this.target = target;

    target.webFloorMap = Utils.findRequiredViewAsType(source, R.id.web_floor_map, "field 'webFloorMap'", WebView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorMapWebActiviy target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webFloorMap = null;
    target.tvRefresh = null;
  }
}
