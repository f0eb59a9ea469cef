/*
 * Connects the plugin's channel interface to Huawei Mobile Services for update checks, sign-in,
 * player event reporting, the floating buoy and in-app payments. onApplicationStart registers the
 * application and reads the signature key, and onCreate initialises the apps client, gets the buoy
 * client and checks for updates. Sign-in and payment screens are started for result, and
 * onActivityResult dispatches their results by request code. A successful sign-in fetches the
 * player and reports a game-begin event, whose transaction id is reused for the game-end report in
 * exitGame. A payment goes pay → pay0 (environment check) → payItem (purchase page) →
 * onActivityResult → deliverProduct, which verifies the signature, maps the product back to a
 * plugin payment id and consumes it. checkAllPay and failed or already-owned results page through
 * owned purchases and deliver each one to allPayCallback.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.pay.PayInfo;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

import common.CipherUtil;
import common.IapApiCallback;
import common.IapRequestHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为
 */

public class ChannelHUAWEI extends AbstractChannel {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares the same
     * login, player and payment state.
     */
    private static ChannelHUAWEI _instance = null;

    private ChannelHUAWEI() {

    }

    /**
     * Returns the shared instance as a ChannelBase, building it on the first call.
     */
    public static ChannelBase getInstance() {
        if (_instance == null) {
            _instance = new ChannelHUAWEI();
        }
        return _instance;
    }

    /**
     * Request code passed to startActivityForResult by login and matched in onActivityResult to
     * route the result to handleSignInResult.
     */
    public static final int SIGN_IN_INTENT = 123;

    /**
     * Request code used by pay0 to start the sign-in resolution when the payment environment
     * reports that the account is not signed in.
     */
    public static final int PAY_NOLOGIN_INTENT = 6666;

    /**
     * Request code for the purchase page started by payItem; onActivityResult parses that result
     * and settles the current payment.
     */
    public static final int PAY_INTENT = 6667;

    //默认值
    public static final int DEFAULT_VALUE = 110;

    /**
     * Set by each login call, replacing any earlier callback; handleSignInResult answers it with
     * true or false.
     */
    private BooleanResultCB loginCallback;

    /**
     * Read in onApplicationStart and used by deliverProduct to verify purchase signatures, so
     * onApplicationStart has to run before any purchase is delivered.
     */
    private String PUBLIC_KEY = "";

    @Override
    public void onApplicationStart(Context context) {
        LogHelper.printI("onApplicationStart HW 1");
        // The context is cast to Application, so this has to be called with the Application object
        // or the cast throws ClassCastException.
        HuaweiMobileServicesUtil.setApplication((Application) context);
        LogHelper.printI("onApplicationStart HW 2");
        // Falls back to an empty string when the config has no PUBLIC_KEY entry.
        PUBLIC_KEY = PropertyHelper.readConfig(context, "PUBLIC_KEY", "");
    }

    @Override
    public void onCreate(Activity activity) {
        LogHelper.printI("onCreate HW 3");
        // 初始化
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity, null);
        appsClient.init();
        //获取悬浮球管理类
        mBuoyClient = Games.getBuoyClient(activity);
        // Runs an update check on every onCreate, after the apps client has been initialised.
        checkUpdate(activity);
    }

    /**
     * Asks the update client for new-version info; only onUpdateInfo acts, showing the update
     * dialog when the intent carries an ApkUpgradeInfo, while the other callbacks only log.
     */
    public void checkUpdate(Activity activity) {
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    //获取更新状态信息
                    // intent: status,failcause和failreason，见CheckUpdateCallBack子类入参描述。
                    int status = intent.getIntExtra("status", DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    // 获取更新信息
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    /* 有新版本 */
                    if (info instanceof ApkUpgradeInfo) {
                        LogHelper.printI("There is a new update");
                        client.showUpdateDialog(activity, (ApkUpgradeInfo) info, true);
                    }
                    // Logged on every check result, whether or not a new version was found.
                    LogHelper.printI("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                LogHelper.printI("onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int errorCode) {
                LogHelper.printI("onMarketStoreError: " + errorCode);
            }

            @Override
            public void onUpdateStoreError(int errorCode) {
                LogHelper.printI("onUpdateStoreError: " + errorCode);
            }
        });
    }

    @Override
    public boolean login(BooleanResultCB callback) {
        LogHelper.printI("login 1");
        loginCallback = callback;
        // AppConfig.getContext() has to be an Activity here, because startActivityForResult needs
        // one and the cast throws otherwise.
        Activity activity = (Activity) AppConfig.getContext();
        //构造授权参数并启动登录授权
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, authParams);
        activity.startActivityForResult(service.getSignInIntent(), SIGN_IN_INTENT);
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogHelper.printI("onActivityResult :" + requestCode);
        super.onActivityResult(activity, requestCode, resultCode, data);
        switch (requestCode) {
            case SIGN_IN_INTENT:
                handleSignInResult(data);
                break;
            case PAY_NOLOGIN_INTENT:
                if (data != null) {
                    int returnCode = data.getIntExtra("returnCode", 1);
                }
                break;
            case PAY_INTENT:
                // A missing result intent counts as a failed payment for the payment currently in
                // progress.
                if (data == null) {
                    Log.e("onActivityResult", "data is null");
                    curPayCallback.fail(curPaymentId, "");
                } else {
                    //调用parsePurchaseResultInfoFromIntent解析支付结果
                    IapClient mIapClient = Iap.getIapClient(activity);
                    // Parses the return code, purchase data and signature out of the intent
                    // returned by the purchase page.
                    PurchaseResultInfo result = mIapClient.parsePurchaseResultInfoFromIntent(data);

                    LogHelper.printI("pay 777777777," + result.getReturnCode() + "," + result.getErrMsg());

                    //result.getReturnCode()为0,表示支付成功，进行发货处理。发货完成后，调用consumeOwnedPurchase方法完成商品消耗。
                    switch (result.getReturnCode()) {
                        // Failed and already-owned orders are re-checked through queryPurchases.
                        // Any paid but unconsumed item found there is delivered through
                        // allPayCallback, not through curPayCallback.
                        case OrderStatusCode.ORDER_STATE_FAILED:
                        case OrderStatusCode.ORDER_PRODUCT_OWNED:
                            queryPurchases(null);
                            break;
                        case OrderStatusCode.ORDER_STATE_SUCCESS:
                            String inAppPurchaseData = result.getInAppPurchaseData();
                            String inAppPurchaseDataSignature = result.getInAppDataSignature();
                            // On success, the purchase data and signature go to deliverProduct
                            // with the current payment's callback, which reports success only
                            // after verification and product mapping.
                            deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature, curPayCallback);
                            break;
                        case OrderStatusCode.ORDER_STATE_CANCEL:
                            // Cancellation is reported with the stored curPaymentId, not with an
                            // id taken from the result.
                            curPayCallback.cancel(curPaymentId);
                            break;
                        case OrderStatusCode.ORDER_STATE_PARAM_ERROR:
                        case OrderStatusCode.ORDER_HWID_NOT_LOGIN:
                        default:
                            // Any other code, including parameter errors and sign-in errors, fails
                            // the payment, with the numeric code in the message.
                            curPayCallback.fail(curPaymentId, "unknown error: " + result.getReturnCode());
                            break;
                    }
                }

                // The reset comes after the switch because the fail and cancel calls above still
                // read curPaymentId; once it is back to -1, payItem accepts a new payment.
                curPayCallback = null;
                curPaymentId = -1;

                break;
            default:
                break;
        }
    }

    /**
     * 消耗已购买的商品
     *
     * @param purchaseToken 商品购买凭据
     */
    private void consumeOwnedPurchase(String purchaseToken) {
        // Runs asynchronously and reports to no caller: success does nothing, and failure only
        // logs the status code and error string when the exception is an IapApiException.
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 待消耗的商品购买凭据
        req.setPurchaseToken(purchaseToken);
        Activity activity = (Activity) AppConfig.getContext();
        // Uses the current Activity from AppConfig for the IAP client.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // 消耗商品成功
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    LogHelper.printI("consumeOwnedPurchase error: " + returnCode + "," + status.getErrorString());
                } else {
                    LogHelper.printI("consumeOwnedPurchase error: 其他错误");
                }
            }
        });
    }

    /**
     * allPayCallback is set by checkAllPay and receives purchases found by queryPurchases.
     * curPayCallback and curPaymentId belong to the single payment started by payItem; -1 means no
     * payment is in progress.
     */
    private PayCallback allPayCallback;

    /**
     * Assigned in payItem before the order is created and cleared in onActivityResult once the
     * PAY_INTENT result has been handled.
     */
    private PayCallback curPayCallback;

    /**
     * Holds PayInfo.index of the payment in progress; payItem rejects any new payment while this
     * is not -1.
     */
    private int curPaymentId = -1;

    /**
     * 验签后发货，不可重复购买的商品发货后进行消耗
     *
     * @param inAppPurchaseData          支付数据
     * @param inAppPurchaseDataSignature 支付签名
     * @param callback                   发货结果回调
     */
    private void deliverProduct(String inAppPurchaseData, String inAppPurchaseDataSignature, PayCallback callback) {
        // 验签
        boolean doCheck = CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, PUBLIC_KEY);
        // A failed signature check only logs an error, and no callback is invoked.
        if (doCheck) {
            try {
                // Parses the purchase JSON; malformed data throws into the catch below, so neither
                // the callback nor consumption runs.
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                // 仅处理已购买状态的订单
                if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                    // 用户购买的商品Id
                    String payId = inAppPurchaseDataBean.getProductId();

                    // Loads the configured payments, keyed by plugin payment id, to map the
                    // store's product id back to one of those ids.
                    Map<Integer, PayInfo> payInfos = PayHelper.getPayInfos(AppConfig.getContext());

                    int paymentId = -1;

                    // Scans linearly and keeps the first key whose payId equals the product id;
                    // for example, with {1: payId "a", 2: payId "b"} and product id "b", paymentId
                    // becomes 2.
                    for (int i : payInfos.keySet()) {
                        if (payInfos.get(i).payId.equals(payId)) {
                            paymentId = i;
                            break;
                        }
                    }

                    // If no configured payment has this product id, paymentId stays -1 and the
                    // purchase is neither reported nor consumed.
                    if (paymentId != -1) {

                        // Success is reported before consumption is requested, and the
                        // asynchronous consume result never changes what the callback was told.
                        callback.success(paymentId);

                        // 不可重复购买的商品发货后消耗
                        if (PayHelper.getPayInfo(AppConfig.getContext(), paymentId).reBuy == 0) {
                            // Only entries whose reBuy is 0 are consumed with their purchase
                            // token; any other value leaves the purchase owned.
                            String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                            consumeOwnedPurchase(purchaseToken);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing or from the callbacks are printed and swallowed, so a
                // failure here never reaches the caller.
                e.printStackTrace();
            }
        } else {
            LogHelper.printE("delivery error");
        }
    }

    /**
     * 查询用户消费型商品的购买记录
     *
     * @param continuationToken 查询凭证
     */
    private void queryPurchases(String continuationToken) {
        // Pages through owned purchases: a null continuationToken asks for the first page.
        IapClient mIapClient = Iap.getIapClient(AppConfig.getContext());
        // Fetches one page of owned purchases through the helper with type 0; results arrive
        // asynchronously through the callback below.
        IapRequestHelper.obtainOwnedPurchases(mIapClient, 0, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (null == result) {
                    LogHelper.printI(" result is null");
                    return;
                }
                LogHelper.printI("obtainOwnedPurchases, success");
                // Data and signature lists are read by the same index, so entry i of the signature
                // list has to belong to entry i of the data list; each pair is delivered to
                // allPayCallback.
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> mInAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppSignature = result.getInAppSignature();
                    // For example, a page with three purchases results in three deliverProduct
                    // calls, in list order, before the next page is requested.
                    for (int i = 0; i < mInAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = mInAppPurchaseDataList.get(i);
                        String inAppPurchaseDataSignature = inAppSignature.get(i);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature, allPayCallback);
                    }
                }
                // 判断是否还有更多可以查询的商品信息
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    // 调用queryPurchases接口查询更多的商品信息
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed page only logs, and any later pages are not requested.
                LogHelper.printE("obtainOwnedPurchases, type=0, " + e.getMessage());
            }
        });
    }

    /**
     * Turns the sign-in result intent into a call on loginCallback, then starts fetching player
     * info after a successful sign-in.
     */
    private void handleSignInResult(Intent data) {
        LogHelper.printI("login 2:" + data);

        if (null == data) {
            Log.i("TAG", "signIn intent is null");
            // A missing intent is reported as a failed login straight away, without parsing.
            loginCallback.OnResult(false);
            return;
        }

        // 处理登录的授权结果
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i("TAG", "sign in success.");
                loginCallback.OnResult(true);
                // The login callback gets true before the player is fetched, so currentPlayer and
                // sessionId may still be unset when the caller reacts.
                currentPlayerInfo(authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
                loginCallback.OnResult(false);
            }
        });
    }

    /**
     * Created after sign-in by currentPlayerInfo; begin, update and exitGame send their requests
     * through it.
     */
    private PlayersClient mPlayersClient;

    /**
     * Set only when getCurrentPlayer succeeds; exitGame sends the game-end report only if this is
     * non-null.
     */
    private Player currentPlayer;

    /**
     * Binds a players client to the signed-in account and, once the current player is known,
     * reports the game start for that player.
     */
    private void currentPlayerInfo(AuthHuaweiId authHuaweiId) {
        // 获取当前玩家信息
        mPlayersClient = Games.getPlayersClient((Activity) AppConfig.getContext(), authHuaweiId);
        Task<Player> playerTask = mPlayersClient.getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                currentPlayer = player;
                Log.i("TAG", "getPlayerInfo Success, player info: " + player.toString());
                // The client and player are passed in explicitly, so begin does not depend on the
                // fields being read later.
                begin(mPlayersClient, player);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // A failed player lookup leaves currentPlayer null, so exitGame will skip its
                    // end report.
                    Log.e("TAG", "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                }
            }
        });
    }

    /**
     * Holds the transactionId returned for the GAMEBEGIN event; exitGame sends it with GAMEEND and
     * update queries extra player info with it.
     */
    private String sessionId = "";

    /**
     * Reports GAMEBEGIN with a fresh random UUID as the event id, then stores the transactionId
     * from the JSON response in sessionId.
     */
    private void begin(PlayersClient mPlayersClient, Player currentPlayer) {
        String uid = UUID.randomUUID().toString();
        // 游戏开始调用上报
        Task<String> beginFlagTask = mPlayersClient.submitPlayerEvent(currentPlayer.getPlayerId(), uid, "GAMEBEGIN");
        beginFlagTask.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonResponse) {
                try {
                    JSONObject data = new JSONObject(jsonResponse);
                    // getString throws JSONException when the key is absent, which leaves
                    // sessionId at its previous value.
                    sessionId = data.getString("transactionId");
                } catch (JSONException e) {
                    LogHelper.printI("parse jsonArray meet json exception");
                    return;
                }
                LogHelper.printI("submitPlayerEvent traceId: " + jsonResponse);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    LogHelper.printI(result);
                }
            }
        });
    }

    /**
     * Requests extra player info for the current sessionId and only logs the fields it gets back;
     * mPlayersClient has to be set by a completed sign-in before this runs.
     */
    private void update() {
        // 获取玩家附加信息
        Task<PlayerExtraInfo> task = mPlayersClient.getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo player) {
                if (player != null) {
                    LogHelper.printI("IsRealName: " + player.getIsRealName() + ", IsAdult: " + player.getIsAdult() + ", PlayerId: " + player.getPlayerId() + ", PlayerDuration: " + player.getPlayerDuration());
                } else {
                    LogHelper.printI("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    LogHelper.printI(result);
                }
            }
        });
    }

    /**
     * Sends GAMEEND with the stored sessionId only if a player was obtained after sign-in; the
     * report is asynchronous, and the method returns false in every case.
     */
    @Override
    public boolean exitGame() {
        if (currentPlayer != null) {
            // 游戏关闭时调用上报
            Task<String> endFlagTask = mPlayersClient.submitPlayerEvent(currentPlayer.getPlayerId(), sessionId, "GAMEEND");
            endFlagTask.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    LogHelper.printI("submitPlayerEvent traceId: " + s);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ApiException) {
                        String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                        LogHelper.printI(result);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Set in onCreate and used by onGamePause and onGameResume, so onCreate has to run before
     * either of them.
     */
    private BuoyClient mBuoyClient;

    @Override
    public void onGamePause(Activity activity) {
        //隐藏悬浮窗
        mBuoyClient.hideFloatWindow();
    }

    @Override
    public void onGameResume(Activity activity) {
        //恢复悬浮窗
        mBuoyClient.showFloatWindow();
    }

    /**
     * Looks up the configured payment, asks the store for that one product as a consumable, and
     * answers asynchronously: on success with a PayInfo string built from the store's id, name,
     * price and description plus the local reBuy, otherwise with "". Returns true immediately.
     */
    public boolean getPaymentInfo(int paymentId, StringResultCB callback) {
        Activity activity = (Activity) AppConfig.getContext();
        // The stored payId is used as the single product id in the query.
        PayInfo payInfo = PayHelper.getPayInfo(activity, paymentId);
        List<String> productIdList = new ArrayList<>();
        productIdList.add(payInfo.payId);

        ProductInfoReq req = new ProductInfoReq();
        // priceType: 0：消耗型商品, 1：非消耗型商品, 2：订阅型商品
        req.setPriceType(0);
        req.setProductIds(productIdList);

        IapClient mClient = Iap.getIapClient(activity);
        Task<ProductInfoResult> task = mClient.obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // Obtain the commodity information of the application in your app.
                List<ProductInfo> productInfoList = result.getProductInfoList();
                // Only the first returned product is used, because the request asked for a single
                // id.
                if (productInfoList != null && productInfoList.size() > 0) {
                    ProductInfo info = productInfoList.get(0);

                    PayInfo pay = new PayInfo(paymentId, info.getProductId(), info.getProductName(), info.getPrice(), info.getProductDesc(), payInfo.reBuy);
                    callback.OnResult(pay.toString());

                } else {
                    callback.OnResult("");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed query answers with "", the same as an empty product list, so the caller
                // cannot tell the two apart.
                callback.OnResult("");
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
        return true;
    }

    @Override
    public void checkAllPay(PayCallback callback) {
        allPayCallback = callback;
        queryPurchases(null);
    }

    @Override
    public boolean pay(int paymentId, PayCallback payCallback) {
        Activity activity = (Activity) AppConfig.getContext();
        pay0(activity, PayHelper.getPayInfo(activity, paymentId), payCallback);
        return true;
    }

    /**
     * Checks that in-app payment is available before creating an order; on success it goes on to
     * payItem with the same activity, payment info and callback.
     */
    private void pay0(Activity activity, PayInfo payInfo, PayCallback callback) {
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // 支付环境可用，发起支付
                payItem(activity, payInfo, callback);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    // When the account is not signed in and the status carries a resolution, the
                    // sign-in screen is started with PAY_NOLOGIN_INTENT.
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        // 未登录时弹出登录界面
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, PAY_NOLOGIN_INTENT);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                        // The toast is posted through GlobalHandler so that it is shown on the
                        // main thread.
                        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "AREA NOT SUPPORTED", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Starts a single purchase: rejects it if another is in progress, records the callback and id,
     * creates the order, and opens the purchase page, whose result comes back through
     * onActivityResult.
     */
    private void payItem(Activity activity, PayInfo payInfo, PayCallback callback) {
        // Only one payment can run at a time; for example, paying id 3 while id 5 is pending calls
        // fail(3, ...) and leaves the state for id 5 untouched.
        if (curPaymentId != -1) {
            callback.fail(payInfo.index, "存在未完成的支付");
            return;
        }

        // The state is recorded before the asynchronous order request, so a second payItem call
        // made while the order is being created is already rejected.
        curPayCallback = callback;
        curPaymentId = payInfo.index;

        // 创建支付请求对象
        PurchaseIntentReq req = new PurchaseIntentReq();
        // productId 由Iap配置商品信息时生成
        req.setProductId(payInfo.payId);
        // priceType: 0：消耗型商品, 1：非消耗型商品, 2：订阅型商品
        req.setPriceType(payInfo.reBuy);
        // 附加信息
        req.setDeveloperPayload(payInfo.description);

        // 调用createPurchaseIntent接口生成订单
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        // The purchase page opens only when the returned status has a resolution; its result
        // arrives in onActivityResult under PAY_INTENT.
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取接口调用的状态
                Status status = result.getStatus();
                if (status == null) {
                    LogHelper.printI("status is null");
                    return;
                }
                // 判断是否可以拉起支付页面
                if (status.hasResolution()) {
                    try {
                        // 启动弹出页面
                        status.startResolutionForResult(activity, PAY_INTENT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    // The store's status code is passed to the callback as a string message.
                    callback.fail(payInfo.index, returnCode + "");
                    LogHelper.printI("pay error-> " + status + "," + returnCode);
                } else {
                    // 其他外部错误
                    callback.fail(payInfo.index, "unknown error");
                    LogHelper.printI("pay error-> 11 unknown error");
                }
            }
        });
    }
}
