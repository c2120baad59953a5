/*
 * Funnels every SDK result to the game: each helper logs through LogDebugger and then calls the
 * game's callback. The toast variants show msg to the player first. The long overloads add a log
 * line of type, logMsg and extra, so every path ends in the four-argument doCallback.
 */
package com.velrizo.sdk.common;

import android.app.Activity;

import com.ghomesdk.gameplus.log.LogDebugger;
import com.ghomesdk.gameplus.utils.ToastUtil;

import java.util.Collections;
import java.util.Map;

/**
 * GHome_SDK API的基类: 回调与提示。
 */
public abstract class GHomeApiBase implements IGHomeApi {

    /**
     * A shared immutable map for results with no data; a put into it throws, so receivers must not
     * modify it.
     */
    public static final Map<String, String> EMPTY_MAP = Collections.emptyMap();

    /**
     * Hands code, msg and data to the callback; a null callback is skipped.
     */
    public static void doCallback(Activity activity, IGHomeApi.Callback callback, int code, String msg, Map<String, String> data) {
        LogDebugger.println("GHomeApiBase.doCallback() -> code=" + code + " msg=" + msg + " data=" + data);
        if (callback != null) {
            callback.callback(code, msg, data);
        }
    }

    /**
     * Logs the event (type, logMsg, extra), then hands code, msg and data to the callback.
     */
    public static void doCallback(Activity activity, IGHomeApi.Callback callback, int type, String logMsg, String extra,
                                  int code, String msg, Map<String, String> data) {
        LogDebugger.println("GHomeApiBase.doCallback() -> type=" + type + " " + logMsg + " " + extra);
        doCallback(activity, callback, code, msg, data);
    }

    /**
     * Shows msg as a toast, then calls back.
     */
    public static void doToastAndCallback(Activity activity, IGHomeApi.Callback callback, int code, String msg, Map<String, String> data) {
        // The toast is shown even when callback is null, since only doCallback skips a null
        // callback.
        ToastUtil.showMessage(activity, msg);
        doCallback(activity, callback, code, msg, data);
    }

    public static void doToastAndCallback(Activity activity, IGHomeApi.Callback callback, int type, String logMsg, String extra,
                                          int code, String msg, Map<String, String> data) {
        ToastUtil.showMessage(activity, msg);
        doCallback(activity, callback, type, logMsg, extra, code, msg, data);
    }
}
