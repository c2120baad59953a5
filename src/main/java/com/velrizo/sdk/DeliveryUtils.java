/*
 * Keeps a private SharedPreferences file keyed by purchase token, with the product id as the
 * value, so isDelivered is just a key check.
 */
package com.velrizo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records delivered purchases by purchase token, so each purchase is delivered once.
 */
public class DeliveryUtils {
    private static final String PREFS = "ghome_delivered_purchases";

    public static boolean isDelivered(Context context, String purchaseToken) {
        return prefs(context).contains(purchaseToken);
    }

    /**
     * Records the product as delivered for the token; false when it could not be saved.
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        // commit writes synchronously and reports success; a repeated token overwrites its product
        // id and still returns true, so callers check isDelivered first.
        return prefs(context).edit().putString(purchaseToken, productId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
