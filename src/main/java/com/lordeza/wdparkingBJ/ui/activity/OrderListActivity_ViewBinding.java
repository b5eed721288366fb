/*
 * Binds OrderListActivity's top bar, SlidingTabLayout and ViewPager to fields and clears them in
 * unbind(). Each lookup throws when its id is missing or the view has another type. unbind() may
 * run only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Bound as CusTopBar, so the element with id topbar must be that custom class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
    // The field mTabLayot is bound from the id tl_1 and must be a com.flyco SlidingTabLayout.
    target.mTabLayot = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTabLayot'", SlidingTabLayout.class);
    // The field vp comes from the id vp_1; keep the ids and the field names in step when renaming.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mTabLayot = null;
    target.vp = null;
  }
}
