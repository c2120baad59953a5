/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.config;

public class Assembly {
    public static boolean showDebugLog = false;
}
