/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ghomesdk.gameplus.api.impl.network.GLPostRequest;
import com.ghomesdk.gameplus.api.impl.network.GLRequestExecutor;
import com.ghomesdk.gameplus.callback.ConfigurationCallback;
import com.ghomesdk.gameplus.callback.LogoutCallback;
import com.ghomesdk.gameplus.callback.my_activateCodeCallback;
import com.ghomesdk.gameplus.callback.my_handshakeCallback;
import com.ghomesdk.gameplus.config.Config;
import com.ghomesdk.gameplus.log.LogDebugger;
import com.ghomesdk.gameplus.model.LoginInfoModel;
import com.ghomesdk.gameplus.utils.EncoderUtil;
import com.ghomesdk.gameplus.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The platform client: game settings, the app configuration, handshake, logout and login info. */
public class GamePlus {
    public static final String CONFIGURATION_URL = "/v1/gameplus/app/configuration";
    public static final String HANDSHAKE_URL = "/v1/gameplus/handshake";
    public static final String LOGOUT_URL = "/v1/gameplus/logout";
    /** Answer of the activation-code screen while the account is not activated. */
    public static final int NOT_ACTIVATED = -100;

    public static boolean isOfflineGame;
    private static String marketCode = "";
    private static String sdkVersion = "";
    private static String channelSdkVersion = "";
    private static String gameId = "";
    private static LoginInfoModel loginInfo;

    public static void setMarketCode(String code) {
        marketCode = code;
    }

    public static void setSdkVersion(String version) {
        sdkVersion = version;
    }

    public static void setChannelSdkVersion(String version) {
        channelSdkVersion = version;
    }

    public static void setLogEnabled(boolean enabled) {
        LogDebugger.setEnabled(enabled);
    }

    public static void my_initGame(Activity activity, String id) {
        gameId = id;
    }

    public static void setLoginInfo(Activity activity, LoginInfoModel info) {
        loginInfo = info;
    }

    /** A stable id of this device, kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gameplus", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceid", id).apply();
        }
        return id;
    }

    /** Fetches the app's configuration for the market code; the callback gets its data as JSON. */
    public static void my_getAppConfiguration(Activity activity, String code, final ConfigurationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("marketcode", code);
        params.put("gameid", gameId);
        params.put("sdkversion", sdkVersion);
        params.put("channelsdkversion", channelSdkVersion);
        post(CONFIGURATION_URL, params, new Answer() {
            @Override
            public void answer(boolean success, Map<?, ?> map) {
                callback.callback(success ? 0 : -1, (String) map.get("message"), success ? (String) map.get("data") : "");
            }
        });
    }

    public static void my_handshake(Activity activity, final my_handshakeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", getDeviceId(activity));
        params.put("marketcode", marketCode);
        post(HANDSHAKE_URL, params, new Answer() {
            @Override
            public void answer(boolean success, Map<?, ?> map) {
                callback.callback(map);
            }
        });
    }

    /** Logs the kept login out at the server; the login info is dropped at once. */
    public static void my_logout(Activity activity, final LogoutCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", loginInfo == null ? "" : loginInfo.getUserid());
        params.put("ticket", loginInfo == null ? "" : loginInfo.getTicket());
        loginInfo = null;
        post(LOGOUT_URL, params, new Answer() {
            @Override
            public void answer(boolean success, Map<?, ?> map) {
                callback.callback(success ? 0 : -1, (String) map.get("message"), new HashMap<String, String>());
            }
        });
    }

    /** The activation-code screen, an access gate: it always answers not activated (-100). */
    public static void my_activateView(Activity activity, my_activateCodeCallback callback, boolean isOffline, boolean isLandscape) {
        callback.callback(NOT_ACTIVATED, new HashMap<String, String>());
    }

    private interface Answer {
        void answer(boolean success, Map<?, ?> map);
    }

    private static void post(String path, Map<String, String> params, final Answer answer) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(EncoderUtil.encode(e.getValue()));
        }
        GLRequestExecutor.doAsync(new GLPostRequest(Config.DOMAIN + path, content.toString(), SignUtil.paySign(params, Config.RANDOM_KEY)) {
            @Override
            protected void onSuccess(Map<?, ?> map) {
                answer.answer(true, map);
            }

            @Override
            protected void onFailure(Map<?, ?> map) {
                answer.answer(false, map);
            }
        });
    }
}
