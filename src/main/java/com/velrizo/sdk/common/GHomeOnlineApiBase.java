package com.velrizo.sdk.common;

import android.app.Activity;

import com.ghomesdk.gameplus.GamePlus;
import com.ghomesdk.gameplus.api.impl.network.GLPostRequest;
import com.ghomesdk.gameplus.api.impl.network.GLRequestExecutor;
import com.ghomesdk.gameplus.callback.ConfigurationCallback;
import com.ghomesdk.gameplus.callback.LogoutCallback;
import com.ghomesdk.gameplus.callback.my_activateCodeCallback;
import com.ghomesdk.gameplus.callback.my_handshakeCallback;
import com.ghomesdk.gameplus.config.Assembly;
import com.ghomesdk.gameplus.config.Config;
import com.ghomesdk.gameplus.log.LogDebugger;
import com.ghomesdk.gameplus.model.LoginInfoModel;
import com.ghomesdk.gameplus.utils.DESUtil;
import com.ghomesdk.gameplus.utils.JsonUtils;
import com.ghomesdk.gameplus.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * GHome_SDK联网版API接口的基类。
 */
public abstract class GHomeOnlineApiBase extends GHomeApiBase {
    /**
     * These public fields are filled by subclasses in InitParams(). The channel code and SDK
     * version are handed to GamePlus only after it has run.
     */
    public String ChannelSDKVersion = "";//渠道sdk版本号
    public String CHANNEL_MARKET_CODE = "";//渠道号
    /**
     * Set to true only inside the configuration callback and cleared in onDestroy. Login and both
     * pay paths refuse to proceed while it is false.
     */
    public boolean initFlag = false;//初始化标志
    public boolean hasLogin = false;//登录标志
    /**
     * Set only by a successful login or activation callback and cleared by logout. Both pay paths
     * require it to be non-null.
     */
    public String userid;//此次登录的userid
    /**
     * Starts true and becomes false only when the configuration reports orientation 2. Nothing
     * here sets it back to true.
     */
    public boolean isLandscape = true;//sdk是否屏幕横方向
    public String _initData = "";//初始化信息
    public String KEY = "";
    /**
     * Overwritten from the configuration's "orientation" value. If the key is absent, the current
     * value is kept.
     */
    public int orientation = 1;//屏幕方向,默认横屏 1,横屏;2,竖屏
    public String gameId = "";

    @Override
    public void initialize(final Activity activity, final String gameId, final IGHomeApi.Callback callback) {
        // gameId is stored first so subclasses can read it inside InitParams().
        this.gameId = gameId;
        LogDebugger.println("GHomeOnlineApiBase.initialize() -> "
                + "activity=" + activity
                + "GHome Core SDK Version=" + "5.0.0.31"
                + "GHome SDK Version=" + "5.0.0.31"
                + "channelSDK=" + ChannelSDKVersion
                + "gameId=" + gameId
                + "callback=" + callback);
        // Runs on the caller's thread, before the UI-thread work below reads the channel fields.
        InitParams();
        GamePlus.isOfflineGame = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A repeat call after a successful initialize skips all GamePlus setup and answers
                // the callback at once.
                if (initFlag) {
                    doCallback(activity, callback, 0, "", new HashMap<String, String>());
                } else {
                    GamePlus.setMarketCode(CHANNEL_MARKET_CODE);
                    GamePlus.setSdkVersion("5.0.0.31");
                    GamePlus.setChannelSdkVersion(ChannelSDKVersion);
                    GamePlus.my_initGame(activity, gameId);
                    // 获取app参数配置
                    GamePlus.my_getAppConfiguration(activity, CHANNEL_MARKET_CODE, new ConfigurationCallback() {
                        @Override
                        public void callback(int code, String message, String data) {
                            LogDebugger.println("GHomeOnline.initialize() -> " + data);
                            LogDebugger.println("GHomeOnlineApiBase.initialize() -> orientation=" + orientation);
                            // _init posts its own work to the UI thread. A failed configuration
                            // is answered on the thread that runs this callback.
                            try {
                                JSONObject jsonData = new JSONObject(data);
                                // _initData is kept only when data parses as JSON. After a parse
                                // error, _init receives the earlier value, which is empty by
                                // default.
                                _initData = data;
                                int logEnable = jsonData.optInt("log_enable", 0);
                                orientation = jsonData.optInt("orientation", orientation);
                                // Any log_enable other than 1, including a missing key, turns
                                // GamePlus logging off.
                                GamePlus.setLogEnabled(logEnable == 1);
                                if (orientation == 2) {
                                    isLandscape = false;
                                }
                                // Must be set before _init, because _init calls ChannelInit only
                                // while initFlag is true.
                                initFlag = true;
                                LogDebugger.println("000000000---_init before");
                                _init(activity, _initData, callback);
                            } catch (Exception e) {
                                if (Assembly.showDebugLog) {
                                    e.printStackTrace();
                                }
                                LogDebugger.println("GHomeOnline.initialize() -> error");
                                _init(activity, _initData, callback);
                                doCallback(activity, callback, 1, "initialize failed", "", -10869610, Constants.getErrorMsg(-10869610), new HashMap<String, String>());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, final IGHomeApi.Callback callback) {
        // login does no state check itself. _login, run on the UI thread, rejects the call until
        // initialize has succeeded.
        LogDebugger.println("GHomeOnlineApiBase.login() ->activity=" + activity + "callback=" + callback);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _login(activity, callback);
            }
        });
    }

    @Override
    public void pay(final Activity activity, final String orderId, final String areaId, final String productId, final String extend, final IGHomeApi.Callback callback) {
        // Both pay overloads only switch to the UI thread. The init and login checks are done in
        // _pay.
        LogDebugger.println("GHomeOnlineApiBase.pay() 1 ->activity=" + activity + "orderId=" + orderId + " areaId=" + areaId + " productId=" + productId + " extend=" + extend + "callback=" + callback);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogDebugger.println("开始执行_pay() 1");
                _pay(activity, orderId, areaId, productId, extend, callback);
            }
        });
    }

    @Override
    public void pay(final Activity activity, final String orderId, final String areaId, final String itemName, final String money, final String extend, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase.pay() 3 ->activity=" + activity + "orderId=" + orderId + " areaId=" + areaId + " itemName=" + itemName + " money=" + money + " extend=" + extend + "callback=" + callback);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogDebugger.println("开始执行_pay() 2");
                _pay(activity, orderId, areaId, itemName, money, extend, callback);
            }
        });
    }

    @Override
    public void logout(final Activity activity, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase.logout()->activity=" + activity + "callback=" + callback);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // userid is cleared before GamePlus reports the logout result, so a pay right
                // after logout is refused even if the remote logout fails.
                userid = null;
                GamePlus.my_logout(activity, new LogoutCallback() {

                    @Override
                    public void callback(int code, String message, Map<String, String> data) {
                        // A failed GamePlus logout is only logged. Channelogout still runs and
                        // receives the callback.
                        if (code != 0) {
                            LogDebugger.println("GHomeOnlineApiBase.my_logout callback -> code=" + code + " message=" + message);
                        }
                    }
                });
                LogDebugger.println("GHomeOnlineApiBase.logout()-> Channellogout");
                Channelogout(activity, callback);
            }
        });
    }

    @Override
    public String getChannelCode() {
        LogDebugger.println("GHomeOnlineApiBase.getChannelCode() ->channelcode=" + CHANNEL_MARKET_CODE);
        return CHANNEL_MARKET_CODE;
    }

    /**
     * Does a handshake, then posts the encrypted device id and the token to the channel login URL.
     * It always returns true at once; the login result arrives only through callback, and userid
     * is set on success.
     */
    public boolean CheckLoginStatus(final Activity activity, final String token, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase.CheckLoginStatus() ->activity=" + activity + ", token=" + token);
        GamePlus.my_handshake(activity, new my_handshakeCallback() {
            @Override
            public void callback(Map<?, ?> response) {
                // The handshake counts as successful only when "code" equals the string "0".
                if (response == null || response.get("code") == null || !"0".equals(response.get("code"))) {
                    doToastAndCallback(activity, callback, 2, Constants.getErrorMsg(-10869601), "", -10869601, Constants.getErrorMsg(-10869601), new HashMap<String, String>());
                    return;
                }
                String dataString = "deviceid=" + GamePlus.getDeviceId(activity);
                // The signature covers the plain "deviceid=..." string, while the request carries
                // the des3encrypt output. Both use Config.RANDOM_KEY.
                String signStr = SignUtil.sign(Config.RANDOM_KEY, dataString);
                String des3encrypt = "";
                // If encryption throws, the request is still sent, with an empty encrypted string.
                try {
                    des3encrypt = DESUtil.des3encrypt(dataString, Config.RANDOM_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GLRequestExecutor.doAsync(new GLPostRequest(getChannleLoginUrl(token, des3encrypt), getChannelPostData(token, des3encrypt), signStr) {
                    @Override
                    protected void onSuccess(Map<?, ?> dataMap) {
                        Map<String, String> params = new HashMap<String, String>();
                        try {
                            String dataStr = (String) dataMap.get("data");
                            LogDebugger.println("GHomeOfflineApiBase.CheckLoginStatus() ->dataStr=" + dataStr);
                            LoginInfoModel loginInfoModel = JsonUtils.bindData(dataStr, LoginInfoModel.class);
                            final String phone = loginInfoModel.getPhone();
                            final String ticket = loginInfoModel.getTicket();
                            final String activation = loginInfoModel.getActivation();
                            String flagUserid = loginInfoModel.getUserid();

                            // When the model's userid is empty, the raw "user_id" field is used
                            // instead. A null userid throws here and ends in the catch below as a
                            // login failure.
                            if (flagUserid.equals("")) {
                                JSONObject jsonobject = new JSONObject(dataStr);
                                flagUserid = jsonobject.getString("user_id");
                            }
                            final String auserid = flagUserid;

                            // 设置登录信息
                            LoginInfoModel loginInfo = new LoginInfoModel();
                            loginInfo.setUserid(auserid);
                            loginInfo.setTicket(ticket);
                            // Login info goes to GamePlus before any activation step, so it is set
                            // even if activation is later cancelled.
                            GamePlus.setLoginInfo(activity, loginInfo);
                            // 调用激活码界面
                            if ("1".equals(activation)) {
                                // When activation is "1", login completes only from the activation
                                // screen's callback, not from this method.
                                my_activateCodeCallback activateCodeCallback = new my_activateCodeCallback() {
                                    @Override
                                    public void callback(int activecode, Map<?, ?> result) {
                                        Map<String, String> params = new HashMap<String, String>();
                                        // A -100 result ends the flow with that code and leaves
                                        // userid unset.
                                        if (activecode == -100) {
                                            doToastAndCallback(activity, callback, -100, Constants.getErrorMsg(-100), params);
                                            return;
                                        }
                                        LogDebugger.println("GHomeOffline.login() activeCode callback code=" + result.get("code"));
                                        // 返回登录信息
                                        params.put("phone", phone);
                                        params.put("ticket", ticket);
                                        params.put("userid", auserid);
                                        userid = auserid;
                                        doCallback(activity, callback, 2, "activate and login success", "", 0, "激活并登录成功", params);
                                    }

                                };
                                boolean isLandScape = orientation != 2;
                                GamePlus.my_activateView(activity, activateCodeCallback, false, isLandScape);
                            } else {
                                // 返回登录信息
                                params.put("phone", phone);
                                params.put("ticket", ticket);
                                params.put("userid", auserid);
                                userid = auserid;
                                doCallback(activity, callback, 2, "login success", "", 0, "登录成功", params);
                            }
                        } catch (Exception e) {
                            // Any parse or missing-field error is reported as a login failure with
                            // the still-empty params map.
                            e.printStackTrace();
                            doToastAndCallback(activity, callback, 2, "login failed:" + e.getMessage(), "", -10869608, Constants.getErrorMsg(-10869608), params);
                        }
                    }

                    @Override
                    protected void onFailure(Map<?, ?> message) {
                        // Uses the server's message when one is present; otherwise the same
                        // generic error as a failed handshake.
                        if (message != null && message.get("message") != null) {
                            doToastAndCallback(activity, callback, 2, Constants.getErrorMsg(-10869602) + ":" + message.toString(), "", -10869602, message.get("message").toString(), new HashMap<String, String>());
                        } else {
                            doToastAndCallback(activity, callback, 2, Constants.getErrorMsg(-10869601), "", -10869601, Constants.getErrorMsg(-10869601), new HashMap<String, String>());
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * 销毁操作
     */
    @Override
    public void onDestroy(final Activity activity) {
        LogDebugger.println("GHomeOnlineApiBase.destroy()->activity=" + activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing initFlag makes the next initialize run the full setup again instead of
                // answering at once.
                initFlag = false;
                ChannelDestory(activity);
            }
        });
    }

    /**
     * 初始化方法
     */
    private void _init(final Activity activity, final String _initData, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase._init() ->activity=" + activity + ",callback=" + callback + ",initFlag=" + initFlag);
        // Nothing happens if initFlag is false. If ChannelInit returns true, the channel reports
        // initialization itself. Only a false return sends the generic success callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化渠道sdk
                if (initFlag && !ChannelInit(activity, _initData, callback)) {
                    doCallback(activity, callback, 1, "initialize success", "", 0, "初始化成功", new HashMap<String, String>());
                }
            }
        });
    }

    /**
     * 登录方法
     */
    private boolean _login(final Activity activity, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase._login() ->activity=" + activity + ",callback=" + callback + ",initFlag=" + initFlag);
        // ChannelLogin is reached only once initialize has completed.
        if (!initFlag) {
            doCallback(activity, callback, -10869611, "没有初始化", new HashMap<String, String>());
            return false;
        } else {
            return ChannelLogin(activity, callback);
        }
    }

    /**
     * 支付
     */
    private void _pay(final Activity activity, final String orderId,
                      final String areaId, final String productId, final String extend,
                      final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase._pay() 1 ->activity=" + activity + "orderId=" + orderId + " areaId=" + areaId + " productId=" + productId + " extend=" + extend + "callback=" + callback);
        // Checked in this order: initialized first, then logged in. The channel sees a pay only
        // when both hold.
        if (!initFlag) {
            doCallback(activity, callback, -10869611, "没有初始化", new HashMap<String, String>());
        } else if (userid == null) {
            doToastAndCallback(activity, callback, -10869607, Constants.getErrorMsg(-10869607), new HashMap<String, String>());
        } else {
            ChannelPay(activity, orderId, areaId, productId, extend, callback);
        }
    }


    /**
     * 支付
     */
    private void _pay(final Activity activity,
                      final String orderId, final String areaId, final String itemName,
                      final String money, final String extend, final IGHomeApi.Callback callback) {
        LogDebugger.println("GHomeOnlineApiBase._pay() 3->activity=" + activity + "orderId=" + orderId + " areaId=" + areaId + " itemName=" + itemName + " money=" + money + " extend=" + extend + "callback=" + callback);
        // Same checks and order as the productId overload.
        if (!initFlag) {
            doCallback(activity, callback, -10869611, "没有初始化", new HashMap<String, String>());
        } else if (userid == null) {
            doToastAndCallback(activity, callback, -10869607, Constants.getErrorMsg(-10869607), new HashMap<String, String>());
        } else {
            ChannelPay(activity, orderId, areaId, itemName, money, extend, callback);
        }
    }

    /**
     * 初始化参数
     */
    protected abstract void InitParams();


    /**
     * 渠道初始化方法
     */
    public abstract boolean ChannelInit(Activity activity, String _initData, IGHomeApi.Callback callback);

    /**
     * 渠道登录
     */
    public abstract boolean ChannelLogin(Activity activity, IGHomeApi.Callback callback);

    /**
     * 渠道登出
     */
    public abstract boolean Channelogout(Activity activity, IGHomeApi.Callback callback);

    /**
     * 渠道支付接口
     */
    public abstract boolean ChannelPay(Activity activity, String orderId, String areaId, String productId, String baseData, IGHomeApi.Callback callback);

    /**
     * 渠道支付接口
     */
    public abstract boolean ChannelPay(Activity activity, String orderId, String areaId, String itemName, String money, String baseData, IGHomeApi.Callback callback);

    /**
     * 渠道销毁回调实现
     */
    public abstract boolean ChannelDestory(Activity activity);


    /**
     * 获得渠道登录地址
     */
    public abstract String getChannleLoginUrl(String token, String encrypted);

    /**
     * 获得自定义发送数据
     */
    public String getChannelPostData(String token, String encrypted) {
        // The default sends an empty body; override this when the channel login request needs its
        // own post data.
        return "";
    }

    /**
     * 获得渠道订单发送地址
     */
    public abstract String getChannelOrderUrl();

}
