/*
 * Runs a three-tab screen: a map tab showing a Baidu map centred on the device, plus tabs that
 * swap content panels and open other activities. A LocationClient asks for a fix every 1000 ms in
 * bd09ll. Each fix is saved to shared preferences and stored as the current latitude, longitude
 * and accuracy, which the sensor callback and the location button read. The first fix centres the
 * map at zoom 18. The orientation sensor, registered in onResume and released in onStop, supplies
 * the heading drawn on the my-location marker. Whenever the map settles on a new centre, overlays
 * are cleared and that centre is passed to initParking(BDLocation).
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.adapter.FunctionAdapter;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;

public class TestBDmapActivity extends BaseActivity implements SensorEventListener {

    @BindView(R.id.bmapView)
    TextureMapView mapView;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.ll_parking)
    LinearLayout ll_parking;
    /**
     * 地图项目
     */
    @BindView(R.id.ll_map_content)
    LinearLayout ll_map_content;
    @BindView(R.id.img_set)
    ImageButton imgSet;
    @BindView(R.id.gdv_function)
    GridView gdvFunction;
    @BindView(R.id.ly_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_consume)
    CRelativeLayout rlConsume;
    @BindView(R.id.rl_parking)
    CRelativeLayout rlParking;
    @BindView(R.id.rl_message)
    CRelativeLayout rlMessage;
    @BindView(R.id.rl_order)
    CRelativeLayout rlOrder;
    @BindView(R.id.rl_bill_address)
    CRelativeLayout rlBillAddress;
    @BindView(R.id.rl_about_us)
    CRelativeLayout rlAboutUs;
    @BindView(R.id.img_more)
    ImageButton imgMore;
    @BindView(R.id.img_search)
    ImageButton imgSearch;
    @BindView(R.id.iv_location)
    ImageButton iv_location;


    /**
     * Feeds the function grid; OnItemListener maps grid positions in this adapter's item order to
     * actions.
     */
    FunctionAdapter functionAdapter;
    @BindView(R.id.ll_mine_content)
    LinearLayout ll_mine_content;
    @BindView(R.id.ll_parking_content)
    LinearLayout ll_parking_content;

    private BaiduMap mBaiduMap;
    private MyLocationData locData;
    LocationClient mLocClient;

    BitmapDescriptor mCurrentMarker;
    UserInfo userInfo;

    /**
     * Registered with mLocClient in init; it receives every fix and writes the current-position
     * fields below.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Last azimuth reading in degrees. It is used both as the baseline for the sensor's change
     * threshold and as the heading in each location update.
     */
    private float lastX = 0.0f;

    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private int mCurrentDirection = 0;
    /**
     * The current position and accuracy are written only by the location listener. They stay 0.0
     * until the first fix arrives.
     */
    private double mCurrentLat = 0.0; // 当前位置
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy; // 当前精度

    /**
     * Map centre for which a parking lookup last ran. Both start at 0.0, so the first time the map
     * settles anywhere other than 0,0 it triggers a lookup.
     */
    private double centerLat = 0.0; //中心位置
    private double centerLon = 0.0;

    /**
     * Marker icons are loaded when the activity object is constructed and are recycled in
     * onDestroy.
     */
    BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark1);
    BitmapDescriptor bd2 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark3);
    BitmapDescriptor bd3 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark2);
    BitmapDescriptor bd4 = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);


    @Override
    protected int setLayoutId() {
        return R.layout.test;

    }

    @Override
    protected void init() {
        // The map panel is shown first; the three tab buttons each show one panel and hide the
        // other two.
        initMap();
        ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMap();
            }
        });
        ll_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMine();

            }
        });
        ll_parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParking();
            }
        });


        /**
         * MapView 是地图主控件
         *
         */
        mBaiduMap = mapView.getMap();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        //0 普通 1跟随 2罗盘
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.overlook(0);
        // An overlook of 0 animates the map to an untilted, straight-down view.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        // Address details are requested because the listener saves country, province, city and
        // district from each fix, and bd09ll is the coordinate system the map's LatLng values use.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setCoorType("bd09ll");
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000);
        //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocClient.setLocOption(option);
        // Starting the client begins periodic callbacks to myListener; the first one centres the
        // map.
        mLocClient.start();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ParkingDetail parkingDetail = (ParkingDetail) marker.getExtraInfo().getSerializable("parkingLotsListBean");
                BDLocation location = marker.getExtraInfo().getParcelable("location");
                // Returning true reports the marker click as handled.
                return true;
            }
        });
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(ParkListActivity.class);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(SearchSideParkingActivity.class);

            }
        });

        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a location from the latest fix. Before any fix both values are still 0.0,
                // so the lookup and the camera go to 0,0.
                BDLocation bdLocation = new BDLocation();
                bdLocation.setLatitude(mCurrentLat);
                bdLocation.setLongitude(mCurrentLon);
                initParking(bdLocation);

                LatLng cenpt = new LatLng(mCurrentLat, mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 matches the level used when the first fix centres the map.
                builder.target(cenpt).zoom(18f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
        // Only the finish callback acts, so a drag triggers one lookup when the map settles rather
        // than one per frame.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The centre is compared exactly. A status change that leaves the target unchanged
                // does not clear the map or reload.
                if (mapStatus.target.latitude != centerLat || mapStatus.target.longitude != centerLon) {
                    centerLat = mapStatus.target.latitude;
                    centerLon = mapStatus.target.longitude;
                    // All overlays are removed before the lookup for the new centre.
                    mBaiduMap.clear();
                    BDLocation bdLocation = new BDLocation();
                    bdLocation.setLatitude(mapStatus.target.latitude);
                    bdLocation.setLongitude(mapStatus.target.longitude);
                    initParking(bdLocation);
                }
            }
        });

        functionAdapter = new FunctionAdapter(this);
        gdvFunction.setAdapter(functionAdapter);
        gdvFunction.setOnItemClickListener(new OnItemListener());
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(SearchSideParkingActivity.class);
            }
        });

        // Stored user info may be absent, in which case the phone label keeps its layout text.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        if (userInfo != null) {
            tvPhone.setText(userInfo.getUserTelephone());
        }
        // OnClickListener here is the inner class below, not View.OnClickListener. One instance
        // serves every menu row and dispatches on view id.
        OnClickListener listener = new OnClickListener();
        imgSet.setOnClickListener(listener);
        tvMine.setOnClickListener(listener);
        rlConsume.setOnClickListener(listener);
        rlParking.setOnClickListener(listener);
        rlMessage.setOnClickListener(listener);
        rlOrder.setOnClickListener(listener);
        rlBillAddress.setOnClickListener(listener);
        rlAboutUs.setOnClickListener(listener);

    }


    private void initParking(BDLocation bdLocation) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, DATA_X is the azimuth in degrees, 0 to 360.
        float x = sensorEvent.values[SensorManager.DATA_X];
        // The marker is redrawn only when the heading moves by more than one degree since the last
        // event. With lastX 10.0, a reading of 11.5 differs by 1.5, so heading 11 is pushed (the
        // cast truncates), while 10.6 is skipped; lastX follows every reading either way.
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
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onResume() {
        // The map view must receive the activity's resume, pause and destroy calls; here it is
        // resumed before the superclass.
        mapView.onResume();
        super.onResume();
        // The orientation sensor is registered at UI rate on every resume and unregistered in
        // onStop, so headings arrive only while the screen is visible.
        mSensorManager.registerListener(
                this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Fixes are stopped and the location layer disabled before the map view is destroyed.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);

        bd2.recycle();
        bd1.recycle();
        bd3.recycle();
        bd4.recycle();
        mapView.onDestroy();

        // With mapView null, the location listener returns early for any fix delivered after
        // destroy.
        mapView = null;
        super.onDestroy();
    }

    private void initMap() {
        ll_map_content.setVisibility(View.VISIBLE);
        ll_mine_content.setVisibility(View.GONE);
        ll_parking_content.setVisibility(View.GONE);
    }

    private void initMine() {
        ll_map_content.setVisibility(View.GONE);
        ll_mine_content.setVisibility(View.VISIBLE);
        ll_parking_content.setVisibility(View.GONE);
    }

    /**
     * This no-argument overload switches the visible tab; initParking(BDLocation) is the one given
     * map coordinates.
     */
    private void initParking() {
        ll_map_content.setVisibility(View.GONE);
        ll_mine_content.setVisibility(View.GONE);
        ll_parking_content.setVisibility(View.VISIBLE);
    }

    class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_set:
                    showActivity(SettingActivity.class);
                    break;
                case R.id.tv_mine:
                    showActivity(MineInfoActivity.class);

                    break;
                case R.id.rl_consume:
                    showActivity(ConsumeActivity.class);

                    break;
                case R.id.rl_parking:
                    showActivity(StopCarRecordActivity.class);

                    break;
                case R.id.rl_order:
                    showActivity(OrderListActivity.class);

                    break;
                case R.id.rl_bill_address:
                    showActivity(BillAddressActivity.class);

                    break;
                case R.id.rl_about_us:
                    showActivity(AboutUsActivity.class);

                    break;
            }
        }
    }


    class OnItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow FunctionAdapter's item order: 0, 1 and 3 open screens, while 2, 4
            // and 5 show a long toast instead.
            switch (position) {
                case 0:
                    showActivity(MyCartPortActivity.class);
                    break;
                case 1:
                    showActivity(CityChooseActivity.class);
                    break;
                case 2:
                    ToastTool.showNormalLong(getApplicationContext(), "敬请期待");
                    break;
                case 3:
                    showActivity(FeekBackActivity.class);
                    break;
                case 4:
                    ToastTool.showNormalLong(getApplicationContext(), "敬请期待");
                    break;
                case 5:
                    ToastTool.showNormalLong(getApplicationContext(), "敬请期待");
                    break;
            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips empty callbacks and any that arrive after onDestroy has nulled the map view.
            if (location == null || mapView == null)
                return;
            // The city is concatenated with "" so a null city becomes the text "null". A trailing
            // 市 is then removed, so a city name ending in 市 is saved without that character.
            MyLocationEntity entity = new MyLocationEntity(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getCountry(), location.getProvince(), (location.getCity() + "").replace("市", ""), location.getDistrict());
            ShardPreMyLocation.saveShareLocation(WDParkingApplication.getInstance(), entity);
            ShardPreMyLocation.readShareLocation(WDParkingApplication.getInstance());
            // These fields are shared with onSensorChanged and the location button, which build
            // their own location data from them.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The heading here is the raw float lastX, while the sensor path pushes the truncated
            // int mCurrentDirection.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(lastX).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix enables the location layer, centres the map at zoom 18 and starts
            // a parking lookup. Clearing isFirstLoc makes later fixes only move the marker.
            if (isFirstLoc) {
                mBaiduMap.setMyLocationEnabled(true);
                isFirstLoc = false;
                LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(cenpt).zoom(18f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                initParking(location);
            }
        }

    }

    /**
     * True until the first fix is handled by the location listener.
     */
    boolean isFirstLoc = true; // 是否首次定位
}
