/*
 * Shows a popup with a parking lot's name, free spaces and total spaces, opened for a map marker.
 * While it is open, the marker wears a highlight icon and the host window is dimmed to half alpha.
 * dismiss() puts back both the original icon and full alpha. The popup's buttons open the lot's
 * detail screen, plan a route from the stored location to the lot, or open the lot's floor map
 * page.
 */
package com.lordeza.wdparkingBJ.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDTO;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.ui.activity.FloorMapWebActiviy;
import com.lordeza.wdparkingBJ.ui.activity.ParkingDetailActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.GuideUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;

public class ParkingInfoPop extends PopupWindow {

    Context mContext;
    private TextView tv_parking_name, tv_eable_parking_space_num, tv_diseable_parking_space_num, tv_floormap, tv_go_to, tv_detail;
    private LinearLayout ll_go_to, ll_detail;
    private View mMenuView;
    Marker marker;
    /**
     * Holds the marker's own icon, read before it is replaced, so dismiss() can put it back.
     */
    BitmapDescriptor bd;//原马克获得
    /**
     * The highlight icon the marker shows while this popup is open.
     */
    BitmapDescriptor bd5 = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_check_parking);

    /**
     * The marker and parkingLotsListBean must be non-null, because both are read at once.
     * parkingDetail_basic may be null, in which case the name and count views keep their inflated
     * text. Constructing the popup already swaps the icon and dims the window, even before it is
     * shown.
     */
    public ParkingInfoPop(final BaseActivity context, ParkingDetail parkingLotsListBean, BDLocation location, Marker marker, ParkingDTO parkingDetail_basic) {
        super(context);
        mContext = context;
        this.marker = marker;
        // The icon must be saved before setIcon below, or dismiss() would restore the highlight
        // icon instead of the original.
        bd = marker.getIcon();
        this.marker.setIcon(bd5);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_parking_info_pop, null);
        tv_parking_name = (TextView) mMenuView.findViewById(R.id.tv_parking_name);
        tv_eable_parking_space_num = (TextView) mMenuView.findViewById(R.id.tv_eable_parking_space_num);
        tv_floormap = (TextView) mMenuView.findViewById(R.id.tv_floormap);
        tv_diseable_parking_space_num = (TextView) mMenuView.findViewById(R.id.tv_diseable_parking_space_num);
        ll_detail = (LinearLayout) mMenuView.findViewById(R.id.ll_detail);
        ll_go_to = (LinearLayout) mMenuView.findViewById(R.id.ll_go_to);
        // A null name is shown as empty text. The counts go through string concatenation, so a
        // count of 0 shows as "0".
        if (parkingDetail_basic != null) {
            if (parkingDetail_basic.getParkingName() != null) tv_parking_name.setText(parkingDetail_basic.getParkingName());
            else tv_parking_name.setText("");
            tv_eable_parking_space_num.setText("" + parkingDetail_basic.getLeftNum());
            tv_diseable_parking_space_num.setText("" + parkingDetail_basic.getTotalNum());
        }
        MyLocationEntity sLocation = ShardPreMyLocation.readShareLocation(mContext);
        LogUtils.e("取出来的Lat" + sLocation.getGetLatitude());
        LogUtils.e("取出来的Long" + sLocation.getGetLongitude());
        // BNRoutePlanNode takes longitude first and latitude second. The start node comes from the
        // location read through ShardPreMyLocation, not from the location parameter.
        sNode = new BNRoutePlanNode(Double.valueOf(sLocation.getGetLongitude()), Double.valueOf(sLocation.getGetLatitude()),
                null, null, BNRoutePlanNode.CoordinateType.BD09LL);
        eNode = new BNRoutePlanNode(Double.valueOf(parkingLotsListBean.getPointLng()), Double.valueOf(parkingLotsListBean.getPointLat()), null, null, BNRoutePlanNode.CoordinateType.BD09LL);

        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the detail screen opens, the popup closes, which also restores the marker
                // icon and window alpha.
                context.showActivity(ParkingDetailActivity.class, parkingLotsListBean);
                ParkingInfoPop.this.dismiss();
            }
        });

        ll_go_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the navigation engine is not initialised, the tap does nothing and the popup
                // stays open.
                if (BaiduNaviManager.isNaviInited()) {
                    GuideUtils.getInstance(context).routeplanToNavi(sNode, eNode, BNRoutePlanNode.CoordinateType.GCJ02);

                }
            }
        });

        tv_floormap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floor map page is keyed by the lot id turned into a string.
                FloorMapWebActiviy.actionActivity(mContext, String.valueOf(parkingLotsListBean.getId()));
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth() - (int) context.getResources().getDimension(R.dimen.DIMEN_50PX) * 2);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        this.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for the outside-touch dismissal set above to
        // work.
        this.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        // Every path that calls dismiss(), such as the detail button or an outside touch, runs
        // this restore.
        super.dismiss();

        setBackgroundAlpha(1f);
        marker.setIcon(bd);
    }

    /**
     * Set once in the constructor and read later by the go-to click listener.
     */
    BNRoutePlanNode sNode;
    BNRoutePlanNode eNode;

    /**
     * mContext must be an Activity, or the cast fails. A value of 0.5 dims the whole window and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();

        lp.alpha = bgAlpha;

        ((Activity) mContext).getWindow().setAttributes(lp);



    }
}
