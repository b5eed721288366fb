package com.lordeza.wdparkingBJ;

import android.os.Looper;

import com.lordeza.parkingserver.ParkingServer;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.GuidePageActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in backend for tests: one server per JVM, on 127.0.0.1 at a free port, with parking.api set to it. */
public final class TestBackend {
    private static ParkingServer server;

    private TestBackend() {
    }

    public static synchronized ParkingServer start() {
        if (server == null) {
            server = ParkingServer.start(0);
            System.setProperty("parking.api", server.getBaseUrl());
        }
        return server;
    }

    /** Logs the user in by SMS code through the app's own client, as QuickLoginActivity does, and stores the user. */
    public static UserInfo login(String phone) {
        ParkingServer server = start();
        BaseActivity activity = Robolectric.setupActivity(GuidePageActivity.class);
        final List<Object> answers = new ArrayList<>();
        activity.getHttp().getSmsCode(phone, "4", "", "", new RequestListener<Object>() {
            @Override
            public void onSuccess(Result<Object> data) {
                answers.add(data);
            }
        });
        await(() -> !answers.isEmpty());
        final List<UserInfo> users = new ArrayList<>();
        activity.getHttp().quickLogin(phone, server.lastSmsCode(phone), new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(Result<UserInfo> data) {
                users.add(data.getResult());
            }
        });
        await(() -> !users.isEmpty());
        ShardPreUserInfo.saveShareUserInfo(activity, users.get(0));
        return users.get(0);
    }

    /** Runs the paused main looper until done (OkHttp answers on its own threads and posts back). */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer from the app within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
