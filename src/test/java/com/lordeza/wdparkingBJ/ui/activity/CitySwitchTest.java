package com.lordeza.wdparkingBJ.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.CityDTOT;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching city from the server's list and from the local list; the choice is the current city everywhere. */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchTest {
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void choosingFromTheServerListStoresTheCity() {
        // located in Tianjin; HomeActivity keeps the located city without "市"
        ShardPreMyLocation.saveShareLocation(app,
                new MyLocationEntity("39.143", "117.216", "中国", "天津市", "天津", "和平区"));
        final CityChooseActivity activity = Robolectric.setupActivity(CityChooseActivity.class);
        TestBackend.await(() -> activity.adapter.getItemCount() > 0);

        // nothing chosen yet: the located city, in the form the home screen compares with
        assertEquals("天津", ShardPreUtils.readCurrentCity(activity));
        // the cities the server has lots in
        assertEquals("[北京, 天津, 石家庄]", names(activity.adapter.getList()).toString());

        layout(activity.rvRoot);
        activity.rvRoot.findViewHolderForAdapterPosition(2).itemView.performClick();
        confirm();

        assertEquals("石家庄", ShardPreUtils.readCurrentCity(activity));
        assertEquals("石家庄", activity.tvCurrentCity.getText().toString());
    }

    @Test
    public void choosingFromTheLocalListByLetterStoresTheCity() {
        LocationChooseAddressActivity activity = Robolectric.setupActivity(LocationChooseAddressActivity.class);
        layout(activity.getWindow().getDecorView());

        assertNull(row(activity.chinaListView, "厦门"));

        // touch "X" on the letter bar: the list jumps to the cities under X
        touchLetter(activity.mLetterBar, "X");
        assertEquals("X", activity.overlay.getText().toString());
        layout(activity.chinaListView);
        View row = row(activity.chinaListView, "厦门");
        assertNotNull(row);

        row.performClick();
        confirm();

        assertEquals("厦门", ShardPreUtils.readCurrentCity(activity));
        assertTrue(activity.isFinishing());
    }

    /** The visible row showing that city's name, or null. */
    private static View row(ListView list, String city) {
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
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = viewWithText(dialog.getWindow().getDecorView(), app.getString(R.string.comfirm_text));
        assertNotNull(button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** A tap on the letter's cell of the side bar (cells are equal, letters as SideLetterBar draws them). */
    private static void touchLetter(View bar, String letter) {
        String[] letters = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        int index = java.util.Arrays.asList(letters).indexOf(letter);
        float y = bar.getHeight() * (index + 0.5f) / letters.length;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }
}
