/*
 * Covers the host application and initialize: what the first initialize runs and what a repeat
 * skips. It also checks how configuration failures answer, and how owned purchases, a refused
 * forced update and JOS exits reach the callback.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ghomesdk.gameplus.config.Config;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.standin.HmsStandIn;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.velrizo.example.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InitializeTest extends SdkTestBase {

    @Test
    public void hostStartsGHomeApplicationWhichRegistersWithHms() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GHomeApplication);
        assertSame(RuntimeEnvironment.getApplication(), HuaweiMobileServicesUtil.getApplication());
        assertEquals("G189", sdk.getChannelCode());
    }

    @Test
    public void initializeRunsJosInitAndShowsIconThenRepeatAnswersAtOnce() throws Exception {
        HmsStandIn.floatWindowShown = false;
        Answer first = initialize();
        assertEquals(0, first.code());
        assertNotNull(HmsStandIn.josAppParams);
        assertTrue(HmsStandIn.floatWindowShown);

        // Clearing josAppParams shows whether a repeat runs JOS init again; it stays null because
        // the repeat answers 0 at once.
        HmsStandIn.josAppParams = null;
        Answer repeat = new Answer();
        sdk.initialize(game, "10001", repeat);
        assertEquals(0, repeat.code());
        assertNull(HmsStandIn.josAppParams);

        // onDestroy ends the initialized state, so the next initialize runs JOS init again.
        sdk.onDestroy(game);
        assertEquals(0, initialize().code());
        assertNotNull(HmsStandIn.josAppParams);
    }

    @Test
    public void configurationWithoutAppIdOrFailedRequestFails() throws Exception {
        String domain = Config.DOMAIN;
        // An unknown path makes the configuration request fail; finally restores DOMAIN because it
        // is shared static state read by later tests.
        Config.DOMAIN = domain + "/unknown";
        try {
            assertEquals(-10869610, initialize().code());
        } finally {
            Config.DOMAIN = domain;
        }

        // A server answer without appId also fails with -10869610, and JOS init never runs; setUp
        // restores appId for the next test.
        Host.server.appId = null;
        assertEquals(-10869610, initialize().code());
        assertNull(HmsStandIn.josAppParams);
    }

    @Test
    public void ownedPurchasesAreDeliveredAndConsumedAtInitialize() throws Exception {
        String token = new JSONObject(HmsStandIn.addOwnedPurchase("gem_60", "old-order")).getString("purchaseToken");
        assertEquals(0, initialize().code());
        // Delivery and consumption continue after initialize answers, so the test waits for the
        // owned list to empty before checking delivery.
        until(() -> HmsStandIn.ownedPurchases().isEmpty());
        assertTrue(DeliveryUtils.isDelivered(game, token));
    }

    @Test
    public void refusedForcedUpdateAndJosExitsReachTheInitCallback() throws Exception {
        HmsStandIn.update = new ApkUpgradeInfo("2.0", true);
        Answer init = initialize();
        // A refused forced update answers the init callback again with code 5, so that callback
        // collects several codes. The anti-addiction exit then gives 5 again, and the exit
        // callback gives 1.
        until(() -> init.codes.contains(5));
        assertEquals("拒绝强更，请退出游戏", init.msg);

        HmsStandIn.josAppParams.getAntiAddictionCallback().onExit();
        assertEquals(5, init.code());
        HmsStandIn.josAppParams.getExitCallback().onExit(0);
        assertEquals(1, init.code());
    }
}
