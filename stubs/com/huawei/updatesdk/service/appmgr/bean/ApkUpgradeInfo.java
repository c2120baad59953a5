/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** An update that the app store offers. */
public class ApkUpgradeInfo implements Serializable {
    private final String version;
    private final boolean compulsory;

    public ApkUpgradeInfo(String version, boolean compulsory) {
        this.version = version;
        this.compulsory = compulsory;
    }

    public boolean isCompulsory() {
        return compulsory;
    }
}
