/*
 * Runs the home map screen for finding on-street parking: it tracks the device position, shows
 * nearby parking lots as coloured markers, and shows the user's active parking orders. A location
 * client reports a fix about once a second; the first fix centres the map and loads lots, and each
 * pan that changes the map centre reloads them. Tapping a marker fetches that lot's details and
 * opens a popup. On resume, and when a "receive_stop_car" broadcast arrives, open orders are
 * fetched into a banner card. The screen also asks for runtime permissions and starts the
 * turn-by-turn navigation SDK once its storage folder and base permissions are ready.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.PackageUtil;
import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.view.CustomDialog;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDTO;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetailSide;
import com.lordeza.wdparkingBJ.dto.Response.ParkingList;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatus;
import com.lordeza.wdparkingBJ.dto.Response.ParkingStatusList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.AutoUpdate;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.ParkingInfoPop;
import com.lordeza.wdparkingBJ.widget.autoPollOrBanner.RecyclerBanner;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements SensorEventListener, OnGetGeoCoderResultListener {
    /**
     * Map widget; onDestroy sets it to null, and the location listener checks for null so it stops
     * drawing after teardown.
     */
    @BindView(R.id.bmapView)
    TextureMapView mapView;
    /**
     * Shows either a countdown driven by CountDownTimeUtils or a count-up driven by the runnable
     * below, depending on the parking state.
     */
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;//倒计时
    @BindView(R.id.tv_location_city)
    TextView tv_location_city;
    @BindView(R.id.ll_parking_content)
    LinearLayout ll_parking_content;
    @BindView(R.id.ll_parking_content_count)
    LinearLayout ll_parking_content_count;
    @BindView(R.id.rl_stop_car)
    RelativeLayout rl_stop_car;
    @BindView(R.id.tv_set)
    TextView tvSet;//我要续时、停车时长或超时时长
    @BindView(R.id.view_banner)
    RecyclerBanner viewBanner;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.pb_refresh)
    ProgressBar progressBar;
    @BindView(R.id.cdv_order)
    CardView cdvOrder;

    /**
     * Order fields filled from the latest parking status; type is 0 with no order, 1 during paid
     * time, 3 when counting up, and 4 when the status string is "4".
     */
    private int orderID;
    private int type = 0;
    private String beginDate, endDate;
    /**
     * Geocoder that turns a city name into a position; its results arrive in onGetGeoCodeResult.
     */
    GeoCoder mSearch = null;
    private String spaceNum;
    /**
     * Last known device position; both stay 0.0 until the first fix, which is why the permission
     * callback checks them before recentring.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    private BaiduMap mBaiduMap;
    private SensorManager mSensorManager;
    private float mCurrentAccracy;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Last heading reading from the orientation sensor; it is also used as the direction when a
     * new position fix is drawn.
     */
    private float lastX = 0;
    private MyLocationData locData;
    private int mCurrentDirection = 0;
    /**
     * Holds the map-centre or device position passed to initParking; it is rebuilt before each
     * call.
     */
    BDLocation bdLocation;
    /**
     * Position taken from the tapped marker's extras; it goes to the popup and supplies the city
     * name in onResume.
     */
    BDLocation location;
    UserInfo userInfo;
    /**
     * Map centre from the last finished pan; comparing against it stops a reload when the centre
     * did not move. It is also passed to the list screen.
     */
    private double centerLat = 0, centerLon = 0;
    /**
     * Marker icons for lots with plenty of spaces (green), few (orange) and none (red); they are
     * recycled in onDestroy.
     */
    BitmapDescriptor bd1 = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_parking_green);
    BitmapDescriptor bd2 = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_parking_org);
    BitmapDescriptor bd4 = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_parking_red);
    /**
     * Makes sure only the first position fix sets the city, centres the map and loads lots; later
     * fixes only move the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private String currentCity;
    /**
     * City from the first fix, with the "市" suffix removed; it is only written here and logged.
     */
    private String locationCity = "";
    long time;
    /**
     * Created once in init because of the null check, so the receiver is registered a single time
     * and unregistered in onDestroy.
     */
    ParkingStatusBroadcastReceiver receiver;
    private CountDownTimeUtils countDownTimeUtils;
    /**
     * Main-thread handler that runs the one-second count-up runnable.
     */
    Handler handler = new Handler();
    /**
     * Elapsed milliseconds for the count-up; getParkingStatus seeds it before the first tick.
     */
    long totalTime = 0;
    private ParkingDTO parkingDetail_basic;
    private String orderNum;
    /**
     * Count-up tick: adds one second, formats the total as HH:mm:ss and schedules itself again one
     * second later until removeCallbacks is called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The second is added before formatting, so a seed of 0 shows 00:00:01 on the first
            // tick.
            totalTime = totalTime + 1000;
            // Splits the total into parts; for 3,724,000 + 1,000 = 3,725,000 ms this gives 1 hour,
            // 2 minutes and 5 seconds.
            long hours = (totalTime / 1000 / 3600);
            long minutes = ((totalTime - hours * 60 * 60 * 1000) / 60000);
            long second = ((totalTime - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000);
            Log.d("timer", "run: " + totalTime);
            // A zero is added in front of any part below 10, so the example shows "01:02:05";
            // hours above 99 simply get more digits.
            tv_count_down.setText((hours >= 10 ? hours : ("0" + hours)) + ":" + (minutes >= 10 ? minutes : ("0" + minutes)) + ":" + (second >= 10 ? second : ("0" + second)));
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Runs when the base class asks for the layout; it closes every other activity first, so this
     * screen becomes the only one open.
     */
    @Override
    protected int setLayoutId() {
        //关闭其他Activity
        CActivityManager.getInstance().finishOtherActivity(HomeActivity.class);
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        // Stored city chosen earlier; it is read before the first location fix so that fix can
        // compare it with the detected city.
        currentCity = ShardPreUtils.readCurrentCity(this);
        //获取地图控件引用
        mBaiduMap = mapView.getMap();
        // Hides the map view's second child when it is an image or a zoom widget; any other kind
        // of view there is left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //不显示标尺
        mapView.showScaleControl(false);
        //不显示缩放按钮
        mapView.showZoomControls(false);
        // 初始化传感器
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //普通模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //设置定位图层模式
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        //构建MapStatusUpdate对象，设置为2D图
        MapStatus.Builder builder1 = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat, with no 3D tilt.
        builder1.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // 设置地理编码监听
        mSearch.setOnGetGeoCodeResultListener(this);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // Fixes go to MyLocationListenner.onReceiveLocation; the listener must be registered
        // before start() to catch the first one.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // The address is needed because the listener reads getCity() and drops any fix without a
        // city.
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates match the map's own system, so fixes can be drawn and sent without
        // conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 1000 ms; each one updates the location dot.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Reloads parking only when a pan or zoom ends; the start and in-progress callbacks are
        // left empty.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Exact double comparison: a zoom that keeps the centre causes no reload, while
                // any shift of the centre clears the markers and fetches lots around the new
                // centre.
                if (mapStatus.target.latitude != centerLat || mapStatus.target.longitude != centerLon) {
                    centerLat = mapStatus.target.latitude;
                    centerLon = mapStatus.target.longitude;
                    mBaiduMap.clear();
                    bdLocation = new BDLocation();
                    bdLocation.setLatitude(mapStatus.target.latitude);
                    bdLocation.setLongitude(mapStatus.target.longitude);
                    initParking(bdLocation);
                }
            }
        });
        // The cached user supplies the id and session token for every request in this screen, so
        // it must be loaded before any fix or pan calls initParking.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // On the very first launch only, runs an update check and then clears the flag so it does
        // not run again.
        if (ShardPreUtils.readIsFirst(this)) {
            new AutoUpdate(this, false);
            ShardPreUtils.writeIsFirst(this, false);
        }
        // Reads back the bundle that initParking put on each marker; the keys
        // "parkingLotsListBean" and "location" must match there. Returning true stops the map's
        // default click handling.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ParkingDetail parkingLotsListBean = (ParkingDetail) marker.getExtraInfo().getSerializable("parkingLotsListBean");
                location = marker.getExtraInfo().getParcelable("location");
                getParkingDetail(parkingLotsListBean, marker);
                return true;
            }
        });
        // Listens for "receive_stop_car", which refreshes the order banner through
        // getRunningOrders.
        if (receiver == null) {
            receiver = new ParkingStatusBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("receive_stop_car");              //添加动作,标识要接收的消息
            registerReceiver(receiver, filter);       //动态的添加一个广播
        }
        // Navigation setup needs a storage folder, so it is skipped when initDirs cannot find or
        // create one.
        if (initDirs()) {
            initNavi();
        }
        // Runtime permission request, which only happens on Android 6.0 and later.
        getPersimmions();

        //点击轮播条跳转
        viewBanner.setOnPagerClickListener(new RecyclerBanner.OnPagerClickListener() {
            @Override
            public void onClick(int orderId) {
                // Each banner page carries an order id, and tapping it opens that order's detail
                // screen.
                StopCarDetailActivity.actionActivity(HomeActivity.this, orderId, null);
            }
        });

    }

    /**
     * Fetches lots around the given position and redraws all markers. Each marker's colour depends
     * on how many spaces are free, and its bundle holds the lot and the search position for the
     * click listener.
     */
    private void initParking(final BDLocation location) {

        // Coordinates are sent as strings, longitude first; the session values come from userInfo,
        // so it must not be null here.
        getHttp().parkingList(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), 1, 20, 1, userInfo.getUserId() + "", userInfo.getSessionToken(), new RequestListener<ParkingList>(false) {
            @Override
            public void onSuccess(Result<ParkingList> data) {

                // Clears before the null checks, so an empty or malformed reply leaves the map
                // with no parking markers.
                mBaiduMap.clear();
                if (data == null || data.getResult() == null || data.getResult().getItems() == null) {
                    return;
                }
                List<ParkingDetail> parking_lots_list = data.getResult().getItems();
                for (ParkingDetail parkingLotsListBean : parking_lots_list) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parkingLotsListBean", parkingLotsListBean);
                    // The search position goes with every marker and later becomes `location` when
                    // the marker is tapped.
                    bundle.putParcelable("location", location);
                    // Lot coordinates arrive as strings; Double.valueOf throws if one is not a
                    // number.
                    LatLng ll = new LatLng(Double.valueOf(parkingLotsListBean.getPointLat()), Double
                            .valueOf(parkingLotsListBean
                                    .getPointLng()));
                    MarkerOptions oo = new MarkerOptions().position(ll)
                            .zIndex(9).draggable(false).animateType(MarkerOptions.MarkerAnimateType.grow).extraInfo(bundle);

                    // Red when none are left, orange when at most 40% are free, otherwise green.
                    // For example, with 50 spaces, 20 free gives 20 <= 20.0, so orange, and 21
                    // free gives green.
                    if (parkingLotsListBean.getLeftNum() == 0) {
                        oo.icon(bd4);
                    } else if (parkingLotsListBean.getLeftNum() <= (parkingLotsListBean.getTotalNum() * 0.4)) {
                        oo.icon(bd2);
                    } else {
                        oo.icon(bd1);
                    }

                    mBaiduMap.addOverlay(oo);
                }
            }

            @Override
            public void complete() {
                // complete() resets the refresh button state that refresh() changed, so the
                // spinner goes away whether the request succeeds or fails.
                super.complete();
                progressBar.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获得停车场详情数据
     *
     * @param parkingLotsListBean
     * @param marker
     */
    private void getParkingDetail(final ParkingDetail parkingLotsListBean, final Marker marker) {
        // Asks for one lot's side details and opens the popup only when the reply holds a parking
        // record; any other reply does nothing.
        getHttp().sideParkingInfo(parkingLotsListBean.getId(), userInfo.getUserId() + "", userInfo.getSessionToken(), new RequestListener<ParkingDetailSide>() {
            @Override
            public void onSuccess(Result<ParkingDetailSide> data) {
                if (data != null && data.getResult() != null) {
                    ParkingDetailSide side = data.getResult();
                    if (side.getParking() != null) {
                        // Kept in a field as well as passed to the popup, so it holds the last lot
                        // that was opened.
                        parkingDetail_basic = side.getParking();
                        ParkingInfoPop parkingInfoPop = new ParkingInfoPop(HomeActivity.this, parkingLotsListBean, location, marker, parkingDetail_basic);
                        // The popup is centred over the map view with no offset.
                        parkingInfoPop.showAtLocation(mapView, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // DATA_X of the orientation sensor is the heading in degrees.
        float x = sensorEvent.values[SensorManager.DATA_X];

        // Ignores changes of 1 degree or less so the dot is not redrawn on small jitter; lastX
        // still updates on every reading. A move from 90.4 to 91.2 is skipped, while 90.4 to 91.6
        // redraws the dot.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        //获取地理编码结果
        if (null != geoCodeResult && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // A good geocode clears the markers and jumps the map to zoom 14 without animation;
            // the move then fires onMapStatusChangeFinish, which loads lots around the new centre.
            mBaiduMap.clear();
            LatLng ll = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(14.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }


    @OnClick(R.id.tv_stop_car)
    public void stopCar(View view) {
        showActivity(ParkingActivity.class);
    }

    @OnClick(R.id.tv_location_city)
    public void cityList(View view) {
        showActivity(LocationChooseAddressActivity.class);
    }

    @OnClick(R.id.iv_scan)
    public void scan(View view) {
        Intent intent = new Intent(this, ParkListActivity.class);
        // Passes the current map centre, which is 0,0 if the map has not settled yet, so the list
        // screen can search around it.
        intent.putExtra("centerLat", centerLat);
        intent.putExtra("centerLon", centerLon);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    public void search(View view) {
        showActivity(SearchSideParkingActivity.class);
    }

    @OnClick(R.id.img_location)
    public void location(View view) {
        // Reloads lots around the device position and animates the map there; before the first fix
        // both values are 0.0.
        bdLocation = new BDLocation();
        bdLocation.setLatitude(mCurrentLat);
        bdLocation.setLongitude(mCurrentLon);
        initParking(bdLocation);
        goLocation();
    }

    /**
     * Animates to the last known device position at street-level zoom 18.
     */
    private void goLocation() {
        LatLng ll = new LatLng(mCurrentLat,
                mCurrentLon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    @OnClick(R.id.img_feekback)
    public void feekback(View view) {
        showActivity(FeekBackActivity.class);
    }

    @OnClick(R.id.iv_refresh)
    public void refresh(View view) {
        // Swaps the refresh icon for a spinner; initParking's complete() swaps them back.
        progressBar.setVisibility(View.VISIBLE);
        iv_refresh.setVisibility(View.GONE);
        bdLocation = new BDLocation();
        bdLocation.setLatitude(mCurrentLat);
        bdLocation.setLongitude(mCurrentLon);
        initParking(bdLocation);
    }

    @OnClick(R.id.iv_mine)
    public void mine(View view) {
        showActivity(MineActivity.class);
    }


    @Override
    public void onResume() {
        // The map view is resumed before super.onResume and paused before super.onPause, in step
        // with the activity lifecycle.
        mapView.onResume();
        super.onResume();
        // 为系统传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

        // Read again because the city screen may have changed it while this activity was paused.
        currentCity = ShardPreUtils.readCurrentCity(this);

        // With no stored city, the label uses the tapped marker's city when there is one, or "北京"
        // by default; if the marker has no city, the label is left as it was.
        if (StringUtil.isEmpty(currentCity)) {
            if (location != null) {
                if (location.getCity() != null) {
                    // Removes the "市" suffix, so "上海市" would show as "上海".
                    tv_location_city.setText("" + (location.getCity() + "").replace("市", ""));
                }
            } else {
                tv_location_city.setText("北京");
            }
        } else {
            tv_location_city.setText(currentCity);
            LogUtils.e("currentCity" + currentCity);
            // A one-shot flag set when a city was picked: the map geocodes a landmark in that city
            // ("天安门" for 北京, otherwise the city government), then the flag is cleared so later
            // resumes do not move the map.
            boolean isChose = ShardPreUtils.readIsChose(this);
            LogUtils.e("isChose" + isChose);
            if (isChose) {
                //地图移到所选城市
                if (StringUtil.equals(currentCity, "北京")) {
                    mSearch.geocode(new GeoCodeOption().city(currentCity).address(currentCity + "天安门"));
                } else {
                    mSearch.geocode(new GeoCodeOption().city(currentCity).address(currentCity + "市政府"));
                }
                ShardPreUtils.writeIsChose(this, false);
            }
        }
        // The user is read again in case the session changed, then open orders are fetched on
        // every resume.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        getRunningOrders();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        //取消监听SensorManager
        mSensorManager.unregisterListener(this);
        // The sensor listener is removed in onStop, while it is added in onResume.
        super.onStop();
    }

    /**
     * Teardown order: stop location updates, turn off the location layer, recycle the icons,
     * destroy the map and geocoder, then set mapView to null so late location callbacks return
     * early.
     */
    @Override

    public void onDestroy() {
        //退出时销毁定位
        mLocClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 回收 bitmap 资源
        bd2.recycle();
        bd1.recycle();
        bd4.recycle();

        mapView.onDestroy();
        mSearch.destroy();
        mapView = null;
        // receiver is always set in init, so this check only matters if init did not run.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Handles each periodic fix. Fixes are dropped when there is no map or no city; each
         * accepted fix is saved and moves the location dot, and only the first one sets the city,
         * centres the map and loads lots.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || mapView == null || location.getCity() == null) {
                return;
            }
            // Saves the fix, with the "市" suffix removed from the city, so other screens can read
            // the latest position.
            MyLocationEntity entity = new MyLocationEntity(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getCountry(), location.getProvince(), (location.getCity() + "").replace("市", ""), location.getDistrict());

            ShardPreMyLocation.saveShareLocation(WDParkingApplication.getInstance(), entity);
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            // The fix radius is kept so sensor-driven redraws in onSensorChanged can reuse it.
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(lastX).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mBaiduMap.setMyLocationEnabled(true);
            if (isFirstLoc) {
                // First fix with no stored city: the detected city becomes both the label and the
                // stored city.
                if (StringUtil.isEmpty(currentCity)) {
                    tv_location_city.setText("" + location.getCity().replace("市", ""));
                    ShardPreUtils.writeCurrentCity(HomeActivity.this, location.getCity().replace("市", ""));
                } else {
                    tv_location_city.setText(currentCity);

                    // If the stored city differs from the detected one, a dialog that cannot be
                    // dismissed offers a switch: confirm stores the detected city, and cancel
                    // geocodes a landmark in the stored city.
                    if (!currentCity.equals(location.getCity().replace("市", ""))) {
                        new CustomDialog(HomeActivity.this).builder()
                                .setMsg(getString(R.string.location_hint)+(location.getCity().replace("市", "") + "是否切换？")).setNegativeButton(getString(R.string.cancel_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //地图移到所选城市
                                if (StringUtil.equals(currentCity, "北京")) {
                                    mSearch.geocode(new GeoCodeOption().city(currentCity).address(currentCity + "天安门"));
                                } else {
                                    mSearch.geocode(new GeoCodeOption().city(currentCity).address(currentCity + "市政府"));
                                }
                            }
                        }).setPositiveButton(getString(R.string.comfirm_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm only updates the stored city and the label; the map
                                // stays where the code below put it.
                                ShardPreUtils.writeCurrentCity(HomeActivity.this, location.getCity().replace("市", ""));
                                tv_location_city.setText(location.getCity().replace("市", ""));

                            }
                        }).setCancelable(false)
                                .show();
                    }

                    LogUtils.e("currentCity" + currentCity);
                    locationCity = (location.getCity() + "").replace("市", "");
                    LogUtils.e("locationCity" + locationCity);
                }
                // Cleared before centring, so later fixes skip this whole block even if the code
                // below throws.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Loads lots around the device position; the animated move also triggers a reload
                // when the map centre changes.
                initParking(location);
            }
        }
    }


    /**
     * Turns the user's latest parking status into the on-screen timer. It stops any running
     * countdown or count-up first, then shows plain content, a count-up since the start, a
     * count-up of overtime, or a countdown to the end time.
     */
    private void getParkingStatus() {
        ParkingSubmitParams params = new ParkingSubmitParams();
        // Without a cached user, no request is sent and nothing changes.
        if (userInfo != null) {
            params.setUser_id(userInfo.getUserId() + "");
            params.setSession_token(userInfo.getSessionToken());
            getHttp().getParkingStatus(params, new RequestListener<ParkingStatusList>(false) {
                @Override
                public void onSuccess(Result<ParkingStatusList> data) {
                    LogUtils.e("onSuccess,onSuccess,onSuccess");
                    // Only the first item of the list is used.
                    List<ParkingStatus> list = data.getResult().getItems();
                    if (list != null && list.size() > 0) {
                        ParkingStatus parkingStatus = data.getResult().getItems().get(0);
                        // Both timers are stopped first, so a repeat call never leaves two timers
                        // writing to tv_count_down.
                        if (countDownTimeUtils != null)
                            countDownTimeUtils.cancel();
                        handler.removeCallbacks(runnable);
                        spaceNum = parkingStatus.getSpaceNum();
                        orderID = parkingStatus.getOrderId();
                        orderNum = parkingStatus.getOrderNum();
                        rl_stop_car.setBackgroundResource(R.mipmap.icon_stop_car_bg);
                        // Status "4" shows the plain content panel with no timer.
                        if (StringUtil.equals(parkingStatus.getOrderStatus(), "4")) {
                            type = 4;
                            ll_parking_content.setVisibility(View.VISIBLE);
                            ll_parking_content_count.setVisibility(View.GONE);

                        } else {
                            ll_parking_content.setVisibility(View.GONE);
                            ll_parking_content_count.setVisibility(View.VISIBLE);
                            // With no end date, the count-up starts from the gap between start
                            // time and begin date; getTime gives 0 if either one is empty.
                            if (StringUtil.isEmpty(parkingStatus.getEndDate())) {
                                totalTime = getTime(parkingStatus.getStartTime(), parkingStatus.getBeginDate());

                                handler.postDelayed(runnable, 0);

                                type = 3;
                                tvSet.setText("停车时长");
                            } else {
                                // Time left is begin date to end date in milliseconds. At zero or
                                // below, the order has run over, so the background turns orange
                                // and the count-up starts at the overtime, which is the same gap
                                // reversed.
                                time = getTime(parkingStatus.getBeginDate(), parkingStatus.getEndDate());
                                if (time <= 0) {//超时停车
                                    type = 3;
                                    tvSet.setText("超时时长");
                                    rl_stop_car.setBackgroundResource(R.mipmap.icon_stop_car_orange);
                                    totalTime = getTime(parkingStatus.getEndDate(), parkingStatus.getBeginDate());
                                    handler.postDelayed(runnable, 0);
                                } else {
                                    type = 1;
                                    beginDate = parkingStatus.getStartTime();
                                    endDate = parkingStatus.getEndDate();
                                    tvSet.setText("我要续时>");
                                    LogUtils.e("orderID1" + orderID);
                                    countDownTimeUtils = null;
                                    // Positive time left starts a countdown of that many
                                    // milliseconds, ticking every 1000 ms; the old instance was
                                    // cancelled above.
                                    countDownTimeUtils = new CountDownTimeUtils(HomeActivity.this, tv_count_down, CountDownTimeUtils.PARKING_STATUS, time, 1000);
                                    countDownTimeUtils.start();
                                }
                            }
                            Log.e("tag", "if type: " + type);
                        }
                    } else {
                        // No items: the order fields are reset and the plain content panel is
                        // shown.
                        type = 0;
                        spaceNum = "";
                        orderID = 0;
                        ll_parking_content.setVisibility(View.VISIBLE);
                        ll_parking_content_count.setVisibility(View.GONE);
                        Log.e("tag", "else type: " + type);
                    }

                }

            });
        }
    }

    /**
     * 通过调用接口获取当前登录用户的订单信息
     */
    private void getRunningOrders() {
        // Asks for orders with types 1, 9 and 3 and status 1; the banner card is shown only when
        // at least one order comes back.
        ComOrderRequest request = new ComOrderRequest();
        request.setUser_id(userInfo.getUserId() + "");
        request.setSession_token(userInfo.getSessionToken());
        request.setOrder_type(new int[]{1, 9, 3});
        request.setOrder_status(new int[]{1});
        getHttp().comOrder(request, new RequestListener<CommonOrder>() {
            @Override
            public void onSuccess(Result<CommonOrder> data) {
                // Uses the reply without null checks, so the result and its item list must be
                // present.
                List<CommonOrder.ItemsBean> items = data.getResult().getItems();
                if (items.size() > 0) {
                    cdvOrder.setVisibility(View.VISIBLE);
                    viewBanner.setDatas(items);
                } else {
                    cdvOrder.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Returns the end time minus the start time in milliseconds, for strings in "yyyy-MM-dd
     * HH:mm:ss" form. Two stamps 1 h 30 min apart give 5,400,000, and reversing them gives
     * -5,400,000. An empty input or a parse error returns 0.
     */
    public long getTime(String startDate, String endData) {
        if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endData)) {
            return 0;
        }
        // Uses a new formatter on each call, in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date end;
        Date start;
        long diff = 0;//毫秒
        try {
            start = df.parse(startDate);
            end = df.parse(endData);
            diff = end.getTime() - start.getTime();
            LogUtils.e("泊车时间0" + diff);
            return diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Time of the last back press that showed the exit hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 1500 ms closes every activity and ends the process; otherwise
        // the hint is shown and the time is saved. In both cases the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastTool.showNormalShort(HomeActivity.this, R.string.quit_app_again_cilck);
                exitTime = System.currentTimeMillis();
            } else {
                CActivityManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code for the general permission request made in getPersimmions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Gathers the permissions that are not yet granted and asks for them all in one dialog; on
     * older Android versions nothing is asked.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
        /***
         * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
         */
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The location permissions are added whenever they are missing, even if the user
                // refused before.
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Storage and phone-state permissions are added by addPermission, which skips any
            // permission for which the system would show a rationale.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
            }
            // Only asks when something is missing, so a fully granted app sees no dialog.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * @param permissionsList
     * @param permission
     * @return 返回 false 表示权限已加入申请列表，否则返回 true。
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true without adding when the permission is held, or when a rationale should be
        // shown after an earlier refusal; in every other case the permission is added and false is
        // returned.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folder under the storage root that the navigation SDK uses for its data.
     */
    private static final String APP_FOLDER_NAME = "WDparkingBJ";
    private String mSDCardPath = null;

    String authinfo = null;
    /**
     * Permissions the navigation SDK needs before init; a missing one sends initNavi into a
     * request with authBaseRequestCode.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Phone-state permission with its own request code; the permission callback handles that code,
     * but nothing here sends that request.
     */
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;

    /**
     * Flag for the phone-state request; it is only declared here.
     */
    private boolean hasRequestComAuth = false;

    /**
     * Returns false when the SDK reports no storage path or creating the folder throws; otherwise
     * true, which lets navigation setup go ahead.
     */
    private boolean initDirs() {
        mSDCardPath = PackageUtil.getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    /**
     * Set once the navigation SDK reports successful init; it is static, so it outlives this
     * activity instance.
     */
    public static boolean hasInitSuccess = false;

    /**
     * Starts the navigation SDK when the base permissions are held; otherwise it asks for them,
     * and onRequestPermissionsResult calls this method again once every one is granted.
     */
    private void initNavi() {

        BaiduNaviManager.NaviInitListener mNaviInitListener = new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 means the key check passed; the message is kept in authinfo, which this
                // screen only writes.
                if (status == 0) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
            }

            // Voice and road-condition settings are applied only after a successful init.
            public void initSuccess() {
                hasInitSuccess = true;
                // 初始化tts
                initSetting();
            }

            public void initStart() {
            }

            public void initFailed() {
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasBasePhoneAuth()) {
            this.requestPermissions(authBaseArr, authBaseRequestCode);

        } else {
            // Passes the storage path that initDirs set, so initDirs must run first.
            BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, mNaviInitListener, null, ttsHandler, ttsPlayStateListener);
        }
    }

    /**
     * Navigation voice messages for play start and play end are received but need no action here.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case BaiduNaviManager.TTSPlayMsgType.PLAY_START_MSG: {
                    break;
                }
                case BaiduNaviManager.TTSPlayMsgType.PLAY_END_MSG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }

    };

    /**
     * Turns on the full-route traffic bar, voice mode 1 and live traffic, then passes the TTS
     * parameter bundle to the navigation SDK.
     */
    private void initSetting() {
        // 设置全程路况条显示
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航声音模式
        BNaviSettingManager.setVoiceMode(1);
        // 设置实时路况
        BNaviSettingManager.setRealRoadCondition(1);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * Checks every entry of authBaseArr through the PackageManager and returns false at the first
     * one that is not granted.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for every request code, including the general one from getPersimmions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mCurrentLat != 0.0 || mCurrentLon != 0.0) goLocation(); // 还没有定位结果时不移到(0,0)

        // Navigation setup is retried only if every base permission was granted; any refusal shows
        // a toast and stops there.
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    continue;
                } else {
                    Toast.makeText(HomeActivity.this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            initNavi();

        } else if (requestCode == authComRequestCode) {
            // Phone-state results are read but change nothing.
            for (int ret : grantResults) {
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }

            }

        }
    }


    /**
     * Inner receiver, so it can call getRunningOrders on this activity directly.
     */
    class ParkingStatusBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("onReceive,onReceive,onReceive");
            // The action is compared again even though the filter only lets this one through.
            if (intent.getAction().equals("receive_stop_car")) {
                getRunningOrders();
            }

        }
    }
}
