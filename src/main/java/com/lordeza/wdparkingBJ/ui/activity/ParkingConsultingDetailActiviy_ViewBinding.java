/*
 * Puts the WebView and top bar of ParkingConsultingDetailActiviy into its fields by id from a root
 * view, and nulls them again in unbind. unbind works once per binding and throws if called again.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class ParkingConsultingDetailActiviy_ViewBinding implements Unbinder {
  private ParkingConsultingDetailActiviy target;

  @UiThread
  public ParkingConsultingDetailActiviy_ViewBinding(ParkingConsultingDetailActiviy target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingConsultingDetailActiviy_ViewBinding(ParkingConsultingDetailActiviy target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.webFloorMap = Utils.findRequiredViewAsType(source, R.id.web_floor_map, "field 'webFloorMap'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingConsultingDetailActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webFloorMap = null;
    target.topbar = null;
  }
}
