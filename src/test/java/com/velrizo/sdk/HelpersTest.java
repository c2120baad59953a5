/*
 * Exercises ExceptionHandle, IapRequestHelper and TaskTimer directly, each against HmsStandIn or
 * the main looper.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.standin.HmsStandIn;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HelpersTest extends SdkTestBase {

    @Test
    public void exceptionHandleReturnsOwnedAndSolvesTheRest() {
        // Status 60051 comes back as its own code, while 60000 and a non-IAP exception are both
        // reported as SOLVED.
        assertEquals(60051, ExceptionHandle.handle(game, new IapApiException(new Status(60051))));
        assertEquals(ExceptionHandle.SOLVED, ExceptionHandle.handle(game, new IapApiException(new Status(60000))));
        assertEquals(ExceptionHandle.SOLVED, ExceptionHandle.handle(game, new IllegalStateException("x")));

        Intent signIn = new Intent("sign-in");
        // A status that carries an intent is solved by starting that intent for a result with
        // request code 3000.
        assertEquals(ExceptionHandle.SOLVED, ExceptionHandle.handle(game, new IapApiException(new Status(60050, signIn))));
        assertEquals(3000, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void consumeOwnedPurchaseConsumes() throws Exception {
        String token = new JSONObject(HmsStandIn.addOwnedPurchase("gem_60", "o")).getString("purchaseToken");
        // Owned purchases are checked without waiting, so consumption must be finished when the
        // call returns.
        IapRequestHelper.consumeOwnedPurchase(Iap.getIapClient(game), token);
        assertTrue(HmsStandIn.ownedPurchases().isEmpty());
    }

    @Test
    public void taskTimerTicksOnMainThreadUntilStopped() throws Exception {
        List<Boolean> ticks = new ArrayList<>();
        TaskTimer timer = new TaskTimer(20, 0, () -> ticks.add(Looper.myLooper() == Looper.getMainLooper()));
        timer.start();
        until(() -> ticks.size() >= 2);
        // stoppedAt is taken right after stop; the 100 ms sleep and the idle give any pending tick
        // its chance, so an unchanged count shows that no tick ran after stop.
        timer.stop();
        int stoppedAt = ticks.size();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stoppedAt, ticks.size());
        assertTrue(ticks.stream().allMatch(onMain -> onMain));
    }
}
