/*
 * Drives the parking screens under Robolectric the way a logged-in user would: typing or scanning
 * a berth, choosing a plate, prepaying or renewing a duration with the pay password, and the
 * refusals for an unknown berth, an occupied berth, a low balance and a wrong password. Each test
 * logs in a seeded phone number through TestBackend, builds each activity itself and passes the
 * recorded intents and results between them, because Robolectric records started activities
 * instead of launching them. Private helpers share the steps: typeBerth and awaitRules wait for
 * the address block, chooseHours drives the popup picker, and confirm and payWith go through
 * PayOrderActivity. parking and assertBalanceLowered then check the outcome through the app's own
 * order query and its stored user info.
 */
package com.lordeza.wdparkingBJ.parking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.plates.MainTabsTest;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.MainActivity;
import com.lordeza.wdparkingBJ.ui.activity.MyCarNumberActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkLoadActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkingActivity;
import com.lordeza.wdparkingBJ.ui.activity.PayOrderActivity;
import com.lordeza.wdparkingBJ.ui.activity.RenewActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.ParkingFragment;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.lordeza.wdparkingBJ.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-13: park at a berth (by number, by scan), prepay a duration, renew it; seeded users 1901-1905, lots 1901 and 202 (天津). */
@RunWith(RobolectricTestRunner.class)
public class ParkingJobsTest {

    /**
     * Shared Robolectric application, used for the city preference, the stored user, permission
     * grants, the latest popup window and the broadcast log.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void parksAtABerthWithAChosenPlate() {
        TestBackend.login("13700090001");
        ParkingActivity parking = Robolectric.setupActivity(ParkingActivity.class);
        // typeBerth returns only once the address block is visible, so the address can be asserted
        // without another wait.
        typeBerth(parking, "190101");
        assertEquals("地址：天津市河东区津塘路88号", text(parking, R.id.tv_address));

        click(parking, R.id.rl_platenum);
        // The plate row starts MyCarNumberActivity for a result; the test builds that activity
        // from the recorded intent and later passes its result code and intent back with
        // receiveResult to finish the round trip.
        Intent choose = shadowOf(parking).getNextStartedActivityForResult().intent;
        MyCarNumberActivity plates = Robolectric.buildActivity(MyCarNumberActivity.class, choose).setup().get();
        // The plate list fills in asynchronously, so the first row is tapped only once its text is
        // non-empty.
        await(() -> text(plates, R.id.tv_plate_no1).length() > 0);
        click(plates, R.id.mycarnumber_carnumber_1_layout);
        shadowOf(parking).receiveResult(choose, shadowOf(plates).getResultCode(), shadowOf(plates).getResultIntent());
        assertEquals("津B19010", text(parking, R.id.tv_plate_no));

        click(parking, R.id.btn_confirm);
        await(() -> "订单生效，请锁好车门，谨防被盗".equals(ShadowToast.getTextOfLatestToast()));
        // The berth is checked on the server's side: the plate's running order must carry the
        // berth that was typed.
        assertEquals("190101", parking(parking, "津B19010").getSpaceNum());
    }

    @Test
    public void aBerthWithOneRuleShowsNoneForTheSecond() {
        TestBackend.login("13700090001");
        ParkingActivity parking = Robolectric.setupActivity(ParkingActivity.class);
        // Typing into a lot with two rules first makes a stale second rule visible if the screen
        // failed to clear it.
        typeBerth(parking, "190104"); // lot 1901: two rules
        // setText replaces the number without waiting for the first lot's rules, so the screen
        // switches straight from two rules to one.
        berthInput(parking).setText("202003"); // lot 202: one rule
        // Polls until the first rate shows the second lot's price, so the assert below does not
        // read text left over from the first lot.
        await(() -> text(parking, R.id.tv_day_first).startsWith("1.5/"));
        assertEquals("1.5/无（元/15分钟）", text(parking, R.id.tv_day_first));
    }

    @Test
    public void prepaysADurationWithThePayPassword() {
        UserInfo user = TestBackend.login("13700090002");
        // The current city is written before the screen opens, and it matches the lot's city in
        // the expected address.
        ShardPreUtils.writeCurrentCity(app, "天津");
        ParkLoadActivity load = Robolectric.buildActivity(ParkLoadActivity.class,
                new Intent(app, ParkLoadActivity.class).putExtra("type", 0)).setup().get();
        typeBerth(load, "190102");
        assertEquals("地址：天津市河东区津塘路88号", text(load, R.id.tv_address));
        // The advance box is clicked before the picker is used; the refusals test follows the same
        // order.
        click(load, R.id.ck_advance);
        // price keeps the screen's form, for example "¥5.00元", and assertBalanceLowered strips it
        // later.
        String price = chooseHours(load, 1);

        PayOrderActivity pay = confirm(load);
        // The pay screen shows the amount without the trailing 元, so it is appended before
        // comparing.
        assertEquals(price, text(pay, R.id.tv_pay) + "元");
        payWith(pay, "123456", "订单生效，请锁好车门，谨防被盗");
        assertBalanceLowered(user, price);
    }

    @Test
    @Config(shadows = {MainTabsTest.RealTabHost.class, MainTabsTest.RealTabSpec.class}) // the real TabHost
    public void renewsFromTheParkingTabStatusButton() throws Exception {
        UserInfo user = TestBackend.login("13700090003");
        Intent renewIntent = tapStatusButton(); // RenewActivity
        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class, renewIntent).setup().get();
        // RenewActivity starts the next screen by itself once its data arrives, so the test waits
        // until that start is recorded.
        await(() -> shadowOf(renew).peekNextStartedActivity() != null);
        Intent loadIntent = shadowOf(renew).getNextStartedActivity();
        assertEquals(1901, loadIntent.getIntExtra("orderID", 0)); // renewal mode (type 1) of the seeded order
        // The order's end is read before renewing so the final assert can require exactly one more
        // hour.
        String end = parking(renew, "津B19030").getEndDate();

        ParkLoadActivity load = Robolectric.buildActivity(ParkLoadActivity.class, loadIntent).setup().get();
        // No berth is typed in renewal mode; the screen fills itself from the order, so only the
        // address block is awaited.
        awaitRules(load); // type 1: the caller's own order
        String price = chooseHours(load, 1);
        payWith(confirm(load), "123456", "续费停车申请成功");
        assertBalanceLowered(user, price);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Both dates must match the yyyy-MM-dd HH:mm:ss pattern or parse throws; an end at
        // 10:00:00 must become 11:00:00 on the same day.
        assertEquals(LocalDateTime.parse(end, f).plusHours(1).format(f), parking(renew, "津B19030").getEndDate());
    }

    @Test
    @Config(shadows = {MainTabsTest.RealTabHost.class, MainTabsTest.RealTabSpec.class}) // the real TabHost
    public void theStatusButtonRenewsBesideAnUnpaidOrder() throws Exception {
        TestBackend.login("13700090005"); // order 1905 ended unpaid, prepaid order 1906 running
        // Only the started screen's class is checked: an unpaid earlier order still leaves the
        // button leading to RenewActivity.
        assertEquals(RenewActivity.class.getName(), tapStatusButton().getComponent().getClassName());
    }

    @Test
    @Config(shadows = {MainTabsTest.RealTabHost.class, MainTabsTest.RealTabSpec.class}) // the real TabHost
    public void scanningABerthCodeOpensParkingThere() throws Exception {
        TestBackend.login("13700090005");
        ShardPreUtils.writeCurrentCity(app, "天津");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The encoded text carries the berth number that the later assert expects in the berth
        // field.
        BitMatrix code = new QRCodeWriter().encode("DDA.IOT_pay_190104", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // Walks all 240 × 240 = 57600 pixels row by row with x = i % 240 and y = i / 240, so i =
        // 241 paints (1, 1); set modules become black, the rest white.
        for (int i = 0; i < 240 * 240; i++) {
            image.setRGB(i % 240, i / 240, code.get(i % 240, i / 240) ? 0 : 0xFFFFFF);
        }
        // The PNG goes to a temporary file that the JVM deletes on exit.
        File file = File.createTempFile("berth", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // The image path is handed to CaptureActivity through its system property; the finally
        // block clears it so no later test sees it.
        System.setProperty(CaptureActivity.PROPERTY_SCAN_IMAGE, file.getPath());
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            parkingTab(main);
            GridView grid = (GridView) main.findViewById(R.id.gdv_function);
            // The grid item is clicked with its own child view, position and id of 5.
            grid.performItemClick(grid.getChildAt(5), 5, 5); // 扫码停车
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            // The capture screen's result is passed back to MainActivity, which then starts
            // ParkLoadActivity with the scanned berth.
            shadowOf(main).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

            ParkLoadActivity load = Robolectric.buildActivity(ParkLoadActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("190104", berthInput(load).getText().toString());
            awaitRules(load); // the scanned berth is checked
            assertEquals("地址：天津市河东区津塘路88号", text(load, R.id.tv_address));
        } finally {
            System.clearProperty(CaptureActivity.PROPERTY_SCAN_IMAGE);
        }
    }

    @Test
    @Config(shadows = {MainTabsTest.RealTabHost.class, MainTabsTest.RealTabSpec.class}) // the real TabHost
    public void scanAsksForTheCameraAgainAfterARefusal() {
        TestBackend.start();
        ShardPreUtils.writeCurrentCity(app, "天津");
        // Reporting that a rationale should be shown makes the camera look as if it had been
        // refused before.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Here the grid is looked up inside the parking fragment's own view rather than through
        // the activity.
        GridView grid = (GridView) parkingTab(main).getView().findViewById(R.id.gdv_function);
        grid.performItemClick(grid.getChildAt(5), 5, 5); // 扫码停车
        // Passes when the camera is the first permission of the last request, meaning the app
        // asked again instead of giving up.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void refusesUnknownAndOccupiedBerthsWrongPasswordAndLowBalance() {
        // With a balance of 20.00 the same screen reaches every refusal in turn.
        TestBackend.login("13700090004"); // balance 20.00
        ShardPreUtils.writeCurrentCity(app, "天津");
        ParkLoadActivity load = Robolectric.buildActivity(ParkLoadActivity.class,
                new Intent(app, ParkLoadActivity.class).putExtra("type", 0)).setup().get();
        berthInput(load).setText("190199");
        await(() -> "泊位号不存在".equals(ShadowToast.getTextOfLatestToast()));

        // An occupied berth brings up a dialog rather than a toast, so the wait is for a dialog
        // that holds the alert text view.
        berthInput(load).setText("190106");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_content) != null);
        assertEquals("泊位190106已有车辆停放是否呼叫停车场管理员？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_content)).getText().toString()); // "马上呼叫"

        typeBerth(load, "190105");
        click(load, R.id.ck_advance);
        // Twelve hours cost more than the balance, so confirm is refused at once by a toast and no
        // pay screen opens.
        chooseHours(load, 12); // at least two hours of day rates: more than 20 元
        click(load, R.id.btn_confirm);
        // Read right after the click with no wait, so the low-balance toast must already be shown
        // by then.
        assertEquals("余额不足请及时充值", ShadowToast.getTextOfLatestToast());

        // One hour is affordable, so confirm now opens the pay screen, where the wrong password
        // 654321 is refused.
        chooseHours(load, 1);
        payWith(confirm(load), "654321", "支付密码错误");
    }

    @Test
    public void anUnpaidOrderIsPaidBeforeRenewing() {
        // This user has an ended order that is still unpaid, so the renew screen must ask for
        // payment first.
        TestBackend.login("13900139000"); // order 5006 ended, not paid
        RenewActivity renew = Robolectric.setupActivity(RenewActivity.class);
        await(() -> text(renew, R.id.tv_renew_tip).contains("请先支付"));
        assertEquals("去支付", text(renew, R.id.btn_renew_action));
        click(renew, R.id.btn_renew_action);
        // The pay screen's extra key is spelled orderId, unlike the orderID handed to
        // ParkLoadActivity for renewal.
        assertEquals(5006, shadowOf(renew).getNextStartedActivity().getIntExtra("orderId", 0));
    }

    // ------------------------------------------------------------------ as a user does it

    /** Types a free berth's number: the screen checks it and shows the lot's address and rules. */
    private static void typeBerth(Activity activity, String berth) {
        berthInput(activity).setText(berth);
        awaitRules(activity);
    }

    private static void awaitRules(Activity activity) {
        // A visible address block is the only sign used here that the berth was accepted and its
        // rules loaded.
        await(() -> activity.findViewById(R.id.ly_address).getVisibility() == View.VISIBLE);
    }

    /** The berth number field inside NumberInputView (its six boxes show what is typed there). */
    private static EditText berthInput(Activity activity) {
        // The first EditText child of the number input is the field that takes typing; an
        // AssertionError is thrown if there is none.
        ViewGroup input = (ViewGroup) activity.findViewById(R.id.number_input);
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                return (EditText) input.getChildAt(i);
            }
        }
        throw new AssertionError("no berth field");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by the same always-true await that the other files use as a
        // settle step after an action.
        await(() -> true);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks hours in the time picker; returns the price then shown ("¥x.xx元"). */
    private String chooseHours(ParkLoadActivity load, int hours) {
        // The price shown before is kept so the wait can spot a change; choosing a duration with
        // the same price as before leaves the wait unmet.
        String before = text(load, R.id.tv_pay);
        click(load, R.id.ry_time);
        // The picker lives in a popup window, reached through the application's latest popup
        // instead of the activity's views.
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ((PickerView) picker.findViewById(R.id.pv_hour)).setSelected(hours);
        picker.findViewById(R.id.img_confirm).performClick();
        // Waits for a non-empty price that differs from the earlier one, as when 12 hours are
        // followed by 1.
        await(() -> !text(load, R.id.tv_pay).isEmpty() && !text(load, R.id.tv_pay).equals(before));
        return text(load, R.id.tv_pay);
    }

    private static PayOrderActivity confirm(ParkLoadActivity load) {
        click(load, R.id.btn_confirm);
        // Builds the pay screen from the last recorded start, so the click must actually have
        // started one.
        return Robolectric.buildActivity(PayOrderActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
    }

    private static void payWith(PayOrderActivity pay, String password, String toast) {
        ((EditText) pay.findViewById(R.id.edt_pay_password)).setText(password);
        click(pay, R.id.btn_over);
        // Success and failure are both seen only through their toast, so the wait names the
        // expected text.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The balance the app refreshed after paying is the old one less the price shown. */
    private void assertBalanceLowered(UserInfo before, String price) {
        // "¥5.00元" becomes 5.00 once the currency sign and 元 are removed.
        double paid = Double.parseDouble(price.replace("¥", "").replace("元", ""));
        // Waits until the stored balance drops, then requires it to equal the old balance less the
        // price within 0.001, for example 100.00 − 5.00 = 95.00.
        await(() -> ShardPreUserInfo.readShareUserInfo(app).getAccountBalance() < before.getAccountBalance());
        assertEquals(before.getAccountBalance() - paid, ShardPreUserInfo.readShareUserInfo(app).getAccountBalance(), 0.001);
    }

    /** Opens the parking tab (天津), waits for its answer about the running prepaid order and taps the status button. */
    private Intent tapStatusButton() throws Exception {
        ShardPreUtils.writeCurrentCity(app, "天津");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ParkingFragment tab = parkingTab(main);
        // ParkingFragment keeps the remaining time in a private field; a value above zero marks
        // that the answer about the running order has arrived.
        Field time = ParkingFragment.class.getDeclaredField("time");
        time.setAccessible(true);
        await(() -> {
            try {
                return time.getLong(tab) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Clicked only after that answer, so the button already reflects the order's state.
        click(main, R.id.tv_parking_status);
        Intent started = shadowOf(main).getNextStartedActivity(); // the latest one
        shadowOf(main).clearNextStartedActivities(); // the home tab's permission requests, older
        return started;
    }

    private static ParkingFragment parkingTab(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        await(() -> true);
        return (ParkingFragment) main.getSupportFragmentManager().findFragmentByTag("停车");
    }

    /** The plate's running order, through the app's own query_orders call. */
    private static CommonOrder.ItemsBean parking(BaseActivity activity, String plate) {
        // Queries orders in status 1 for the stored user and the given plate, with the id sent as
        // a string and the session token attached.
        ComOrderRequest request = new ComOrderRequest();
        UserInfo user = ShardPreUserInfo.readShareUserInfo(activity);
        request.setUser_id(user.getUserId() + "");
        request.setSession_token(user.getSessionToken());
        request.setOrder_status(new int[]{1});
        request.setPlate_num(plate);
        // The callback fills this list; the await then ends only once at least one item has
        // arrived, and the first one is returned.
        final List<CommonOrder.ItemsBean> items = new ArrayList<>();
        activity.getHttp().comOrder(request, new RequestListener<CommonOrder>() {
            @Override
            public void onSuccess(Result<CommonOrder> data) {
                items.addAll(data.getResult().getItems());
            }
        });
        await(() -> !items.isEmpty());
        return items.get(0);
    }

    /** The dashboard's parking-status countdown tells the parking screens when it runs out. */
    @Test
    public void parkingCountdownWithTheDashboardBroadcastsItsEnd() {
        // onFinish is called directly, so no real countdown runs; the timer is built with the
        // PARKING_STATUS kind and no second argument.
        new CountDownTimeUtils(new TextView(app), null, CountDownTimeUtils.PARKING_STATUS, 1000, 1000, 1000).onFinish();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast sent is checked.
        assertEquals("receive_stop_car", sent.get(sent.size() - 1).getAction());
    }
}
