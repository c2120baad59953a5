/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {
    private final List<String> productIds;

    public ProductInfoResult(List<String> productIds) {
        this.productIds = productIds;
    }

    @Override
    public String toString() {
        return "ProductInfoResult{productIds=" + productIds + "}";
    }
}
