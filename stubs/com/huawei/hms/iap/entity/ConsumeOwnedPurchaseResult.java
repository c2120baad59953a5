/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
    private final String purchaseToken;

    public ConsumeOwnedPurchaseResult(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "ConsumeOwnedPurchaseResult{purchaseToken=" + purchaseToken + "}";
    }
}
