/*
 * Drives the app's HTTP layer end to end against a ParkingServer started by TestBackend, with
 * GuidePageActivity serving only as the host that provides getHttp() and shows dialogs and toasts.
 * Every request gets a listener from record, which appends callback names to the shared calls list
 * in firing order and collects delivered results, so each test can check both the typed payload
 * and the callback sequence. login chains the SMS-code request and quickLogin, reading the code
 * the server issued, and the other tests reuse its session. The failure cases check the alert
 * dialog for an abnormal answer code and the network-failure toast when nothing listens on the
 * port.
 */
package com.lordeza.wdparkingBJ.http;

import android.app.Dialog;
import android.widget.TextView;

import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Request.CheckParkingStatusParams;
import com.lordeza.wdparkingBJ.dto.Response.ParkingRule;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.GuidePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request path: AbstractHttpClient -> OkHttp -> OktCallback/ResponseInfo -> RequestListener. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    private static final String PHONE = "13800138000";
    private ParkingServer server;
    private GuidePageActivity activity;
    /**
     * Shared by every listener record builds; tests clear it between requests so a toString
     * comparison sees only one request's callbacks.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The backend starts before the activity is built, so the first request made by a test
        // already has a server to reach.
        server = TestBackend.start();
        activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
    }

    /**
     * onSuccess logs "success" and then stores the Result, so a good request leaves [success,
     * complete] and a failed one [error, complete]; results receives Result objects in arrival
     * order.
     */
    private <T> RequestListener<T> record(final List<Result<T>> results) {
        return new RequestListener<T>() {
            @Override
            public void onSuccess(Result<T> data) {
                calls.add("success");
                results.add(data);
            }

            @Override
            public void complete() {
                calls.add("complete");
            }

            @Override
            public void error() {
                calls.add("error");
            }
        };
    }

    private UserInfo login() {
        // The SMS request's results are thrown away; only its completion matters, because
        // quickLogin needs the code the server last issued for PHONE.
        activity.getHttp().getSmsCode(PHONE, "4", "", "", record(new ArrayList<>()));
        TestBackend.await(() -> calls.contains("complete"));
        // Without this clear, the wait after quickLogin would be satisfied at once by the SMS
        // request's "complete".
        calls.clear();
        List<Result<UserInfo>> results = new ArrayList<>();
        activity.getHttp().quickLogin(PHONE, server.lastSmsCode(PHONE), record(results));
        TestBackend.await(() -> calls.contains("complete"));
        // Assumes quickLogin succeeded: after an error callback, results stays empty and get(0)
        // throws.
        return results.get(0).getResult();
    }

    @Test
    public void answerReachesOnSuccessTypedAndCompletesOnce() {
        UserInfo user = login();
        assertEquals(PHONE, user.getUserTelephone());
        assertEquals(1001, user.getUserId());
        // calls holds only quickLogin's callbacks because login cleared the SMS request's ones, so
        // this proves exactly one success followed by one complete.
        assertEquals("[success, complete]", calls.toString());
    }

    @Test
    public void abnormalCodeShowsTheAlertWithTheMessage() {
        UserInfo user = login();
        calls.clear();
        CheckParkingStatusParams params = new CheckParkingStatusParams();
        // Appending "" turns the int id into the String the params field takes.
        params.setUser_id(user.getUserId() + "");
        params.setSession_token(user.getSessionToken());
        // The expected alert text below quotes this space number, so the two must change together.
        params.setSpaces_num("101005");
        // The explicit type argument fixes record's T as ParkingRule to match checkParkingStatus's
        // listener.
        activity.getHttp().checkParkingStatus(params, this.<ParkingRule>record(new ArrayList<>()));
        TestBackend.await(() -> calls.contains("complete"));

        // The abnormal answer goes to error instead of onSuccess, and complete still follows it.
        assertEquals("[error, complete]", calls.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_alert_content);
        assertEquals("泊位101005已有车辆停放是否呼叫停车场管理员？", content.getText().toString());
    }

    @Test
    public void deadServerToastsNetworkFailure() throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS; closing the socket at the end of the try
        // leaves that port with no listener, so the POST below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        new OkHttp(activity).post("http://127.0.0.1:" + port + "/app/app_interface.html", "{}",
                record(new ArrayList<>()), Result.class);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.net_conn_fail), ShadowToast.getTextOfLatestToast());
        // complete still fires after a connection failure.
        assertTrue(calls.contains("complete"));

        // Resetting lets the next wait see a new toast rather than the one from the first post.
        ShadowToast.reset();
        // A null listener must not prevent the failure toast.
        new OkHttp(activity).post("http://127.0.0.1:" + port + "/app/app_interface.html", "{}", null, Result.class);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null); // no listener: only the toast
    }
}
