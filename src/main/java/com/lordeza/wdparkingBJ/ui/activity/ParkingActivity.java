/*
 * Screen where a user enters a berth number, picks a vehicle plate and places a parking order.
 * Finishing the berth input triggers a status query whose rules fill the address and price panel.
 * Picking a plate (request code 1) triggers an order lookup that sets hasOrder, and a scan result
 * (request code 5) can prefill the berth. The confirm button runs verifition, which relies on the
 * berth text, plateNum and hasOrder left by those earlier steps, before sending the order and
 * closing the screen.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.CheckParkingStatusParams;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingRule;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusAlertDialog;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.NumberInputView;

import java.util.List;

public class ParkingActivity extends BaseActivity {

    @BindView(R.id.number_input)
    NumberInputView numberInput;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R.id.rl_platenum)
    CRelativeLayout rlPlatenum;
    @BindView(R.id.rl_rule)
    CRelativeLayout rlRule;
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
    @BindView(R.id.ly_rule)
    LinearLayout lyRule;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ly_rootview)
    LinearLayout lyRootview;
    @BindView(R.id.topbar)
    CusTopBar topbar;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;

    /**
     * Read from shared preferences in init; its id and session token go into every request built
     * here.
     */
    UserInfo userInfo;
    MyLocationEntity myLocationEntity;
    /**
     * Also read in init and sent as the city name with both the status check and the order.
     */
    private String currentCity;
    /**
     * Holds the rule with luarging type 1, while luargingRules2 holds a rule of any other type.
     * Both are reset before each status response is parsed.
     */
    private ParkingRule.LuargingRulesBean luargingRules1;
    private ParkingRule.LuargingRulesBean luargingRules2;
    /**
     * Set only by a plate choice returned under request code 1; it stays null until then, which
     * verifition rejects.
     */
    private String plateNum;
    private String spacesNum;
    /**
     * True when the last completed plate lookup found matching orders; verifition refuses to place
     * an order while it is set.
     */
    boolean hasOrder;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking;
    }

    @Override
    protected void init() {
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        currentCity = ShardPreUtils.readCurrentCity(this);

        // Tapping the rule header toggles the rule details between shown and gone and swaps the
        // arrow icon to match.
        rlRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lyRule.getVisibility() == View.GONE) {
                    lyRule.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.img_arrow_up);
                } else {
                    lyRule.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.img_arrow_down);
                }
            }
        });

        // The balance is formatted by StringUtil.formatAmount and wrapped in a colored font tag,
        // which Html.fromHtml renders as styled text.
        tvBalance.setText(Html.fromHtml("账户余额 " + "<font color = '#528de6'> ¥" + StringUtil.formatAmount(userInfo.getAccountBalance().doubleValue()) + "元</font>"));
        numberInput.setInputCompleteListener(new NumberInputView.InputCompleteListener() {
            @Override
            public void deleteContent(boolean isDelete) {

            }

            @Override
            public void inputComplete(boolean iseable) {
                hideInput();
                if (iseable) {
                    checkParkingStatus(0);
                }
            }
        });


        rlPlatenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ParkingActivity.this, MyCarNumberActivity.class);
                // The chosen plate comes back in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order();
            }
        });

    }


    /**
     * Sends nothing unless verifition passes; on success the user sees a toast and the screen is
     * closed through CActivityManager. The order type is fixed at "1" here.
     */
    private void order() {
        if (verifition()) {
            ParkingSubmitParams params = new ParkingSubmitParams();
            params.setUser_id(userInfo.getUserId() + "");
            params.setSession_token(userInfo.getSessionToken());
            params.setCity_name(currentCity);
            params.setCar_num(plateNum);
            params.setSpaces_num(spacesNum);
            params.setOrder_type("1");
            getHttp().placeOrder(params, new RequestListener() {
                @Override
                public void onSuccess(Result data) {
                    ToastTool.showNormalLong(ParkingActivity.this, "订单生效，请锁好车门，谨防被盗");
                    CActivityManager.getInstance().finishActivity();
                }
            });
        }
    }


    /**
     * 校验车位信息
     */
    private void checkParkingStatus(int type) {
        // The berth number is stored in spacesNum so a later order uses the same value, although
        // verifition reads it from the input again.
        spacesNum = numberInput.getEditContent();
        CheckParkingStatusParams params = new CheckParkingStatusParams();
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(spacesNum);
        params.setCity_name(currentCity);
        // The only caller here passes 0.
        params.setType(type);

        getHttp().checkParkingStatus(params, new RequestListener<ParkingRule>() {
            @Override
            public void onSuccess(Result<ParkingRule> data) {
                ParkingRule result = data.getResult();
                if (result != null) {
                    // A null rule list leaves the address and rule panel untouched, while an empty
                    // list shows the address but not the rules.
                    if (result.getLuargingRules() != null) {

                        lyAddress.setVisibility(View.VISIBLE);
                        tvAddress.setText("地址：" + result.getAddress());

                        if (result.getLuargingRules().size() > 0) {

                            rlRule.setVisibility(View.VISIBLE);
                            // The rule details are forced open when new rules arrive so the new
                            // prices are visible.
                            if (lyRule.getVisibility() == View.GONE) lyRule.setVisibility(View.VISIBLE);

                            luargingRules1 = null;
                            luargingRules2 = null;
                            // Rules are sorted by type: type 1 goes to luargingRules1 and any
                            // other type to luargingRules2. With two or more entries only the
                            // first two are read, and a later entry of the same kind replaces an
                            // earlier one. For example, [type 2 A, type 1 B] gives luargingRules1
                            // = B and luargingRules2 = A.
                            if (result.getLuargingRules().size() == 1) {
                                if (result.getLuargingRules().get(0).getLuargingType() == 1) {
                                    luargingRules1 = result.getLuargingRules().get(0);
                                } else {
                                    luargingRules2 = result.getLuargingRules().get(0);
                                }
                            } else {
                                for (int i = 0; i < 2; i++) {
                                    if (result.getLuargingRules().get(i).getLuargingType() == 1) {
                                        luargingRules1 = result.getLuargingRules().get(i);
                                    } else {
                                        luargingRules2 = result.getLuargingRules().get(i);
                                    }
                                }
                            }


                            // Nothing is written unless a type 1 rule exists, so a response with
                            // only other types leaves the previous text in place. Time ranges come
                            // from luargingRules1 alone. Each price line shows the type 1 price, a
                            // slash, then the other rule's price, or a placeholder when there is
                            // no other rule.
                            if (luargingRules1 != null) {
                                if (luargingRules2 != null) {
                                    tvDayTime.setText(luargingRules1.getOdStartTime() + "~" + luargingRules1.getOdEndTime());
                                    tvNightTime.setText(luargingRules1.getWdStartTime() + "~" + luargingRules1.getWdEndTime());
                                    tvDayFirst.setText(luargingRules1.getOdFirstPrice() + "/" + luargingRules2.getOdFirstPrice() + "（元/15分钟）");
                                    tvDayAfter.setText(luargingRules1.getOdAfterPrice() + "/" + luargingRules2.getOdAfterPrice() + "（元/15分钟）");
                                    tvNight.setText(luargingRules1.getOdLastPrice() + "/" + luargingRules2.getOdLastPrice() + "（元/两小时）");
                                } else {
                                    tvDayTime.setText(luargingRules1.getOdStartTime() + "~" + luargingRules1.getOdEndTime());
                                    tvNightTime.setText(luargingRules1.getWdStartTime() + "~" + luargingRules1.getWdEndTime());
                                    tvDayFirst.setText(luargingRules1.getOdFirstPrice() + "/无（元/15分钟）");
                                    tvDayAfter.setText(luargingRules1.getOdAfterPrice() + "/无（元/15分钟）");
                                    tvNight.setText(luargingRules1.getOdLastPrice() + "/无（元/两小时）");
                                }

                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 carries scanned text under codedContent. It is accepted only when
        // splitting it on underscores gives at least three parts, the first two being DDA.IOT and
        // pay. For example, "DDA.IOT_pay_A12" puts A12 into the berth input; anything else shows a
        // toast instead.
        if (requestCode == 5 && data != null) {
            String content = data.getStringExtra("codedContent");
            //扫描结果
            LogUtils.e("扫描结果:" + content);
            if (content != null && content.contains("_")) {
                String[] strings = content.split("_");
                if (strings != null && strings.length >= 3) {
                    if (strings[0].equals("DDA.IOT") && strings[1].equals("pay")) {
                        numberInput.setCount(strings[2], true);
                        // Returning here skips the rejection toast below.
                        return;
                    }
                }
            }
            ToastTool.showNormalLong(this, "此二维码不属于本平台");
        }

        // A plate result replaces plateNum and its label, then asks the server for this plate's
        // orders of types 1, 3 and 9 with status 1 or 4.
        if (requestCode == 1) {
            if (data != null) {
                plateNum = data.getStringExtra("num");
                tvPlateNo.setText(plateNum);
                ComOrderRequest request = new ComOrderRequest();
                request.setUser_id(userInfo.getUserId() + "");
                request.setSession_token(userInfo.getSessionToken());

                request.setOrder_type(new int[]{1, 3, 9});

                request.setOrder_status(new int[]{1, 4});
                request.setPlate_num(plateNum);
                getHttp().comOrder(request, new RequestListener<CommonOrder>() {
                    @Override
                    public void onSuccess(Result<CommonOrder> data) {
                        List<CommonOrder.ItemsBean> items = data.getResult().getItems();
                        // Any match marks the plate as taken and shows a dialog. One button opens
                        // ParkCarRecordActivity; the other reopens the plate picker with request
                        // code 1, so a new choice runs this lookup again. No match clears
                        // hasOrder.
                        if (items.size() > 0) {
                            hasOrder = true;
                            final CusAlertDialog cusAlertDialog = new CusAlertDialog(ParkingActivity.this);
                            cusAlertDialog.setTitle("提示");
                            cusAlertDialog.setBtnCancelTxt("查看订单");
                            cusAlertDialog.setBtnConfirmTxt("更换车牌");
                            cusAlertDialog.setContent("车牌<" + plateNum + ">已被占用，请更换车牌");
                            cusAlertDialog.setOnDialogClickListener(new CusAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onCancelClick() {
                                    showActivity(ParkCarRecordActivity.class);
                                }

                                @Override
                                public void onConfirmClick() {
                                    Intent intent = new Intent(ParkingActivity.this, MyCarNumberActivity.class);
                                    startActivityForResult(intent, 1);
                                }

                                @Override
                                public void onImgCancelClick() {

                                }
                            });
                            cusAlertDialog.show();
                        } else {
                            hasOrder = false;
                        }
                    }
                });
            }
        }
    }

    private boolean verifition() {
        spacesNum = numberInput.getEditContent();
        // The checks run in this order, so only the first failing one is reported: berth number,
        // then plate, then an existing order for the plate.
        if (StringUtil.isEmpty(spacesNum)) {
            ToastTool.showNormalShort(this, "请填写泊位号");
            return false;
        } else if (StringUtil.isEmpty(plateNum)) {
            ToastTool.showNormalShort(this, "请选择车牌");
            return false;
        } else if (hasOrder) {
            ToastTool.showNormalShort(this, "此车牌已被占用，请更换车牌");
            return false;
        }
        return true;
    }
}
