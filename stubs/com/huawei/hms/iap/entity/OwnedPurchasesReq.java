/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private String continuationToken;

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
