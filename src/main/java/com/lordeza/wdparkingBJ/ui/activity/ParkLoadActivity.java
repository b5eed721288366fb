/*
 * Android screen for starting a parking order on a berth or extending today's order on one. The
 * "type" extra read in init picks the mode: 0 takes a berth number from the intent, the keypad or
 * a scanned QR code, and 1 shows the extension layout with a fixed berth. Finishing berth entry
 * calls checkParkingStatus, which fills in the address and fee rules. Confirming a duration in the
 * picker changes tvParkingTime, whose watcher asks the server for a price and stores it in
 * parkingFares. The confirm button runs verifition, then either hands parkingFares to
 * PayOrderActivity (orderType "0") or submits an immediate order (orderType "1").
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.Rxbus.RxBus;
import com.lordeza.wdparkingBJ.Rxbus.event.AppealSuccess;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.CheckParkingStatusParams;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingFares;
import com.lordeza.wdparkingBJ.dto.Response.ParkingRule;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ScanUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.NumberInputView;
import com.lordeza.wdparkingBJ.widget.PickerPopView;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ParkLoadActivity extends BaseActivity{

    private static final String TAG = ParkLoadActivity.class.getSimpleName();

    @BindView(R.id.topbar)
    CusTopBar topbar;
    @BindView(R.id.ly_chose_order)
    LinearLayout lyChoseOrder;
    @BindView(R.id.ck_advance)
    CheckBox ckAdvance;
    @BindView(R.id.ck_real)
    CheckBox ckReal;
    @BindView(R.id.rl_rule)
    CRelativeLayout rlRule;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.ry_time)
    RelativeLayout ryTime;
    @BindView(R.id.tv_parking_time)
    TextView tvParkingTime;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ly_rootview)
    LinearLayout lyRootView;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.ly_rule)
    LinearLayout lyRule;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.number_input)
    NumberInputView numberInput;
    /**
     * Not bound by ButterKnife: init looks it up by R.id.view_advance, so it is null until init
     * runs. It is the panel shown for orderType "0" and hidden for "1".
     */
    View include;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.tv_night_time)
    TextView tvNightTime;
    @BindView(R.id.tv_day_first)
    TextView tvDayFirst;
    @BindView(R.id.tv_day_after)
    TextView tvDayAfter;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;

    UserInfo userInfo;
    /**
     * Shared by getAmount and getRenewAmount, which overwrite the same five fields before each
     * request; the immediate-order path builds its own local instance instead.
     */
    ParkingSubmitParams params;
    PickerPopView popView;
    /**
     * A second, detached inflation of the screen layout, used only as the anchor passed to
     * PickerPopView.
     */
    View rootView;
    /**
     * 0 for a new berth order, 1 for a same-day extension; sets the title, the appeal link, the
     * scan icon and which price request the duration watcher sends.
     */
    private int type = 0;
    private int orderID;
    /**
     * Empty until a checkbox is clicked in mode 0, preset to "0" in mode 1; "0" goes through
     * payment and "1" submits directly, and verifition rejects the empty value.
     */
    private String orderType = "";
    MyLocationEntity myLocationEntity;
    private String currentCity;
    private String spacesNum;
    /**
     * Chosen duration in minutes; 0 means none chosen, which blocks "0" orders in verifition and
     * skips the price refetch in checkParkingStatus.
     */
    private int parkingTime;
    private String beginDate;
    private String endDate;
    private CompositeSubscription   compositeSubscription;
    /**
     * Last fare returned by a price request, null until one succeeds; confirm forwards it only
     * when non-null.
     */
    ParkingFares parkingFares;

    /**
     * Puts each argument into an extra under the key that init reads back; mode 0 callers supply
     * spaceNum only when a berth is already known.
     */
    public static void actionActivity(Context mContext, int type, String spaceNum, int orderID, String beginDate, String endDate) {
        Intent intent = new Intent(mContext, ParkLoadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("spaceNum", spaceNum);
        intent.putExtra("orderID", orderID);
        intent.putExtra("beginDate", beginDate);
        intent.putExtra("endDate", endDate);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_load_park;
    }

    @Override
    protected void init() {
        params = new ParkingSubmitParams();
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        currentCity = ShardPreUtils.readCurrentCity(this);
        rootView = View.inflate(this, R.layout.activity_load_park, null);
        include = findViewById(R.id.view_advance);
        type = getIntent().getIntExtra("type", 0);
        topbar.setRightDrawable(R.mipmap.icon_scan_white);
        if (type == 0) {
            topbar.setTitleText("泊位停车");
            spacesNum = getIntent().getStringExtra("spaceNum");
            // A passed-in berth is used only when its length equals NumberInputView.COUNT, and its
            // status is then checked at once; otherwise the keypad is shown for manual entry.
            if (StringUtil.isNotEmpty(spacesNum)&& spacesNum.length()==NumberInputView.COUNT){
                numberInput.setCount(spacesNum,true);
                checkParkingStatus(0);
            }else {
                showInput();
            }
            tvAppeal.setVisibility(View.GONE);
        }

        // Extension mode presets orderType "0" and hides the order chooser, so confirm always
        // takes the payment path. It fixes the berth, removes the scan icon and checks status with
        // type 1.
        if (type == 1) {
            orderType = "0";
            topbar.setTitleText("当日续时");
            spacesNum = getIntent().getStringExtra("spaceNum");
            beginDate=getIntent().getStringExtra("beginDate");
            numberInput.setCount(spacesNum,false);
            orderID = getIntent().getIntExtra("orderID", 0);
            lyChoseOrder.setVisibility(View.GONE);
            include.setVisibility(View.VISIBLE);
            checkParkingStatus(1);
            LogUtils.e("orderID3" + orderID);
            topbar.setRightDrawable(0);
            tvAppeal.setVisibility(View.VISIBLE);
            tvAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppealActivity.actionActivity(ParkLoadActivity.this,spacesNum,orderID,beginDate);
                }
            });
        }

        rlRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the fee-rule panel and flips the arrow icon to match.
                if (lyRule.getVisibility() == View.GONE) {
                    lyRule.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.img_arrow_up);
                } else {
                    lyRule.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.img_arrow_down);
                }
            }
        });
        // The balance comes from the user info cached when init started, and verifition compares
        // fares against that same value.
        tvBalance.setText(Html.fromHtml("账户余额 <font color = '#528de6'> ¥" + StringUtil.formatAmount(userInfo.getAccountBalance()) + "元</font>"));

        ryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });
        // The completion flag picks the status request type: true sends 0, false sends 1.
        numberInput.setInputCompleteListener(new NumberInputView.InputCompleteListener() {
            @Override
            public void inputComplete(boolean iseable) {
                hideInput();
                if (iseable) {
                    checkParkingStatus(0);
                }else {
                    checkParkingStatus(1);
                }
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });

        lyRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //软件盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏Android输入法窗口
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        tvParkingTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every setText from the duration picker, so each confirmed duration
                // triggers exactly one price request, chosen by the activity's type field.
                if (type == 0) {
                    getAmount();
                } else {
                    getRenewAmount();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two branches below depend on orderType; when it matches neither, a passing
                // check does nothing.
                if (verifition()) {
                    if (StringUtil.equals(orderType, "0")) {
                        if (parkingFares != null) {
                            Intent intent = new Intent(ParkLoadActivity.this, PayOrderActivity.class);
                            intent.putExtra("parkingFares", parkingFares);
                            intent.putExtra("type", type);
                            intent.putExtra("orderID", orderID);
                            startActivity(intent);
                            // Called after PayOrderActivity is started, so the payment screen is
                            // launched before the activity manager finishes an activity.
                            CActivityManager.getInstance().finishActivity();
                        }
                    } else if (StringUtil.equals(orderType, "1")) {
                        // A local instance shadows the field, so the price-request params are left
                        // untouched; type "1" marks an immediate order with no duration.
                        ParkingSubmitParams params = new ParkingSubmitParams();
                        params.setUser_id(userInfo.getUserId() + "");
                        params.setSession_token(userInfo.getSessionToken());
                        params.setSpaces_num(spacesNum);
                        params.setCity_name(currentCity);
                        params.setType("1");
                        getHttp().applyParking(params, new RequestListener() {
                            @Override
                            public void onSuccess(Result data) {
                                ToastTool.showNormalLong(ParkLoadActivity.this, "订单生效，请锁好车门，谨防被盗");
                                CActivityManager.getInstance().finishActivity();
                            }
                        });
                    }
                }
            }
        });
        topbar.setOnMenuRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanUtils.scan(ParkLoadActivity.this);
            }
        });
        registerEvent();
    }


    /**
     * Listens to every RxBus event and finishes this screen when an AppealSuccess arrives. Any
     * other event type is ignored. The subscription is kept in compositeSubscription so onDestroy
     * can drop it.
     */
    private void registerEvent() {
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppealSuccess){
                    finish();
                }
            }
        }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeSubscription!=null){
            // Unsubscribes everything added in registerEvent, so the bus callback cannot call
            // finish on a destroyed activity.
            compositeSubscription.clear();
        }
    }

    /**
     * 进入停车时间
     */
    private void showPopView() {
        // Builds a new popup on each tap of the time row, anchored to the detached rootView.
        popView = new PickerPopView(ParkLoadActivity.this, rootView);
        popView.setPopViewClick(new PickerPopView.OnPopViewClick() {
            @Override
            public void onConfirmClick(String hour, String minue) {
                // Turns the picker's hour and minute strings into minutes. Examples: "02" and "30"
                // give 150 and "02小时30分钟"; "02" and "00" give 120; "00" and "45" give 45. "00" and
                // "00" give 0 with text "00分钟", which verifition later treats as no duration. An
                // empty minute with no hour leaves everything unchanged.
                if (!StringUtil.isEmpty(hour) && !StringUtil.equals(hour, "00")) {
                    if (!StringUtil.isEmpty(minue) && !StringUtil.equals(minue, "00")) {
                        parkingTime = Integer.parseInt(hour) * 60 + Integer.parseInt(minue);
                        tvParkingTime.setText(hour + "小时" + minue + "分钟");
                    } else {
                        parkingTime = Integer.parseInt(hour) * 60;
                        tvParkingTime.setText(hour + "小时00分钟");
                    }
                } else {
                    if (!StringUtil.isEmpty(minue)) {
                        parkingTime = Integer.parseInt(minue);
                        tvParkingTime.setText(minue + "分钟");
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the type field. It is sent as the status type and also picks the price
     * request in the callback, so keypad input can trigger the renew price even in mode 0.
     */
    private void checkParkingStatus(int type) {
        // Re-reads the berth from the keypad, so spacesNum always matches what is on screen, even
        // if the intent value differed.
        spacesNum = numberInput.getEditContent();
        CheckParkingStatusParams params = new CheckParkingStatusParams();
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(spacesNum);
        params.setCity_name(currentCity);
        params.setType(type);
        getHttp().checkParkingStatus(params, new RequestListener<ParkingRule>() {
            @Override
            public void onSuccess(Result<ParkingRule> data) {
                ParkingRule rule = data.getResult();
                // Only the first rule entry is shown; a null result or an empty rule list leaves
                // the address and rule views as they were.
                if (rule != null && rule.getLuargingRules() != null && !rule.getLuargingRules().isEmpty()) {
                    ParkingRule.LuargingRulesBean luargingRules = rule.getLuargingRules().get(0);
                    lyAddress.setVisibility(View.VISIBLE);
                    rlRule.setVisibility(View.VISIBLE);
                    tvAddress.setText("地址：" + rule.getAddress());
                    // A fresh rule lookup always expands the rule panel, even if the user
                    // collapsed it earlier.
                    if (lyRule.getVisibility() == View.GONE) {
                        lyRule.setVisibility(View.VISIBLE);
                    }
                    tvDayTime.setText(luargingRules.getOdStartTime() + "~" + luargingRules.getOdEndTime());
                    tvNightTime.setText(luargingRules.getWdStartTime() + "~" + luargingRules.getWdEndTime());
                    tvDayFirst.setText(luargingRules.getOdFirstPrice() + "元/15分钟");
                    tvDayAfter.setText(luargingRules.getOdAfterPrice() + "元/15分钟");
                    tvNight.setText(luargingRules.getOdLastPrice() + "元/两小时");
                }
                // The fare depends on the berth, so a duration chosen before the berth changed is
                // repriced here.
                if (parkingTime != 0) {
                    if (type == 0) {
                        getAmount();
                    } else {
                        getRenewAmount();
                    }
                }
            }
        });

    }



    //泊位获取金额
    private void getAmount() {
        // An empty berth shows a toast and sends no request, leaving any earlier parkingFares and
        // price text in place.
        spacesNum = numberInput.getEditContent();
        if (StringUtil.isEmpty(spacesNum)) {
            ToastTool.showNormalLong(this, "请输入泊位号");
            return;
        }
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(spacesNum);
        params.setDelay_time(parkingTime);
        params.setCity_name(currentCity);
        getHttp().getAmount(params, new RequestListener<ParkingFares>() {
            @Override
            public void onSuccess(Result<ParkingFares> data) {
                parkingFares = data.getResult();
                // The displayed price is the fare's delay amount; verifition checks the same
                // amount against the balance.
                tvPay.setText("¥" + StringUtil.formatAmount(parkingFares.getDelayAmount()) + "元");
            }
        });
    }

    //获取金额，城市为空时取定位城市
    private void getRenewAmount() {
        spacesNum = numberInput.getEditContent();

        if (StringUtil.isEmpty(spacesNum)) {
            ToastTool.showNormalLong(this, "请输入泊位号");
            return;
        }
        // With no stored city, falls back to the city from the saved location and writes it back,
        // so later requests in this screen and elsewhere reuse it.
        if (StringUtil.isEmpty(currentCity)) {
            myLocationEntity = ShardPreMyLocation.readShareLocation(this);
            currentCity = myLocationEntity.getGetCity();
            ShardPreUtils.writeCurrentCity(ParkLoadActivity.this, currentCity);
        }
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(spacesNum);
        params.setDelay_time(parkingTime);
        params.setCity_name(currentCity);
        getHttp().getRenewAmount(params, new RequestListener<ParkingFares>() {
            @Override
            public void onSuccess(Result<ParkingFares> data) {

                parkingFares = data.getResult();
                tvPay.setText("¥" + StringUtil.formatAmount(parkingFares.getDelayAmount()) + "元");
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast. The berth must be filled and an
     * order type chosen. For "0" there must also be a duration, a price text, a non-negative
     * amount and an amount no greater than the balance; an amount of 12.5 with a balance of 10
     * fails as insufficient. Any other order type passes with only the berth checked.
     */
    private boolean verifition() {
        boolean issscuss = false;
        spacesNum = numberInput.getEditContent();
         if (StringUtil.isEmpty(spacesNum)) {
            ToastTool.showNormalShort(this, "请填写泊位号");
        } else if (StringUtil.isEmpty(orderType)) {
             ToastTool.showNormalShort(this, "请选择下单方式");
        } else if (StringUtil.equals(orderType, "0")) {
            if (parkingTime == 0) {
                ToastTool.showNormalShort(this, "请选择泊位时间");
            } else if (!StringUtil.isNotEmpty(tvPay.getText().toString().trim())) {
                ToastTool.showNormalLong(this, "金额不能为空");
            }else if (parkingFares.getDelayAmount() < 0) {
                ToastTool.showNormalLong(this, "金额异常");
            } else if (parkingFares.getDelayAmount() > userInfo.getAccountBalance()) {
                ToastTool.showNormalLong(this, "余额不足请及时充值");
             } else {
                issscuss = true;
            }
        } else {
            issscuss = true;
        }
        return issscuss;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 5 results that carry data. A code like "DDA.IOT_pay_12345678"
        // splits on "_" into at least three parts, and the third, "12345678", is put into the
        // berth keypad. Any other content, or content without "_", shows the not-this-platform
        // toast.
        if (requestCode == 5 && data != null) {
            String content = data.getStringExtra("codedContent");
            LogUtils.e("扫描结果:" + content);
            if (content != null && content.contains("_")) {
                String[] strings = content.split("_");
                if (strings.length >= 3) {
                    if (strings[0].equals("DDA.IOT") && strings[1].equals("pay")) {
                        numberInput.setCount(strings[2],true);
                        return;
                    }
                }
            }
            ToastTool.showNormalLong(this, "此二维码不属于本平台");
        }
    }

    /**
     * The two checkboxes act as one exclusive choice. Checking either unchecks the other, and
     * unchecking either checks the other, so after any click exactly one is checked. orderType
     * follows it: "1" hides the advance panel and "0" shows it.
     */
    @OnClick({R.id.ck_real, R.id.ck_advance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_real:
                boolean isCheck = ckReal.isChecked();
                if (isCheck) {
                    orderType = "1";
                    if (include.getVisibility() == View.VISIBLE) {
                        include.setVisibility(View.GONE);
                    }
                    if (ckAdvance.isChecked()) {
                        ckAdvance.setChecked(false);
                    }
                } else {
                    orderType = "0";
                    if (include.getVisibility() == View.GONE) {
                        include.setVisibility(View.VISIBLE);
                    }
                    if (!ckAdvance.isChecked()) {
                        ckAdvance.setChecked(true);
                    }
                }
                break;
            case R.id.ck_advance:
                boolean isAdCheck = ckAdvance.isChecked();
                if (isAdCheck) {
                    orderType = "0";
                    if (include.getVisibility() == View.GONE) {
                        include.setVisibility(View.VISIBLE);
                    }
                    if (ckReal.isChecked()) {
                        ckReal.setChecked(false);
                    }
                } else {
                    orderType = "1";
                    if (include.getVisibility() == View.VISIBLE) {
                        include.setVisibility(View.GONE);
                    }
                    if (!ckReal.isChecked()) {
                        ckReal.setChecked(true);
                    }
                }
                break;
        }
    }

}
