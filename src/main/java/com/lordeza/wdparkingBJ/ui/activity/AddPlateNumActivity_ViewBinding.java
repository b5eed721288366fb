/*
 * Binds the views of an AddPlateNumActivity screen to its fields through ButterKnife's Unbinder
 * contract. It also wires two of those views to the activity's click handler. The constructor
 * looks up each view by id in the source view, casts it to the field's type and assigns it. It
 * keeps the two clickable views in fields so that unbind can later detach their listeners. unbind
 * may run only once: it nulls every bound field on the activity, drops both click listeners and
 * forgets the target, so a second call throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.XKeyboardView;
import com.lordeza.wdparkingBJ.widget.commonInput.GridPasswordView;

public class AddPlateNumActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddPlateNumActivity target;

  /**
   * Holds the img_scan view only so that unbind can remove its click listener.
   */
  private View view2131230939;

  /**
   * Holds the btn_upload view for the same reason as view2131230939.
   */
  private View view2131230788;

  @UiThread
  public AddPlateNumActivity_ViewBinding(AddPlateNumActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlateNumActivity_ViewBinding(AddPlateNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageButton.class);
    view2131230939 = view;
    // DebouncingOnClickListener forwards to doClick and filters out rapid repeat clicks. Both
    // buttons call the same onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only looked up and cast, not wired to listeners.
    // findRequiredViewAsType fails with an exception if a view is missing or has another type.
    target.lyDriveNo = Utils.findRequiredViewAsType(source, R.id.ly_drive_no, "field 'lyDriveNo'", LinearLayout.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", EditText.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", EditText.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", EditText.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", EditText.class);
    target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_engine_no, "field 'tvEngineNo'", EditText.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'tvRegDate'", EditText.class);
    target.tvIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'tvIssueDate'", EditText.class);
    target.lyDrive = Utils.findRequiredViewAsType(source, R.id.ly_drive, "field 'lyDrive'", LinearLayout.class);
    target.gpvPlateNumber1 = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber1, "field 'gpvPlateNumber1'", GridPasswordView.class);
    target.gpvPlateNumber2 = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber2, "field 'gpvPlateNumber2'", GridPasswordView.class);
    target.ckType = Utils.findRequiredViewAsType(source, R.id.ck_type, "field 'ckType'", CheckBox.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.viewKeyboard2 = Utils.findRequiredViewAsType(source, R.id.view_keyboard2, "field 'viewKeyboard2'", XKeyboardView.class);
    target.lyKeyboard = Utils.findRequiredViewAsType(source, R.id.ly_keyboard, "field 'lyKeyboard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlateNumActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views. Any later use of them
    // then fails with a NullPointerException instead of touching stale views.
    target.imgScan = null;
    target.btnUpload = null;
    target.lyDriveNo = null;
    target.tvPlateNo = null;
    target.tvType = null;
    target.tvOwner = null;
    target.tvAddress = null;
    target.tvUse = null;
    target.tvModel = null;
    target.tvVin = null;
    target.tvEngineNo = null;
    target.tvRegDate = null;
    target.tvIssueDate = null;
    target.lyDrive = null;
    target.gpvPlateNumber1 = null;
    target.gpvPlateNumber2 = null;
    target.ckType = null;
    target.tvConfirm = null;
    target.viewKeyboard = null;
    target.viewKeyboard2 = null;
    target.lyKeyboard = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which in turn
    // holds the target activity.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
