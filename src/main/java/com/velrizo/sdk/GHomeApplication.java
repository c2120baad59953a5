package com.velrizo.sdk;

import com.velrizo.sdk.common.BaseApplication;
import com.ghomesdk.gameplus.log.LogDebugger;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class GHomeApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogDebugger.println("GHomeApplication.onCreate()");
        // Registers this Application with HMS during process start, before any activity can make
        // HMS calls.
        HuaweiMobileServicesUtil.setApplication(this);
        LogDebugger.println("GHomeApplication.onCreate() -> HuaweiMobileServicesUtil.setApplication(this) finish-----");
    }

}
