/*
 * Exercises the parking-record screens against TestBackend for a seeded user with one ongoing and
 * one finished order. It covers the stop-car record list and its detail, the appeal flow, the
 * status tabs of the parking record and the order list. Tests log in, build activities with
 * Robolectric and poll with TestBackend.await until the server's answers show in views. The
 * private helpers do the view work: child lays out a RecyclerView before a row is read, page finds
 * a pager fragment's view by its adapter tag, and text reads a TextView under an activity or a
 * view. pickLeavingTime fills and confirms the latest time dialog, and price asks the app's own
 * HTTP client for the running charge.
 */
package com.lordeza.wdparkingBJ.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Request.OrderDetailRequest;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.AppealActivity;
import com.lordeza.wdparkingBJ.ui.activity.MineActivity;
import com.lordeza.wdparkingBJ.ui.activity.OrderListActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkCarRecordActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkLoadActivity;
import com.lordeza.wdparkingBJ.ui.activity.StopCarDetailActivity;
import com.lordeza.wdparkingBJ.ui.activity.StopCarRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-16: stop-car records and their detail, the appeal, the parking record tabs, the order list. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /** Seeded user 2001: order 2010 parking now at 中山西路 301001, order 2011 ended at 三里屯路 (8.50). */
    static final String PHONE = "13700100001";

    @Test
    public void recordsListAndATappedRecordOpensItsOwnDetail() {
        // login returns the UserInfo whose id and session token price() needs later.
        UserInfo user = TestBackend.login(PHONE);
        // The controller is kept so that this same screen can be paused and resumed further down.
        ActivityController<StopCarRecordActivity> controller = Robolectric.buildActivity(StopCarRecordActivity.class).setup();
        StopCarRecordActivity records = controller.get();
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.rv_root);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        PtrFrameLayout ptr = (PtrFrameLayout) records.findViewById(R.id.ptr_root);
        // The load-more is asserted to start; the wait then sees the mode settle at REFRESH once
        // the empty second page has come back.
        assertTrue(ptr.autoLoadMore());
        TestBackend.await(() -> ptr.getMode() == PtrFrameLayout.Mode.REFRESH); // page 2 is empty
        controller.pause().resume();
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2); // coming back starts again at page 1
        // child() lays the list out first; without a layout pass the RecyclerView would have no
        // child views to read.
        View first = child(rv, 0);
        assertEquals("中山西路路侧停车场 301001号泊位", text(first, R.id.tv_history_parking_name));
        // An order still parking shows "停车中" in the money field instead of an amount.
        assertEquals("停车中", text(first, R.id.tv_history_money));
        assertEquals("¥8.50", text(child(rv, 1), R.id.tv_history_money));

        first.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        // The extra key is "orderId", and 0 is the default when it is missing, so a missing extra
        // fails the check against 2010.
        assertEquals(2010, intent.getIntExtra("orderId", 0));
        // The running order's price is read just before and just after the detail loads, because
        // the charge can rise while the order is still parking. The detail's amount must equal one
        // of the two readings.
        String before = price(records, user);
        StopCarDetailActivity detail = Robolectric.buildActivity(StopCarDetailActivity.class, intent).setup().get();
        // Both fields are polled together so the assertions below never read a half-filled detail
        // screen.
        TestBackend.await(() -> text(detail, R.id.tv_money).length() > 1 && text(detail, R.id.tv_number).length() > 0);
        assertEquals("冀A20010", text(detail, R.id.tv_number));
        assertEquals("中山西路路侧停车场301001号泊位", text(detail, R.id.tv_parking_name));
        String after = price(records, user);
        // Example: if price() answers 3.00 before and 3.50 after, either "¥3.00" or "¥3.50" on
        // screen passes.
        assertTrue(Arrays.asList("¥" + before, "¥" + after).contains(text(detail, R.id.tv_money)));
        // The appeal link is visible on the detail of this still-parking order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_appeal).getVisibility());
    }

    /** A short screen shows the second record alone; pulling up for the next page keeps it there. */
    @Test
    public void loadingTheNextPageKeepsTheScrollPosition() {
        TestBackend.login(PHONE);
        StopCarRecordActivity records = Robolectric.buildActivity(StopCarRecordActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.rv_root);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        // A 10-pixel-high list is shorter than one row, so only one record fits on screen.
        rv.getLayoutParams().height = 10;
        // Scrolling to position 1 makes the second record the first visible one, the state the
        // load-more must keep.
        rv.scrollToPosition(1);
        TestBackend.await(() -> true);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertEquals(1, lm.findFirstVisibleItemPosition());
        PtrFrameLayout ptr = (PtrFrameLayout) records.findViewById(R.id.ptr_root);
        assertTrue(ptr.autoLoadMore());
        TestBackend.await(() -> ptr.getMode() == PtrFrameLayout.Mode.REFRESH); // page 2 is empty
        // After the empty second page the first visible position is still 1, so loading did not
        // jump the list back to the top.
        assertEquals(1, lm.findFirstVisibleItemPosition());
    }

    @Test
    public void appealIsStoredAndTheRenewalScreenCloses() {
        TestBackend.login(PHONE);
        // The renewal screen is given order 2010, space 301001 and a start 90 minutes ago,
        // formatted by minutesFromNow.
        ParkLoadActivity renew = Robolectric.buildActivity(ParkLoadActivity.class, new Intent()
                .putExtra("type", 1).putExtra("spaceNum", "301001").putExtra("orderID", 2010)
                .putExtra("beginDate", minutesFromNow(-90))).setup().get();
        // openAppeal taps the renewal screen's own appeal link, so the extras reach the appeal
        // screen through the app's code.
        AppealActivity appeal = openAppeal(renew);
        // The order id is shown as text, "2010".
        assertEquals("2010", text(appeal, R.id.tv_orderId));
        // A leaving time 30 minutes ago lies inside the parking period, after the start 90 minutes
        // ago.
        pickLeavingTime(-30);
        ((EditText) appeal.findViewById(R.id.et_content)).setText("已离场，仍在计费");
        appeal.findViewById(R.id.bt_submit).performClick();
        // The appeal screen finishing is the sign the wait uses for an accepted appeal.
        TestBackend.await(appeal::isFinishing);
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(renew.isFinishing()); // the AppealSuccess event
    }

    @Test
    public void parkingRecordTabsByStatusStartAgainAtPageOne() {
        TestBackend.login(PHONE);
        ActivityController<ParkCarRecordActivity> controller = Robolectric.buildActivity(ParkCarRecordActivity.class).setup();
        // The tab pages are fragments; page() waits for each one's view before it is searched.
        ViewPager vp = (ViewPager) controller.get().findViewById(R.id.parkcarrecord_vp);
        RecyclerView ing = (RecyclerView) page(vp, 0).findViewById(R.id.ing_recyclerview);
        // Tab 0 holds the single order in progress.
        TestBackend.await(() -> ing.getAdapter().getItemCount() == 1);
        assertEquals("中山西路路侧停车场", text(child(ing, 0), R.id.tv_parking_address));
        // Selecting tab 2 makes the pager create that fragment; page(vp, 2) then waits for its
        // view.
        vp.setCurrentItem(2);
        // Tabs 0 and 2 use the same view ids, so each lookup is scoped to its own page's view.
        RecyclerView done = (RecyclerView) page(vp, 2).findViewById(R.id.ing_recyclerview);
        TestBackend.await(() -> done.getAdapter().getItemCount() == 1);
        // Tab 2 lists the finished order with its 8.50 cost.
        assertEquals("¥8.50", text(child(done, 0), R.id.parkrecord_park_cost_tv));
        PtrFrameLayout ptr = (PtrFrameLayout) page(vp, 2).findViewById(R.id.ing_ptrclassic);
        assertTrue(ptr.autoLoadMore());
        TestBackend.await(() -> ptr.getMode() == PtrFrameLayout.Mode.REFRESH); // page 2 is empty
        controller.pause().resume();
        TestBackend.await(() -> done.getAdapter().getItemCount() == 1); // back at page 1
    }

    @Test
    public void orderListShowsOrdersInProgressAndFinished() {
        TestBackend.login(PHONE);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The order list is reached through the mine screen's entry, and the intent it starts is
        // used to build the list screen.
        mine.findViewById(R.id.rl_order_list).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ViewPager vp = (ViewPager) orders.findViewById(R.id.vp_1);
        // Both pages use rv_root, so each list is found under its own page.
        RecyclerView ing = (RecyclerView) page(vp, 0).findViewById(R.id.rv_root);
        RecyclerView done = (RecyclerView) page(vp, 1).findViewById(R.id.rv_root);
        // Both lists are waited on together: page 0 holds the order in progress and page 1 the
        // finished one.
        TestBackend.await(() -> ing.getAdapter().getItemCount() == 1 && done.getAdapter().getItemCount() == 1);
        assertEquals("301001", text(child(ing, 0), R.id.tv_spaceNum));
        assertEquals("中山西路路侧停车场", text(child(ing, 0), R.id.tv_parkingName));
        assertEquals("三里屯路停车场", text(child(done, 0), R.id.tv_parkingName));
        // Here the finished order's amount reads "8.50元", not with the ¥ sign of the record list.
        assertEquals("8.50元", text(child(done, 0), R.id.tv_moneys));
    }

    @Test
    public void errorPaths() {
        // a new user has no records: the list stays empty and only pulls to refresh
        TestBackend.login("13700100099");
        StopCarRecordActivity records = Robolectric.buildActivity(StopCarRecordActivity.class).setup().get();
        PtrFrameLayout ptr = (PtrFrameLayout) records.findViewById(R.id.ptr_root);
        TestBackend.await(() -> ptr.getMode() == PtrFrameLayout.Mode.REFRESH);
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv_root)).getAdapter().getItemCount());

        // an appeal against an order the server does not know: refused, the screen stays
        TestBackend.login(PHONE);
        // The appeal screen is built directly, skipping the renewal screen, with orderID 0, an
        // order the server has no record of.
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class, new Intent()
                .putExtra("spaceNum", "301001").putExtra("orderID", 0)
                .putExtra("beginDate", minutesFromNow(-90))).setup().get();
        // A leaving time is still picked, so the unknown order is the only thing wrong with the
        // request.
        pickLeavingTime(-30);
        // The submit goes out with nothing typed in et_content.
        appeal.findViewById(R.id.bt_submit).performClick();
        // The wait matches the exact refusal text because toasts from the first half of the test
        // are never reset.
        TestBackend.await(() -> "订单不存在，无法申诉".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(appeal.isFinishing());
    }

    /**
     * Taps tv_appeal on the given screen and builds the started AppealActivity through setup(),
     * which creates, starts and resumes it.
     */
    private static AppealActivity openAppeal(Activity from) {
        from.findViewById(R.id.tv_appeal).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AppealActivity.class, intent).setup().get();
    }

    /**
     * Formats now plus the given minutes as date, a space and time, with "%<tT" reusing the same
     * Calendar. For example, at 14:00:05 with -90 the string ends in "12:30:05".
     */
    private static String minutesFromNow(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return String.format("%tF %<tT", c);
    }

    /** Sets the last shown time picker to now plus the minutes and confirms. */
    private static void pickLeavingTime(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        List<View> views = new ArrayList<>();
        // Every shown dialog is scanned and the last one holding a NumberPicker wins. If there is
        // none, views stays empty and nothing is set or clicked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<View> in = new ArrayList<>();
            collect(d.getWindow().getDecorView(), in);
            if (in.stream().anyMatch(v -> v instanceof NumberPicker)) {
                views = in;
            }
        }
        // Calendar months start at 0, so 1 is added to get the month number a picker shows; the
        // five values are year, month, day, hour and minute.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        int i = 0;
        // Pickers receive the values in the order collect found them, depth first; a sixth picker
        // would run past the array and throw.
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        // Every TextView in that dialog reading "确定" is clicked.
        for (View v : views) {
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        TestBackend.await(() -> true);
    }

    /**
     * Adds the view and then, depth first, all its descendants, so the list follows the order of
     * the layout tree.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The current consumption of order 2010 as the server answers it to the app's client. */
    private static String price(StopCarRecordActivity activity, UserInfo user) {
        // The request names order 2010 and carries the logged-in user's id and session token.
        OrderDetailRequest req = new OrderDetailRequest();
        req.setOrder_id(2010);
        req.setUser_id("" + user.getUserId());
        req.setSession_token(user.getSessionToken());
        List<String> answer = new ArrayList<>();
        // Only onSuccess is overridden; its result is cast to String, the form compared with the
        // detail's amount after a "¥".
        activity.getHttp().getPrice(req, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                answer.add((String) data.getResult());
            }
        });
        // The callback can come later than the call, so the list is polled until it holds the
        // answer.
        TestBackend.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The view of the pager's fragment at the position (FragmentPagerAdapter's tag), once it is created. */
    private static View page(ViewPager vp, int position) {
        FragmentManager fm = ((FragmentActivity) vp.getContext()).getSupportFragmentManager();
        // Example: a pager with id 42 at position 2 gives the tag "android:switcher:42:2".
        String tag = "android:switcher:" + vp.getId() + ":" + position;
        // Both the fragment and its view must exist, since a fragment can be found before its view
        // is created.
        TestBackend.await(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag).getView();
    }

    /**
     * measure(0, 0) passes spec 0, that is UNSPECIFIED with size 0, and layout then gives the list
     * a 480 by 1600 box so rows are created and bound. The index is a child index, which matches
     * the adapter position while the list is scrolled to the top.
     */
    private static View child(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv.getChildAt(position);
    }

    /**
     * An Activity is searched from its decor view and anything else is cast to View, so another
     * type throws ClassCastException; an id that is not found throws NullPointerException.
     */
    private static String text(Object parent, int id) {
        View root = parent instanceof Activity ? ((Activity) parent).getWindow().getDecorView() : (View) parent;
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
