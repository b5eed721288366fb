/*
 * Starts navigation between two route nodes through the navigation SDK and opens GuideActivity
 * once the SDK reports that the route is ready. It first checks the phone-state runtime
 * permission. One shared instance keeps the calling Activity, and every toast, permission request
 * and launch uses it, so call getInstance with the current Activity before routeplanToNavi.
 * routeplanToNavi checks the permission and skips navigation when the two points are less than 100
 * apart. Otherwise it hands both nodes to launchNavigator with a DemoRoutePlanListener, which
 * later starts GuideActivity or shows a failure toast.
 */
package com.lordeza.wdparkingBJ.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.ui.activity.BNDemoMainActivity;
import com.lordeza.wdparkingBJ.ui.activity.GuideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航工具类
 */
public class GuideUtils {

    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Phone-state permission that routeplanToNavi needs on Android 6.0+, requested with code 2 so
     * the Activity's permission callback can tell this request apart from others.
     */
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};

    private static final int authComRequestCode = 2;

    private BNRoutePlanNode.CoordinateType mCoordinateType = null;

    private Activity mContext;

    /**
     * Set on the first missing-permission call, so the system dialog is shown once per instance;
     * because the instance is shared, later calls skip the request.
     */
    private boolean hasRequestComAuth = false;

    private static GuideUtils instance;

    /**
     * Reuses one static instance but always replaces its Activity with the one passed in, so the
     * listener and toasts use the caller that asked most recently.
     */
    public static GuideUtils getInstance(Activity activity) {

        if (instance == null) {
            instance = new GuideUtils(activity);
        }
        instance.mContext = activity;
        return instance;
    }

    private GuideUtils(Activity activity) {
        this.mContext = activity;
    }

    public void routeplanToNavi(BNRoutePlanNode sNode, BNRoutePlanNode eNode, BNRoutePlanNode.CoordinateType coType) {

        mCoordinateType = coType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On the first call without the permission, the request is sent and the method returns
            // without navigating; the caller has to invoke it again after the user answers.
            if (!hasCompletePhoneAuth()) {
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    mContext.requestPermissions(authComArr, authComRequestCode);
                    return;
                } else {
                    // On later calls a toast is shown but the code falls through and still tries
                    // to navigate.
                    Toast.makeText(mContext, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (sNode != null && eNode != null) {
            LatLng s = new LatLng(sNode.getLatitude(), sNode.getLongitude());
            LatLng e = new LatLng(eNode.getLatitude(), eNode.getLongitude());
            // Points closer than 100 (as DistanceUtil measures them) get a toast instead of a
            // route, e.g. start and end 40 apart show the "near the car park" message.
            if (DistanceUtil.getDistance(s, e) < 100) {
                ToastTool.showNormalShort(mContext, "您就在车场附近，无需导航");
            } else {

                // The SDK takes the route as an ordered list: index 0 is the start and index 1 is
                // the destination.
                List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                list.add(sNode);
                list.add(eNode);

                BaiduNaviManager.getInstance().launchNavigator(mContext, list, 1, true, new
                        DemoRoutePlanListener(sNode));
            }
        }
    }

    /**
     * Returns false at the first permission in authBaseArr that is not granted, and true only when
     * storage and fine location are both granted.
     */
    private boolean hasBasePhoneAuth() {
        @SuppressLint("WrongConstant")
        PackageManager pm = mContext.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean hasCompletePhoneAuth() {
        @SuppressLint("WrongConstant")
        PackageManager pm = mContext.getPackageManager();
        for (String auth : authComArr) {
            if (pm.checkPermission(auth, mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Callback given to launchNavigator; it holds the start node so it can be handed to
     * GuideActivity.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // 导航页已打开时不再重复启动
            for (Activity ac : BNDemoMainActivity.activityList) {

                // Matches by class name suffix against the activities tracked in
                // BNDemoMainActivity.activityList, so a second GuideActivity is not stacked on one
                // that is already open.
                if (ac.getClass().getName().endsWith("GuideActivity")) {

                    return;
                }
            }
            Intent intent = new Intent(mContext, GuideActivity.class);
            Bundle bundle = new Bundle();
            // GuideActivity reads the start node back under the key "routePlanNode", so the node
            // must be Serializable and the key must match on both sides.
            bundle.putSerializable("routePlanNode", mBNRoutePlanNode);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(mContext, "算路失败", Toast.LENGTH_SHORT).show();
        }

    }
}
