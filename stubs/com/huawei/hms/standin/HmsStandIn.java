/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.standin;

import android.util.Base64;

import com.huawei.hms.jos.AppParams;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The state behind the HMS stand-in: the device's Huawei account, the floating icon, the JOS
 * parameters, the offered update and the billing records. Only a test's own call marks a product
 * paid, signs the account out or offers an update.
 */
public final class HmsStandIn {
    /** Whether the Huawei account is signed in on the device; the sign-in screen signs it in. */
    public static boolean signedIn = true;
    /** The signed-in account's access token. */
    public static String accessToken = "hms-token-1";
    public static boolean floatWindowShown;
    /** What the last JOS init was given. */
    public static AppParams josAppParams;
    /** The update that the app store offers, or null for none. */
    public static ApkUpgradeInfo update;

    private static final Set<String> paidProducts = new HashSet<>();
    /** Owned, unconsumed purchases: purchase token to InAppPurchaseData JSON. */
    static final Map<String, String> owned = new LinkedHashMap<>();

    private HmsStandIn() {
    }

    /** The pay screen answers paid for this product from now on. */
    public static void markPaid(String productId) {
        paidProducts.add(productId);
    }

    static boolean isPaid(String productId) {
        return paidProducts.contains(productId);
    }

    /** Records an owned, unconsumed purchase of the product and returns its JSON data. */
    public static String addOwnedPurchase(String productId, String developerPayload) {
        try {
            String token = UUID.randomUUID().toString();
            String data = new JSONObject().put("productId", productId).put("purchaseToken", token)
                    .put("developerPayload", developerPayload).put("purchaseState", 0).toString();
            owned.put(token, data);
            return data;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> ownedPurchases() {
        return owned;
    }

    /** The billing signature of purchase data: Base64 of its SHA-256. */
    public static String sign(String data) {
        try {
            // A bare SHA-256 digest with no key stands for the signature here, where HMS IAP signs
            // purchase data with an RSA key (SHA256WithRSA).
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reset() {
        signedIn = true;
        accessToken = "hms-token-1";
        floatWindowShown = false;
        josAppParams = null;
        update = null;
        paidProducts.clear();
        owned.clear();
    }
}
