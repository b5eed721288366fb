/*
 * Exercises the personal-centre screens against the TestBackend server: account and balance
 * display, avatar upload, password-free payment, settings storage, the version check, feedback,
 * sharing, invoice addresses, and the instruction and news lists. Most tests sign in with
 * TestBackend.login, build a screen with Robolectric, then either drain the main looper once
 * through the local click helper or wait with TestBackend.await for an asynchronous server answer.
 * Outcomes are read from started intents through next, from dialogs and toasts through Robolectric
 * shadows, from ShardPreUserInfo and ShardPreSetting storage, and from server-side records such as
 * feedbacks. text flattens a view tree into newline-ended lines so that whole screens or list rows
 * can be matched as one string.
 */
package com.lordeza.wdparkingBJ.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.dto.Response.Setting;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.AboutUsActivity;
import com.lordeza.wdparkingBJ.ui.activity.AppUseExplainActivity;
import com.lordeza.wdparkingBJ.ui.activity.BillAddressActivity;
import com.lordeza.wdparkingBJ.ui.activity.FeekBackActivity;
import com.lordeza.wdparkingBJ.ui.activity.MineActivity;
import com.lordeza.wdparkingBJ.ui.activity.MineInfoActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkingConsultingActivity;
import com.lordeza.wdparkingBJ.ui.activity.ParkingConsultingDetailActiviy;
import com.lordeza.wdparkingBJ.ui.activity.QuickLoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.SettingActivity;
import com.lordeza.wdparkingBJ.ui.activity.ShareActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreSetting;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.widget.CustomDialog;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import lib.lhh.fiv.library.FrescoImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-27: personal centre, profile, settings, about, feedback, share, addresses, instructions and news. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private ParkingServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Seed user 2201 has 36.80 on its balance. */
    @Test
    public void centreShowsAccountAndBalanceAndOpensItsScreens() {
        TestBackend.login("13700122201");
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        // text ends every TextView with a newline, so even a single label is compared with a
        // trailing "\n".
        TestBackend.await(() -> text(mine.findViewById(R.id.tv_ablance)).equals("36.80 元\n"));
        // The account is shown masked, with the middle four digits hidden.
        assertEquals("137****2201\n", text(mine.findViewById(R.id.tv_account)));
        // Pausing and resuming brings the screen back to the front; the count below checks that
        // this does not add a second share button.
        controller.pause().resume();
        click(mine.findViewById(R.id.topbar_menu_right));
        assertEquals(ShareActivity.class.getName(), next(mine));
        ViewGroup bar = (ViewGroup) mine.findViewById(R.id.topbar);
        int shares = 0;
        // Adds one for each top-bar child carrying the share button's id.
        for (int i = 0; i < bar.getChildCount(); i++) {
            shares += bar.getChildAt(i).getId() == R.id.topbar_menu_right ? 1 : 0;
        }
        assertEquals(1, shares); // one share button after coming back to the front

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], and next
        // takes each intent, so every iteration reads its own.
        int[] rows = {R.id.iv_head, R.id.rl_invoice_address, R.id.rl_about_us, R.id.rl_parking_information, R.id.rl_instrections};
        Class<?>[] screens = {MineInfoActivity.class, BillAddressActivity.class, AboutUsActivity.class,
                ParkingConsultingActivity.class, AppUseExplainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next(mine));
        }
    }

    @Test
    public void pickedImageBecomesTheAvatarAndLogoutReturnsToLogin() throws Exception {
        TestBackend.login("13700120001");
        MineInfoActivity info = Robolectric.setupActivity(MineInfoActivity.class);
        click(info.findViewById(R.id.rl_head));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the chooser list starts an ACTION_GET_CONTENT request for a result, as
        // asserted below.
        choose.getListView().performItemClick(null, 1, 1); // 从相册选择
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(info.getCacheDir(), "face.png");
        // Writes a real 400x300 PNG into the cache directory so the returned Uri points at a
        // readable file.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file as the result of the same intent the screen started, as a picker would.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        FrescoImageView head = (FrescoImageView) info.findViewById(R.id.iv_head);
        // The thumbnail URL is set only once the upload answers; it must point under the server's
        // files path and match the stored userFace.
        TestBackend.await(() -> head.getThumbnailUrl() != null);
        assertTrue(head.getThumbnailUrl().startsWith(server.getBaseUrl() + ParkingServer.FILES_PATH));
        assertEquals(head.getThumbnailUrl(), ShardPreUserInfo.readShareUserInfo(info).getUserFace());

        // Logging out opens the SMS login and clears the stored user.
        click(info.findViewById(R.id.btn_out));
        assertEquals(QuickLoginActivity.class.getName(), next(info));
        assertNull(ShardPreUserInfo.readShareUserInfo(info));
    }

    /** On, then off in the same visit (the switch reads the stored answer). */
    @Test
    public void passwordFreePayTurnsOnAndOffWithTheSmsCode() {
        String phone = "13700120002";
        TestBackend.login(phone);
        MineInfoActivity info = Robolectric.setupActivity(MineInfoActivity.class);
        SwitchButton pay = (SwitchButton) info.findViewById(R.id.sb_pay);
        // Two rounds on one screen: the first turns the switch on (stored status "1"), the second
        // turns it off ("0"), each needing the fresh SMS code typed into the dialog the switch
        // opens.
        for (String status : new String[] {"1", "0"}) {
            Dialog dialog = switchAndAwaitDialog(pay);
            ((EditText) dialog.findViewById(R.id.inputnum)).setText(server.lastSmsCode(phone));
            click(dialog.findViewById(R.id.tv_confirm));
            // Waits for the stored status; afterwards the dialog must be closed and the switch
            // must reflect the new status.
            TestBackend.await(() -> status.equals(ShardPreUserInfo.readShareUserInfo(info).getPayStatus()));
            assertFalse(dialog.isShowing());
            assertEquals("1".equals(status), pay.isChecked());
        }
    }

    @Test
    public void settingsKeepTheirSwitches() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ((SwitchButton) setting.findViewById(R.id.sb_setting_traffic)).toggle(false);
        ((SwitchButton) setting.findViewById(R.id.sb_setting_notify)).toggle(false);

        // A second instance shows the switch states the first one stored.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_setting_traffic)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_setting_notify)).isChecked());
        assertFalse(again.findViewById(R.id.sb_setting_shake).isEnabled());
    }

    @Test
    public void deletingTheStoredSettingKeepsTheUser() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ShardPreUserInfo.saveShareUserInfo(setting, new UserInfo());
        ShardPreSetting.saveShareSetting(setting, new Setting());
        // Deleting the stored setting must leave the stored user untouched, since the two are kept
        // separately.
        ShardPreSetting.deleteShareSetting(setting);
        assertNull(ShardPreSetting.readShareSetting(setting));
        assertTrue(ShardPreUserInfo.readShareUserInfo(setting) != null);
    }

    /** The app is 2.0.0 (versionCode 11); the seed offers 2.1.0 (12). */
    @Test
    public void aboutShowsTheVersionAndOffersTheNewerOne() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        // The version is shown with a "V" prefix, plus the newline text adds.
        assertEquals("V2.0.0\n", text(about.findViewById(R.id.tv_version)));
        click(about.findViewById(R.id.cr_check_version));
        // The check answers asynchronously; the wait ends when the latest dialog's window text
        // contains the offered version.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 2.1.0"));
    }

    @Test
    public void feedbackIsStored() {
        UserInfo user = TestBackend.login("13700120003");
        FeekBackActivity feedback = Robolectric.setupActivity(FeekBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加月卡功能");
        click(feedback.findViewById(R.id.bt_submit));
        TestBackend.await(feedback::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback per user id, so the list holds only this user's single text.
        assertEquals(Arrays.asList("希望增加月卡功能"), server.feedbacks(user.getUserId()));
    }

    @Test
    public void shareHandsTheImageToWechat() {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        click(share.findViewById(R.id.img_share_wx));
        // The toast appears right after the local click, with no server wait.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The addresses of the current city after the header row. */
    @Test
    public void invoiceAddressesOfTheCurrentCity() {
        TestBackend.login("13700120005");
        // The city is stored before the screen is built so that its address request uses it.
        ShardPreUtils.writeCurrentCity(RuntimeEnvironment.getApplication(), "北京");
        BillAddressActivity bills = Robolectric.setupActivity(BillAddressActivity.class);
        RecyclerView rv = (RecyclerView) bills.findViewById(R.id.lv_address);
        // Waits until the list holds more than the header row.
        TestBackend.await(() -> rv.getAdapter().getItemCount() > 1);
        // 3 is the header plus two addresses for this city.
        assertEquals(3, rv.getAdapter().getItemCount());
        // One row's name, address and phone TextViews, joined by text's newlines.
        assertTrue(text(rv).contains("东城区停车管理中心\n北京市东城区东直门南大街5号\n010-65128899"));
    }

    @Test
    public void instructionsAndNewsListAndANewsItemOpensItsDetail() {
        TestBackend.login("13700120006");
        AppUseExplainActivity explain = Robolectric.setupActivity(AppUseExplainActivity.class);
        RecyclerView instructions = (RecyclerView) explain.findViewById(R.id.rv_root);
        TestBackend.await(() -> instructions.getAdapter().getItemCount() == 3);
        assertTrue(text(instructions).startsWith("如何停车缴费\n"));

        ParkingConsultingActivity news = Robolectric.setupActivity(ParkingConsultingActivity.class);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.rv_root);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        // Opens the second news item (adapter position 1).
        click(list.findViewHolderForAdapterPosition(1).itemView);
        ParkingConsultingDetailActiviy detail = Robolectric.buildActivity(ParkingConsultingDetailActiviy.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        // The detail title is found in the top bar by its "TitleTag" tag.
        assertEquals("春节期间停车收费调整\n", text(detail.findViewById(R.id.topbar).findViewWithTag("TitleTag")));
        // The detail page exposes a JavaScript interface named "appData" whose getId returns the
        // item's id, 902 for this item.
        Object appData = shadowOf((WebView) detail.findViewById(R.id.web_floor_map)).getJavascriptInterface("appData");
        assertEquals("902", ((ParkingConsultingDetailActiviy.AppData) appData).getId());
        WebView web = (WebView) detail.findViewById(R.id.web_floor_map);
        boolean[] answered = {false};
        // The JsResult's receiver lambda sets the flag once the client answers the alert.
        shadowOf(web).getWebChromeClient().onJsAlert(web, null, "提示", new JsResult(r -> answered[0] = true));
        assertTrue(answered[0]); // the page's alert() returns
    }

    @Test
    public void wrongSmsCodeKeepsPayStatusAndEmptyFeedbackIsRefused() {
        UserInfo user = TestBackend.login("13700120004");
        MineInfoActivity info = Robolectric.setupActivity(MineInfoActivity.class);
        SwitchButton pay = (SwitchButton) info.findViewById(R.id.sb_pay);
        Dialog dialog = switchAndAwaitDialog(pay);
        // Same choice as in the login tests: a code sure to differ from the one issued.
        String wrong = "000000".equals(server.lastSmsCode(user.getUserTelephone())) ? "111111" : "000000";
        ((EditText) dialog.findViewById(R.id.inputnum)).setText(wrong);
        click(dialog.findViewById(R.id.tv_confirm));
        TestBackend.await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling after the refused code leaves the switch off and the stored status at "0".
        click(dialog.findViewById(R.id.img_cancel));
        assertFalse(pay.isChecked());
        assertEquals("0", ShardPreUserInfo.readShareUserInfo(info).getPayStatus());

        FeekBackActivity feedback = Robolectric.setupActivity(FeekBackActivity.class);
        // Submitting with an empty text only toasts; nothing is sent and the screen stays open.
        click(feedback.findViewById(R.id.bt_submit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedbacks(user.getUserId()).isEmpty());
    }

    /** The code request is refused (the stored number is not the account's): the switch goes back. */
    @Test
    public void refusedSmsCodeRequestPutsThePaySwitchBack() {
        UserInfo user = TestBackend.login("13700120007");
        // Stores a phone that does not match the server account, so the server refuses the code
        // request.
        user.setUserTelephone("13700129999");
        ShardPreUserInfo.saveShareUserInfo(RuntimeEnvironment.getApplication(), user);
        SwitchButton pay = (SwitchButton) Robolectric.setupActivity(MineInfoActivity.class).findViewById(R.id.sb_pay);
        pay.toggle(false);
        TestBackend.await(() -> "手机号码与当前账号不符".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the switch is turned back off.
        assertFalse(pay.isChecked());
    }

    /** Flips the switch as a tap does and waits for the SMS-code dialog the answer opens. */
    private static Dialog switchAndAwaitDialog(SwitchButton pay) {
        // The dialog shown before the toggle is remembered so the wait accepts only a newer
        // CustomDialog.
        Dialog before = ShadowDialog.getLatestDialog();
        pay.toggle(false);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls read successive
        // screens.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(View view) {
        view.performClick();
        // idle runs only the tasks already queued on the main looper; it does not wait for network
        // answers, which is why server-bound steps also use TestBackend.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the view and its children, one a line. */
    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        // Any TextView subclass, such as a Button or EditText, counts as text; other ViewGroups
        // are walked depth-first in child order, and other views add nothing.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
