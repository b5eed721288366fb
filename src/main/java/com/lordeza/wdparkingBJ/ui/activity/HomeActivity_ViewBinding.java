/*
 * Butter Knife binding for HomeActivity. The constructor looks up each required view in the root
 * view and assigns the field views to the activity. For every view with a click binding, it
 * installs a listener that calls the matching activity method. Those clickable views are also kept
 * in fields of this binder. unbind nulls the activity's view fields, then removes each stored
 * listener, so it must run after the constructor and only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.autoPollOrBanner.RecyclerBanner;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View stopCarView;
  private View refreshView;
  private View cityListView;
  private View scanView;
  private View searchView;
  private View locationView;
  private View feekbackView;
  private View mineView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.tv_location_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    // The description string names the field and the method, and is used in the error raised when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.rl_stop_car, "field 'rl_stop_car' and method 'stopCar'");
    target.rl_stop_car = Utils.castView(view, R.id.rl_stop_car, "field 'rl_stop_car'", RelativeLayout.class);
    stopCarView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Each
    // listener captures the final target, which is why unbind detaches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCar(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_refresh, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'refresh'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh(p0);
      }
    });
    target.ll_parking_content_count = Utils.findRequiredViewAsType(source, R.id.ll_parking_content_count, "field 'll_parking_content_count'", LinearLayout.class);
    target.ll_parking_content = Utils.findRequiredViewAsType(source, R.id.ll_parking_content, "field 'll_parking_content'", LinearLayout.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", RecyclerBanner.class);
    target.cdvOrder = Utils.findRequiredViewAsType(source, R.id.cdv_order, "field 'cdvOrder'", CardView.class);
    // This view has a click handler but no activity field, so only this binder holds it.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'cityList'");
    cityListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_parking_list, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'location'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feekback, "method 'feekback'");
    feekbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feekback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_usercenter, "method 'mine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_location_city = null;
    target.rl_stop_car = null;
    target.progressBar = null;
    target.iv_refresh = null;
    target.ll_parking_content_count = null;
    target.ll_parking_content = null;
    target.tv_count_down = null;
    target.tvSet = null;
    target.viewBanner = null;
    target.cdvOrder = null;

    // Removing the listeners stops the views from still referencing the activity through the
    // captured target.
    stopCarView.setOnClickListener(null);
    stopCarView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    cityListView.setOnClickListener(null);
    cityListView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    feekbackView.setOnClickListener(null);
    feekbackView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
