package com.lordeza.wdparkingBJ;

import android.os.Looper;

import com.lordeza.parkingserver.ParkingServer;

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
