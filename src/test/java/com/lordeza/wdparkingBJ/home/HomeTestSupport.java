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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the home-map tests share: a logged-in user, a device ready to navigate, the markers on the map. */
final class HomeTestSupport {

    /** The seeded user with an active parking order (lot 101). */
    static final String PHONE = "13800138000";

    private HomeTestSupport() {
    }

    /** Logs the user in on the stand-in server by SMS code (as QuickLoginActivity does) and stores the session. */
    static void login(String phone) throws Exception {
        ParkingServer server = TestBackend.start();
        api(server, "get_sms_code", "{\"mobile\":\"" + phone + "\",\"type\":\"4\"}");
        JsonObject answer = api(server, "quick_login",
                "{\"user_name\":\"" + phone + "\",\"login_pwd\":\"" + server.lastSmsCode(phone) + "\"}");
        UserInfo userInfo = new Gson().fromJson(answer.get("result"), UserInfo.class);
        Application app = RuntimeEnvironment.getApplication();
        ShardPreUserInfo.saveShareUserInfo(app, userInfo);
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

    private static JsonObject api(ParkingServer server, String apiName, String params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("api_name", apiName);
        body.addProperty("params", params);
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + ParkingServer.API_PATH).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 100) {
                throw new AssertionError(apiName + ": " + answer);
            }
            return answer;
        }
    }
}
