package com.lordeza.wdparkingBJ.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.adapter.ParkListAdapter;
import com.lordeza.wdparkingBJ.ui.activity.HomeActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the list of lots around the map's centre, ten a page; pulling up adds the next page. */
@RunWith(RobolectricTestRunner.class)
public class ParkListTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.login(HomeTestSupport.PHONE);
    }

    @Test
    public void listsLotsNearTheMapCentreAndLoadsMorePages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.await(() -> true); // the position fix moves the map
        home.findViewById(R.id.iv_parking_list).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ParkListActivity.class.getName(), intent.getComponent().getClassName());

        ParkListActivity list = Robolectric.buildActivity(ParkListActivity.class, intent).setup().get();
        TextView title = (TextView) list.findViewById(R.id.topbar_title); // its layout sets no title bar attributes
        assertTrue(title.getTextSize() > 0);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertNotNull(list.findViewById(R.id.topbar_menu_left));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_root);
        PtrFrameLayout ptr = (PtrFrameLayout) list.findViewById(R.id.ptr_root);
        TestBackend.await(() -> rv.getAdapter().getItemCount() > 0);
        ParkListAdapter adapter = (ParkListAdapter) rv.getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertEquals(101, adapter.getList().get(0).getId()); // nearest first

        assertTrue(ptr.autoLoadMore());
        TestBackend.await(() -> adapter.getItemCount() != 10);
        assertEquals(11, adapter.getItemCount());
        assertEquals(101, adapter.getList().get(0).getId()); // page 1 is still there
    }
}
