/*
 * Binds MyCardNumberActivity's add button and its CusListview to fields, and clears both in
 * unbind(). Lookups throw on a missing id or a wrong type, and a second unbind() throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusListview;

public class MyCardNumberActivity_ViewBinding implements Unbinder {
  private MyCardNumberActivity target;

  @UiThread
  public MyCardNumberActivity_ViewBinding(MyCardNumberActivity target) {
    // Searches the decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardNumberActivity_ViewBinding(MyCardNumberActivity target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    // Bound as the custom CusListview type, so the element with id lv_card_number must be that
    // class.
    target.lvCardNumber = Utils.findRequiredViewAsType(source, R.id.lv_card_number, "field 'lvCardNumber'", CusListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.lvCardNumber = null;
  }
}
