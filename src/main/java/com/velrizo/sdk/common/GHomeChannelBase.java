/*
 * Adapts GHomeOnlineApiBase's Channel* hooks to a channel's UI methods. Init, login and logout go
 * straight to the abstract *UI methods. Pay first posts a signed order to the channel's order URL
 * and hands the server's data to channelPayUI. Login verification reuses CheckLoginStatus, with
 * verifyInfo linking verifyGHomeLogin to getChannelPostData. Calls that touch the UI are moved
 * onto the activity's UI thread.
 */
package com.velrizo.sdk.common;

import android.app.Activity;
import android.content.Intent;

import com.ghomesdk.gameplus.api.impl.network.GLPostRequest;
import com.ghomesdk.gameplus.api.impl.network.GLRequestExecutor;
import com.ghomesdk.gameplus.log.LogDebugger;
import com.ghomesdk.gameplus.utils.EncoderUtil;
import com.ghomesdk.gameplus.utils.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 渠道实现的基类: 把联网版基类的Channel*方法接到渠道的UI方法上。
 */
public abstract class GHomeChannelBase extends GHomeOnlineApiBase {

    /**
     * The login info of the GHome login verify under way; it is posted with the token it holds.
     */
    private Map<String, String> verifyInfo = EMPTY_MAP;

    @Override
    protected void InitParams() {
        // Fills the fields the posts read: CHANNEL_MARKET_CODE becomes the channel parameter and
        // KEY signs each order.
        CHANNEL_MARKET_CODE = getChannelCode();
        ChannelSDKVersion = getChannelSDKVersion();
        KEY = getChannelKey();
    }

    @Override
    public boolean ChannelInit(Activity activity, String _initData, IGHomeApi.Callback callback) {
        // The init data string is parsed as a JSON object, and anything else reaches
        // channelInitialUI as an empty map. Returning true only means the UI call was made; the
        // result comes through callback.
        channelInitialUI(activity, toMap(_initData), callback);
        return true;
    }

    @Override
    public boolean ChannelLogin(Activity activity, IGHomeApi.Callback callback) {
        channelLoginUI(activity, callback);
        return true;
    }

    @Override
    public boolean Channelogout(Activity activity, IGHomeApi.Callback callback) {
        channelLogoutUI(activity, callback);
        return true;
    }

    @Override
    public boolean ChannelPay(Activity activity, String orderId, String areaId, String productId, String baseData, IGHomeApi.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // Both pay forms share order(). This one sends productid and the other sends itemname and
        // money; order() adds the remaining fields.
        order(activity, orderId, areaId, baseData, params, callback);
        return true;
    }

    @Override
    public boolean ChannelPay(Activity activity, String orderId, String areaId, String itemName, String money, String baseData, IGHomeApi.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("itemname", itemName);
        params.put("money", money);
        order(activity, orderId, areaId, baseData, params, callback);
        return true;
    }

    @Override
    public boolean ChannelDestory(Activity activity) {
        return true;
    }

    @Override
    public String getChannleLoginUrl(String token, String encrypted) {
        // Both arguments are ignored; the login URL is fixed per channel.
        return getLoginUrl();
    }

    @Override
    public String getChannelOrderUrl() {
        return getOrderUrl();
    }

    @Override
    public String getChannelPostData(String token, String encrypted) {
        // A TreeMap keeps the keys sorted, so login info holding only accessToken gives the order
        // accessToken, channel, data, gameid, token.
        Map<String, String> params = new TreeMap<>();
        // Login info is merged only for the token it was verified with, so a post for any other
        // token carries just the four fixed fields. The fixed puts come after the merge, so they
        // replace any login info keys of the same name.
        if (token != null && token.equals(verifyInfo.get("accessToken"))) {
            params.putAll(verifyInfo);
        }
        params.put("token", token);
        params.put("data", encrypted);
        params.put("channel", CHANNEL_MARKET_CODE);
        params.put("gameid", gameId);
        return toQuery(params);
    }

    /**
     * 到GHome服务端验证渠道登录信息(accessToken等), 成功时回调userid和ticket。
     */
    public void verifyGHomeLogin(Activity activity, Map<String, String> loginInfo, IGHomeApi.Callback callback) {
        // Stays set after the verify ends and is replaced only by the next verifyGHomeLogin.
        verifyInfo = loginInfo;
        CheckLoginStatus(activity, loginInfo.get("accessToken"), callback);
    }

    /**
     * 切换账号: 登出后重新登录。
     */
    @Override
    public void switchAccount(final Activity activity, final IGHomeApi.Callback callback) {
        // The logout result is ignored: login runs whenever logout calls back, and the game's
        // callback receives only the login result. If logout never calls back, no login follows.
        logout(activity, new IGHomeApi.Callback() {
            @Override
            public void callback(int code, String msg, Map<String, String> data) {
                login(activity, callback);
            }
        });
    }

    @Override
    public void showFloatIcon(final Activity activity, final boolean isShow, final int gravity) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
        // showFloatIconUI always runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFloatIconUI(activity, isShow, gravity);
            }
        });
    }

    @Override
    public void doExtend(final Activity activity, final int command, final Map<String, String> data, final IGHomeApi.Callback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doExtendUI(activity, command, data, callback);
            }
        });
    }

    /**
     * 踢下线: 本地登出, 不回调, 下次登录重新授权。
     */
    @Override
    public void kickOff(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // userid is cleared before the channel logout, and the null callback means no
                // answer reaches the game.
                userid = null;
                channelLogoutUI(activity, null);
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private void order(final Activity activity, String orderId, String areaId, String extend,
                       Map<String, String> params, final IGHomeApi.Callback callback) {
        params.put("orderid", orderId);
        params.put("areaid", areaId);
        params.put("extend", extend);
        // userid is the field the login path sets and kickOff clears; extend carries the game's
        // baseData through unchanged.
        params.put("userid", userid);
        params.put("gameid", gameId);
        params.put("channel", CHANNEL_MARKET_CODE);
        // The body is the query string and the signature is SignUtil.paySign over the same params
        // with KEY, so a field added to params after this line would be neither sent nor signed.
        GLRequestExecutor.doAsync(new GLPostRequest(getChannelOrderUrl(), toQuery(params), SignUtil.paySign(params, KEY)) {
            @Override
            protected void onSuccess(Map<?, ?> map) {
                // The server's data field is itself JSON text; if it is not a JSON object,
                // channelPayUI receives an empty map.
                channelPayUI(activity, toMap((String) map.get("data")), callback);
            }

            @Override
            protected void onFailure(Map<?, ?> map) {
                LogDebugger.println("GHomeChannelBase.order() onFailure -> " + map);
                Object message = map.get("message");
                // The server's message is preferred, and without one the player sees
                // getErrorMsg(-10869604); the code is -10869604 either way.
                doToastAndCallback(activity, callback, -10869604,
                        message == null ? Constants.getErrorMsg(-10869604) : message.toString(), EMPTY_MAP);
            }
        });
    }

    private static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Values are encoded but keys are not, and the first pair has no leading &.
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(EncoderUtil.encode(e.getValue()));
        }
        return query.toString();
    }

    /**
     * A JSON object's values as strings; empty when the text is not a JSON object.
     */
    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns each value into text, so {"n":1} gives n="1". A parse error
                // leaves the map empty because the constructor throws before any key is read.
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            LogDebugger.println("GHomeChannelBase.toMap() -> not a JSON object: " + json);
        }
        return map;
    }

    protected abstract void channelInitialUI(Activity activity, Map<String, String> channelData, IGHomeApi.Callback callback);

    protected abstract void channelLoginUI(Activity activity, IGHomeApi.Callback callback);

    protected abstract void channelPayUI(Activity activity, Map<String, String> channelData, IGHomeApi.Callback callback);

    protected abstract void channelLogoutUI(Activity activity, IGHomeApi.Callback callback);

    protected void showFloatIconUI(Activity activity, boolean isShow, int gravity) {
    }

    /**
     * 扩展接口: 渠道不支持的命令回调-10869613。
     */
    protected void doExtendUI(Activity activity, int command, Map<String, String> data, IGHomeApi.Callback callback) {
        // Subclasses override this for the commands they accept; the default answers every command
        // with -10869613 and shows no toast.
        doCallback(activity, callback, -10869613, Constants.getErrorMsg(-10869613), EMPTY_MAP);
    }

    protected abstract String getLoginUrl();

    protected abstract String getOrderUrl();

    protected abstract String getChannelKey();

    protected abstract String getChannelSDKVersion();

    protected abstract String getGHomeSDKVersion();
}
