package com.lordeza.wdparkingBJ.home;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.ui.activity.FloorMapWebActiviy;
import com.lordeza.wdparkingBJ.ui.activity.GuideActivity;
import com.lordeza.wdparkingBJ.ui.activity.HomeActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: from a marker's pop-up to the lot's detail, its floor map, and navigation to it. */
@RunWith(RobolectricTestRunner.class)
public class ParkingDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.login(HomeTestSupport.PHONE);
        HomeTestSupport.grantNavigation();
    }

    @Test
    public void detailShowsTheLotAndStartsNavigation() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get(); // also starts the navi engine
        BaiduMap map = ((TextureMapView) home.findViewById(R.id.bmapView)).getMap();
        HomeTestSupport.tapMarker(map, 102);
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_detail).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), intent.getComponent().getClassName());

        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        TestBackend.await(() -> name.length() > 0);
        assertEquals("前门东大街停车场", name.getText().toString());
        assertEquals("5", text(detail, R.id.tv_total));
        assertEquals("2", text(detail, R.id.tv_eable_num));
        assertEquals("北京市东城区前门东大街9号", text(detail, R.id.tv_adress));
        assertEquals("07:00-21:00", text(detail, R.id.tv_time_b)); // day shift
        assertEquals("2.50/5.00（元/15分钟）", text(detail, R.id.tv_small_first));

        detail.findViewById(R.id.btn_map).performClick();
        Intent floorMap = shadowOf(detail).getNextStartedActivity();
        assertEquals(FloorMapWebActiviy.class.getName(), floorMap.getComponent().getClassName());
        assertEquals("102", floorMap.getStringExtra("parking_id"));
        Robolectric.buildActivity(FloorMapWebActiviy.class, floorMap).setup();

        TestBackend.await(BaiduNaviManager::isNaviInited);
        TestBackend.await(() -> true);
        detail.findViewById(R.id.btn_guide).performClick();
        TestBackend.await(() -> true); // the route is planned on the main looper
        Intent guide = shadowOf(detail).getNextStartedActivity();
        assertNotNull("navigation did not start", guide);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra("routePlanNode");
        assertEquals(39.915, start.getLatitude(), 1e-6); // from my position
        Robolectric.buildActivity(GuideActivity.class, guide).setup();
    }

    private static String text(ParkingDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
