/*
 * Binds the fields of TestBDmapActivity to views in its layout, and later clears them. The
 * one-argument constructor searches under the activity window's decor view. The two-argument
 * constructor accepts any root view and looks up each view by id, cast to the field's type. If a
 * view is missing or has another type, the lookup fails with a message that names the field.
 * unbind is allowed once per binding: it clears the stored activity first, so a second call throws
 * IllegalStateException, and then sets every bound field to null.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;

public class TestBDmapActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private TestBDmapActivity target;

  @UiThread
  public TestBDmapActivity_ViewBinding(TestBDmapActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestBDmapActivity_ViewBinding(TestBDmapActivity target, View source) {
    this.target = target;

    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
    target.ll_map_content = Utils.findRequiredViewAsType(source, R.id.ll_map_content, "field 'll_map_content'", LinearLayout.class);
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    target.ll_mine_content = Utils.findRequiredViewAsType(source, R.id.ll_mine_content, "field 'll_mine_content'", LinearLayout.class);
    target.ll_parking = Utils.findRequiredViewAsType(source, R.id.ll_parking, "field 'll_parking'", LinearLayout.class);
    target.ll_parking_content = Utils.findRequiredViewAsType(source, R.id.ll_parking_content, "field 'll_parking_content'", LinearLayout.class);
    target.gdvFunction = Utils.findRequiredViewAsType(source, R.id.gdv_function, "field 'gdvFunction'", GridView.class);
    // The field name and the id differ here: ll_search is found under ly_search. Renaming either
    // one must keep the two matched.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'll_search'", LinearLayout.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageButton.class);
    target.rlConsume = Utils.findRequiredViewAsType(source, R.id.rl_consume, "field 'rlConsume'", CRelativeLayout.class);
    target.rlParking = Utils.findRequiredViewAsType(source, R.id.rl_parking, "field 'rlParking'", CRelativeLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", CRelativeLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", CRelativeLayout.class);
    target.rlBillAddress = Utils.findRequiredViewAsType(source, R.id.rl_bill_address, "field 'rlBillAddress'", CRelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", CRelativeLayout.class);
    // The view with id bmapView must be a TextureMapView in the layout, or the typed lookup
    // rejects it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageButton.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageButton.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBDmapActivity target = this.target;
    // Reading and checking the reference before clearing it makes a second unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity. Code that reads these fields after
    // unbind gets null, so any field added to the constructor must also be cleared here.
    target.ll_map = null;
    target.ll_map_content = null;
    target.ll_mine = null;
    target.ll_mine_content = null;
    target.ll_parking = null;
    target.ll_parking_content = null;
    target.gdvFunction = null;
    target.ll_search = null;
    target.tvMine = null;
    target.tvPhone = null;
    target.imgSet = null;
    target.rlConsume = null;
    target.rlParking = null;
    target.rlOrder = null;
    target.rlMessage = null;
    target.rlBillAddress = null;
    target.rlAboutUs = null;
    target.mapView = null;
    target.imgSearch = null;
    target.imgMore = null;
    target.iv_location = null;
  }
}
