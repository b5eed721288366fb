/*
 * The stored login supplies the user id and session token for a single status request. The reply
 * goes to showStatus, which sorts the orders into three candidate kinds and acts on the
 * highest-priority one found. The action button stays hidden unless the chosen outcome needs it.
 * The screen closes itself whenever it hands off to another activity.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatus;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatusList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.veltatix.module.toast.ToastTool;

import java.util.List;

/**
 * 当日续时: 查询我的停车状态(get_my_parking_status), 有进行中的预付订单时带着它打开
 * ParkLoadActivity 的续时模式(type 1)并关闭自己; 没有可续时的订单时说明原因。
 */
public class RenewActivity extends BaseActivity {

    private CusTopBar topbar;
    private TextView tvTip;
    private Button btnAction;
    private UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_renew;
    }

    @Override
    protected void init() {
        topbar = (CusTopBar) findViewById(R.id.topbar);
        tvTip = (TextView) findViewById(R.id.tv_renew_tip);
        btnAction = (Button) findViewById(R.id.btn_renew_action);
        topbar.setTitleText("当日续时");
        // Hidden up front so the button appears only once showStatus has decided what it should
        // do.
        btnAction.setVisibility(View.GONE);

        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // Without a stored login there is no user id or token to query with, so the screen closes
        // at once.
        if (userInfo == null) {
            ToastTool.showNormalShort(this, "请先登录");
            finish();
            return;
        }
        tvTip.setText("正在查询停车订单…");
        ParkingSubmitParams params = new ParkingSubmitParams();
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        getHttp().getParkingStatus(params, new RequestListener<ParkingStatusList>() {
            @Override
            public void onSuccess(Result<ParkingStatusList> data) {
                // A reply with no result object becomes null here, which showStatus treats as
                // having no orders.
                List<ParkingStatus> items = data.getResult() == null ? null : data.getResult().getItems();
                showStatus(items);
            }
        });
    }

    /**
     * Priority is renewable, then unpaid, then real-time, then none, and only the first match of
     * each kind is kept. For example, a list with a status "4" order followed by a status "1"
     * order that has an end date opens the renewal, not the payment prompt.
     */
    private void showStatus(List<ParkingStatus> items) {
        ParkingStatus renewable = null;
        ParkingStatus realTime = null;
        ParkingStatus unpaid = null;
        if (items != null) {
            for (ParkingStatus s : items) {
                if (StringUtil.equals(s.getOrderStatus(), "1")) {
                    // A status "1" order with an end date counts as renewable; one without an end
                    // date is treated as a real-time order.
                    if (StringUtil.isNotEmpty(s.getEndDate())) {
                        if (renewable == null) renewable = s;
                    } else if (realTime == null) {
                        realTime = s;
                    }
                } else if (StringUtil.equals(s.getOrderStatus(), "4") && unpaid == null) {
                    unpaid = s;
                }
            }
        }
        if (renewable != null) {
            // Uses startTime and falls back to beginDate when startTime is empty.
            String begin = StringUtil.isNotEmpty(renewable.getStartTime()) ? renewable.getStartTime() : renewable.getBeginDate();
            // Type 1 opens ParkLoadActivity for renewing this order, passing its space number,
            // order id and time range.
            ParkLoadActivity.actionActivity(this, 1, renewable.getSpaceNum(), renewable.getOrderId(), begin, renewable.getEndDate());
            finish();
        } else if (unpaid != null) {
            // Copied into a final local so the click listener can use it.
            final ParkingStatus order = unpaid;
            tvTip.setText("您有待支付的停车订单，请先支付");
            btnAction.setText("去支付");
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StopCarDetailActivity.actionActivity(RenewActivity.this, order.getOrderId(), order.getOrderNum());
                    finish();
                }
            });
        } else if (realTime != null) {
            tvTip.setText("实时停车订单按实际停车时长计费，无需续时");
        } else {
            tvTip.setText("当前没有进行中的停车订单");
            btnAction.setText("去停车");
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RenewActivity.this, ParkLoadActivity.class);
                    // Type 0, unlike the type 1 used for renewals, starts ParkLoadActivity without
                    // an order to extend.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
