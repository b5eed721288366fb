/*
 * Checks that a city chosen from CityChooseActivity's server list, or from
 * LocationChooseAddressActivity's lettered local list, becomes the stored current city, and that
 * the home screen and the parking tab then act on it. setUp logs in and keeps the Application.
 * Each test chooses a city and confirms the dialog through confirm(). It then runs
 * assertSeenByHome, which sets LocationClient's latitude and longitude properties, and
 * assertSeenByParkingTab, which hosts ParkingFragment alone in ParkingTabHost. tearDown clears
 * those location properties, and static helpers lay views out at 480 by 800, search view trees by
 * text and tap the letter bar.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.CityDTOT;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.ParkingFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching city from the server's list and from the local list; the choice is the current city everywhere. */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchTest {
    private static final String PHONE = "13800138000";
    /**
     * Set in setUp; used to save the located position and to read string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        TestBackend.login(PHONE);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The properties set by assertSeenByHome are cleared here so a located position does not
        // carry over to the next test.
        System.clearProperty(LocationClient.PROP_LAT);
        System.clearProperty(LocationClient.PROP_LNG);
    }

    @Test
    public void choosingFromTheServerListIsSeenByHomeAndParkingTab() {
        // located in Tianjin; HomeActivity keeps the located city without "市"
        ShardPreMyLocation.saveShareLocation(app,
                new MyLocationEntity("39.143", "117.216", "中国", "天津市", "天津", "和平区"));
        // setupActivity creates, starts and resumes the screen; the server's city list arrives
        // later, hence the wait.
        final CityChooseActivity activity = Robolectric.setupActivity(CityChooseActivity.class);
        TestBackend.await(() -> activity.adapter.getItemCount() > 0);

        // nothing chosen yet: the located city, in the form the home screen compares with
        assertEquals("天津", ShardPreUtils.readCurrentCity(activity));
        // the cities the server has lots in
        assertEquals("[北京, 天津, 石家庄]", names(activity.adapter.getList()).toString());

        // Laying out the list creates its rows, so a view holder at position 2 exists for the
        // click.
        layout(activity.rvRoot);
        // Position 2 is the third city, "石家庄".
        activity.rvRoot.findViewHolderForAdapterPosition(2).itemView.performClick();
        // confirm presses the confirm button of the dialog the tap opened.
        confirm();

        assertEquals("石家庄", ShardPreUtils.readCurrentCity(activity));
        // The chosen city also shows on the choose screen itself.
        assertEquals("石家庄", activity.tvCurrentCity.getText().toString());
        // These coordinates put the home screen in the chosen city, so it must show that city and
        // offer no switch.
        assertSeenByHome("石家庄", "38.048", "114.522");
        assertSeenByParkingTab();
    }

    @Test
    public void choosingFromTheLocalListByLetterIsSeenByHomeAndParkingTab() {
        LocationChooseAddressActivity activity = Robolectric.setupActivity(LocationChooseAddressActivity.class);
        layout(activity.getWindow().getDecorView());

        // Before any letter is touched, the 厦门 row is not among the rows on screen.
        assertNull(row(activity.chinaListView, "厦门"));

        // touch "X" on the letter bar: the list jumps to the cities under X
        touchLetter(activity.mLetterBar, "X");
        // The overlay shows the touched letter.
        assertEquals("X", activity.overlay.getText().toString());
        // The list is laid out again after the jump, so row() sees the rows now on screen.
        layout(activity.chinaListView);
        View row = row(activity.chinaListView, "厦门");
        assertNotNull(row);

        row.performClick();
        confirm();

        assertEquals("厦门", ShardPreUtils.readCurrentCity(activity));
        // Choosing from this list closes the screen once the dialog is confirmed.
        assertTrue(activity.isFinishing());
        assertSeenByHome("厦门", "24.485", "118.096");
        assertSeenByParkingTab();
    }

    /** The home screen, located in the chosen city, shows it and does not offer to switch to it. */
    private void assertSeenByHome(String city, String lat, String lng) {
        // The position is set before HomeActivity is built, and tearDown clears it.
        System.setProperty(LocationClient.PROP_LAT, lat);
        System.setProperty(LocationClient.PROP_LNG, lng);
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The wait ends once isFirstLoc is false, after which the city field is read.
        TestBackend.await(() -> !home.isFirstLoc);
        assertEquals(city, home.tv_location_city.getText().toString());
        // The text searched for is location_hint, the city and "是否切换？" joined; no shown dialog may
        // hold a view with exactly that text.
        String switchPrompt = app.getString(R.string.location_hint) + city + "是否切换？";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(viewWithText(dialog.getWindow().getDecorView(), switchPrompt));
        }
    }

    /** The parking tab's city-bound item "缴费记录" opens the records instead of asking for a city. */
    private void assertSeenByParkingTab() {
        ParkingTabHost host = Robolectric.setupActivity(ParkingTabHost.class);
        GridView grid = (GridView) host.findViewById(R.id.gdv_function);
        // The latest dialog is kept so that any new one, such as a city prompt, would show up as a
        // different object.
        Dialog before = ShadowDialog.getLatestDialog();
        // Position 2 of the grid is the records item; its view is taken from the adapter so no
        // layout pass is needed.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        // Idling runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame passes only if the click showed no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(PaymentRecordActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The parking tab alone (MainActivity shows it as its third tab). */
    public static class ParkingTabHost extends BaseActivity {
        /**
         * The fragment is not placed in this layout but in android.R.id.content.
         */
        @Override
        protected int setLayoutId() {
            return R.layout.item_city_list;
        }

        @Override
        protected void init() {
            // commitNow runs the transaction at once, so the fragment's grid can be found right
            // after setup.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ParkingFragment()).commitNow();
        }
    }

    /** The visible row showing that city's name, or null. */
    private static View row(ListView list, String city) {
        // Only children currently laid out are checked, so a row scrolled off screen yields null;
        // the returned view is the row's name TextView, which is what the test clicks.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name != null && city.equals(name.getText().toString())) {
                return name;
            }
        }
        return null;
    }

    private static List<String> names(List<CityDTOT> cities) {
        List<String> names = new ArrayList<>();
        for (CityDTOT city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    /** Presses the confirm button of the latest dialog. */
    private void confirm() {
        // Idling first lets the dialog opened by the previous click appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by the comfirm_text string rather than by id.
        View button = viewWithText(dialog.getWindow().getDecorView(), app.getString(R.string.comfirm_text));
        assertNotNull(button);
        button.performClick();
        // Idling again lets the confirm's effects run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the string exactly, or
     * null.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Idling first runs pending posts so the tree is complete before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // The root is measured at exactly 480 by 800 and laid out in that box, so views get real
        // sizes and lists create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** A tap on the letter's cell of the side bar (cells are equal, letters as SideLetterBar draws them). */
    private static void touchLetter(View bar, String letter) {
        // The array must match the bar's letters in order and count, since the touch point is
        // computed from the index.
        String[] letters = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        int index = Arrays.asList(letters).indexOf(letter);
        // Example: with 28 cells "X" is index 24, so on a bar 280 px high y = 280 × 24.5 / 28 =
        // 245, the middle of its cell. A letter not in the array gives index -1 and a y above the
        // bar.
        float y = bar.getHeight() * (index + 0.5f) / letters.length;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap in the middle of the bar's width.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }
}
