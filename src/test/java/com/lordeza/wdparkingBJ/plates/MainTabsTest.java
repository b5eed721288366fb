/*
 * Checks the tab home screen: which tab it opens on, the mine tab's login gate and balance
 * refresh, what each parking-function grid item does for a guest and for a logged-in user with a
 * city, and that the navi setup flag is set after permissions are granted. The empty RealTabHost
 * and RealTabSpec shadows replace Robolectric's own TabHost shadows so the real tab code runs;
 * ParkingJobsTest reuses them. open builds MainActivity and drops the permission intents it
 * starts, so opened only reports what a tap started. RefusingPackageManager makes permission
 * checks follow a static flag.
 */
package com.lordeza.wdparkingBJ.plates;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.zxing.android.CaptureActivity;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.CityChooseActivity;
import com.lordeza.wdparkingBJ.ui.activity.FeekBackActivity;
import com.lordeza.wdparkingBJ.ui.activity.LoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.MainActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkLoadActivity;
import com.lordeza.wdparkingBJ.ui.activity.PaymentRecordActivity;
import com.lordeza.wdparkingBJ.ui.activity.TopUpActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 30: the tab home (mine / map / parking functions). The real TabHost runs: Robolectric's shadow keeps no tab views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainTabsTest.RealTabHost.class, MainTabsTest.RealTabSpec.class})
public class MainTabsTest {

    // Declares no @Implementation methods, so calls reach the real TabHost code.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> true);
        // Without clearing these, opened would return a permission request instead of the screen a
        // tap opened.
        shadowOf(main).clearNextStartedActivities(); // the permission requests
        return main;
    }

    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // null means nothing was started, which assertFunctions then reads as a dialog or a toast.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensOnTheMapAndTheMineTabAsksForLoginOrShowsTheCurrentBalance() {
        TestBackend.start();
        // Deleting the stored user makes the screen open as a guest.
        ShardPreUserInfo.deleteShareUserInfo(RuntimeEnvironment.getApplication());
        MainActivity main = open();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        // As a guest, tapping the mine tab starts LoginActivity and leaves the current tab at 1.
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), opened(main));
        assertEquals(1, tabs.getCurrentTab());

        UserInfo user = TestBackend.login("13700132301");
        // The stored balance is set to 0 while the server holds 66.6, so showing 66.60 proves the
        // tab fetched a fresh balance.
        user.setAccountBalance(0.0); // stored at login; the server's balance is 66.6
        ShardPreUserInfo.saveShareUserInfo(RuntimeEnvironment.getApplication(), user);
        main = open();
        tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        TestBackend.await(() -> true);
        assertEquals(0, tabs.getCurrentTab());
        TextView balance = (TextView) main.findViewById(R.id.tv_mine);
        TestBackend.await(() -> balance.getText().toString().endsWith("66.60"));
        assertEquals("余额：¥66.60", balance.getText().toString());
    }

    @Test
    public void eachParkingFunctionOpensItsScreenOrTheLoginOrCityPrompt() {
        TestBackend.start();
        ShardPreUserInfo.deleteShareUserInfo(RuntimeEnvironment.getApplication());
        // An empty current city makes the city prompt appear for the items that need a city.
        ShardPreUtils.writeCurrentCity(RuntimeEnvironment.getApplication(), "");
        String city = "您还没有设置城市，是否现在设置？", soon = "敬请期待", login = LoginActivity.class.getName();
        // Nine expected outcomes, one for each grid position from 0 upward.
        assertFunctions(new String[] {city, soon, city, login, login, city, login, soon, soon});

        TestBackend.login("13700130003");
        ShardPreUtils.writeCurrentCity(RuntimeEnvironment.getApplication(), "北京");
        // The camera is granted so the scan item opens CaptureActivity directly instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFunctions(new String[] {ParkLoadActivity.class.getName(), soon, PaymentRecordActivity.class.getName(),
                CityChooseActivity.class.getName(), TopUpActivity.class.getName(), CaptureActivity.class.getName(),
                FeekBackActivity.class.getName(), soon, soon});
    }

    /** Robolectric's package manager grants the app all it asks for; this one grants nothing until told. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class RefusingPackageManager extends ShadowApplicationPackageManager {
        /**
         * Static, so it is shared by every instance and must be set before the activity checks
         * permissions.
         */
        static boolean granted;

        @Implementation
        protected int checkPermission(String permName, String pkgName) {
            return granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
    }

    @Test
    @Config(shadows = RefusingPackageManager.class)
    public void theNaviEngineStartsOnceItsPermissionsAreGranted() {
        TestBackend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RefusingPackageManager.granted = false;
        // Every check fails while the flag is false, so the activity has to request its
        // permissions.
        MainActivity main = open(); // asks for storage and location
        // The flag is raised before the answer so any check during the callback succeeds.
        RefusingPackageManager.granted = true;
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Two results of 0, which is PERMISSION_GRANTED, so exactly two permissions are expected
        // in the last request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        TestBackend.await(() -> true);
        // hasInitSuccess is a private field read through reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(main, "hasInitSuccess"));
    }

    /** Taps each grid item of the parking tab: what it opened, the prompt dialog or the toast it showed. */
    private static void assertFunctions(String[] expected) {
        MainActivity main = open();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        TestBackend.await(() -> true);
        GridView grid = (GridView) main.findViewById(R.id.gdv_function);
        for (int i = 0; i < expected.length; i++) {
            // Toasts and dialogs are reset for each item so one left from an earlier item is not
            // read as this one's result.
            ShadowToast.reset();
            ShadowDialog.reset();
            // A fresh view is taken from the adapter for position i, so items not laid out as
            // children can still be clicked.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            TestBackend.await(() -> true);
            String got = opened(main);
            // A started screen counts first, then the message of a dialog, and only then the
            // latest toast.
            if (got == null && ShadowDialog.getLatestDialog() != null) {
                got = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
            } else if (got == null) {
                got = ShadowToast.getTextOfLatestToast();
            }
            assertEquals("item " + i, expected[i], got);
        }
    }
}
