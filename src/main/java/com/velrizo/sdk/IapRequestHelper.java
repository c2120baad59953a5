package com.velrizo.sdk;

import com.ghomesdk.gameplus.log.LogDebugger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;

/**
 * Static helpers around IapClient requests. Results are only logged and nothing is reported back
 * to the caller.
 */
public class IapRequestHelper {
    private final static String TAG = "IapRequestHelper";

    private static ConsumeOwnedPurchaseReq createConsumeOwnedPurchaseReq(String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // The same fixed developer challenge is sent with every consume request.
        req.setDeveloperChallenge("testConsume");
        return req;
    }

    /**
     * Returns before the consume finishes, and the caller never learns whether it succeeded. The
     * task comes from iapClient, so iapClient must not be null.
     */
    public static void consumeOwnedPurchase(IapClient iapClient, String purchaseToken) {
        LogDebugger.println("-------------------------------consumeOwnedPurchase---------------------------------");
        Task<ConsumeOwnedPurchaseResult> task = iapClient.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(purchaseToken));
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                LogDebugger.println(TAG + " => " + "consumeOwnedPurchase onSuccess, result: " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // An IapApiException carries a status code worth logging, while other exceptions
                // only have a message.
                if (e instanceof IapApiException) {
                    LogDebugger.println(TAG + " => " + "consumeOwnedPurchase onFailure, IapApiException returnCode: " + ((IapApiException) e).getStatusCode());
                } else {
                    LogDebugger.println(TAG + " => " + "consumeOwnedPurchase onFailure, IapApiException: " + e.getMessage());
                }
            }
        });
    }

}
