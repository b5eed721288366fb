/*
 * Drives the plate and parking-space screens end to end under Robolectric against TestBackend,
 * logging in a seeded user in each test. setUp writes a small image file and sets two JVM-wide
 * system properties: one under CameraActivity's key naming that file, and one under OCR's key
 * holding a vehicle-licence JSON answer. tearDown clears both. addPlate is the shared path: it
 * types a plate on the screen's keyboard, runs the camera round trip, waits for the licence
 * fields, submits and returns the toast text. Each test then checks that toast and reopens a
 * screen to see what the server stored.
 */
package com.lordeza.wdparkingBJ.plates;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.TestBackend;
import com.lordeza.wdparkingBJ.ui.activity.AddPlateNumActivity;
import com.lordeza.wdparkingBJ.ui.activity.MyCarNumberActivity;
import com.lordeza.wdparkingBJ.ui.activity.MyCartPortActivity;
import com.lordeza.wdparkingBJ.widget.XKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-29: my plates (add with keyboards, licence photo and OCR; long press to delete) and my parking spaces. */
@RunWith(RobolectricTestRunner.class)
public class PlateJobsTest {

    @Before
    public void setUp() throws Exception {
        // createTempFile gives each test run a new unique path, so runs never share a photo file.
        File photo = File.createTempFile("licence", ".png");
        // A few bytes are written so the photo file is not empty.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty(CameraActivity.PROP_CAMERA_IMAGE, photo.getPath());
        // Every test gets this same recognition answer, whatever plate it types; addPlate waits
        // for tv_owner to fill after the photo comes back.
        System.setProperty(OCR.PROP_VEHICLE_LICENSE,
                "{\"words_result\":{\"号牌号码\":{\"words\":\"京A7B2C9\"},\"所有人\":{\"words\":\"张三\"}}}");
    }

    @After
    public void tearDown() {
        // Clearing both keys after each test keeps these JVM-wide properties from reaching other
        // test classes.
        System.clearProperty(CameraActivity.PROP_CAMERA_IMAGE);
        System.clearProperty(OCR.PROP_VEHICLE_LICENSE);
    }

    /** Types the plate on the screen's keyboards, takes the licence photo, waits for OCR, submits; the toast shown. */
    static String addPlate(AddPlateNumActivity add, String plate) {
        TestBackend.await(() -> true); // OCR access token
        // Clicking the first plate cell comes before any key is sent, so view_keyboard is in place
        // when the keys are looked up.
        add.findViewById(R.id.gpvPlateNumber1).performClick();
        XKeyboardView keyboard = (XKeyboardView) add.findViewById(R.id.view_keyboard);
        // Each character is matched to a key by its label and sent as that key's first code. A
        // character with no matching label is skipped without error, so a short plate like "京A12"
        // is still typed as far as it goes. getKeyboard() is read again for each character, so
        // keys are looked up on whichever keyboard the view shows at that moment.
        for (char c : plate.toCharArray()) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (String.valueOf(c).equals(String.valueOf(key.label))) {
                    keyboard.onKey(key.codes[0], key.codes);
                    // break stops at the first key with that label, so a label present twice fires
                    // only once.
                    break;
                }
            }
        }
        // Tapping the scan icon opens a dialog; its tv_example_confirm button is what leads to the
        // camera being started for a result.
        add.findViewById(R.id.img_scan).performClick();
        TestBackend.await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_example_confirm).performClick();
        // getNextStartedActivityForResult takes the camera intent off the shadow's queue, so it
        // can be read only once.
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        // Only create() runs on the camera screen; whatever result code it holds afterwards is
        // handed back on the next line.
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).create().get();
        // receiveResult delivers the camera intent and the shot's result code to the add screen's
        // onActivityResult; the result data is null, so nothing comes back through Intent extras.
        shadowOf(add).receiveResult(camera.intent, shadowOf(shot).getResultCode(), null);
        TextView owner = (TextView) add.findViewById(R.id.tv_owner);
        TestBackend.await(() -> owner.getText().length() > 0); // photo uploaded, licence recognised
        // Resetting the toasts first means the wait below succeeds only on a toast raised after
        // the upload click, not on one left from an earlier step.
        ShadowToast.reset();
        add.findViewById(R.id.btn_upload).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The returned text is the upload outcome whether accepted or refused, which lets the
        // refusal test reuse this helper.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addsAPlateTypedOnTheKeyboardsWithALicencePhoto() {
        TestBackend.login("13700130001");
        // The list controller is kept so the same screen can be paused and resumed after the add
        // screen closes.
        ActivityController<MyCarNumberActivity> list = Robolectric.buildActivity(MyCarNumberActivity.class).setup();
        TestBackend.await(() -> true);
        list.get().findViewById(R.id.mycarnumber_add_carnumber_tv).performClick();
        // The add screen is built from the intent the list started, so any extras the list puts on
        // it reach it.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        AddPlateNumActivity add = Robolectric.buildActivity(AddPlateNumActivity.class, intent).setup().get();

        assertEquals("车牌已提交审核", addPlate(add, "京A7B2C9"));
        // After the accepted submit, the add screen finishes itself.
        assertTrue(add.isFinishing());

        // Pausing and resuming the same instance, rather than building a new one, checks that
        // returning to the list shows the new plate.
        list.pause().resume();
        TextView plate = (TextView) list.get().findViewById(R.id.tv_plate_no1);
        TestBackend.await(() -> plate.getText().length() > 0);
        assertEquals("京A7B2C9", plate.getText().toString());
        // The new plate carries the status "审核中" (under review), matching the toast that says it
        // was submitted for review.
        assertEquals("审核中", ((TextView) list.get().findViewById(R.id.tv_type1)).getText().toString());
    }

    @Test
    public void deletesAPlateWithALongPress() {
        TestBackend.login("13700132303");
        ActivityController<MyCarNumberActivity> list = Robolectric.buildActivity(MyCarNumberActivity.class).setup();
        TextView second = (TextView) list.get().findViewById(R.id.tv_plate_no2);
        // The second row fills from the server asynchronously, so the test waits for its text
        // before asserting on it.
        TestBackend.await(() -> second.getText().length() > 0);
        assertEquals("京D23032", second.getText().toString());

        // performLongClick returns true only when a long-click listener handled the press, so this
        // also asserts that the second row has one.
        assertTrue(list.get().findViewById(R.id.mycarnumber_carnumber_2_layout).performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_confirm).performClick();
        // The row hiding is waited on rather than asserted at once, since it follows the server's
        // answer.
        TestBackend.await(() -> !list.get().findViewById(R.id.mycarnumber_carnumber_2_layout).isShown());

        // A fresh activity loads the list again. Only the first plate left and row 2 GONE show
        // that the delete reached the server, not just the view.
        MyCarNumberActivity again = Robolectric.buildActivity(MyCarNumberActivity.class).setup().get();
        TextView first = (TextView) again.findViewById(R.id.tv_plate_no1);
        TestBackend.await(() -> first.getText().length() > 0);
        assertEquals("京D23031", first.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.mycarnumber_carnumber_2_layout).getVisibility());
    }

    @Test
    public void listsMySpacesAndTheLockFollowsTheServer() {
        TestBackend.login("13700132301");
        MyCartPortActivity spaces = Robolectric.buildActivity(MyCartPortActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) spaces.findViewById(R.id.rv_root);
        // Waiting for both the adapter count and two laid-out children makes sure getChildAt(0)
        // below returns a bound row.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        TextView status = (TextView) rv.getChildAt(0).findViewById(R.id.tv_cart_port_status);
        // "地锁已升起" is the raised-lock status the first space starts with.
        assertEquals("地锁已升起", status.getText().toString());

        // After the lock button is tapped, the status is polled until it reads "地锁已降下" (lowered)
        // rather than checked at once.
        rv.getChildAt(0).findViewById(R.id.btn_cart_port_lock).performClick();
        TestBackend.await(() -> "地锁已降下".equals(
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_cart_port_status)).getText().toString()));

        // A new screen reads the lock state again from the server, so the lowered text there shows
        // the change was stored.
        MyCartPortActivity again = Robolectric.buildActivity(MyCartPortActivity.class).setup().get();
        RecyclerView rv2 = (RecyclerView) again.findViewById(R.id.rv_root);
        TestBackend.await(() -> rv2.getChildCount() == 2);
        assertEquals("地锁已降下", ((TextView) rv2.getChildAt(0).findViewById(R.id.tv_cart_port_status)).getText().toString());
    }

    @Test
    public void refusesAnInvalidPlateAFourthPlateAndAPlateAlreadyBound() {
        TestBackend.login("13700130002");
        AddPlateNumActivity add = Robolectric.buildActivity(AddPlateNumActivity.class).setup().get();
        // A plate with too few characters is refused with "请填写正确的车牌号".
        assertEquals("请填写正确的车牌号", addPlate(add, "京A12"));

        // Each attempt gets a fresh add screen, so no typed characters or photo carry over from
        // the previous one.
        add = Robolectric.buildActivity(AddPlateNumActivity.class).setup().get();
        // In the seeded data this plate is already bound, and the refusal message repeats the
        // plate.
        assertEquals("车牌京C23021已被绑定", addPlate(add, "京C23021"));

        // This second user already holds three plates, so one more is refused with the limit
        // message.
        TestBackend.login("13700132302");
        add = Robolectric.buildActivity(AddPlateNumActivity.class).setup().get();
        assertEquals("最多可绑定三张车牌", addPlate(add, "京C23024"));
    }
}
