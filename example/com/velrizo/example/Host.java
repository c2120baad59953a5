/*
 * Gives the tests and the example the host side. startServer runs one GHomeServer and publishes
 * its address through the ghome.domain system property. runUntil drives the main looper, answers
 * any screen the activity started for a result, and polls a condition. The order is startServer
 * first, then the SDK calls, then runUntil so that callbacks can arrive.
 */
package com.velrizo.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import ghomeserver.GHomeServer;

/**
 * The host's part under Robolectric: the GHome server stand-in on a free loopback port (the
 * ghome.domain setting points at it), running the screens that the SDK starts for a result and
 * handing their results back, and idling the main looper.
 */
public final class Host {
    public static GHomeServer server;

    private Host() {
    }

    /** Starts the server stand-in once, before the SDK reads its address. */
    public static synchronized GHomeServer startServer() throws IOException {
        if (server == null) {
            server = new GHomeServer("10086", 1, 1);
            // start() returns the address that becomes ghome.domain; this only happens on the
            // first call, so later calls keep the same server and port.
            System.setProperty("ghome.domain", server.start());
        }
        return server;
    }

    /** Idles the main looper and hands back screen results until done holds, 10 seconds at most. */
    public static boolean runUntil(Activity activity, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            handBackResults(activity);
            if (done.getAsBoolean()) {
                return true;
            }
            // The short sleep lets background work progress between polls; done is checked only
            // after idling and handing back results, so a callback posted to the looper counts on
            // the same pass.
            Thread.sleep(5);
        }
        return false;
    }

    private static void handBackResults(Activity activity) throws ClassNotFoundException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        // Drains every queued start-for-result, including a screen started while an earlier result
        // was being delivered.
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            Class<? extends Activity> screen = Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, where it sets its result;
            // receiveResult then delivers that code and intent to the starter's onActivityResult.
            Activity answered = Robolectric.buildActivity(screen, started.intent).setup().get();
            shadow.receiveResult(started.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        }
    }
}
