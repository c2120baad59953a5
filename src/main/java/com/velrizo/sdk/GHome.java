/*
 * Bridges the SDK's channel base class to the HMS game, account, update and in-app purchase kits,
 * as a lazily created singleton whose fields carry state between asynchronous steps.
 * Initialization runs the JOS app init, then checks for updates, creates the IAP client, sweeps
 * owned but unconsumed purchases and shows the floating buoy; the payment code relies on that IAP
 * client, so init must succeed first. Login tries a silent sign-in, falls back to an interactive
 * sign-in whose result comes back through onActivityResult, then fetches the player and has the
 * game server verify it. Payment checks the IAP environment, fetches product info and launches the
 * purchase screen; each purchase then goes to the server for signature verification before it is
 * delivered and consumed. The host activity must forward onActivityResult here, or sign-in and
 * purchase results are never handled.
 */
package com.velrizo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import com.velrizo.sdk.common.Constants;
import com.velrizo.sdk.common.GHomeApiBase;
import com.velrizo.sdk.common.GHomeChannelBase;
import com.velrizo.sdk.common.IGHomeApi;
import com.ghomesdk.gameplus.api.impl.network.GLPostRequest;
import com.ghomesdk.gameplus.api.impl.network.GLRequestExecutor;
import com.ghomesdk.gameplus.config.Config;
import com.ghomesdk.gameplus.log.LogDebugger;
import com.ghomesdk.gameplus.utils.EncoderUtil;
import com.ghomesdk.gameplus.utils.SignUtil;
import com.ghomesdk.gameplus.utils.StringUtils;
import com.ghomesdk.gameplus.utils.ToastUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.ExitCallback;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为渠道实现
 */
public final class GHome extends GHomeChannelBase {
    private static final String TAG = "GHome";
    private static final String CHANNEL_SDK_VERSION = "6.8.0.300";
    /**
     * Request code for the interactive sign-in started by signInNewWay. onActivityResult matches
     * it and passes the returned intent to handleSignInResult with no SimpleCallback, so the
     * result reaches gameLoginCallback. Being package-private, it can also be read by other
     * classes in this package.
     */
    static final int LOGIN_REQUEST_CODE = 3000;
    /**
     * Request code used when channelPayUI gets status 60050 and starts the status resolution.
     * onActivityResult then re-runs sign-in handling and, on success, resumes the purchase with
     * showProductInfoAndBuy.
     */
    private static final int PAY_LOGIN_REQUEST_CODE = 6000;
    /**
     * Request code for the purchase screen launched by buy; under this code onActivityResult
     * parses a PurchaseResultInfo from the returned intent.
     */
    private static final int PAY_REQUEST_CODE = 9000;
    /**
     * Returned by getChannelKey and passed to SignUtil.paySign, so it signs every
     * purchase-verification request sent from checkSignAndDeliverProduct.
     */
    private static final String GHOME_KEY = "YOUR_CHANNEL_KEY";
    /**
     * Relative paths; each use prefixes Config.DOMAIN. LOGIN_URL and PAY_ORDER_URL are only
     * exposed to the base class through getLoginUrl and getOrderUrl, while PAY_ORDER_VERIFY_URL is
     * posted to directly in this class.
     */
    private static final String LOGIN_URL = "/v1/gchannel/third/account/huaweinew/verifyusertoken";
    private static final String PAY_ORDER_URL = "/v1/gchannel/huaweinewpay/order";
    private static final String PAY_ORDER_VERIFY_URL = "/v1/gchannel/huaweinewpay/verify";
    private static final String CHANNEL_MARKET_CODE = "G189";
    /**
     * Lazily created by getInstance and then reused, so every field below is shared across the
     * init, login and pay calls.
     */
    private static GHome instance = null;
    /**
     * Set by switchAccount and consumed by the next login call, which reads and clears it. While
     * it is set, that login keeps the callback switchAccount already stored instead of replacing
     * it.
     */
    private boolean isSwitchAccount = false;
    /**
     * Becomes true only after the server verification in getGamePlayerNew reports code 0, and
     * false again only in doLogout. login uses it together with loginData to short-circuit
     * repeated calls.
     */
    private boolean isLogin = false;
    // 华为游戏中心客戶端对象
    private PlayersClient playersClient;
    /**
     * Kept from channelInitialUI because the update, anti-addiction and exit callbacks fire later
     * and report through initCallback with this activity. handleFailureCode also reads its
     * application context for the network check.
     */
    private Activity initActivity;
    private Activity loginActivity;
    private Activity payActivity;
    /**
     * Copy of the verification result data, held so a repeated login can answer immediately;
     * cleared on logout.
     */
    private Map<String, String> loginData;
    /**
     * Pay parameters from channelPayUI. showProductInfoAndBuy and buy read "productid", and buy
     * sends "gorder_id" as the developer payload.
     */
    private Map<String, String> payData;
    private IGHomeApi.Callback initCallback;
    /**
     * Receives login results whenever loginCallback is given no SimpleCallback, which covers both
     * the silent and the interactive sign-in.
     */
    private IGHomeApi.Callback gameLoginCallback;
    /**
     * Target of every pay outcome, including ones that arrive later through onActivityResult and
     * queryPurchases. Each channelPayUI call replaces it, so only the latest pay request is
     * answered.
     */
    private IGHomeApi.Callback payCallback;
    // IAP客户端
    private IapClient mPayClient;
    // 华为账号服务
    private AccountAuthService loginService;

    /**
     * Substrings that toastKeyMessage looks for in a failed verification message. Any hit shows
     * the whole message as a toast; the javadoc there ties them to play-time limits for minors.
     */
    static final String[] ERROR_KEYS =
            {"不开放未成年", "非未成年人游戏时间", "未成年人禁止游戏的时间", "游戏时长已耗尽",
                    "该游戏18禁", "用户未成年"};

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static GHome getInstance() {
        if (instance == null) {
            instance = new GHome();
        }
        return instance;
    }


    /**
     * Drops the players client and the account service so the next login builds fresh ones; called
     * on logout and on kick-off.
     */
    private void cleanEventData() {
        playersClient = null;
        loginService = null;
    }


    /**
     * Dispatches activity results by request code: the plain sign-in, the sign-in requested during
     * payment, and the purchase screen. Any other request code is only logged.
     */
    @Override
    public void onActivityResult(final Activity thisA, int requestCode, int resultCode,
            final Intent thisI) {
        super.onActivityResult(thisA, requestCode, resultCode, thisI);
        LogDebugger.println("------------------------onActivityResult--------------------------");
        LogDebugger.println("requestCode: " + requestCode);
        if (requestCode == LOGIN_REQUEST_CODE) {
            // 处理登录（授权）的结果
            handleSignInResult(thisA, thisI, null);
        } else if (requestCode == PAY_LOGIN_REQUEST_CODE) {
            // This intent comes from the status resolution started in channelPayUI, so its
            // response code is read with the IAP helper rather than as a sign-in result.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(thisI);
            Log.d(TAG,
                    "支付时，处理重新登陆授权的结果 requestCode in onActivityResult" +
                            " => enter PAY_LOGIN_REQUEST_CODE returnCode: " +
                            returnCode);
            if (returnCode == 0) {
                LogDebugger.println("pay login => returnCode => ORDER_STATE_SUCCESS");
                // Passing a SimpleCallback makes handleSignInResult report to this object instead
                // of gameLoginCallback. A successful re-login therefore continues straight into
                // the purchase rather than answering the game's login request.
                handleSignInResult(thisA, thisI, new SimpleCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogDebugger.println("pay login => callback => onSuccess 支付时登陆成功 " +
                                "result: "
                                + data);
                        LogDebugger.println("pay login => callback => onSuccess login verify " +
                                "callback => " +
                                "登陆验证成功，先上报玩家信息，再展示支付商品信息并购买");
                        showProductInfoAndBuy(thisA);
                    }

                    @Override
                    public void onFail(Object data) {
                        LogDebugger.println("pay login => callback => onFail 支付时登陆失败");
                        GHomeApiBase.doCallback(payActivity, payCallback, -10869604
                                , "支付失败", EMPTY_MAP);
                    }
                });
            } else if (returnCode == 60054) {
                // The code logs 60054 as an account area the purchase service does not support. It
                // ends in the same pay failure as any other non-zero code and differs only in the
                // log line.
                LogDebugger.println("pay login => returnCode => " +
                        "ORDER_ACCOUNT_AREA_NOT_SUPPORTED");
                doCallback(payActivity, payCallback, -10869604, "支付失败",
                        EMPTY_MAP);
            } else {
                LogDebugger.println("pay login => returnCode => unknown");
                doCallback(payActivity, payCallback, -10869604, "支付失败",
                        EMPTY_MAP);
            }
        } else if (requestCode == PAY_REQUEST_CODE) {
            // Without an intent there is no PurchaseResultInfo to parse, so the pay request fails
            // at once.
            if (thisI == null) {
                LogDebugger.println("buy => data is null");
                doCallback(payActivity, payCallback, -10869604, "支付失败",
                        EMPTY_MAP);
                return;
            }
            // 获取支付的结果
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(thisA)
                    .parsePurchaseResultInfoFromIntent(thisI);
            int returnCode = purchaseResultInfo.getReturnCode();
            LogDebugger.println("buy => returnCode: " + returnCode);
            switch (returnCode) {
                case 60000:
                    // 用户取消支付
                    LogDebugger.println(
                            "buy => returnCode is ORDER_STATE_CANCEL");
                    doCallback(payActivity, payCallback, -10869609, "支付取消",
                            EMPTY_MAP);
                    break;
                case 0:
                    // 支付成功
                    LogDebugger.println("buy => returnCode is ORDER_STATE_SUCCESS");
                    // Sends the purchase to the server for verification and delivery. That request
                    // is asynchronous, and the success callback just below is issued without
                    // waiting for it.
                    checkSignAndDeliverProduct(thisA, purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature());
                    doCallback(payActivity, payCallback, 0, "支付成功",
                            EMPTY_MAP);
                    break;
                // No break here: a failed result falls through to the 60051 case, so both run
                // queryPurchases in pay-callback mode. The final pay outcome then comes from that
                // query instead of from this switch.
                case -1:
                    LogDebugger.println("buy => returnCode is ORDER_STATE_FAILED");
                    // 失败时同样查询已购记录
                case 60051:
                    LogDebugger.println(
                            "buy => returnCode is ORDER_PRODUCT_OWNED");
                    // 进行查询
                    queryPurchases(thisA, null, true);
                    break;
                // Every other code, including unrecognized ones, ends the pay request as failed.
                default: {
                    doCallback(payActivity, payCallback, -10869604, "支付失败",
                            EMPTY_MAP);
                }
            }
        } else {
            LogDebugger.println("unknown requestCode in onActivityResult: " + requestCode);
        }
    }

    /**
     * 检查游戏更新
     * @param activity the activity
     */
    public void checkUpdate(Activity activity) {
        // Asks the app update client for update info; the results arrive on an UpdateCallBack
        // bound to this activity. Called from the init success path.
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity,
                new UpdateCallBack(activity));
    }

    /**
     * 检查游戏更新的回调函数.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * Held weakly so a pending update check does not keep the activity alive; if the activity
         * has been collected, the update dialog is skipped.
         */
        private final WeakReference<Context> mContextWeakReference;

        private UpdateCallBack(Context context) {
            mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // The status, failure cause and reason extras are read only for logging, and the
            // integers default to -99 when absent. Only the update info and the forced-update
            // cancel flag change behavior.
            if (intent != null) {

                Log.d(TAG, "check update status is:" + intent.getIntExtra("status",
                        -99));
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

                Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // A serialized ApkUpgradeInfo means a new version exists, so the update dialog is
                // shown on the context if it is still live.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context,
                                (ApkUpgradeInfo) info, false);
                    }
                    Log.i(TAG, "check update success and there is a new update");
                }
                Log.i(TAG, "check update isExit=" + isExit);
                // When the user cancels a compulsory update, the game is told through initCallback
                // with code 5 and a prompt to quit. Because the check is asynchronous, this
                // arrives after init has already reported code 0.
                if (isExit) {
                    GHomeApiBase.doCallback(initActivity, initCallback, 5,
                            "拒绝强更，请退出游戏", EMPTY_MAP);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // These remaining callbacks only log. None of them reach initCallback, so a failed
            // update check does not block init.
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            LogDebugger.println("Ghome -> UpdateCallBack onMarketInstallInfo -> info not " +
                    "instanceof" +
                    " ApkUpgradeInfo, check update failed");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            LogDebugger.println("Ghome -> UpdateCallBack onMarketStoreError -> check update " +
                    "failed");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            LogDebugger.println("Ghome -> UpdateCallBack onUpdateStoreError -> check update " +
                    "failed");
        }
    }

    /**
     * Parses the "HUAWEIID_SIGNIN_RESULT" extra as an auth result, and status code 0 continues to
     * getGamePlayerNew. A missing intent, an empty extra, a non-zero status or bad JSON each end
     * in login failure -10869608. The callback argument is passed through: when it is set the
     * outcome goes to the pay re-login path, otherwise to gameLoginCallback.
     */
    private void handleSignInResult(final Activity thisA, Intent data, final SimpleCallback callback) {
        LogDebugger.println("------------------------handleSignInResult--------------------------");
        if (data == null) {
            LogDebugger.println("handleSignInResult => signIn inetnt is null");
            loginCallback(callback, -10869608, "登录失败", EMPTY_MAP);
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            LogDebugger.println("handleSignInResult => ignIn result is empty");
            loginCallback(callback, -10869608, "登录失败", EMPTY_MAP);
            return;
        }
        try {
            // 从jsonSignInResult获取用户的登录帐号信息
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                LogDebugger.println("Sign in success.Sign in result: " + signInResult.toJson());
                //登陆成功，获取玩家信息
                getGamePlayerNew(thisA, callback);
            } else {
                LogDebugger.println("handleSignInResult => Sign in failed: "
                        + signInResult.getStatus().getStatusCode());
                loginCallback(callback, -10869608, "登录失败", EMPTY_MAP);
            }
        } catch (JSONException e) {
            LogDebugger.println(
                    "handleSignInResult => Failed to convert json from signInResult.");
            loginCallback(callback, -10869608, "登录失败", EMPTY_MAP);
        }
    }

    /**
     * Routes one login outcome. With no SimpleCallback, the code, message and data go to
     * gameLoginCallback unchanged. With one, code 0 becomes onSuccess(data) and every other code
     * becomes onFail with a fixed message, so the original code and message are not passed on.
     */
    private void loginCallback(SimpleCallback callback, int code, String msg, Map<String, String> data) {
        LogDebugger.println("-------------------------loginCallback---------------------------");
        if (callback == null) {
            gameLoginCallback.callback(code, msg, data);
        } else {
            if (code == 0) {
                callback.onSuccess(data);
            } else {
                callback.onFail("登陆失败");
            }
        }
    }


    /**
     * 对部分未成年游戏体验时间限制 返回的关键词提示
     */
    private void toastKeyMessage(Context context, int code, String msg) {
        // A null message shows nothing. Otherwise at most one toast appears, because the loop
        // stops at the first key contained in msg; a message containing two keys still shows once.
        // The code argument is not used.
        if (StringUtils.isNull(msg)) {
            return;
        }
        for (String key : ERROR_KEYS) {
            if (msg.contains(key)) {
                ToastUtil.showMessage(context, msg);
                break;
            }
        }
    }

    /**
     * Builds a players client, fetches the current player and sends its access token, openId,
     * unionId and display name to verifyGHomeLogin. On code 0 it shows the buoy, caches the
     * returned data and marks the session logged in; otherwise it may toast the message. Both
     * outcomes are then passed to loginCallback with the original SimpleCallback.
     */
    private void getGamePlayerNew(final Activity thisA, final SimpleCallback callback) {
        playersClient = Games.getPlayersClient(thisA);
        //获取openid等信息
        playersClient.getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // This summary string, signature fields included, feeds only the debug log.
                String result = "display:" + player.getDisplayName()
                        + "\nplayerId:" + player.getPlayerId()
                        + "\nplayerLevel:" + player.getLevel()
                        + "\ntimestamp:" + player.getSignTs()
                        + "\nplayerSign:" + player.getPlayerSign()
                        + "\nopenId: " + player.getOpenId()
                        + "\nopenIdSign: " + player.getOpenIdSign();

                Log.d(TAG, "getGamePlayerNew => onSuccess result: " + result);

                Map<String, String> loginInfo = new HashMap<>();
                loginInfo.put("accessToken", player.getAccessToken());
                loginInfo.put("openId", player.getOpenId());
                loginInfo.put("unionId", player.getUnionId());
                loginInfo.put("displayName", player.getDisplayName());

                verifyGHomeLogin(thisA, loginInfo, new IGHomeApi.Callback() {
                    @Override
                    public void callback(int code, String msg, Map<String, String> data) {
                        LogDebugger.println("getCurrentPlayer => queryPlayerExtraInfo " +
                                "onSuccess -> GHome服务端登陆验证结束 code: " + code);
                        if (code == 0) {
                            Games.getBuoyClient(thisA).showFloatWindow();
                            // A fresh map filled with putAll, so the cached login data is a
                            // separate map from the one the verifier passed in.
                            loginData = new HashMap<>();
                            loginData.putAll(data);
                            isLogin = true;
                        } else {
                            toastKeyMessage(thisA, code, msg);
                        }
                        loginCallback(callback, code, msg, data);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ApiException apiException = (ApiException) e;
                // Status codes 7400 and 7018 get their own error, -10869611, whose message asks
                // for initialization again. Every other failure is logged through
                // handleFailureCode and reported as -10869608.
                if (7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode() ) {
                    loginCallback(callback,
                            -10869611, "登录失败, 请重新初始化",
                            EMPTY_MAP);
                } else {
                    handleFailureCode("getGamePlayerNew", e);
                    loginCallback(callback, -10869608
                            , "登录失败", EMPTY_MAP);
                }
            }
        });
    }

    /**
     * 按服务错误码输出失败信息
     */
    private void handleFailureCode(String customInfo, Exception e) {
        // Only logs; each caller decides the callback outcome itself.
        LogDebugger.println("tag: " + customInfo + ", exception: " + e);
        if (e instanceof ApiException) {
            int rtnCode = ((ApiException) e).getStatusCode();
            String result = "rtnCode:" + rtnCode;
            LogDebugger.println(customInfo + " => handleFailureCode => result: " +
                    result);
            // Java binds && tighter than ||, so this reads as (7002 and network available) or
            // 7006. Code 7006 always logs the message, while 7002 logs it only when the device
            // reports a network; in either case nothing follows but the log line.
            if (rtnCode == 7002 && NetworkUtil.isNetworkAvailable(initActivity
                    .getApplicationContext())
                    || rtnCode == 7006) {
                LogDebugger.println(customInfo + " => handleFailureCode => Allow the " +
                        "player to " +
                        "enter the game without checking the remaining time");
            }
            if (rtnCode == 7401) {
                LogDebugger.println(customInfo + "  => handleFailureCode => has " +
                        "reject the protocol");
            }
        } else {
            LogDebugger.println(customInfo + " => handleFailureCode => exception " +
                    "is " +
                    "not the type 'ApiException'.");
        }
    }

    /**
     * A missing "appId" is rejected with -10869610 before any SDK call. The method then stores the
     * activity and callback for the later update, anti-addiction and exit events. The JOS init
     * task drives the rest: success chains the update check, IAP client creation, the silent
     * purchase sweep, the buoy and callback code 0, while failure either retries or reports
     * -10869610.
     */
    @Override
    protected void channelInitialUI(final Activity thisA, final Map<String, String> channelData,
            final IGHomeApi.Callback callback) {
        LogDebugger.println(
                "--------------------------channelInitialUI--------------------------");
        if (StringUtils.isEmpty(channelData.get("appId"))) {
            doCallback(thisA, callback, -10869610,
                    "初始化失败，渠道参数配置错误", EMPTY_MAP);
            return;
        }
        initActivity = thisA;
        initCallback = callback;


        JosAppsClient appsClient = JosApps.getJosAppsClient(thisA);
        // The anti-addiction exit reports code 5 through initCallback, the same code used for a
        // refused forced update.
        AppParams appParams = new AppParams(
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME,
                new AntiAddictionCallback() {
                    @Override
                    public void onExit() {
                        // 玩家当前为未成年帐号，并试图在“健康系统”防沉迷界面单击“退出游戏”，游戏需要在该回调接口触发登出或者退出游戏操作
                        LogDebugger.println("AntiAddictionCallback => onExit ");
                        GHomeApiBase.doCallback(initActivity, initCallback, 5,
                                "未成年当前登录失败，请退出游戏", EMPTY_MAP);
                    }
                });
        // The exit callback reports code 1 with a logout prompt through initCallback; the int it
        // receives is ignored.
        appParams.setExitCallback(new ExitCallback() {
            @Override
            public void onExit(int i) {
                GHomeApiBase.doCallback(initActivity, initCallback, 1,
                        "请登出账号", EMPTY_MAP);
            }
        });
        ResourceLoaderUtil.setmContext(thisA);
        Task<Void> initTask = appsClient.init(appParams);
        initTask // 使用addOnSuccessListener方法设置监听，处理初始化成功的事件。
                // 使用addOnFailureListener方法设置监听，处理JOS初始化失败的事件。
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Order matters here: mPayClient must exist before queryPurchases calls
                        // obtainOwnedPurchases on it. The sweep runs with isPayCallback false, so
                        // leftover purchases are verified and delivered without answering any pay
                        // callback.
                        LogDebugger.println("initTask => success!");
                        // 版本更新检查
                        checkUpdate(thisA);
                        // 获取IAP客户端
                        mPayClient = Iap.getIapClient(thisA);
                        //查询已购未消耗的商品
                        queryPurchases(thisA, null, false);
                        // 显示浮标
                        Games.getBuoyClient(thisA).showFloatWindow();
                        //初始化完成回调
                        GHomeApiBase.doCallback(thisA, callback, 0,
                                "初始化完成", EMPTY_MAP);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // For ApiException status 907135003, init is attempted again with the same
                        // arguments and nothing is reported yet. The retry repeats for as long as
                        // that code keeps coming back.
                        if (e instanceof ApiException
                                && ((ApiException) e).getStatusCode() == 907135003) {
                            LogDebugger.println("initTask => failed => code:907135003");
                            channelInitialUI(thisA, channelData, callback);
                            return;
                        }
                        handleFailureCode("initTask", e);
                        GHomeApiBase.doCallback(thisA, callback, -10869610,
                                "初始化失败", EMPTY_MAP);
                    }
                });
    }

    /**
     * Account parameters built from the default game auth request. Both the silent sign-in and its
     * interactive fallback use the service made from them.
     */
    private AccountAuthParams getHuaWeiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
    }

    /**
     * Launches the interactive sign-in from the same service that failed silently;
     * onActivityResult handles the result under LOGIN_REQUEST_CODE.
     */
    private void signInNewWay(Activity thisA, AccountAuthService service) {
        LogDebugger.println("--------------signInNewWay--------------");
        Intent intent = service.getSignInIntent();
        thisA.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * When a verified session exists, answers at once with code 0 and the cached loginData.
     * Otherwise it records the callback, unless this call came from switchAccount, and hands off
     * to the base class.
     */
    @Override
    public void login(final Activity thisA, IGHomeApi.Callback callback) {
        LogDebugger.println("--------------login--------------");
        LogDebugger.println("activity: " + thisA + ", callback: " + callback + ", " +
                "isLogin: " + isLogin + ", loginData: " + loginData);
        // The flag is read and cleared in one step, so only the single login right after
        // switchAccount is treated as part of a switch.
        boolean isSwitch = isSwitchAccount;
        isSwitchAccount = false;
        if (isLogin && loginData != null) {
            LogDebugger.println("重复登录，loginData: " + loginData);
            callback.callback(0, "重复登录，默认登陆成功", loginData);
            return;
        }
        if (!isSwitch) {
            this.gameLoginCallback = callback;
        }
        super.login(thisA, callback);
    }

    /**
     * Marks the switch and stores the callback before anything else. With no current session it
     * becomes a plain login; otherwise the base class handles the switch.
     */
    @Override
    public void switchAccount(final Activity thisA, IGHomeApi.Callback callback) {
        LogDebugger.println("--------------switchAccount--------------");
        LogDebugger.println("activity: " + thisA + ", callback: " + callback);
        // When the base-class branch runs, this flag stays set until the next login call clears
        // it.
        isSwitchAccount = true;
        this.gameLoginCallback = callback;
        if (isLogin == false) {
            login(thisA, callback);
            return;
        }
        super.switchAccount(thisA, callback);
    }

    /**
     * Tries a silent sign-in first; on success the player is fetched with no SimpleCallback, so
     * the result reaches gameLoginCallback. An ApiException falls back to the interactive sign-in,
     * and any other exception fails the login with -10869608.
     */
    @Override
    protected void channelLoginUI(final Activity thisA, IGHomeApi.Callback callback) {
        LogDebugger.println("--------------channelLoginUI--------------");
        LogDebugger.println("activity: " + thisA + ", callback: " + callback);

        // 华为登录
        loginActivity = thisA;
        // Kept in a field so the failure listener can reuse the same service for signInNewWay;
        // cleanEventData clears it.
        loginService = AccountAuthManager.getService(thisA, getHuaWeiIdParams());
        Task<AuthAccount> authAccountTask = loginService.silentSignIn();
        authAccountTask
                .addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        LogDebugger.println("channelLoginUI->onSuccess->华为登陆成功");
                        // 登录成功，获取用户的登录帐号信息。
                        LogDebugger.println(
                                // 获取用户名
                                "display:" + authAccount.getDisplayName());
                        getGamePlayerNew(thisA, null);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogDebugger.println("channelLoginUI->onFailure->华为登陆失败");
                handleFailureCode("channelLoginUI", e);
                if (e instanceof ApiException) {
                    LogDebugger.println("channelLoginUI->onFailure->华为登陆需要重新授权");
                    //登陆失败后，尝试重新弹账号选择页面
                    signInNewWay(thisA, loginService);
                } else {
                    LogDebugger.println("channelLoginUI->onFailure->exception: "
                            + e);
                    if (e != null) {
                        LogDebugger.println(Log.getStackTraceString(e));
                    }
                    GHomeApiBase.doCallback(loginActivity, gameLoginCallback,
                            -10869608, "登录失败", EMPTY_MAP);
                }
            }
        });
    }

    /**
     * Queries product info for the single "productid" in payData as a consumable. Before moving on
     * to buy it only checks that a result came back; the returned product details are not read. It
     * needs mPayClient from a successful init.
     */
    private void showProductInfoAndBuy(final Activity thisA) {
        String productId = payData.get("productid");
        List<String> productIdList = new ArrayList<>();
        productIdList.add(productId);
        final int priceType = IapClient.PriceType.IN_APP_CONSUMABLE;

        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品 1：非消耗型商品 2：订阅型商品
        req.setPriceType(priceType);
        req.setProductIds(productIdList);

        Log.d(TAG, "productIdList: " + productIdList + ", priceType: " + priceType);

        mPayClient.obtainProductInfo(req).addOnSuccessListener(
                new OnSuccessListener<ProductInfoResult>() {
                    @Override
                    public void onSuccess(ProductInfoResult result) {
                        LogDebugger.println("showProductInfoAndBuy => onSuccess => result: " +
                                result);
                        if (result == null) {
                            GHomeApiBase.doCallback(payActivity, payCallback,
                                    -10869604, "支付失败", EMPTY_MAP);
                            return;
                        }
                        buy(thisA, result);
                    }
                }).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleFailureCode("showProductInfoAndBuy", e);
                        ExceptionHandle.handle(thisA, e);
                        GHomeApiBase.doCallback(payActivity, payCallback,
                                -10869604, "支付失败", EMPTY_MAP);
                    }
                });
    }

    /**
     * Creates a purchase intent for the consumable product with "gorder_id" as the developer
     * payload, so the game order id travels with the purchase data the server verifies later. A
     * resolvable status opens the purchase screen under PAY_REQUEST_CODE. An owned-product code
     * reconciles through queryPurchases, and every other path ends in -10869604.
     */
    private void buy(final Activity thisA, ProductInfoResult result) {
        String productId = payData.get("productid");
        String gorderId = payData.get("gorder_id");
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setDeveloperPayload(gorderId);
        final int priceType = IapClient.PriceType.IN_APP_CONSUMABLE;
        req.setPriceType(priceType);
        Log.d(TAG, "productId: " + productId + ", priceType: " + priceType + ", gorderId: " +
                gorderId);
        Task<PurchaseIntentResult> task = mPayClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                LogDebugger.println("buy => onSuccess => result: " + result);
                if (result == null) {
                    GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                            EMPTY_MAP);
                    return;
                }
                Status status = result.getStatus();
                LogDebugger.println("status: " + status);
                if (status == null) {
                    GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                            EMPTY_MAP);
                    return;
                }
                if (status.hasResolution()) {
                    LogDebugger.println("buy => onSuccess => status.hasResolution(): " +
                            "true");
                    try {
                        // Returning here leaves the pay callback unanswered until onActivityResult
                        // receives the purchase result. If the launch throws, control drops to the
                        // failure callback below.
                        status.startResolutionForResult(thisA, PAY_REQUEST_CODE);
                        return;
                    } catch (IntentSender.SendIntentException exp) {
                        LogDebugger.println("buy => onSuccess => exception: " + exp);
                        LogDebugger.println(Log.getStackTraceString(exp));
                    }
                } else {
                    LogDebugger.println("buy => onSuccess => status.hasResolution(): " +
                            "false");
                }
                GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                        EMPTY_MAP);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleFailureCode("buy", e);
                // The code returned by ExceptionHandle.handle is compared with 60051, the same
                // code onActivityResult logs as an already-owned product. In that case owned
                // purchases are queried in pay-callback mode instead of failing.
                int returnCode = ExceptionHandle.handle(thisA, e);
                if (returnCode != 0) {
                    LogDebugger.println("createPurchaseIntent, returnCode: " + returnCode);
                    if (returnCode == 60051) {
                        queryPurchases(thisA, null, true);
                        return;
                    }
                }
                GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                        EMPTY_MAP);
            }
        });
    }

    /**
     * Pages through owned purchases. Each page's purchase data and signatures are paired by index
     * and sent to checkSignAndDeliverProduct, and a non-empty continuation token triggers another
     * call with the same isPayCallback. With isPayCallback true the pay callback gets one answer:
     * failure on a null result or an error, success after the last page. If page one returns token
     * "t1" and page two returns none, both pages are processed and success is reported once.
     */
    private void queryPurchases(final Activity thisA, final String ctoken, final boolean isPayCallback) {
        Log.d(TAG, "ctoken: " + ctoken);
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // priceType: 0：消耗型商品 1：非消耗型商品 2：订阅型商品
        final int type = IapClient.PriceType.IN_APP_CONSUMABLE;
        // An empty or null token leaves the request unpaged, which is how the first call starts.
        if (!TextUtils.isEmpty(ctoken)) {
            req.setContinuationToken(ctoken);
        }
        final Task<OwnedPurchasesResult> task = mPayClient.obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    LogDebugger.println("queryPurchases => onSuccess => result is null");
                    if(isPayCallback){
                        GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                                EMPTY_MAP);
                    }
                    return;
                }
                LogDebugger.println(
                        "queryPurchases => onSuccess => obtainOwnedPurchases, success");
                // A null data list skips delivery for this page but still checks the continuation
                // token.
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> purchaseDataList = result.getInAppPurchaseDataList();
                    List<String> signatureList = result.getInAppSignature();
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        // Validate payment data based on the signature and consume goods
                        checkSignAndDeliverProduct(thisA, purchaseData, signature);
                    }
                }
                // 如果continuationToken不为空，则继续查询直到返回的continuationToken为空
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    LogDebugger.println("queryPurchases => onSuccess => " +
                            "continuationToken: "
                            + result.getContinuationToken() + ", 继续查询购买记录");

                    queryPurchases(thisA, result.getContinuationToken(), isPayCallback);
                } else {
                    // With isPayCallback false, as in the init sweep, no callback is made on any
                    // path.
                    if(isPayCallback){
                        GHomeApiBase.doCallback(payActivity, payCallback, 0, "支付成功",
                                EMPTY_MAP);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogDebugger.println(
                        "obtainOwnedPurchases, type=" + type + ", " + e.getMessage());
                handleFailureCode("queryPurchases", e);
                ExceptionHandle.handle(thisA, e);
                if(isPayCallback){
                    GHomeApiBase.doCallback(payActivity, payCallback, -10869604, "支付失败",
                            EMPTY_MAP);
                }

            }
        });
    }

    /**
     * Posts the purchase data and its signature to the verify URL, signed with the channel key.
     * Delivery happens only when the server answers code "0" and the parsed purchase is in the
     * PURCHASED state. An already delivered token is consumed right away; otherwise DeliveryUtils
     * records the product, and consumption follows only if that succeeds. Failures are only logged
     * and never reach the pay callback.
     */
    private void checkSignAndDeliverProduct(final Activity thisA, final String purchaseData,
            final String signature) {
        // The request body carries the values after EncoderUtil.encode, while the map used for
        // signing holds the raw values.
        String content = "inAppPurchaseData=" + EncoderUtil.encode(purchaseData) +
                "&inAppPurchaseDataSignature=" + EncoderUtil.encode(signature);
        Map<String, String> params = new HashMap<>();
        params.put("inAppPurchaseData", purchaseData);
        params.put("inAppPurchaseDataSignature", signature);
        Log.d(TAG, "params: " + params);

        String sign = SignUtil.paySign(params, getChannelKey());
        Log.d(TAG, "sign: " + sign);

        GLRequestExecutor.doAsync(new GLPostRequest(Config.DOMAIN + PAY_ORDER_VERIFY_URL,
                content, sign) {
            @Override
            protected void onSuccess(Map<?, ?> map) {
                Log.d(TAG, "checkSignAndDeliverProduct => 服务端签名 onSuccess => map: " + map);
                // Only a String "0" passes, since "0".equals is false for any non-String code;
                // such a response is treated as not verified.
                if (map != null && map.get("code") != null && "0".equals(map.get("code"))) {
                    try {
                        InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
                        // 当且仅当支付成功才会去消耗商品发货
                        if (inAppPurchaseData.getPurchaseState() != InAppPurchaseData
                                .PurchaseState.PURCHASED) {
                            return;
                        }
                        // 消耗商品逻辑
                        String purchaseToken = inAppPurchaseData.getPurchaseToken();
                        String productId = inAppPurchaseData.getProductId();
                        // Checking the token first means a purchase seen twice, for example from
                        // onActivityResult and again from a later sweep, is consumed without being
                        // delivered again.
                        if (DeliveryUtils.isDelivered(thisA, purchaseToken)) {
                            // 该采购令牌已发货
                            IapRequestHelper.consumeOwnedPurchase(mPayClient, purchaseToken);
                        } else {
                            // 保存数据
                            boolean result =
                                    DeliveryUtils.deliverProduct(thisA, productId, purchaseToken);
                            // A failed delivery leaves the purchase unconsumed, so it stays among
                            // the owned purchases for the next queryPurchases sweep.
                            if (result) {
                                // 消耗商品
                                IapRequestHelper.consumeOwnedPurchase(mPayClient, purchaseToken);
                            } else {
                                LogDebugger.println(productId + " delivery fail");
                            }
                        }
                    } catch (JSONException e) {
                        LogDebugger.println(Log.getStackTraceString(e));
                    }
                }

            }

            @Override
            protected void onFailure(Map<?, ?> map) {
                LogDebugger.println(
                        "checkSignAndDeliverProduct => 服务端签名 onFailure => map: " + map);
            }
        });
    }


    /**
     * Stores the activity, callback and data for the asynchronous steps, then checks the IAP
     * environment; a ready environment goes straight to showProductInfoAndBuy. On failure only two
     * codes change the flow: 60000 cancels with -10869609, and 60050 with a resolvable status
     * starts sign-in under PAY_LOGIN_REQUEST_CODE. Every other code only logs and ends in
     * -10869604.
     */
    @Override
    protected void channelPayUI(final Activity thisA, Map<String, String> channelData,
            final IGHomeApi.Callback callback) {
        LogDebugger.println("--------------channelPayUI--------------");
        Log.d(TAG, "activity: " + thisA + ", callback: " + callback
                + ", data: " + channelData);
        payActivity = thisA;
        payCallback = callback;
        payData = channelData;

        // This check uses a new IAP client, while the purchase steps that follow use mPayClient
        // from init.
        final Task<IsEnvReadyResult> task = Iap.getIapClient(thisA).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                LogDebugger.println("channelPayUI => onSuccess => result: " + result);
                // Obtain the execution result.
                showProductInfoAndBuy(thisA);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleFailureCode("channelPayUI", e);
                if (e instanceof IapApiException) {
                    LogDebugger.println("channelPayUI => onFailure => exception is " +
                            "IapApiException");
                    LogDebugger.println(Log.getStackTraceString(e));
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = status.getStatusCode();
                    switch (returnCode) {
                        // Returning skips the generic failure at the end, so the game gets a
                        // cancel instead of a failure.
                        case 60000: {
                            LogDebugger.println("channelPayUI => onFailure => Order has " +
                                    "been canceled!");
                            GHomeApiBase.doCallback(thisA, callback, -10869609, "支付取消",
                                    EMPTY_MAP);
                            return;
                        }
                        case 60051: {
                            LogDebugger.println("channelPayUI => onFailure => Product " +
                                    "already owned error!");
                            break;
                        }
                        case 60052: {
                            LogDebugger.println("channelPayUI => onFailure => Product " +
                                    "not owned error!");
                            break;
                        }
                        case 60020: {
                            LogDebugger.println("channelPayUI => onFailure => Order vr " +
                                    "uninstall error!");
                            break;
                        }
                        case 60050: {
                            LogDebugger.println("channelPayUI => onFailure => Order hwid " +
                                    "not login error!");
                            if (status == null) {
                                LogDebugger.println("=> status is null");
                            } else {
                                if (status.hasResolution()) {
                                    try {
                                        // Returning leaves the pay request open. onActivityResult
                                        // finishes it under PAY_LOGIN_REQUEST_CODE, either by
                                        // resuming the purchase or by failing it.
                                        status.startResolutionForResult(thisA,
                                                PAY_LOGIN_REQUEST_CODE);
                                        return;
                                    } catch (IntentSender.SendIntentException e1) {
                                        LogDebugger.println("=> happened exception: " + e1);
                                        LogDebugger.println(Log.getStackTraceString(e1));
                                    }
                                } else {
                                    LogDebugger.println("=> intent is null");
                                }
                            }
                            break;
                        }
                        case 60054: {
                            LogDebugger.println("channelPayUI => onFailure => Order " +
                                    "account area not supported error!");
                            break;
                        }
                        case 60053: {
                            LogDebugger.println("channelPayUI => Product consumed error!");
                            break;
                        }
                        case 60001: {
                            LogDebugger.println("channelPayUI => onFailure => Order " +
                                    "state param error!");
                            break;
                        }
                        case 60005: {
                            LogDebugger.println("channelPayUI => onFailure => Order " +
                                    "state net error!");
                            break;
                        }
                        case 60055: {
                            LogDebugger.println("channelPayUI => onFailure => User does " +
                                    "not agree the agreement");
                            break;
                        }
                        default: {
                            LogDebugger.println("channelPayUI => onFailure => Order " +
                                    "unknown error!");
                            break;
                        }
                    }
                } else {

                    LogDebugger.println(
                            "channelPayUI => onFailure => exception not is IapApiException");
                }
                // Reached by every case that breaks out of the switch and by exceptions that are
                // not IapApiException.
                GHomeApiBase.doCallback(thisA, callback, -10869604, "支付失败",
                        EMPTY_MAP);
            }
        });
    }

    /**
     * Reports the given code with a logout-success message in both branches. Only a logged-in
     * session is torn down: the flag and cached data are cleared, the buoy is hidden and the
     * clients are dropped.
     */
    private void doLogout(Activity thisA, IGHomeApi.Callback callback,int code) {
        LogDebugger.println("--------------doLogout--------------");
        LogDebugger.println("isLogin: "+isLogin);
        if (isLogin) {
            isLogin = false;
            loginData = null;
            Games.getBuoyClient(thisA).hideFloatWindow();
            cleanEventData();
            doCallback(thisA,callback,code, "登出成功",EMPTY_MAP);
        } else {
            doCallback(thisA,callback,code, "登出成功",EMPTY_MAP);
        }
    }

    /**
     * Always reports code 0 through doLogout.
     */
    @Override
    protected void channelLogoutUI(final Activity thisA, final IGHomeApi.Callback callback) {
        LogDebugger.println("--------------channelLogoutUI--------------");
        doLogout(thisA,callback, 0);
    }

    /**
     * The gravity is passed only to the base class; here the buoy is simply shown or hidden.
     */
    @Override
    protected void showFloatIconUI(final Activity thisA, boolean isShow, int gravity) {
        super.showFloatIconUI(thisA, isShow, gravity);
        if (isShow) {
            Games.getBuoyClient(thisA).showFloatWindow();
        } else {
            Games.getBuoyClient(thisA).hideFloatWindow();
        }
    }

    /**
     * Calls the base class with a null callback, so only this method answers. Command 1003 expects
     * a JSON string under "data" with a "submitType" field: a successful parse gives code 0, and
     * missing or malformed data gives -10869612. Any other command gives -10869613. Every answer
     * carries the command number under "doExtendRequestCommand".
     */
    @Override
    protected void doExtendUI(final Activity thisA, int command, Map<String, String> data,
            final IGHomeApi.Callback callback) {
        super.doExtendUI(thisA, command, data, null);
        Map<String, String> callbackData = new HashMap<>();
        callbackData.put("doExtendRequestCommand", String.valueOf(command));
        switch (command) {
            case 1003:
                try {
                    // JSONObject throws on null or non-JSON input, and getString throws when
                    // submitType is absent; the broad catch turns all of these into -10869612.
                    JSONObject jsonData = new JSONObject(data.get("data"));
                    String submitType = jsonData.getString("submitType");
                    if ("enterServer".equals(submitType)) {
                    } else if ("exitServer".equals(submitType)) {
                    }
                    GHomeApiBase.doCallback(thisA, callback, 0,
                            "extend data",callbackData);
                } catch (Exception e) {
                    e.printStackTrace();
                    GHomeApiBase.doCallback(thisA, callback, -10869612,
                            Constants.getErrorMsg(-10869612),callbackData);
                }
                break;
            default:
                GHomeApiBase.doCallback(thisA, callback, -10869613,
                        Constants.getErrorMsg(-10869613),callbackData);
        }
    }

    /**
     * Clears the clients after the base class acts, so the next login builds new ones.
     */
    @Override
    public void kickOff(Activity thisA) {
        super.kickOff(thisA);
        // clean Task
        cleanEventData();
    }

    @Override
    public void onCreate(Activity thisA) {
        super.onCreate(thisA);
    }

    /**
     * Shows the buoy on every resume, as onPause hides it on every pause, whatever the login
     * state.
     */
    @Override
    public void onResume(Activity thisA) {
        super.onResume(thisA);
        LogDebugger.println("onResume");
        Games.getBuoyClient(thisA).showFloatWindow();
    }

    @Override
    public void onPause(Activity thisA) {
        super.onPause(thisA);
        LogDebugger.println("onPause");
        Games.getBuoyClient(thisA).hideFloatWindow();
    }

    /**
     * Domain plus relative path, so Config.DOMAIN decides the host for the base class's login
     * request.
     */
    @Override
    protected String getLoginUrl() {
        return Config.DOMAIN + LOGIN_URL;
    }

    @Override
    protected String getOrderUrl() {
        return Config.DOMAIN + PAY_ORDER_URL;
    }

    @Override
    public String getChannelCode() {
        return CHANNEL_MARKET_CODE;
    }

    /**
     * Also used by checkSignAndDeliverProduct to sign verification requests.
     */
    @Override
    protected String getChannelKey() {
        return GHOME_KEY;
    }

    @Override
    protected String getChannelSDKVersion() {
        return CHANNEL_SDK_VERSION;
    }

    @Override
    protected String getGHomeSDKVersion() {
        return Version.VERSION;
    }


    /**
     * Private success and failure pair used only by the pay re-login path; a null SimpleCallback
     * sends results to gameLoginCallback instead.
     */
    private interface SimpleCallback {
        void onSuccess(Object data);

        void onFail(Object data);
    }

}
