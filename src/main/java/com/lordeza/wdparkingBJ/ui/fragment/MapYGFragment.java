/*
 * Shows parking lots on a Baidu map around the device location, or around wherever the user moves
 * the map. onViewCreated starts a LocationClient that sends fixes once a second to
 * MyLocationListener. The listener saves every fix, and on the first fix only it centres the map
 * and calls loadParking. isFirstLoc keeps the map-move listener from searching before that first
 * fix. centerLat and centerLon record the last centre that was searched or moved to, so a move
 * that ends there does not search again. Each marker carries its lot and the search location in
 * its extra bundle, which the click handler uses to fetch details for the pop-up.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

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
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetailSide;
import com.lordeza.wdparkingBJ.dto.Response.ParkingList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.ParkListActivity;
import com.lordeza.wdparkingBJ.ui.activity.SearchSideParkingActivity;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.ParkingInfoPop;

import java.util.List;

/**
 * MainActivity 的 "地图" 页(默认页): 百度地图上显示我的位置和附近停车场
 * <p>
 * 首次定位后把位置存入 ShardPreMyLocation 并以它为中心查附近车场(get_around_parking_lots_list),
 * 按空位多少用不同的标记; 拖动地图后以新的中心重新查询. 点标记查车场详情(side_parking_info)并弹出
 * ParkingInfoPop. 按钮: 回到我的位置、车场列表(ParkListActivity)、搜索(SearchSideParkingActivity).
 */
public class MapYGFragment extends BaseFragment {

    /** 查询半径(与首页相同的参数) */
    private static final int RADIUS = 1;
    /**
     * One request returns at most 20 lots, and only page 1 is asked for.
     */
    private static final int PAGE_LIMIT = 20;
    /**
     * The zoom level is applied only when moveTo recentres the map.
     */
    private static final float ZOOM = 18f;

    private TextureMapView mapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * One listener serves the fragment's whole life. It is registered on each LocationClient that
     * onViewCreated creates.
     */
    private final MyLocationListener myListener = new MyLocationListener();

    /**
     * The availability icons chosen in addMarkers. They are created in onViewCreated and recycled
     * in onDestroyView.
     */
    private BitmapDescriptor bdFree;
    private BitmapDescriptor bdFew;
    private BitmapDescriptor bdFull;

    /**
     * Stays true until the first fix after the view is created. While it is true, map moves start
     * no search, and the next fix recentres the map and searches.
     */
    private boolean isFirstLoc = true;
    /**
     * mCurrentLat and mCurrentLon hold the latest fix. centerLat and centerLon hold the last
     * searched or moved-to centre, which is also what ParkListActivity receives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private double centerLat = 0.0;
    private double centerLon = 0.0;
    /**
     * Null until the first fix arrives; until then the locate button does nothing.
     */
    private BDLocation mLocation;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_map_yg;
    }

    @Override
    protected void init() {
        // 视图在 onViewCreated 里取
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = (TextureMapView) view.findViewById(R.id.bmapView);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        bdFree = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark1);
        bdFew = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark3);
        bdFull = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);

        // NORMAL mode with direction shown and the default icon: the my-location marker is drawn,
        // and the map does not follow fixes on its own.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        // overlook(0) gives a flat, untilted view.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extras are not handled here, and returning false leaves the
                // click to the map.
                Bundle extra = marker.getExtraInfo();
                if (extra == null) {
                    return false;
                }
                ParkingDetail lot = (ParkingDetail) extra.getSerializable("parkingLotsListBean");
                // This is the location the search was centred on, which after a pan is the map
                // centre, not the device position.
                BDLocation location = extra.getParcelable("location");
                if (lot != null) {
                    showParkingInfo(lot, location, marker);
                }
                // The click is consumed even when the bundle holds no lot.
                return true;
            }
        });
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
                // Ignores moves that finish before the first fix, such as the overlook animation
                // above, so the first search is centred on the device.
                if (mapStatus == null || mapStatus.target == null || isFirstLoc) {
                    return;
                }
                // Exact comparison. moveTo stores its target before animating, so an animation
                // that ends on those coordinates starts no second search. A user pan that ends
                // elsewhere does start one.
                if (mapStatus.target.latitude != centerLat || mapStatus.target.longitude != centerLon) {
                    // Only the coordinates are set, and they are all loadParking needs from this
                    // object.
                    BDLocation center = new BDLocation();
                    center.setLatitude(mapStatus.target.latitude);
                    center.setLongitude(mapStatus.target.longitude);
                    loadParking(center);
                }
            }
        });

        view.findViewById(R.id.iv_map_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocation == null) {
                    return;
                }
                moveTo(mCurrentLat, mCurrentLon);
                // Called directly because moveTo has already set the centre, so the move listener
                // will not search for this move.
                loadParking(mLocation);
            }
        });
        view.findViewById(R.id.iv_map_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ParkListActivity.class);
                // The list screen gets the last searched centre, which after a pan is the map
                // centre.
                intent.putExtra("centerLat", centerLat);
                intent.putExtra("centerLon", centerLon);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ly_map_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(SearchSideParkingActivity.class);
            }
        });

        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // 1000 ms between fixes. Every fix updates the saved location and the my-location layer,
        // but only the first one searches.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 以 location 为中心查附近车场并在地图上标出
     */
    private void loadParking(final BDLocation location) {
        // The centre is recorded before the request, so the move listener and the list button see
        // it even while the request is pending.
        centerLat = location.getLatitude();
        centerLon = location.getLongitude();
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(getActivity());
        // Without a stored user, the request goes out with an empty user id and token.
        String userId = userInfo == null ? "" : userInfo.getUserId() + "";
        String token = userInfo == null ? "" : userInfo.getSessionToken();
        // Longitude comes before latitude, and page 1 is requested with RADIUS and PAGE_LIMIT.
        getHttp().parkingList(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()),
                RADIUS, PAGE_LIMIT, 1, userId, token, new RequestListener<ParkingList>(false) {
                    @Override
                    public void onSuccess(Result<ParkingList> data) {
                        // The view may be destroyed while the request is in flight, and
                        // onDestroyView sets mBaiduMap to null.
                        if (mBaiduMap == null) {
                            return;
                        }
                        // Markers are cleared before the result is checked, so an empty result
                        // leaves the map without lot markers.
                        mBaiduMap.clear();
                        if (data == null || data.getResult() == null || data.getResult().getItems() == null) {
                            return;
                        }
                        addMarkers(data.getResult().getItems(), location);
                    }
                });
    }

    private void addMarkers(List<ParkingDetail> lots, BDLocation location) {
        for (ParkingDetail lot : lots) {
            double lat;
            double lng;
            try {
                // Lots with missing or non-numeric coordinates are skipped. parseDouble throws
                // NullPointerException for null and NumberFormatException for bad text, and both
                // are RuntimeExceptions.
                lat = Double.parseDouble(lot.getPointLat());
                lng = Double.parseDouble(lot.getPointLng());
            } catch (RuntimeException e) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("parkingLotsListBean", lot);
            bundle.putParcelable("location", location);
            BitmapDescriptor icon;
            // Example with 50 spaces in total: 0 left uses bdFull, 1 to 20 left uses bdFew (50 ×
            // 0.4 = 20), and 21 or more uses bdFree.
            if (lot.getLeftNum() == 0) {
                icon = bdFull;
            } else if (lot.getLeftNum() <= lot.getTotalNum() * 0.4) {
                icon = bdFew;
            } else {
                icon = bdFree;
            }
            mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(lat, lng)).zIndex(9).draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow).extraInfo(bundle).icon(icon));
        }
    }

    /**
     * 查车场详情, 弹出车场信息窗
     */
    private void showParkingInfo(final ParkingDetail lot, final BDLocation location, final Marker marker) {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(getActivity());
        String userId = userInfo == null ? "" : userInfo.getUserId() + "";
        String token = userInfo == null ? "" : userInfo.getSessionToken();
        getHttp().sideParkingInfo(lot.getId(), userId, token, new RequestListener<ParkingDetailSide>() {
            @Override
            public void onSuccess(Result<ParkingDetailSide> data) {
                // The detail can arrive after the activity is finishing or the view is destroyed;
                // in that case no pop-up is shown.
                if (mActivity == null || mActivity.isFinishing() || mapView == null) {
                    return;
                }
                if (data != null && data.getResult() != null && data.getResult().getParking() != null) {
                    // The pop-up receives the list entry, the search location, the clicked marker
                    // and the fetched detail.
                    ParkingInfoPop pop = new ParkingInfoPop(mActivity, lot, location, marker, data.getResult().getParking());
                    pop.showAtLocation(mapView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 移动地图中心(中心先记下, 地图移动结束时不再重复查询)
     */
    private void moveTo(double lat, double lng) {
        centerLat = lat;
        centerLon = lng;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lng)).zoom(ZOOM);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TextureMapView needs its host's onResume, onPause and onDestroy forwarded to it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mLocClient != null) {
            // Stopping location first keeps later fixes from reaching a map that is being torn
            // down.
            mLocClient.stop();
            mLocClient = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (bdFree != null) {
            bdFree.recycle();
            // All three icons are created together in onViewCreated, so the check on bdFree covers
            // them all.
            bdFew.recycle();
            bdFull.recycle();
        }
        // Reset so that, if the view is recreated, its first fix recentres the map and searches
        // again.
        isFirstLoc = true;
        super.onDestroyView();
    }

    /**
     * 定位回调: 保存位置, 更新我的位置图层; 第一次定位时移到当前位置并查附近车场
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after onDestroyView, which nulls mapView and mBaiduMap, are
            // dropped.
            if (location == null || mapView == null || mBaiduMap == null) {
                return;
            }
            mLocation = location;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            // Every 市 in the city name is removed before saving, so 北京市 is stored as 北京.
            MyLocationEntity entity = new MyLocationEntity(String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()), location.getCountry(), location.getProvince(),
                    (location.getCity() + "").replace("市", ""), location.getDistrict());
            // The application instance is passed, so saving does not depend on the fragment's
            // activity.
            ShardPreMyLocation.saveShareLocation(WDParkingApplication.getInstance(), entity);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // The layer is enabled only after the first location data has been set on it.
                mBaiduMap.setMyLocationEnabled(true);
                moveTo(location.getLatitude(), location.getLongitude());
                loadParking(location);
            }
        }
    }
}
