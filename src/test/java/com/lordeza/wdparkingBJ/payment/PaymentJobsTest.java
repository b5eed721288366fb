/*
 * Exercises top-up and ticket payment: Alipay and WeChat top-ups raising the shown balance, the
 * recharge records, searching a plate's unpaid tickets and paying one from the balance, reloading
 * the paid list after a payment event, and the error toasts. setUp starts the backend and keeps
 * the server so a test can mark a trade number as paid, the way a provider's confirmation would.
 * PayTask is reset before and after each test, which keeps one test's paid hook out of the next.
 * openRecords, search and openTicket walk the records screen's two tabs, and layout forces a
 * measure and layout pass so RecyclerView rows exist before they are read.
 */
package com.lordeza.wdparkingBJ.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.Rxbus.RxBus;
import com.lordeza.wdparkingBJ.Rxbus.event.PaymentSuccessEvent;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.GetPayDTO;
import com.lordeza.wdparkingBJ.dto.Response.PaymentRecord;
import com.lordeza.wdparkingBJ.adapter.PaymentRecorddapter;
import com.lordeza.wdparkingBJ.ui.activity.ConsumeActivity;
import com.lordeza.wdparkingBJ.ui.activity.PaymentRecordActivity;
import com.lordeza.wdparkingBJ.ui.activity.TopUpActivity;
import com.lordeza.wdparkingBJ.ui.activity.UnPayRecordPayAcitivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-19: top up (Alipay, WeChat), recharge records, search and pay a plate's tickets. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Kept from TestBackend.start so tests can call markPaid on the trade numbers the app creates.
     */
    private ParkingServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        PayTask.reset();
    }

    @After
    public void tearDown() {
        PayTask.reset();
    }

    @Test
    public void topUpWithAlipayThenSeeItInTheRechargeRecords() {
        TestBackend.login("13700110001");
        TopUpActivity top = Robolectric.setupActivity(TopUpActivity.class);
        TextView balance = (TextView) top.findViewById(R.id.tv_balance);
        ((EditText) top.findViewById(R.id.et_money)).setText("50");

        // not paid in Alipay: the balance stays
        top.findViewById(R.id.btn_confirm).performClick();
        // Waits until the order info was handed to PayTask and no thread named "alipay" is left,
        // so the unpaid attempt has finished before the balance is read.
        TestBackend.await(() -> PayTask.getLastOrderInfo() != null
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "alipay".equals(t.getName())));
        assertEquals("0.00", balance.getText().toString());

        // paid: Alipay tells the backend (the test's call), the app asks query_money and shows the new balance
        PayTask.setPaid(info -> server.markPaid(info.replaceAll("^out_trade_no=\"([^\"]+)\".*", "$1")));
        top.findViewById(R.id.btn_confirm).performClick();
        TestBackend.await(() -> "50.00".equals(balance.getText().toString()));

        // The right-hand menu opens the recharge records, built here from the recorded intent.
        top.findViewById(R.id.topbar_menu_right).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        ConsumeActivity records = Robolectric.buildActivity(ConsumeActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_root);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        // Rows exist only after layout, so the view holder lookup below depends on this call.
        layout(records);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("支付宝充值", text(row, R.id.tv_consume_title));
        assertEquals("+50.00元", text(row, R.id.tv_consume_money));
    }

    @Test
    public void weChatPayResultReachesTopUp() {
        TestBackend.login("13700110002");
        TopUpActivity top = Robolectric.setupActivity(TopUpActivity.class);
        TextView balance = (TextView) top.findViewById(R.id.tv_balance);
        // WeChat is selected before the amount and confirm, so the app asks the backend for WeChat
        // pay data.
        top.findViewById(R.id.cl_wx).performClick();
        ((EditText) top.findViewById(R.id.et_money)).setText("20");
        top.findViewById(R.id.btn_confirm).performClick();
        // The pay data lands in the private payDTO field once the backend answers; it supplies the
        // trade number, prepay id and app id below.
        TestBackend.await(() -> ReflectionHelpers.getField(top, "payDTO") != null);
        GetPayDTO pay = ReflectionHelpers.getField(top, "payDTO");
        assertTrue(server.markPaid(pay.getOut_trade_no()));

        // WeChat hands its PayResp to <package>.wxapi.WXPayEntryActivity through the SDK's channel
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = pay.getPrepayid();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = top.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + pay.getAppid();
        // send returns true once the intent for WXPayEntryActivity is started, and Robolectric
        // records it on the application.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent fromWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWx).setup().get();
        // The entry activity must finish itself after handling the response, and the top-up screen
        // then shows the new balance.
        assertTrue(entry.isFinishing());
        TestBackend.await(() -> "20.00".equals(balance.getText().toString()));
    }

    @Test
    public void searchAPlatesTicketsAndPayOneFromTheBalance() {
        TestBackend.login("13700112101");
        ActivityController<PaymentRecordActivity> records = openRecords();
        RecyclerView paid = fragment(records, 0).findViewById(R.id.rv_root);
        // The plate's paid list starts with one record, so a second one after paying can only come
        // from this payment.
        TestBackend.await(() -> paid.getAdapter().getItemCount() == 1);

        UnPayRecordPayAcitivity pay = openTicket(records, "京B21011");
        // A top-up broadcast arrives before any pay is asked for; idling the main looper delivers
        // it, and the screen must stay open.
        pay.sendBroadcast(new Intent("com.ddaiot.wordparking.topsuccess")); // a top-up elsewhere: no pay asked here yet
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("123456");
        pay.findViewById(R.id.btn_commit).performClick();
        // The stored balance is compared exactly with 40.0, so the seeded balance and ticket
        // amount must give that value.
        TestBackend.await(() -> pay.isFinishing()
                && ShardPreUserInfo.readShareUserInfo(pay).getAccountBalance() == 40.0);

        // Pausing and resuming the records screen makes it load again, and the new payment comes
        // first in the list.
        records.pause().resume();
        TestBackend.await(() -> paid.getAdapter().getItemCount() == 2);
        PaymentRecord first = ((PaymentRecorddapter) paid.getAdapter()).getList().get(0);
        assertEquals("FD2101000001", first.getOrderNum());
        assertEquals(10.0, first.getMoney(), 0.001);
    }

    /** A payment success reloads the paid records from page one, also after the next page was asked. */
    @Test
    public void paymentSuccessReloadsThePaidRecordsFromPageOne() {
        TestBackend.login("13700112101");
        View tab = fragment(openRecords(), 0);
        RecyclerView paid = tab.findViewById(R.id.rv_root);
        TestBackend.await(() -> paid.getAdapter().getItemCount() > 0);
        int count = paid.getAdapter().getItemCount();
        PtrFrameLayout ptr = tab.findViewById(R.id.ptr_root);
        // autoLoadMore must start a load of the next page; the wait then sees the mode return to
        // REFRESH.
        assertTrue(ptr.autoLoadMore());
        TestBackend.await(() -> ptr.getMode() == PtrFrameLayout.Mode.REFRESH); // page 2 is empty
        // After the event the list must hold the first page's count again, not an emptied or
        // appended list.
        RxBus.getInstance().send(new PaymentSuccessEvent());
        TestBackend.await(() -> paid.getAdapter().getItemCount() == count);
    }

    @Test
    public void errorPaths() {
        TestBackend.login("13700112102");
        TopUpActivity top = Robolectric.setupActivity(TopUpActivity.class);
        top.findViewById(R.id.btn_confirm).performClick();
        // An empty amount is refused by a toast at once, with no wait.
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());

        ActivityController<PaymentRecordActivity> records = openRecords();
        // A plate in the wrong form is refused before any search is sent.
        search(records, "ABC123");
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());

        // 1.00 left for a 30.00 ticket: the balance can't be chosen
        UnPayRecordPayAcitivity pay = openTicket(records, "京B21021");
        pay.findViewById(R.id.rl_ablance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("余额不足，请充值！", ShadowToast.getTextOfLatestToast());

        // A second user is logged in within the same test, and the records screen is opened afresh
        // so it reads that user.
        TestBackend.login("13700112101");
        pay = openTicket(openRecords(), "京B21012");
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("654321");
        pay.findViewById(R.id.btn_commit).performClick();
        TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the pay screen open after its toast.
        assertFalse(pay.isFinishing());
    }

    private static ActivityController<PaymentRecordActivity> openRecords() {
        // Every records screen is opened with 北京 as the current city.
        ShardPreUtils.writeCurrentCity(RuntimeEnvironment.getApplication(), "北京");
        ActivityController<PaymentRecordActivity> records = Robolectric.buildActivity(PaymentRecordActivity.class).setup();
        layout(records.get());
        return records;
    }

    private static View fragment(ActivityController<PaymentRecordActivity> records, int tab) {
        // The tab index is used as an index into the fragment manager's list, so both must be in
        // the same order.
        Fragment f = records.get().getSupportFragmentManager().getFragments().get(tab);
        return f.getView();
    }

    /** The second tab: types the plate into the focused input and presses the keyboard's search. */
    private static View search(ActivityController<PaymentRecordActivity> records, String plate) {
        ((ViewPager) records.get().findViewById(R.id.vp_1)).setCurrentItem(1);
        View tab = fragment(records, 1);
        EditText input = tab.findViewById(R.id.et_search_content);
        // The activity's current focus is set to the input before the search action is fired.
        shadowOf(records.get()).setCurrentFocus(input);
        input.setText(plate);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return tab;
    }

    /** Searches the plate's unpaid tickets in the city (one expected) and opens its pay screen. */
    private static UnPayRecordPayAcitivity openTicket(ActivityController<PaymentRecordActivity> records, String plate) {
        RecyclerView list = search(records, plate).findViewById(R.id.rv_root);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one ticket must match, because the first row is the one opened.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(records.get());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(records.get()).getNextStartedActivity();
        return Robolectric.buildActivity(UnPayRecordPayAcitivity.class, next).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 480 × 800 and lays it out, idling the main looper
        // before and after so pending posts are done.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
