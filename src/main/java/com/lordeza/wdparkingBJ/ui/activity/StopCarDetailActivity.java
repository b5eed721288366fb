/*
 * Shows one parking order: it loads the order by id, marks its position on a Baidu map, fills the
 * text views, and sets the pay and appeal controls from the order status. actionActivity packs the
 * order id and number into the intent, setLayoutId reads them back, and init loads the stored user
 * whose id and session token go into the requests. onResume fires the detail and price requests
 * every time the activity resumes; their callbacks update the views independently, so either may
 * finish first. The map view follows the activity through onResume, onPause and onDestroy.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Request.OrderDetailRequest;
import com.lordeza.wdparkingBJ.dto.Request.StopCarDetailParmas;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.StopCarDetail;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecord;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.DateUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import lib.lhh.fiv.library.FrescoImageView;

public class StopCarDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    CusTopBar topBar;
    @BindView(R.id.iv_head)
    FrescoImageView iv_head;
    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ly_end)
    LinearLayout lyEnd;
    @BindView(R.id.ly_order_time)
    LinearLayout lyOrderTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    private String orderNum;
    private int orderId;
    private static final String ORDER_NUM = "orderNum";
    private static final String ORDER_ID = "orderId";
    private static final String ORDER_STATUS = "status";
    /**
     * Start time and bay number of the loaded order; the appeal click listener reads these fields
     * at click time, not when it is created.
     */
    private String spaceNum = "", enterTime = "";
    private MyLocationData locData;
    private BaiduMap mBaiduMap;
    /**
     * Marker icon for the order position, created with the activity and recycled in onDestroy.
     */
    BitmapDescriptor bd5 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_check_parking);
    private String payType;
    UserInfo userInfo;

    /**
     * orderId becomes the id that getDetail and getPrice send; num is kept as orderNum.
     */
    public static void actionActivity(Context context, int orderId, String num) {
        Intent intent = new Intent(context, StopCarDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_NUM, num);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        orderNum = getIntent().getStringExtra(ORDER_NUM);
        // A missing id extra yields 0, which is then sent as the order id.
        orderId = getIntent().getIntExtra(ORDER_ID, 0);

        return R.layout.activity_stop_car_detail;
    }

    @Override
    protected void init() {
        topBar.setTitleText("停车详情");
        mBaiduMap = bmapView.getMap();
        // getPrice and getDetail take the user id and session token from this stored user.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        if (userInfo != null) {
            iv_head.loadView("" + userInfo.getUserFace(), R.mipmap.icon_def_head);
        }
    }

    /**
     * Fetches the charge separately from the detail and casts the result to String; a result of
     * "5.00" is shown as ¥5.00.
     */
    private void getPrice() {
        OrderDetailRequest req=new OrderDetailRequest();
        req.setOrder_id(orderId);
        req.setUser_id("" + userInfo.getUserId());
        req.setSession_token(userInfo.getSessionToken());
        getHttp().getPrice(req, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                String price= (String) data.getResult();
                tvMoney.setText("¥"+price);
            }
        });
    }

    private void getDetail() {
        OrderDetailRequest req=new OrderDetailRequest();
        req.setOrder_id(orderId);
        req.setUser_id("" + userInfo.getUserId());
        req.setSession_token(userInfo.getSessionToken());
        getHttp().comOrder(req, new RequestListener<CommonOrder>() {
            @Override
            public void onSuccess(Result<CommonOrder> data) {
                // Only the first item is used; a null or empty list leaves the map and views as
                // laid out.
                if (data.getResult().getItems()!=null&&data.getResult().getItems().size()>0){
                    CommonOrder.ItemsBean bean=data.getResult().getItems().get(0);
                    // Coordinates arrive as strings and are parsed here; a non-numeric value
                    // throws NumberFormatException.
                    LatLng llNew = new LatLng(Double.valueOf(bean.getPointLat()), Double.valueOf(bean.getPointLng()));
                    MarkerOptions oo = new MarkerOptions();
                    oo.position(llNew).zIndex(9).draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow).icon(bd5);
                    mBaiduMap.addOverlay(oo);
                    // The same point is given to the location layer, so that layer is drawn at the
                    // order position.
                    locData = new MyLocationData.Builder().latitude(Double.valueOf(bean.getPointLat())).longitude(Double.valueOf(bean.getPointLng())).build();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationEnabled(true);
                    //定义地图状态
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // The camera animates to the order point at zoom 18 instead of jumping there.
                    builder.target(llNew).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    initView(bean);

                }

            }
        });
    }

    /**
     * Status 1 is rendered as parking in progress, 4 as awaiting payment, 0 and 2 as finished; any
     * other value leaves the end row, appeal link and pay button as laid out.
     */
    private void initView(final CommonOrder.ItemsBean bean) {
        enterTime = bean.getBeginDate();
        spaceNum = bean.getSpaceNum();
        tvNumber.setText(bean.getCarNumber());
        // The bay label joins parking name, bay number and a suffix: "Lot A" and "12" give "Lot
        // A12号泊位".
        tvParkingName.setText(bean.getParkingName()+bean.getSpaceNum() + "号泊位");
        tvStarttime.setText(DateUtils.formatDateToString(bean.getBeginDate(), "yyyy-MM-dd HH:mm:ss"));
        // In progress: the end row is hidden, the appeal link shown, and the pay button turned
        // grey and unclickable; the duration is computed with a null end date.
        if (bean.getOrderStatus()==1) {
            lyEnd.setVisibility(View.GONE);
            tvAppeal.setVisibility(View.VISIBLE);
            btnPay.setBackgroundResource(R.drawable.bg_shape_corner_gray);
            btnPay.setClickable(false);
            btnPay.setText("停车中");
            tvTime.setText(DateUtils.getTime(enterTime, null, false));
            // Because spaceNum and enterTime are fields, a reload in onResume changes what this
            // listener passes to AppealActivity.
            tvAppeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppealActivity.actionActivity(StopCarDetailActivity.this, spaceNum, orderId, enterTime);
                }
            });
        } else if (bean.getOrderStatus()==4) {
            // Awaiting payment: the end time shows and the pay button turns blue and clickable.
            lyEnd.setVisibility(View.VISIBLE);
            tvAppeal.setVisibility(View.GONE);
            btnPay.setBackgroundResource(R.drawable.bg_shape_corner_blue);
            btnPay.setClickable(true);
            btnPay.setText("去支付");
            tvTime.setText(DateUtils.getTime(enterTime, bean.getEndDate(), false));
            tvEndtime.setText(bean.getEndDate());
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The record copies amount, order number, bay, parking name and plate from the
                    // item rendered in this call, not from any later reload.
                    UnPaymentRecord record = new UnPaymentRecord();
                    record.setMoney(bean.getRealMoney());
                    record.setOrderNum(bean.getOrderNum());
                    record.setSpaceNum(bean.getSpaceNum());
                    record.setParkingName(bean.getParkingName());
                    record.setPlateNum(bean.getCarNumber());
                    showActivity(UnPayRecordPayAcitivity.class, record);
                }
            });
        } else if (bean.getOrderStatus()==0||bean.getOrderStatus()==2){
            // Finished orders hide the pay button; tvMoney is still filled by getPrice.
            lyEnd.setVisibility(View.VISIBLE);
            tvAppeal.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            tvTime.setText(DateUtils.getTime(enterTime, bean.getEndDate(), false));
            tvEndtime.setText(bean.getEndDate());
        }
    }

    private void getStopCarDetail() {
        StopCarDetailParmas p = new StopCarDetailParmas();
        p.setOrderNum(orderNum);
        p.setUser_id("" + userInfo.getUserId());
        p.setSession_token(userInfo.getSessionToken());
        getHttp().orderDetails(p, new RequestListener<StopCarDetail>() {
            @Override
            public void onSuccess(Result<StopCarDetail> data) {
                StopCarDetail bean = data.getResult();
                if (bean != null) {
                    LatLng llNew = new LatLng(Double.valueOf(bean.getPointLat()), Double.valueOf(bean.getPointLng()));
                    MarkerOptions oo = new MarkerOptions();
                    oo.position(llNew).zIndex(9).draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow).icon(bd5);
                    mBaiduMap.addOverlay(oo);
                    locData = new MyLocationData.Builder().latitude(Double.valueOf(bean.getPointLat())).longitude(Double.valueOf(bean.getPointLng())).build();
                    mBaiduMap.setMyLocationData(locData);
                    mBaiduMap.setMyLocationEnabled(true);
                    //定义地图状态
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(llNew).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    initView(bean);
                }
            }
        });
    }


    private void initView(StopCarDetail bean) {
        enterTime = bean.getLotBeginDate();
        spaceNum = bean.getSpaceNum();
        tvTime.setText("" + bean.getParkingLongTime());
        tvNumber.setText(bean.getSpaceNum());
        tvParkingName.setText(bean.getParkingName());
        tvStarttime.setText(DateUtils.formatDateToString(bean.getLotBeginDate(), "yyyy-MM-dd HH:mm:ss"));
        if (bean.getOrderStatus().equals("0")) {
            tvEndtime.setText(DateUtils.formatDateToString(bean.getLotEndDate(), "yyyy-MM-dd HH:mm:ss"));
            lyEnd.setVisibility(View.VISIBLE);
            tvAppeal.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            if (StringUtil.isEmpty(bean.getOrderEndDate())) {
                lyOrderTime.setVisibility(View.GONE);
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
            } else {
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
                lyOrderTime.setVisibility(View.VISIBLE);
                tvOrderTime.setText(DateUtils.formatDateToString(bean.getOrderEndDate(), "yyyy-MM-dd HH:mm:ss"));
            }
        } else if (bean.getOrderStatus().equals("1")) {
            lyEnd.setVisibility(View.GONE);
            tvAppeal.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            if (StringUtil.isEmpty(bean.getOrderEndDate())) {
                lyOrderTime.setVisibility(View.GONE);
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
            } else {
                lyOrderTime.setVisibility(View.VISIBLE);
                tvOrderTime.setText(DateUtils.formatDateToString(bean.getOrderEndDate(), "yyyy-MM-dd HH:mm:ss"));
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
            }
        } else if (bean.getOrderStatus().equals("4")) {
            lyEnd.setVisibility(View.VISIBLE);
            tvEndtime.setText(DateUtils.formatDateToString(bean.getLotEndDate(), "yyyy-MM-dd HH:mm:ss"));
            tvAppeal.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(bean.getOrderEndDate())) {
                payType = "0";
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
                lyOrderTime.setVisibility(View.GONE);
                btnPay.setText("去支付");
            } else {
                payType = "1";
                tvMoney.setText(getString(R.string.renmingbi) + StringUtil.formatAmount(bean.getMoney()));
                lyOrderTime.setVisibility(View.VISIBLE);
                tvOrderTime.setText(DateUtils.formatDateToString(bean.getOrderEndDate(), "yyyy-MM-dd HH:mm:ss"));
                btnPay.setText("补缴" + StringUtil.formatAmount(bean.getDepositMoney()) + " >");
            }
        }
    }

    @Override
    public void onResume() {
        // The map view resumes with the activity; the detail and price requests then run again so
        // the screen shows the current order each time it returns.
        bmapView.onResume();
        super.onResume();
        getDetail();
        getPrice();
    }


    @Override
    protected void onPause() {
        // The map view is paused along with the activity.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed before bd5 is recycled, because the marker added to the map
        // draws with that icon.
        bmapView.onDestroy();
        bmapView = null;
        bd5.recycle();
        super.onDestroy();
    }
}
