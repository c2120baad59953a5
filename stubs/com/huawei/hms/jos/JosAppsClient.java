/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.standin.HmsStandIn;

public class JosAppsClient {
    /** Succeeds and keeps the parameters, whose callbacks the health system fires. */
    public Task<Void> init(AppParams params) {
        HmsStandIn.josAppParams = params;
        return new Task<>(null, null);
    }
}
