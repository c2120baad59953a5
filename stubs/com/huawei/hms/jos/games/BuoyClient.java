/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos.games;

import com.huawei.hms.standin.HmsStandIn;

/** The floating icon: it only keeps whether it shows. */
public class BuoyClient {
    public void showFloatWindow() {
        HmsStandIn.floatWindowShown = true;
    }

    public void hideFloatWindow() {
        HmsStandIn.floatWindowShown = false;
    }
}
