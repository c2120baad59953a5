/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.standin.HmsStandIn;
import com.huawei.hms.standin.PayScreen;
import com.huawei.hms.standin.SignInScreen;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** In-app purchases over the stand-in's billing records. */
public class IapClient {
    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    public static final int ORDER_HWID_NOT_LOGIN = 60050;
    public static final int ORDER_PRODUCT_OWNED = 60051;
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;
    private final Context context;

    public IapClient(Context context) {
        this.context = context;
    }

    /** Fails with 60050 while the Huawei account is signed out; the resolution is the sign-in screen. */
    public Task<IsEnvReadyResult> isEnvReady() {
        if (HmsStandIn.signedIn) {
            return new Task<>(new IsEnvReadyResult(), null);
        }
        Intent signIn = new Intent(context, SignInScreen.class);
        return new Task<>(null, new IapApiException(new Status(ORDER_HWID_NOT_LOGIN, signIn)));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return new Task<>(new ProductInfoResult(req.getProductIds()), null);
    }

    /** The resolution of the answer's status is the pay screen; an owned product fails with 60051. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        for (String data : HmsStandIn.ownedPurchases().values()) {
            if (req.getProductId().equals(productOf(data))) {
                return new Task<>(null, new IapApiException(new Status(ORDER_PRODUCT_OWNED)));
            }
        }
        Intent pay = new Intent(context, PayScreen.class).putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return new Task<>(new PurchaseIntentResult(new Status(0, pay)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(intent.getIntExtra("returnCode", -1),
                intent.getStringExtra("inAppPurchaseData"), intent.getStringExtra("inAppDataSignature"));
    }

    /** Lists the owned, unconsumed purchases, all on one page. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>(HmsStandIn.ownedPurchases().values());
        List<String> signatures = new ArrayList<>();
        for (String one : data) {
            signatures.add(HmsStandIn.sign(one));
        }
        return new Task<>(new OwnedPurchasesResult(data, signatures, null), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (HmsStandIn.ownedPurchases().remove(req.getPurchaseToken()) == null) {
            return new Task<>(null, new IapApiException(new Status(ORDER_PRODUCT_NOT_OWNED)));
        }
        return new Task<>(new ConsumeOwnedPurchaseResult(req.getPurchaseToken()), null);
    }

    private static String productOf(String purchaseData) {
        try {
            return new JSONObject(purchaseData).optString("productId");
        } catch (JSONException e) {
            return "";
        }
    }
}
