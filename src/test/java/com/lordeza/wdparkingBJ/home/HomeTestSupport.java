package com.lordeza.wdparkingBJ.home;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the home-map tests share: a device ready to navigate, the markers on the map. */
final class HomeTestSupport {

    /** The seeded user with an active parking order (lot 101). */
    static final String PHONE = "13800138000";

    private HomeTestSupport() {
    }

    /** The device the navigation needs: external storage mounted, storage, location and phone-state permissions granted. */
    static void grantNavigation() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> granted = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (granted.contains(info.requestedPermissions[i])) {
                info.requestedPermissionsFlags[i] |= PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
        shadowOf(app).grantPermissions(granted.toArray(new String[0]));
    }

    /** The markers on the map, anywhere on earth. */
    static List<Marker> markers(BaiduMap map) {
        return map.getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build());
    }

    static ParkingDetail lotOf(Marker marker) {
        return (ParkingDetail) marker.getExtraInfo().getSerializable("parkingLotsListBean");
    }

    /** Taps the marker of the lot: waits until it is on the map (the map reloads its markers as it moves). */
    static void tapMarker(final BaiduMap map, final int lotId) {
        TestBackend.await(() -> {
            for (Marker marker : markers(map)) {
                if (lotOf(marker).getId() == lotId) {
                    return map.performMarkerClick(marker);
                }
            }
            return false;
        });
    }
}
