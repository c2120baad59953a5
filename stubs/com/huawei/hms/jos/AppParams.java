/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    private final AntiAddictionCallback antiAddictionCallback;
    private ExitCallback exitCallback;

    public AppParams(AccountAuthParams params, AntiAddictionCallback antiAddictionCallback) {
        // The auth params are dropped here, while the HMS AppParams keeps them.
        this.antiAddictionCallback = antiAddictionCallback;
    }

    public void setExitCallback(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public AntiAddictionCallback getAntiAddictionCallback() {
        return antiAddictionCallback;
    }

    public ExitCallback getExitCallback() {
        return exitCallback;
    }
}
