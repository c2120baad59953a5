/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.log;

import android.util.Log;

public class LogDebugger {
    private static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void println(String message) {
        if (enabled) {
            Log.d("GHomeSDK", message);
        }
    }
}
