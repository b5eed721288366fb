/*
 * Connects MineActivity to its layout. The constructor looks up each required view by ID, stores
 * the typed ones in the activity's bound fields, and gives the clickable ones debouncing listeners
 * that call the matching activity methods. The clickable views are kept so that unbind can detach
 * their listeners. unbind then clears every field, and it can be called only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import lib.lhh.fiv.library.FrescoImageView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MineActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View ivHeadView;

  private View rlOrderListView;

  private View rlMyWalletView;

  private View rlConsumeView;

  private View rlTickRecordView;

  private View rlStopCarRecordView;

  private View rlInvoiceAddressView;

  private View rlAboutUsView;
  private View rlParkingInformationView;

  private View rlInstrectionsView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches from the window's decor view, so any ID in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is missing or has the wrong type; the quoted
    // description names the field in that error.
    target.coorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coorLayout'", CoordinatorLayout.class);
    // iv_head is both a field and a click target, so it is found once, cast into the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'updateImg'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", FrescoImageView.class);
    ivHeadView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens MineInfoActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateImg(clickedView);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tv_ablance = Utils.findRequiredViewAsType(source, R.id.tv_ablance, "field 'tv_ablance'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", CusTopBar.class);
    // The list rows are click targets only, with no field in the activity, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.rl_order_list, "method 'orderList'");
    rlOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.orderList(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "method 'wallet'");
    rlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wallet(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_consume, "method 'consume'");
    rlConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.consume(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tick_record, "method 'tickRecord'");
    rlTickRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tickRecord(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_car_record, "method 'stopCarRecord'");
    rlStopCarRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.stopCarRecord(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_address, "method 'invoiceAddress'");
    rlInvoiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.invoiceAddress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'aboutUs'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.aboutUs(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking_information, "method 'parking_information'");
    rlParkingInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.parking_information(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instrections, "method 'instrections'");
    rlInstrectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.instrections(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.coorLayout = null;
    target.iv_head = null;
    target.tvAccount = null;
    target.tv_ablance = null;
    target.topBar = null;

    // Removing each listener breaks the link from the views back to the target through the
    // anonymous listeners.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlOrderListView.setOnClickListener(null);
    rlOrderListView = null;
    rlMyWalletView.setOnClickListener(null);
    rlMyWalletView = null;
    rlConsumeView.setOnClickListener(null);
    rlConsumeView = null;
    rlTickRecordView.setOnClickListener(null);
    rlTickRecordView = null;
    rlStopCarRecordView.setOnClickListener(null);
    rlStopCarRecordView = null;
    rlInvoiceAddressView.setOnClickListener(null);
    rlInvoiceAddressView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlParkingInformationView.setOnClickListener(null);
    rlParkingInformationView = null;
    rlInstrectionsView.setOnClickListener(null);
    rlInstrectionsView = null;
  }
}
