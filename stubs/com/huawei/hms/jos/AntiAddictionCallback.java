/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
