package com.lordeza.wdparkingBJ.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.ui.activity.HomeActivity;
import com.lordeza.wdparkingBJ.ui.activity.StopCarDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the home map shows the lots around my position, my active order, and a tapped marker's lot in the pop-up. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.login(HomeTestSupport.PHONE);
    }

    @Test
    public void showsNearbyLotsAndTheTappedLotsNumbers() {
        // the device is at the default position, Tiananmen (39.915, 116.404)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.bmapView)).getMap();

        Set<Integer> lots = new TreeSet<>();
        TestBackend.await(() -> {
            lots.clear();
            for (Marker marker : HomeTestSupport.markers(map)) {
                lots.add(HomeTestSupport.lotOf(marker).getId());
            }
            return !lots.isEmpty();
        });
        assertEquals("[101, 102, 103, 105, 106, 107, 108, 109, 110, 111, 112]", lots.toString()); // within 1 km; 104 (Sanlitun) is not
        TestBackend.await(() -> home.findViewById(R.id.cdv_order).getVisibility() == View.VISIBLE); // my active order
        RecyclerView banner = (RecyclerView) ((ViewGroup) home.findViewById(R.id.view_banner)).getChildAt(0);
        banner.measure(0, 0);
        banner.layout(0, 0, 480, 120);
        View order = banner.getChildAt(0);
        assertEquals("南池子大街路侧停车场", ((TextView) order.findViewById(R.id.tv_parking_name)).getText().toString());
        order.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(StopCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5001, detail.getIntExtra("orderId", 0));

        HomeTestSupport.tapMarker(map, 102);
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        assertEquals("前门东大街停车场", ((TextView) content.findViewById(R.id.tv_parking_name)).getText().toString());
        assertEquals("2", ((TextView) content.findViewById(R.id.tv_eable_parking_space_num)).getText().toString());
        assertEquals("5", ((TextView) content.findViewById(R.id.tv_diseable_parking_space_num)).getText().toString());
    }
}
