/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.standin.HmsStandIn;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * The app update check. Answers come later on the main thread, as from the store. The update
 * dialog has no player to accept it: a compulsory update is refused, which the check reports.
 */
public class AppUpdateClient {
    public static final int NO_UPGRADE = 3;
    public static final int HAS_UPGRADE = 7;
    private static CheckUpdateCallBack lastCallBack;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        lastCallBack = callBack;
        final ApkUpgradeInfo update = HmsStandIn.update;
        main.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent().putExtra("status", update == null ? NO_UPGRADE : HAS_UPGRADE);
                if (update != null) {
                    intent.putExtra("updatesdk_update_info", update);
                }
                callBack.onUpdateInfo(intent);
            }
        });
    }

    /**
     * No dialog shows and forceUpdate is ignored, where HMS shows the store's update dialog; a
     * non-compulsory update, or one asked for before any check, gets no answer here.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        final CheckUpdateCallBack callBack = lastCallBack;
        if (info.isCompulsory() && callBack != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onUpdateInfo(new Intent().putExtra("compulsoryUpdateCancel", true));
                }
            });
        }
    }
}
