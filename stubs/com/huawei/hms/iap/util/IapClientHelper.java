/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    /** The result code that a stand-in screen put in its answer, -1 when there is none. */
    public static int parseRespCodeFromIntent(Intent intent) {
        return intent == null ? -1 : intent.getIntExtra("returnCode", -1);
    }
}
