package com.lordeza.wdparkingBJ.login;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.security.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the login and password tests share: typing and clicking, the last toast, a user signed in on the server. */
final class LoginTestSupport {

    private LoginTestSupport() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs the main looper until done (the answer of the stand-in server). */
    static void click(Activity activity, int id, BooleanSupplier done) {
        activity.findViewById(id).performClick();
        TestBackend.await(done);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs a user in on the server by SMS code (a new number makes a new account) and stores it as the
     * app does; with a password, first gives the account that login password (forgotten-password reset).
     */
    static UserInfo signIn(String phone, String password) throws Exception {
        ParkingServer server = TestBackend.start();
        // The code requested here is read back by lastSmsCode and used as quick_login's password.
        api("get_sms_code", "{\"mobile\":\"" + phone + "\",\"type\":\"4\"}");
        JsonObject answer = api("quick_login",
                "{\"user_name\":\"" + phone + "\",\"login_pwd\":\"" + server.lastSmsCode(phone) + "\"}");
        // The reset runs after quick_login, so the account already exists; the code is read again
        // after the second request so the reset gets the newer one.
        if (password != null) {
            api("get_sms_code", "{\"mobile\":\"" + phone + "\",\"type\":\"2\"}");
            api("reset_login_password", "{\"mobile\":\"" + phone + "\",\"sms_code\":\"" + server.lastSmsCode(phone)
                    + "\",\"new_login_pwd\":\"" + loginPwd(password, phone) + "\"}");
            answer = api("user_login", "{\"user_name\":\"" + phone + "\",\"login_pwd\":\"" + loginPwd(password, phone) + "\"}")
                    .getAsJsonObject("result");
            // user_login nests the user under result.user_info; copying it to "result" lets both
            // paths be read the same way below.
            answer.add("result", answer.get("user_info"));
        }
        UserInfo userInfo = new Gson().fromJson(answer.get("result"), UserInfo.class);
        ShardPreUserInfo.saveShareUserInfo(RuntimeEnvironment.getApplication(), userInfo);
        return userInfo;
    }

    /** The login password as the app sends it. */
    static String loginPwd(String password, String phone) {
        // Hash the password, append the phone as text, hash again: the same password gives a
        // different value for each number.
        return MD5.MD5(MD5.MD5(password) + phone);
    }

    /** Calls the stand-in server directly: its answer {"code","msg","result"}. */
    static JsonObject api(String apiName, String params) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("api_name", apiName);
        body.addProperty("params", params);
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().getBaseUrl()
                + ParkingServer.API_PATH).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // HttpURLConnection throws here on an HTTP error status, so a failed call ends the
            // test instead of returning a body.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
