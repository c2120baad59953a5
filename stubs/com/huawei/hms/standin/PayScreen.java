/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The pay screen: it answers unpaid (60000) unless a test's own call marked the product paid; then
 * the purchase is owned and the answer is 0 with its data and signature.
 */
public class PayScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent().getStringExtra("productId");
        Intent result = new Intent();
        // Answers at once with no checkout UI; 60000 is the HMS code for a cancelled order.
        if (HmsStandIn.isPaid(productId)) {
            String data = HmsStandIn.addOwnedPurchase(productId, getIntent().getStringExtra("developerPayload"));
            result.putExtra("returnCode", 0).putExtra("inAppPurchaseData", data)
                    .putExtra("inAppDataSignature", HmsStandIn.sign(data));
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("returnCode", 60000);
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
