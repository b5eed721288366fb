/*
 * Runs a top-up screen: the user types an amount or picks a preset, chooses Alipay or WeChat, and
 * confirms. Confirm validates the input, sends a pay request with orderType "0", and passes the
 * returned order to pay or wxPay from PayActivity. mAliHandler is handed to setPayHandler and also
 * gets PAY_SUCCESS from the ACTION_PAY_SUCCESS receiver. On success it queries the order's result,
 * reloads the user info, saves it and redraws the balance. The click handlers, the pay callback
 * and the success path share the fields type and payDTO, and payDTO must be set before success is
 * handled.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Request.PayRequestParams;
import com.lordeza.wdparkingBJ.dto.Request.QueryAliPayResultParams;
import com.lordeza.wdparkingBJ.dto.Response.GetPayDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.PayActivity;
import com.lordeza.wdparkingBJ.utils.CashierInputFilter;
import com.lordeza.wdparkingBJ.utils.KeyboardUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class TopUpActivity extends PayActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.et_money)
	EditText edtMoney;
	@BindView(R.id.rg_money)
	RadioGroup rgMoney;
	@BindView(R.id.img_alipay)
	ImageView imgAlipay;
	@BindView(R.id.ck_alipay)
	CheckBox ckAlipay;
	@BindView(R.id.img_weixin_pay)
	ImageView imgWeixinPay;
	@BindView(R.id.ck_weixin_pay)
	CheckBox ckWeixinPay;
	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	@BindView(R.id.topbar)
	CusTopBar topBar;
	@BindView(R.id.cl_ali)
	CRelativeLayout cl_ali;
	@BindView(R.id.cl_wx)
	CRelativeLayout cl_wx;
	
	UserInfo userInfo;
	/**
	 * Starts at "0", so a method is already set before any checkbox is touched. Both
	 * onCheckedChanged and onClick change it.
	 */
	private String type = "0";
	/**
	 * Trimmed amount text, captured when confirm is pressed and sent unchanged as the request's
	 * money.
	 */
	private String money;
	/**
	 * Order returned by the pay request. Its out_trade_no keys the result query, and the receiver
	 * ignores broadcasts while it is null.
	 */
	GetPayDTO payDTO;
	ReceiveBroadCast receiveBroadCast;
	
	/**
	 * A preset only writes text into edtMoney. The field's text is what gets sent, so typing after
	 * choosing a preset overrides it. Any other id leaves the field as it is.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			switch (checkedId) {
				case R.id.rb_gold1:
					edtMoney.setText("50");
					break;
				case R.id.rb_gold2:
					edtMoney.setText("100");
					break;
				case R.id.rb_gold3:
					edtMoney.setText("200");
					break;
				case R.id.rb_gold4:
					edtMoney.setText("500");
					break;

			}
		}
	};
	
	@Override
	protected int setLayoutId() {
		return R.layout.activity_pay;
	}
	
	@Override
	protected void onResume() {
		// Reloads the saved user info each time the screen resumes, so the displayed balance and
		// the session token used in requests come from storage.
		userInfo = ShardPreUserInfo.readShareUserInfo(this);
		tvBalance.setText("" + StringUtil.formatAmount(userInfo.getAccountBalance().doubleValue()));
		if(receiveBroadCast==null){
			receiveBroadCast = new ReceiveBroadCast();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_PAY_SUCCESS);
			registerReceiver(receiveBroadCast,filter);
		}
		super.onResume();
		// openKeyBoard delays the open by 200 ms, so the keyboard appears shortly after resuming
		// rather than at once.
		openKeyBoard();
	}
	
	@Override
	protected void init() {
		topBar.setTitleText(R.string.top_up);
		topBar.setOnMenuRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				KeyboardUtils.closeKeyboard(TopUpActivity.this);
				showActivity(ConsumeActivity.class);
			}
		});
		topBar.addMenu(R.id.topbar_menu_right, "充值记录");
		setPayHandler(mAliHandler);
		ckAlipay.setOnCheckedChangeListener(this);
		ckWeixinPay.setOnCheckedChangeListener(this);
		rgMoney.setOnCheckedChangeListener(checkedChangeListener);
		IWXAPI api =WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WX_APP_ID");
		
		receiveBroadCast = new ReceiveBroadCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_PAY_SUCCESS);
		registerReceiver(receiveBroadCast,filter);

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				money = edtMoney.getText().toString().trim();
				if (StringUtil.isEmpty(money)) {
					ToastTool.showNormalShort(TopUpActivity.this, "请填写充值金额");
				}else if(Double.parseDouble(money)==0){
					ToastTool.showNormalShort(TopUpActivity.this, "金额不能为0");
				}else if (verData()) {
					PayRequestParams payRequestParams = new PayRequestParams();
					payRequestParams.setMoney(money);
					payRequestParams.setSession_token(userInfo.getSessionToken());
					payRequestParams.setUser_id(userInfo.getUserId()+"");
					//0阿里支付 1微信支付
					payRequestParams.setType(type);
					//0充值
					payRequestParams.setOrderType("0");
					// Only success is handled. type is read when the response arrives, not when
					// the request is sent, so switching method while the request is in flight
					// changes whether pay or wxPay runs.
					getHttp().Pay(payRequestParams, new RequestListener<GetPayDTO>() {
						@Override
						public void onSuccess(Result<GetPayDTO> data) {
							payDTO = data.getResult();
							if (type.equals("0")) {
								pay(payDTO);
							}else{
								wxPay(payDTO);
							}
						}
					});

				}
			}
		});
		// setFilters replaces any filters already on edtMoney with this single-element array.
		InputFilter[] moneyFilters = { new CashierInputFilter()} ;
		edtMoney.setFilters(moneyFilters);
		
		// Tapping either row selects its method, just like ticking its checkbox.
		cl_ali.setOnClickListener(this);
		cl_wx.setOnClickListener(this);
	}
	
	
	private void openKeyBoard() {
		// A fresh Handler receives an empty message 200 ms later; the message content is ignored,
		// and the delay is the only purpose of the message.
		new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				// 弹出软键盘的代码
				KeyboardUtils.openKeyboard(TopUpActivity.this, edtMoney);
			}
			
		}.sendEmptyMessageDelayed(0, 200);
	}
	
	/**
	 * Only PAY_SUCCESS does any work, as three chained requests: query the order by out_trade_no,
	 * then fetch fresh user info, then save it and update the balance. PAY_FAILED and
	 * PAY_CONFIRMING are only logged.
	 */
	private Handler mAliHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case PAY_FAILED:
					LogUtils.e("------支付宝支付失败");
					break;
				case PAY_SUCCESS:
					//支付成功
					LogUtils.e("------支付成功");
					QueryAliPayResultParams queryAliPayResultParams = new QueryAliPayResultParams();
					queryAliPayResultParams.setSession_token(userInfo.getSessionToken());
					queryAliPayResultParams.setUser_id(userInfo.getUserId()+"");
					// Requires payDTO from the pay response. The broadcast path checks it for null
					// before sending this message.
					queryAliPayResultParams.setOrderNum(payDTO.getOut_trade_no());
					getHttp().QueryMoney(queryAliPayResultParams, new RequestListener() {

						@Override
						public void onSuccess(Result data) {
							//充值成功
							LogUtils.e("支付回调成功");
							// Reads the session from storage again instead of using the activity's
							// field. This local variable shadows the field inside the callback.
							UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(TopUpActivity.this);
							BaseParams params = new BaseParams();
							params.setSession_token(userInfo.getSessionToken());
							params.setUser_id(userInfo.getUserId()+"");
							getHttp().get_user_info(params, new RequestListener<UserInfo>() {

								@Override
								public void onSuccess(Result<UserInfo> data) {
									UserInfo userInfo = data.getResult();
									// Saving before redrawing keeps storage matched to the screen,
									// so a later onResume shows the same balance.
									ShardPreUserInfo.saveShareUserInfo(TopUpActivity.this,userInfo);
									tvBalance.setText(""+ StringUtil.formatAmount(userInfo.getAccountBalance().doubleValue()));
								}
							});
						}
					});
					break;
				case PAY_CONFIRMING:
					//支付结果确认中
					LogUtils.e("------支付结果确认中");
					break;

				default:
					break;
			}
		}
	};
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only a box becoming checked changes type; unticking both boxes keeps the last method.
		// Calling setChecked(false) on the other box re-enters this method with isChecked false,
		// which does nothing.
		switch (compoundButton.getId()) {
			case R.id.ck_alipay:
				if (isChecked) {
					ckWeixinPay.setChecked(false);
					type = "0";
				}
				break;
			case R.id.ck_weixin_pay:
				if (isChecked) {
					ckAlipay.setChecked(false);
					type = "1";
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Shows a toast for the first failing check and returns false: empty amount text first, then
	 * an empty type.
	 */
	private boolean verData() {
		boolean result = false;
		if (StringUtil.isEmpty(edtMoney.getText().toString())) {
			ToastTool.showNormalShort(this, getString(R.string.please_input_top_up_money));
		} else if (StringUtil.isEmpty(type)) {
			ToastTool.showNormalShort(this, getString(R.string.please_choose_top_up_way));
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cl_ali:
				// Checking a box also triggers onCheckedChanged, which sets the same type. The
				// direct assignment below gives the same result.
				ckWeixinPay.setChecked(false);
				ckAlipay.setChecked(true);
				type = "0";
				break;
			case R.id.cl_wx:
				ckWeixinPay.setChecked(true);
				ckAlipay.setChecked(false);
				type = "1";
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		// Closes the keyboard tied to edtMoney as the screen leaves the foreground.
		KeyboardUtils.closeKeyboard(this,edtMoney);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiveBroadCast != null) {
			unregisterReceiver(receiveBroadCast);
		}
	}

	/**
	 * Converts an ACTION_PAY_SUCCESS broadcast into a PAY_SUCCESS message, but only once a pay
	 * order exists. Broadcasts received before any confirm are dropped.
	 */
	public class ReceiveBroadCast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ACTION_PAY_SUCCESS) && payDTO != null){
				mAliHandler.sendEmptyMessage(PAY_SUCCESS);
			}
		}
	}
}
