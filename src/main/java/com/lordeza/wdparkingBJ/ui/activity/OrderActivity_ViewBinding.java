/*
 * Binds OrderActivity's TabLayout and ViewPager to fields and nulls them in unbind(). A missing id
 * or a wrong type throws at construction, and unbinding twice throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // The TabLayout comes from the design support library, so the layout element must use that
    // class.
    target.tabOrderStatus = Utils.findRequiredViewAsType(source, R.id.tab_order_status, "field 'tabOrderStatus'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Guards against clearing the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabOrderStatus = null;
    target.vpOrder = null;
  }
}
