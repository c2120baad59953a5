/*
 * Declares what the game calls on the SDK. Account and pay calls answer through Callback, and
 * doExtend can answer through it as well. showFloatIcon and kickOff return nothing. The lifecycle
 * and onActivityResult methods are for the game to forward from its activity.
 */
package com.velrizo.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * GHome_SDK对游戏提供的接口。
 */
public interface IGHomeApi {

    /**
     * 结果回调: code 0 为成功。
     */
    interface Callback {
        void callback(int code, String msg, Map<String, String> data);
    }

    void initialize(Activity activity, String gameId, Callback callback);

    void login(Activity activity, Callback callback);

    void switchAccount(Activity activity, Callback callback);

    void pay(Activity activity, String orderId, String areaId, String productId, String extend, Callback callback);

    /**
     * This second pay form names the item and its money instead of a product id.
     */
    void pay(Activity activity, String orderId, String areaId, String itemName, String money, String extend, Callback callback);

    void logout(Activity activity, Callback callback);

    void showFloatIcon(Activity activity, boolean isShow, int gravity);

    void doExtend(Activity activity, int command, Map<String, String> data, Callback callback);

    void kickOff(Activity activity);

    String getChannelCode();

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
