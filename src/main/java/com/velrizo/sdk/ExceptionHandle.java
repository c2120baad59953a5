package com.velrizo.sdk;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.ghomesdk.gameplus.log.LogDebugger;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Turns a failed IAP call into a result code for the caller. Every path logs, and only one status
 * code changes the result.
 */
public class ExceptionHandle {
    public static final int SOLVED = 0;

    /**
     * Returns SOLVED (0) for every input except an IapApiException with status 60051, which is
     * returned as is. Exceptions of any other type are only logged.
     */
    public static int handle(Activity activity, Exception ex) {
        if (ex instanceof IapApiException) {
            IapApiException iapApiException = (IapApiException) ex;
            Status status = iapApiException.getStatus();
            LogDebugger.println("ExceptionHandle => handle => returnCode: " + iapApiException.getStatusCode());
            switch (iapApiException.getStatusCode()) {
                case 60000:
                    LogDebugger.println("Order has been canceled!");
                    break;
                case 60005:
                    LogDebugger.println("Order state net error!");
                    break;
                case 60001:
                    LogDebugger.println("Order state param error!");
                    break;
                case 60020:
                    LogDebugger.println("Order vr uninstall error!");
                    break;
                case 60050:
                    LogDebugger.println("Order hwid not login!");
                    // getStatus() can be null, so a resolution is tried only when a Status exists
                    // and reports one.
                    if (status == null) {
                        LogDebugger.println("status is null");
                    } else {
                        if (status.hasResolution()) {
                            try {
                                // This only launches the resolution screen. Its result reaches the
                                // activity's onActivityResult with LOGIN_REQUEST_CODE and does not
                                // change the value returned here.
                                status.startResolutionForResult(activity, GHome.LOGIN_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException exp) {
                                LogDebugger.println("happened exception: " + exp);
                                LogDebugger.println(Log.getStackTraceString(exp));

                            }
                        } else {
                            LogDebugger.println("intent is null");
                        }
                    }
                    break;
                case 60051:
                    LogDebugger.println("Product already owned error!");
                    // This is the only case that returns something other than SOLVED, so callers
                    // can tell it apart from the rest.
                    return 60051;
                case 60052:
                    LogDebugger.println("Product not owned error!");
                    break;
                case 60053:
                    LogDebugger.println("Product consumed error!");
                    break;
                case 60054:
                    LogDebugger.println("Order account area not supported error!");
                    break;
                case 60055:
                    LogDebugger.println("User does not agree the agreement");
                    break;
                default:
                    LogDebugger.println("Order unknown error!");
                    break;
            }
        } else {
            LogDebugger.println("external error => e.getMessage(): " + ex.getMessage());
        }
        return SOLVED;
    }
}
