/*
 * Builds title bars in Robolectric and lays them out at a fixed 1080×150 size. This gives real
 * pixel bounds, so the test can check which half of the bar each menu lands in. Bars built with
 * the leftButtonIsShow attribute set to false start without the back button. The test checks that
 * the button appears and hides through setLeftMenuIsVisible, and that setLeftMenuIsVisible2 does
 * not duplicate it.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.view.View;

import com.lordeza.wdparkingBJ.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The title bar's menus: each side keeps its own place, and the back button shows and hides on demand. */
@RunWith(RobolectricTestRunner.class)
public class CusTopBarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void leftMenusStayLeftAndRightMenusStayRight() {
        CusTopBar scanBar = new CusTopBar(context);
        // The right drawable is set before the extra left menu is added. The test then shows that
        // the added menu still goes left.
        scanBar.setRightDrawable(R.mipmap.icon_scan_white);
        View secondLeft = scanBar.addMenuLeft(R.mipmap.ic_back, null);
        layout(scanBar);
        // 540 is the midpoint of the 1080-wide layout, so a left menu must begin before it.
        assertTrue(secondLeft.getLeft() < 540);

        CusTopBar textBar = new CusTopBar(context);
        textBar.addMenuLeftButton(1, "开票");
        View right = textBar.addMenu(2, "记录");
        layout(textBar);
        assertTrue(right.getRight() > 540);
    }

    @Test
    public void backButtonShowsAndHidesOnDemand() {
        CusTopBar hidden = new CusTopBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftButtonIsShow, "false").build());
        // With the attribute false, the back button is not in the bar at all, so findViewById
        // gives null rather than a hidden view.
        assertNull(hidden.findViewById(R.id.topbar_menu_left));
        hidden.setLeftMenuIsVisible(true);
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.topbar_menu_left).getVisibility());
        hidden.setLeftMenuIsVisible(false);
        assertEquals(View.GONE, hidden.findViewById(R.id.topbar_menu_left).getVisibility());

        CusTopBar bar = new CusTopBar(context);
        // The test counts the children that carry the back button's id. More than one would mean a
        // duplicate button was added.
        bar.setLeftMenuIsVisible2(true); // no second button yet: the first stays single
        int backButtons = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.topbar_menu_left) {
                backButtons++;
            }
        }
        assertEquals(1, backButtons);
    }

    /**
     * getLeft and getRight stay 0 until the view has been measured and laid out. Without these two
     * calls, the assertions on position would be meaningless.
     */
    private static void layout(View bar) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 150);
    }
}
