/*
 * Runs the login and password screens under Robolectric against the ParkingServer from
 * TestBackend, typing and clicking through LoginTestSupport and then checking toasts, started
 * activities, the user stored by ShardPreUserInfo, and the server's own answer to direct api
 * calls. Tests that need a session first call signIn, which creates or logs in the account on the
 * server and stores it locally before the screen under test is built. Each test uses its own phone
 * number, so accounts created by one test cannot change another's results. SMS codes are never
 * guessed: they are read back through server.lastSmsCode after the screen's code request has
 * completed.
 */
package com.lordeza.wdparkingBJ.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lidroid.xutils.DbUtils;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.dto.Response.UserManager;
import com.lordeza.wdparkingBJ.ui.activity.ForgetPasswordActivity;
import com.lordeza.wdparkingBJ.ui.activity.HomeActivity;
import com.lordeza.wdparkingBJ.ui.activity.LoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.QuickLoginActivity;
import com.lordeza.wdparkingBJ.ui.activity.ResetPayPasswordActivity;
import com.lordeza.wdparkingBJ.ui.activity.UpdatePasswordActivity;
import com.lordeza.wdparkingBJ.ui.activity.UpdatePayPasswordActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.WebViewActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.Storage;
import com.lordeza.wdparkingBJ.utils.security.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lordeza.wdparkingBJ.login.LoginTestSupport.api;
import static com.lordeza.wdparkingBJ.login.LoginTestSupport.click;
import static com.lordeza.wdparkingBJ.login.LoginTestSupport.lastToast;
import static com.lordeza.wdparkingBJ.login.LoginTestSupport.loginPwd;
import static com.lordeza.wdparkingBJ.login.LoginTestSupport.signIn;
import static com.lordeza.wdparkingBJ.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6: SMS login, password login, forgotten password, change login password, pay password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Kept so tests can read the SMS codes the server issued.
     */
    private ParkingServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Each test has its own 1370000000x number (quick_login makes its account); passwordLogin only reads seed user 1002. */
    @Test
    public void smsLoginSavesUserAndOpensHome() {
        String phone = "13700000001";
        QuickLoginActivity activity = Robolectric.setupActivity(QuickLoginActivity.class);
        type(activity, R.id.edt_phone, phone);
        TextView smsCode = (TextView) activity.findViewById(R.id.tv_sms_code);
        // The wait ends when the code button's text ends with "S", which the test treats as the
        // sign that the code request was answered.
        click(activity, R.id.tv_sms_code, () -> smsCode.getText().toString().endsWith("S"));
        // Read only after the click's wait, since before the request completes lastSmsCode does
        // not yet hold this phone's code.
        type(activity, R.id.et_sms_code, server.lastSmsCode(phone));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        click(activity, R.id.btn_login, () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserInfo saved = ShardPreUserInfo.readShareUserInfo(activity);
        assertEquals(phone, saved.getUserTelephone());
        // A freshly created account has no pay password set, so the stored status is "0".
        assertEquals("0", saved.getPayPwdStatus());

        // the agreement link opens the protocol page
        TextView agreement = (TextView) activity.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // The link click queued an intent; feeding that intent to a new WebViewActivity lets the
        // test check the page title and the URL it loaded.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://parking-service.example/App/protocol.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void passwordLogin() {
        // UserManager.gotoSignIn opens the screen with its message in "msg"
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("msg", "请先登录")).setup().get();
        // The screen shows the "msg" extra as a toast as soon as it is set up.
        assertEquals("请先登录", lastToast());
        type(activity, R.id.edt_phone, "13900139000");
        type(activity, R.id.edt_password, "pass888");
        // A successful password login is detected by the activity finishing, not by a new activity
        // starting.
        click(activity, R.id.btn_login, activity::isFinishing);

        UserInfo saved = ShardPreUserInfo.readShareUserInfo(activity);
        assertEquals(1002, saved.getUserId());
        assertEquals("13900139000", saved.getUserTelephone());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = "13700000003";
        // With a null password signIn only logs in by SMS, so the account exists but has no
        // password the test knows before the reset.
        signIn(phone, null);
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(activity, R.id.edt_user_phone, phone);
        TextView smsCode = (TextView) activity.findViewById(R.id.tv_sms_code);
        click(activity, R.id.tv_sms_code, () -> smsCode.getText().toString().endsWith("S"));
        type(activity, R.id.edt_sms_code, server.lastSmsCode(phone));
        type(activity, R.id.edt_password, "newpass3");
        type(activity, R.id.edt_new_password, "newpass3");
        click(activity, R.id.btn_ok, activity::isFinishing);

        assertEquals("密码重置成功", lastToast());
        // Logs in directly on the server with the new password; 100 is the answer code for a
        // successful login and 101, as in changeLoginPassword, for a refused one.
        assertEquals(100, code(api("user_login", login(phone, "newpass3"))));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        String phone = "13700000004";
        // Passing a password makes signIn set "oldpass4" on the account, so the screen's
        // old-password check can pass.
        signIn(phone, "oldpass4");
        UpdatePasswordActivity activity = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(activity, R.id.edt_old_password, "oldpass4");
        type(activity, R.id.edt_new_password, "newpass4");
        type(activity, R.id.edt_new_password_agin, "newpass4");
        click(activity, R.id.btn_over, activity::isFinishing);

        assertEquals("登录密码修改成功", lastToast());
        // After the change the old password is refused and the new one accepted.
        assertEquals(101, code(api("user_login", login(phone, "oldpass4"))));
        assertEquals(100, code(api("user_login", login(phone, "newpass4"))));
    }

    @Test
    public void setResetAndChangePayPassword() throws Exception {
        String phone = "13700000005";
        UserInfo user = signIn(phone, null);
        // The "set" mode is for a first pay password, so the SMS-code row stays hidden and no code
        // is needed.
        ResetPayPasswordActivity set = Robolectric.buildActivity(ResetPayPasswordActivity.class,
                new Intent().putExtra("mode", "set")).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.ly_sms_code).getVisibility());
        type(set, R.id.edt_password, "123456");
        type(set, R.id.edt_new_password, "123456");
        click(set, R.id.btn_ok, set::isFinishing);
        // Once the pay password is set, the stored status changes from "0" to "1".
        assertEquals("1", ShardPreUserInfo.readShareUserInfo(set).getPayPwdStatus());

        // forgotten: "忘记密码" opens the reset mode, which asks for an SMS code
        UpdatePayPasswordActivity update = Robolectric.setupActivity(UpdatePayPasswordActivity.class);
        // () -> true means no wait: the click only starts the reset screen, whose intent is read
        // next.
        click(update, R.id.tv_forget, () -> true);
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class,
                shadowOf(update).getNextStartedActivity()).setup().get();
        TextView smsCode = (TextView) reset.findViewById(R.id.tv_sms_code);
        click(reset, R.id.tv_sms_code, () -> smsCode.getText().toString().endsWith("S"));
        type(reset, R.id.edt_sms_code, server.lastSmsCode(phone));
        type(reset, R.id.edt_password, "112233");
        type(reset, R.id.edt_new_password, "112233");
        click(reset, R.id.btn_ok, reset::isFinishing);

        // change: old -> new
        type(update, R.id.edt_old_password, "112233");
        type(update, R.id.edt_password, "654321");
        type(update, R.id.edt_new_password, "654321");
        click(update, R.id.btn_send_over, update::isFinishing);
        assertEquals("支付密码修改成功", lastToast());
        // Sends 654321 as both the current and the new pay password, MD5-hashed as the app sends
        // it; code 100 proves the server now holds 654321 as the current one.
        assertEquals(100, code(api("update_pay_password", "{\"user_id\":\"" + user.getUserId() + "\",\"session_token\":\""
                + user.getSessionToken() + "\",\"pay_pwd\":\"" + MD5.MD5("654321") + "\",\"new_pay_pwd\":\"" + MD5.MD5("654321") + "\"}")));
    }

    /** What the screens check: empty phone, wrong code, different new passwords, session ended (119). */
    @Test
    public void errorPaths() throws Exception {
        String phone = "13700000006";
        QuickLoginActivity quick = Robolectric.setupActivity(QuickLoginActivity.class);
        // With the phone field still empty the screen only toasts, so there is nothing to wait
        // for.
        click(quick, R.id.tv_sms_code, () -> true);
        assertEquals("请输入正确的手机号", lastToast());
        type(quick, R.id.edt_phone, phone);
        TextView smsCode = (TextView) quick.findViewById(R.id.tv_sms_code);
        click(quick, R.id.tv_sms_code, () -> smsCode.getText().toString().endsWith("S"));
        // Chooses a code sure to differ from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        type(quick, R.id.et_sms_code, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        click(quick, R.id.btn_login, () -> "验证码错误或已过期".equals(lastToast()));
        // A refused code starts no screen and leaves no user stored.
        assertNull(shadowOf(quick).getNextStartedActivity());
        assertNull(ShardPreUserInfo.readShareUserInfo(quick));

        UpdatePasswordActivity update = Robolectric.setupActivity(UpdatePasswordActivity.class);
        type(update, R.id.edt_old_password, "oldpass6");
        type(update, R.id.edt_new_password, "newpass6");
        type(update, R.id.edt_new_password_agin, "newpass7");
        // The mismatch is caught on the screen before any request, so () -> true suffices.
        click(update, R.id.btn_over, () -> true);
        assertEquals("两次输入的密码不一致", lastToast());

        // a session the server no longer knows: back to the SMS login
        UserInfo user = signIn(phone, null);
        // A token the server never issued is stored so the pay screen's request carries it.
        user.setSessionToken("ended");
        ShardPreUserInfo.saveShareUserInfo(update, user);
        UpdatePayPasswordActivity pay = Robolectric.setupActivity(UpdatePayPasswordActivity.class);
        type(pay, R.id.edt_old_password, "123456");
        type(pay, R.id.edt_password, "654321");
        type(pay, R.id.edt_new_password, "654321");
        // The session-ended answer makes the screen start QuickLoginActivity; peek keeps that
        // intent for the assertion below.
        click(pay, R.id.btn_send_over, () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", lastToast());
        // The stored user is also cleared when the session has ended.
        assertNull(ShardPreUserInfo.readShareUserInfo(pay));
    }

    /** UserManager: logout forgets the stored user and the token; a later start reads the token under user_info. */
    @Test
    public void userManagerForgetsOnLogoutAndReadsTheStoredToken() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserId(1001);
        UserManager.getInstance().setUserInfo(user);
        // Setting null removes the user row that the previous call wrote to the DbUtils table, so
        // findAll then finds nothing.
        UserManager.getInstance().setUserInfo(null);
        assertTrue(DbUtils.create(RuntimeEnvironment.getApplication()).findAll(UserInfo.class).isEmpty());

        // The token is given as JSON; getToken returns the value under user_info.token.
        UserManager.setToken("{\"user_info\":{\"token\":\"t1\"}}");
        UserManager.clearUserInfo();
        // clearUserInfo drops the token along with the user.
        assertNull(UserManager.getToken());
        // Writing through Storage directly, not UserManager, shows that getToken reads what
        // Storage holds.
        Storage.getInstance().setToken("{\"user_info\":{\"token\":\"t2\"}}");
        assertEquals("t2", UserManager.getToken());
    }

    /**
     * Builds user_login params, hashing the password with loginPwd the same way the app does so
     * the server compares like with like.
     */
    private static String login(String phone, String password) {
        return "{\"user_name\":\"" + phone + "\",\"login_pwd\":\"" + loginPwd(password, phone) + "\"}";
    }

    /**
     * The numeric code of a server answer; get returns null when the answer has no code, so
     * getAsInt would then throw a NullPointerException.
     */
    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }
}
