/*
 * Binds the eleven view fields of TopUpActivity from a root view, and clears them again on unbind.
 * Each view is looked up by id and cast to the field's type; a missing or mistyped view fails with
 * a message that names the field. The activity reference is cleared first, so a second unbind
 * throws IllegalStateException.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Several field names differ from their ids, such as edtMoney under et_money and topBar under
    // topbar. Search by id when renaming.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'edtMoney'", EditText.class);
    target.rgMoney = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rgMoney'", RadioGroup.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    target.imgWeixinPay = Utils.findRequiredViewAsType(source, R.id.img_weixin_pay, "field 'imgWeixinPay'", ImageView.class);
    target.ckWeixinPay = Utils.findRequiredViewAsType(source, R.id.ck_weixin_pay, "field 'ckWeixinPay'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", CusTopBar.class);
    target.cl_ali = Utils.findRequiredViewAsType(source, R.id.cl_ali, "field 'cl_ali'", CRelativeLayout.class);
    target.cl_wx = Utils.findRequiredViewAsType(source, R.id.cl_wx, "field 'cl_wx'", CRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind finds the reference already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so this list must grow along with
    // it. After unbind, listeners that still reference these fields see null.
    target.tvBalance = null;
    target.edtMoney = null;
    target.rgMoney = null;
    target.imgAlipay = null;
    target.ckAlipay = null;
    target.imgWeixinPay = null;
    target.ckWeixinPay = null;
    target.btnConfirm = null;
    target.topBar = null;
    target.cl_ali = null;
    target.cl_wx = null;
  }
}
