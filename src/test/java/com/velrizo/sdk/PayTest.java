/*
 * Covers pay after initialize and login. An unpaid purchase is cancelled, while a paid or already
 * owned one is verified, delivered and consumed. The precondition and signed-out paths answer with
 * their own codes.
 */
package com.velrizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.standin.HmsStandIn;

import org.json.JSONObject;
import org.junit.Test;

public class PayTest extends SdkTestBase {

    private Answer pay(String productId) throws Exception {
        Answer answer = new Answer();
        sdk.pay(game, "order-1", "area-1", productId, "extend", answer);
        return await(answer);
    }

    /** Waits until the one owned purchase is consumed and returns whether it was delivered. */
    private boolean consumedAndDelivered() throws Exception {
        // The token is read before waiting, since consumption removes it from the owned purchases.
        String token = HmsStandIn.ownedPurchases().keySet().iterator().next();
        until(() -> HmsStandIn.ownedPurchases().isEmpty());
        return DeliveryUtils.isDelivered(game, token);
    }

    @Test
    public void unpaidPurchaseIsCancelled() throws Exception {
        initializeAndLogin();
        Answer pay = pay("gem_60");
        assertEquals(-10869609, pay.code());
        assertEquals("支付取消", pay.msg);
    }

    @Test
    public void paidPurchaseIsVerifiedDeliveredAndConsumed() throws Exception {
        initializeAndLogin();
        // markPaid lets the next gem_60 purchase succeed; without it the purchase ends cancelled
        // with -10869609.
        HmsStandIn.markPaid("gem_60");
        assertEquals(0, pay("gem_60").code());
        assertTrue(consumedAndDelivered());
    }

    @Test
    public void payNeedsInitializeThenLogin() throws Exception {
        assertEquals(-10869611, pay("gem_60").code());
        initialize();
        assertEquals(-10869607, pay("gem_60").code());
    }

    @Test
    public void ownedProductIsDeliveredFromOwnedPurchases() throws Exception {
        initializeAndLogin();
        // A purchase already owned for the same product is delivered from the owned list, and the
        // pay answers 0.
        HmsStandIn.addOwnedPurchase("gem_60", "earlier-order");
        assertEquals(0, pay("gem_60").code());
        assertTrue(consumedAndDelivered());
    }

    @Test
    public void itemAndMoneyFormPaysForTheItem() throws Exception {
        initializeAndLogin();
        HmsStandIn.markPaid("gem_pack");
        Answer answer = new Answer();
        // The item name gem_pack with money 6.00 produces a purchase whose productId is gem_pack.
        sdk.pay(game, "order-2", "area-1", "gem_pack", "6.00", "extend", answer);
        assertEquals(0, await(answer).code());
        String data = HmsStandIn.ownedPurchases().values().iterator().next();
        assertEquals("gem_pack", new JSONObject(data).getString("productId"));
        assertTrue(consumedAndDelivered());
    }

    @Test
    public void signedOutAccountSignsInAgainAndThePurchaseGoesOn() throws Exception {
        initializeAndLogin();
        HmsStandIn.signedIn = false;
        // The purchase is still cancelled because gem_60 was not marked paid, but the sign-in
        // screen has signed the account back in.
        assertEquals(-10869609, pay("gem_60").code());
        assertTrue(HmsStandIn.signedIn);
    }

    @Test
    public void failedPlayerFetchInPaySignInAnswersThePay() throws Exception {
        Answer login = initializeAndLogin();
        HmsStandIn.signedIn = false;
        HmsStandIn.josAppParams = null;
        // With signedIn false and josAppParams cleared, pay answers -10869604 and the earlier
        // login callback is not called a second time.
        assertEquals(-10869604, pay("gem_60").code());
        assertEquals(1, login.codes.size());
    }
}
