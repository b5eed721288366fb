/*
 * Butter Knife binding for LocationChooseAddressActivity. It assigns the letter overlay, city
 * list, side letter bar and top bar found in the root view, and unbind nulls them. No click
 * listeners are bound here.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.SideLetterBar;

public class LocationChooseAddressActivity_ViewBinding implements Unbinder {
  private LocationChooseAddressActivity target;

  @UiThread
  public LocationChooseAddressActivity_ViewBinding(LocationChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationChooseAddressActivity_ViewBinding(LocationChooseAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with the quoted field name in its error, if an id is missing
    // or has the wrong type.
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.chinaListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'chinaListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationChooseAddressActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlay = null;
    target.chinaListView = null;
    target.mLetterBar = null;
    target.topbar = null;
  }
}
