/*
 * Runs in-game purchases of coin packs and of a full track unlock through a carrier-aware payment
 * SDK, then writes the results into saved game state. A single instance is built by getInstance,
 * which resolves the app id, registers itself with PayCenter as both dialog filler and result
 * listener, and starts a background thread. requestPay throttles calls, picks an item from the
 * carrier type and the player's spare cash, and hands off to SMS dialogs, carrier handlers or
 * handlePayItem. Static fields such as payItem, lastPayTime and gameActivity carry the chosen item
 * and context from the request through populateDialog to the two result callbacks. Those callbacks
 * credit money or unlocks, record statistics and return the game to mode 1.
 */
package com.brivira.car3d.jhya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.pay.core.OrderInfo;
import com.pay.core.PayCenter;
import com.pay.core.PayRequester;
import com.pay.core.PayResult;
import com.pay.core.PayResultListener;
import com.pay.core.mm.SmsPayManager;
import com.pay.core.unicom.PaymentHandler;
import com.pay.core.util.IoUtils;
import com.sdk.online.ActivityConfig;
import com.sdk.online.StatTracker;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.data.Car3dSd;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both PayCenter interfaces, so the same object fills in order dialogs through
 * populateDialog and receives results through onPayStatus.
 */
public final class PayManager implements PayRequester, PayResultListener {
    /**
     * Host for the unlock AlertDialog in handlePayItem, and the context given to PayCenter. It is
     * set once, by the first getInstance call.
     */
    Activity activity;
    /**
     * PayCenter built for appId. requestPay reads its smsPayOrder and operatorHelper.channel and
     * writes payType, and onPayStatus reads payCode.
     */
    PayCenter sdkManager;
    /**
     * Statistics tracker that receives an event for every purchase outcome handled in this class,
     * except the cash1 delivery.
     */
    StatTracker paySdkService;
    public static PayManager instance;

    /**
     * payCode and payGrade are filled only after a success or failure of certain items (cash2,
     * cash4, cash6, game_jh). Nothing in this class reads them back.
     */
    public String payCode;
    public String payGrade;
    public String itemName;

    /**
     * Created with the instance, so it is bound to the thread that first called getInstance.
     * Notices are posted here so UI feedback runs on that thread whichever thread delivers a
     * result.
     */
    Handler handler = new Handler();

    /**
     * Becomes true once the unlock dialog has been shown or onActivated has run. From then on
     * handlePayItem no longer shows the dialog for game_jh.
     */
    public boolean gameUnlocked;
    /**
     * carrierName and payAmount are filled by populateDialog for SMS orders only. For Alipay and
     * UnionPay orders they keep their previous values.
     */
    public String carrierName;
    public int payAmount;

    /**
     * Labels copied into every OrderInfo. populateDialog overwrites resultMessage on each order,
     * so its initial text is never shown.
     */
    String buyLabel = "支付";
    String resultMessage = "购买成功！";
    String failMessage = "购买失败！";
    String cancelLabel = "购买取消！";

    /**
     * dataPrefs is the "datenew" store, which caches the app id under "payxo". payPrefs is only
     * read, by savePayCode, and is never assigned in this class.
     */
    public static SharedPreferences dataPrefs;
    public static SharedPreferences payPrefs;

    /**
     * Starts as the appID resource and is replaced by the cached "payxo" value when one exists. It
     * is passed to PayCenter and to every SMS dialog, and requestPay checks it against its list of
     * excluded ids.
     */
    public static String appId = "";
    public static String payxoCache;

    /**
     * Routing switches for carriers 2 and 3. With these starting values, requests on those
     * carriers go to PaymentHandler and com.a.b.pay.PayManager. Any other value makes requestPay
     * use the local cash tiers through handlePayItem.
     */
    public static String unicomSdk = "unicomwosdk";
    public static String telecomSdk = "i189sdk";

    /**
     * Item code of the purchase in progress. handlePayItem sets it, and populateDialog and
     * onPayStatus read it, so a second request overwrites it for any result still pending.
     */
    public static String payItem = "";
    public static String lastPayItem = "";

    /**
     * Lazily builds the single instance. Only the first call configures anything; later calls
     * return the same object and ignore their arguments.
     */
    public static PayManager getInstance(Activity activity, Car3DActivity gameActivity) {
        if (instance == null) {
            instance = new PayManager();
            instance.activity = activity;
            PayManager.gameActivity = gameActivity;
            // Mode 0 opens the "datenew" preferences as private to this app.
            dataPrefs = activity.getSharedPreferences("datenew", 0);
            try {
                // If the resource lookup throws, the exception is only logged and appId keeps its
                // prior value.
                appId = gameActivity.getResources().getString(R.string.appID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dataPrefs != null) {
                payxoCache = dataPrefs.getString("payxo", "");
            }
            // A cached id always wins over the resource value. On first run the resource id is
            // stored, so later launches keep that first id even if the resource changes.
            if (!payxoCache.equals("")) {
                appId = payxoCache;
            } else {
                SharedPreferences.Editor payxoEditor = dataPrefs.edit();

                if (dataPrefs != null) {
                    payxoEditor.putString("payxo", appId);
                    payxoEditor.commit();
                }
            }
            String api = appId;
            DeviceInfo device = new DeviceInfo();
            // Logs the resolved id together with the device id from DeviceInfo.
            Log.v("", "api" + api + "," + "i." + device.getDeviceId(gameActivity));
            // The instance is passed twice, once as PayRequester and once as PayResultListener, so
            // PayCenter calls back into populateDialog and onPayStatus.
            instance.sdkManager = PayCenter.getInstance(activity, instance, instance, appId);
            // Checks the SIM, starts async init, and only then reads the network type into
            // payState.
            instance.sdkManager.checkSimState();
            instance.sdkManager.initAsync();
            instance.payState = instance.sdkManager.getNetworkType();
            // Tracker ids come from LogActivity, not from appId, so statistics are not keyed by
            // the cached payxo value.
            instance.paySdkService = new StatTracker(gameActivity, LogActivity.channelId, LogActivity.appId);
            try {
                // payThread is static and shared. The isAlive check skips a running thread. A
                // thread that has already finished throws IllegalThreadStateException on start,
                // which is caught and logged.
                if (!payThread.isAlive()) payThread.start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * amount picks the product: 100 means a coin pack and 1000 means the full unlock (game_jh);
     * any other value does nothing. For coins, reason "startgame" picks the pack from
     * availableCash minus requiredCost, and any other reason opens a pack selector.
     */
    public final void requestPay(int amount, String reason, int availableCash, int requiredCost) {
        Log.v("", "apip" + appId);
        // lastPayTime is updated only by successful or delivered results. Within 3000 ms of such a
        // result every request just shows a toast. Because lastPayTime starts at 0, the first
        // request always passes.
        if (System.currentTimeMillis() - lastPayTime >= 3000) {

            if (amount == 100) {

                // Carrier type 1 is excluded for the listed app ids. Those ids also fail the
                // type-2 check, and type 3 is never true for carrier 1, so they end in the
                // SIM-failure toast.
                if ((IoUtils.getCarrierType(gameActivity) == 1) && (!appId.equals("2695")) && (!appId.equals("2698")) && (!appId.equals("3183")) && (!appId.equals("3178")) && (!appId.equals("3179")) && (!appId.equals("3180")) && (!appId.equals("3185")) && (!appId.equals("3186")) && (!appId.equals("3616")) && (!appId.equals("3744")) && (!appId.equals("3749")) && (!appId.equals("3759")) && (!appId.equals("6389"))) {
                    try {
                        // smsPayOrder is a preference list. The loop acts on the first entry that
                        // equals the operator channel (SMS dialog) or the Alipay type. Entries
                        // matching neither are skipped, and if none match, nothing is shown.
                        if ((this.sdkManager.smsPayOrder != null)) {
                            int i;
                            for (i = 0; i < this.sdkManager.smsPayOrder.length; i++) {
                                if (this.sdkManager.smsPayOrder[i].equals(this.sdkManager.operatorHelper.channel)) {
                                    if (reason.equals("startgame")) {

                                        // Tiers by surplus = availableCash - requiredCost. For
                                        // example, 1,200,000 - 300,000 = 900,000, which is above
                                        // 500,000 and at most 1,000,000, so cash4 is offered. A
                                        // surplus of 3,000,000 gets cash15.
                                        if ((availableCash - requiredCost) <= 500000) {

                                            SmsPayManager.instance.showConfirmDialog("cash2", appId);

                                        } else if (((availableCash - requiredCost) > 500000) && ((availableCash - requiredCost) <= 1000000)) {

                                            SmsPayManager.instance.showConfirmDialog("cash4", appId);

                                        } else if (((availableCash - requiredCost) > 1000000) && ((availableCash - requiredCost) <= 1500000)) {

                                            SmsPayManager.instance.showConfirmDialog("cash6", appId);

                                        } else if (((availableCash - requiredCost) > 1500000) && ((availableCash - requiredCost) <= 2000000)) {

                                            SmsPayManager.instance.showConfirmDialog("cash8", appId);

                                        } else if (((availableCash - requiredCost) > 2000000) && ((availableCash - requiredCost) <= 2500000)) {

                                            SmsPayManager.instance.showConfirmDialog("cash10", appId);

                                        } else if ((availableCash - requiredCost) > 2500000) {

                                            SmsPayManager.instance.showConfirmDialog("cash15", appId);

                                        }
                                    } else {

                                        SmsPayManager.instance.showCoinSelectDialog(appId);

                                    }

                                    // Returning here stops the loop, so later entries in
                                    // smsPayOrder are never tried.
                                    return;
                                } else if (this.sdkManager.smsPayOrder[i].equals(PayCenter.alipayType)) {
                                    // The Alipay fallback always buys cash6 whatever the surplus.
                                    // It switches sdkManager.payType before handlePayItem starts
                                    // the payment.
                                    this.sdkManager.payType = PayCenter.alipayType;
                                    this.handlePayItem("cash6");
                                    return;
                                }
                            }

                        } else {

                            // Without a preference list, the SMS dialog is used directly, with the
                            // same six surplus tiers as above.
                            if (reason.equals("startgame")) {

                                if ((availableCash - requiredCost) <= 500000) {

                                    SmsPayManager.instance.showConfirmDialog("cash2", appId);

                                } else if (((availableCash - requiredCost) > 500000) && ((availableCash - requiredCost) <= 1000000)) {

                                    SmsPayManager.instance.showConfirmDialog("cash4", appId);

                                } else if (((availableCash - requiredCost) > 1000000) && ((availableCash - requiredCost) <= 1500000)) {

                                    SmsPayManager.instance.showConfirmDialog("cash6", appId);

                                } else if (((availableCash - requiredCost) > 1500000) && ((availableCash - requiredCost) <= 2000000)) {

                                    SmsPayManager.instance.showConfirmDialog("cash8", appId);

                                } else if (((availableCash - requiredCost) > 2000000) && ((availableCash - requiredCost) <= 2500000)) {

                                    SmsPayManager.instance.showConfirmDialog("cash10", appId);

                                } else if ((availableCash - requiredCost) > 2500000) {

                                    SmsPayManager.instance.showConfirmDialog("cash15", appId);

                                }
                            } else {

                                SmsPayManager.instance.showCoinSelectDialog(appId);

                            }

                        }
                    } catch (Exception e2) {
                        // Any exception during routing, such as a missing SmsPayManager instance,
                        // is logged and no dialog appears.
                        e2.printStackTrace();
                    }
                } else if ((IoUtils.getCarrierType(gameActivity) == (2)) && (!appId.equals("2695")) && (!appId.equals("2698")) && (!appId.equals("3183")) && (!appId.equals("3178")) && (!appId.equals("3179")) && (!appId.equals("3180")) && (!appId.equals("3185")) && (!appId.equals("3186")) && (!appId.equals("3616")) && (!appId.equals("3744")) && (!appId.equals("3749")) && (!appId.equals("3759")) && (!appId.equals("6389"))) {
                    // 联通
                    if (reason.equals("startgame")) {
                        // With the default unicomSdk value the raw request goes to PaymentHandler.
                        // Otherwise only three tiers exist, and every surplus above 1,000,000 buys
                        // cash6.
                        if (!unicomSdk.equals("unicomwosdk")) {
                            if ((availableCash - requiredCost) <= 500000) {
                                this.handlePayItem("cash2");
                            } else if (((availableCash - requiredCost) > 500000) && ((availableCash - requiredCost) <= 1000000)) {
                                this.handlePayItem("cash4");
                            } else if ((availableCash - requiredCost) > 1000000) {

                                this.handlePayItem("cash6");
                            }
                        } else {
                            PaymentHandler.instance.onGameEvent(amount, reason, availableCash, requiredCost);
                        }
                    } else {
                        // Non-startgame coin requests open PaymentHandler's coin dialog by
                        // default; otherwise they buy cash6 directly.
                        if (unicomSdk.equals("unicomwosdk")) {
                            PaymentHandler.instance.showCoinDialog();
                        } else {
                            this.handlePayItem("cash6");
                        }
                    }
                } else if ((IoUtils.getCarrierType(gameActivity) == 3)) {
                    // 电信
                    if (reason.equals("startgame")) {
                        // Carrier type 3 is not filtered by app id. With the default telecomSdk
                        // value, the request is forwarded unchanged to com.a.b.pay.PayManager.
                        if (!telecomSdk.equals("i189sdk")) {
                            if ((availableCash - requiredCost) <= 500000) {
                                this.handlePayItem("cash2");
                            } else if (((availableCash - requiredCost) > 500000) && ((availableCash - requiredCost) <= 1000000)) {

                                this.handlePayItem("cash4");
                            } else if ((availableCash - requiredCost) > 1000000) {
                                this.handlePayItem("cash6");
                            }
                        } else {
                            com.a.b.pay.PayManager.instance.handlePayRequest(amount, reason, availableCash, requiredCost);
                        }
                    } else {
                        if (telecomSdk.equals("i189sdk")) {
                            // Only amount is forwarded to the item dialog; reason and the cash
                            // figures are dropped.
                            com.a.b.pay.PayManager.instance.showItemDialog(amount);
                        } else {
                            this.handlePayItem("cash6");
                        }
                    }
                } else {
                    // Reached for any carrier type other than 1–3, and for excluded app ids on
                    // carriers 1 and 2.
                    Toast.makeText(gameActivity, "支付失败,请检查您的SIM卡状态.", Toast.LENGTH_SHORT).show();
                }
            } else if (amount == 1000) {
                // The unlock follows the same carrier and app-id routing as coins, but always uses
                // item game_jh and has no cash tiers.
                if ((IoUtils.getCarrierType(gameActivity) == 1) && (!appId.equals("2695")) && (!appId.equals("2698")) && (!appId.equals("3183")) && (!appId.equals("3178")) && (!appId.equals("3179")) && (!appId.equals("3180")) && (!appId.equals("3185")) && (!appId.equals("3186")) && (!appId.equals("3616")) && (!appId.equals("3744")) && (!appId.equals("3749")) && (!appId.equals("3759")) && (!appId.equals("6389"))) {
                    try {
                        if ((this.sdkManager.smsPayOrder != null)) {
                            int i;

                            for (i = 0; i < this.sdkManager.smsPayOrder.length; i++) {

                                if (this.sdkManager.smsPayOrder[i].equals(this.sdkManager.operatorHelper.channel)) {

                                    // On the matching SMS channel the unlock is confirmed through
                                    // the SMS dialog. The Alipay branch below goes through
                                    // handlePayItem and its unlock AlertDialog instead.
                                    SmsPayManager.instance.showConfirmDialog("game_jh", appId);

                                    return;
                                } else if (this.sdkManager.smsPayOrder[i].equals(PayCenter.alipayType)) {
                                    this.sdkManager.payType = PayCenter.alipayType;
                                    this.handlePayItem("game_jh");
                                    return;
                                }
                            }

                        } else {
                            SmsPayManager.instance.showConfirmDialog("game_jh", appId);

                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if ((IoUtils.getCarrierType(gameActivity) == (2)) && (!appId.equals("2695")) && (!appId.equals("2698")) && (!appId.equals("3183")) && (!appId.equals("3178")) && (!appId.equals("3179")) && (!appId.equals("3180")) && (!appId.equals("3185")) && (!appId.equals("3186")) && (!appId.equals("3616")) && (!appId.equals("3744")) && (!appId.equals("3749")) && (!appId.equals("3759")) && (!appId.equals("6389"))) {
                    // 联通

                    if (!unicomSdk.equals("unicomwosdk")) {

                        this.handlePayItem("game_jh");
                    } else {
                        // The unlock request is forwarded with the original amount of 1000, so
                        // PaymentHandler receives it unchanged.
                        PaymentHandler.instance.onGameEvent(amount, reason, availableCash, requiredCost);
                    }
                } else if ((IoUtils.getCarrierType(gameActivity) == 3)) {
                    // 电信
                    if (!telecomSdk.equals("i189sdk")) {
                        this.handlePayItem("game_jh");
                    } else {
                        com.a.b.pay.PayManager.instance.handlePayRequest(amount, reason, availableCash, requiredCost);
                    }
                } else {
                    Toast.makeText(gameActivity, "支付失败,请检查您的SIM卡状态.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // The throttle toast is shown for every amount, including ones that would otherwise do
            // nothing.
            Toast.makeText(gameActivity, "您好,您的支付过于频繁,请3秒后再试.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Context used for carrier checks, toasts and TelephonyManager lookups. It is set by the first
     * getInstance call and shared by static methods such as fetchPayInfo.
     */
    public static Car3DActivity gameActivity;
    /**
     * Time of the last successful or delivered payment, compared against the 3000 ms throttle in
     * requestPay.
     */
    public static long lastPayTime;

    /**
     * Result callback from PayCenter for the item stored in payItem. Each status posts its notice
     * first, then updates saved state and statistics. Every branch clears MenuScreen.shopItem.
     */
    @Override
    public final void onPayStatus(int status) {
        if (status == (PayResult.SUCCESS)) {
            // Posted through handler, so the notice runs on the handler's thread after this
            // callback returns.
            handler.post(new PaySuccessNotice(this));

            if (payItem.equals("cash2")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                // Coin packs add a fixed amount: cash2 500,000, cash4 1,000,000, cash6 1,500,000,
                // up to cash30 7,500,000. Only cash2, cash4 and cash6 also set payGrade and
                // payCode.
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 500000);
                payGrade = "2";
                payCode = "000061311000";
                // Returns to mode 1 with its timer reset, unless the game is in mode 2 or 3, which
                // are left alone.
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash4")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1000000);
                payGrade = "4";
                payCode = "000061311002";
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash6")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1500000);
                payGrade = "6";
                payCode = "000061311003";
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash8")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2000000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash10")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2500000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash15")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 3750000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash16")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 4000000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash20")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 5000000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("cash30")) {
                this.paySdkService.trackEvent("paycash", "paycash", "3");
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 7500000);
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
            } else if (payItem.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "2");
                // 1000 is stored as the unlocked count for both track lists and mirrored into
                // Car3dSd, so the running game sees the unlock without reloading preferences.
                PrefsStore.putInt("unlockedtracks", 1000);

                PrefsStore.putInt("unlockedsolotracks", 1000);

                Car3dSd.unlockedTracks = 1000;

                Car3dSd.unlockedSoloTracks = 1000;

                // The unlock also grants 50,000 coins; here a missing "money" value counts as 0.
                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + 50000);

                payGrade = "6";
                payCode = "000061311001";
                // sendPayRecord makes a blocking HTTP request on whatever thread delivered this
                // callback.
                instance.sendPayRecord();

                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
            }

            // Set for every SUCCESS, including unknown items, which starts the 3000 ms throttle.
            lastPayTime = System.currentTimeMillis();

            try {
                String PayCodeType;

                PayCodeType = this.sdkManager.payCode;
                if (PayCodeType.length() > 5) {
                    PayCodeType = PayCodeType.substring(0, 5);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.FAILED)) {
            // Failures are tracked as "32" for coin packs, "42" for the listed single items and
            // "22" for the unlock. No saved state changes.
            handler.post(new PayFailedNotice(this));
            if (payItem.equals("cash2") || payItem.equals("cash4") || payItem.equals("cash6") || payItem.equals("cash8") || payItem.equals("cash10") || payItem.equals("cash16") || payItem.equals("cash20") || payItem.equals("cash30")) {
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
                this.paySdkService.trackEvent("paycash", "paycash", "32");
            } else if (payItem.equals("slow") || payItem.equals("bisha") || payItem.equals("sory") || payItem.equals("slow1") || payItem.equals("bisha1") || payItem.equals("trophy1")) {
                this.paySdkService.trackEvent("pay_dj", "pay_dj", "42");
            } else if (payItem.equals("game_jh")) {
                payCode = "000061311001";
                payGrade = "6";
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "22");
            }

            try {
                if (this.sdkManager.smsPayOrder != null) {
                    String[] payOrder = this.sdkManager.smsPayOrder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.ERROR)) {
            // Errors use the same event labels as failures, so the two cannot be told apart in
            // statistics.
            handler.post(new PayErrorNotice(this));
            if (payItem.equals("cash2") || payItem.equals("cash4") || payItem.equals("cash6") || payItem.equals("cash8") || payItem.equals("cash10") || payItem.equals("cash16") || payItem.equals("cash20") || payItem.equals("cash30")) {
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
                this.paySdkService.trackEvent("paycash", "paycash", "32");
            } else if (payItem.equals("slow") || payItem.equals("bisha") || payItem.equals("sory") || payItem.equals("slow1") || payItem.equals("bisha1") || payItem.equals("trophy1")) {
                this.paySdkService.trackEvent("pay_dj", "pay_dj", "42");
            } else if (payItem.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "22");
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.CANCELED)) {
            // Cancels use "31", "41" and "21", one less than the failure labels for each group.
            handler.post(new PayCancelNotice(this));
            if (payItem.equals("cash2") || payItem.equals("cash4") || payItem.equals("cash6") || payItem.equals("cash8") || payItem.equals("cash10") || payItem.equals("cash16") || payItem.equals("cash20") || payItem.equals("cash30")) {
                if (GameState.mode != 2 && GameState.mode != 3) {
                    GameState.modeTimer = 0;
                    GameState.mode = 1;
                }
                MenuScreen.shopItem = -1;
                this.paySdkService.trackEvent("paycash", "paycash", "31");
            } else if (payItem.equals("slow") || payItem.equals("bisha") || payItem.equals("sory") || payItem.equals("slow1") || payItem.equals("bisha1") || payItem.equals("trophy1")) {
                this.paySdkService.trackEvent("pay_dj", "pay_dj", "41");
            } else if (payItem.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "21");
            }
            MenuScreen.shopItem = -1;
        }
    }

    /**
     * Network type read from PayCenter during getInstance.
     */
    public int payState = 0;
    /**
     * Time fetchPayInfo last started a request. It is not read in this class.
     */
    static long payInfoTime;

    /**
     * Created when the class loads and started once by getInstance.
     */
    static Thread payThread = (new PayInfoThread());
    /**
     * Shared by fetchPayInfo and replaced on each call. Concurrent calls would overwrite each
     * other's client.
     */
    static HttpClient httpClient;
    static HttpGet payInfoGet;
    /**
     * Endpoint that fetchPayInfo asks whether the unlock should be granted for this device.
     */
    static String payUrl = "http://pay.car3d.example/androidpay/gamePayjh.jsp";
    static int timeoutMs = 8000;

    /**
     * Stores appId under "PayxoMM". It does nothing while payPrefs is null, which is its state
     * unless it is set elsewhere.
     */
    public static void savePayCode() {
        if (payPrefs != null) {
            SharedPreferences.Editor editor = payPrefs.edit();
            editor.putString("PayxoMM", appId);
            editor.commit();
        }
    }

    /**
     * Records the item and starts it. game_jh shows a confirmation dialog first; every other item
     * goes straight to PayCenter.
     */
    private void handlePayItem(String payItem) {
        // Written to the static field before any dialog or payment starts, so populateDialog and
        // the result callbacks see this item.
        PayManager.payItem = payItem;
        if (payItem.equals("game_jh")) {

            if (!this.gameUnlocked) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("全部关卡解锁");
                builder.setMessage("恭喜您成功升级,请进行全部关卡解锁!");
                builder.setCancelable(false);

                // Both listeners receive this instance and run when the user presses the matching
                // button.
                builder.setPositiveButton("确定", new UnlockConfirmListener(this));
                builder.setNegativeButton("取消", new UnlockCancelListener(this));

                AlertDialog alert = builder.create();
                alert.show();
                // Set as soon as the dialog is shown, whatever the user presses, so the dialog
                // appears at most once per instance.
                this.gameUnlocked = true;
            }
        } else {
            // Starts the payment. PayCenter is expected to call populateDialog next to describe
            // payItem.
            sdkManager.startPayment(appId);
        }
    }

    // Asks the pay server once whether all tracks are to be unlocked for this device.
    static void fetchPayInfo() {
        // Runs until the "getPayinfi" marker holds 21098. Because the marker is written after
        // every attempt, only one request is ever made.
        if (PrefsStore.getInt("getPayinfi", 0) != 21098) {
            (httpClient = new DefaultHttpClient()).getParams().setParameter("http.connection.timeout", 7000);
            httpClient.getParams().setParameter("http.socket.timeout", 7000);
            payInfoTime = System.currentTimeMillis();
            try {
                // The query carries LogActivity.appId, the device IMEI and IMSI from
                // TelephonyManager, and a fixed game name.
                payInfoGet = new HttpGet(payUrl + "?appid=" + LogActivity.appId + "&imei="
                        + ((TelephonyManager) gameActivity.getSystemService("phone")).getDeviceId() + "&imsi="
                        + ((TelephonyManager) gameActivity.getSystemService("phone")).getSubscriberId() + "&gamename=car3d");
                HttpEntity entity = httpClient.execute(payInfoGet).getEntity();
                if (entity != null) {
                    String response = EntityUtils.toString(entity);
                    try {
                        // Expects an object with a "payReturn" array. For example,
                        // {"payReturn":["open"]} unlocks all tracks. An empty array, another first
                        // value or malformed JSON changes nothing.
                        JSONArray payReturn = new JSONObject(response).getJSONArray("payReturn");
                        if (payReturn.length() > 0 && payReturn.getString(0).equals("open")) {
                            PrefsStore.putInt("unlockedtracks", 1000);
                            PrefsStore.putInt("unlockedsolotracks", 1000);
                            Car3dSd.unlockedTracks = 1000;
                            Car3dSd.unlockedSoloTracks = 1000;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, releasing the client's connections before the
                // marker is written.
                httpClient.getConnectionManager().shutdown();
            }
            // Written even when the request or parsing failed, so a failed attempt is never
            // retried.
            PrefsStore.putInt("getPayinfi", 21098);
        }
    }

    /**
     * Second result callback, which carries the item and app id explicitly instead of reading
     * payItem. SUCCESS and DELIVERED both grant the item; other statuses only post a notice and
     * record statistics.
     */
    public final void onPayFinished(int status, String item, String appid) {
        if (status == (PayResult.SUCCESS)) {
            handler.post(new OrderSuccessNotice(this));

            if (item.equals("cash1")) {
                // Success labels are just the app id. Delivered, failed and cancelled labels
                // append 3, 2 and 1.
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                // cash1 grants 25,000 on success but a remote-configured bundle on delivery, so a
                // result reporting both would grant both.
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 25000);
            } else if (item.equals("cash2")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 500000);
            } else if (item.equals("cash4")) {

                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1000000);
            } else if (item.equals("cash6")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1500000);
            } else if (item.equals("cash8")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2000000);
            } else if (item.equals("cash10")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2500000);
            } else if (item.equals("cash15")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 3750000);
            } else if (item.equals("cash16")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 4000000);
            } else if (item.equals("cash20")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 5000000);
            } else if (item.equals("cash30")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid);
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 7500000);
            } else if (item.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "" + appid);
                PrefsStore.putInt("unlockedtracks", 1000);

                PrefsStore.putInt("unlockedsolotracks", 1000);

                Car3dSd.unlockedTracks = 1000;

                Car3dSd.unlockedSoloTracks = 1000;

                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + 50000);
                payGrade = "6";
                payCode = "000061311001";
                instance.sendPayRecord();
            }

            // Both granting statuses restart the 3000 ms throttle and reset the game mode.
            lastPayTime = System.currentTimeMillis();

            if (GameState.mode != 2 && GameState.mode != 3) {
                GameState.modeTimer = 0;
                GameState.mode = 1;
            }
            MenuScreen.shopItem = -1;
        }
        // This is a separate if, not else-if, so the SUCCESS block above never blocks the
        // remaining branches. A SUCCESS status still matches none of them.
        if (status == (PayResult.DELIVERED)) {
            handler.post(new OrderDeliveredNotice(this));
            if (item.equals("cash1")) {
                // Props and gold come from ActivityConfig and are staged in MenuScreen fields. The
                // gold is added to money and the props count to each of the four consumables.
                MenuScreen.stateCounter = ActivityConfig.getRcProps();
                MenuScreen.pendingState = ActivityConfig.getRcGold();
                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + MenuScreen.pendingState);
                PrefsStore.putInt("mines_num", PrefsStore.getInt("mines_num", 0) + MenuScreen.stateCounter);
                PrefsStore.putInt("miss2_num", PrefsStore.getInt("miss2_num", 0) + MenuScreen.stateCounter);
                PrefsStore.putInt("miss_num", PrefsStore.getInt("miss_num", 0) + MenuScreen.stateCounter);
                PrefsStore.putInt("boost_num", PrefsStore.getInt("boost_num", 0) + MenuScreen.stateCounter);
                // Flags that the cash1 bundle has been delivered.
                PrefsStore.putBoolean("party_pay", true);
                // This event goes through the activity's own tracker rather than paySdkService.
                gameActivity.tracker.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash2")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 500000);
                // String concatenation appends the digit: an appid of "100" gives the label
                // "1003".
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash4")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1000000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash6")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 1500000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash8")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2000000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash10")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 2500000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash15")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 3750000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash16")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 4000000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash20")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 5000000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("cash30")) {
                PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + 7500000);
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 3);
            } else if (item.equals("game_jh")) {
                PrefsStore.putInt("unlockedtracks", 1000);

                PrefsStore.putInt("unlockedsolotracks", 1000);

                Car3dSd.unlockedTracks = 1000;

                Car3dSd.unlockedSoloTracks = 1000;

                PrefsStore.putInt("money", PrefsStore.getInt("money", 0) + 50000);
                // The delivered unlock reports through sendPayRecord like the success path, but
                // leaves payGrade and payCode unchanged.
                instance.sendPayRecord();
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "" + appid + 3);
            }

            lastPayTime = System.currentTimeMillis();

            if (GameState.mode != 2 && GameState.mode != 3) {
                GameState.modeTimer = 0;
                GameState.mode = 1;
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.FAILED)) {

            handler.post(new OrderFailedNotice(this));
            // Failed and error results use suffix 2, cancels use 1. cash1 and other items are not
            // tracked, but the mode reset still runs.
            if (item.equals("cash2") || item.equals("cash4") || item.equals("cash6") || item.equals("cash8") || item.equals("cash10") || item.equals("cash16") || item.equals("cash20") || item.equals("cash30")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 2);
            } else if (item.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "" + appid + 2);
            }
            if (GameState.mode != 2 && GameState.mode != 3) {
                GameState.modeTimer = 0;
                GameState.mode = 1;
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.ERROR)) {

            handler.post(new OrderErrorNotice(this));
            if (item.equals("cash2") || item.equals("cash4") || item.equals("cash6") || item.equals("cash8") || item.equals("cash10") || item.equals("cash16") || item.equals("cash20") || item.equals("cash30")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 2);
            } else if (item.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "" + appid + 2);
            }
            if (GameState.mode != 2 && GameState.mode != 3) {
                GameState.modeTimer = 0;
                GameState.mode = 1;
            }
            MenuScreen.shopItem = -1;
        } else if (status == (PayResult.CANCELED)) {

            handler.post(new OrderCancelNotice(this));
            if (item.equals("cash2") || item.equals("cash4") || item.equals("cash6") || item.equals("cash8") || item.equals("cash10") || item.equals("cash16") || item.equals("cash20") || item.equals("cash30")) {
                this.paySdkService.trackEvent("paycash", "paycash", "" + appid + 1);
            } else if (item.equals("game_jh")) {
                this.paySdkService.trackEvent("pay_jh", "pay_jh", "" + appid + 1);
            }
            if (GameState.mode != 2 && GameState.mode != 3) {
                GameState.modeTimer = 0;
                GameState.mode = 1;
            }
            MenuScreen.shopItem = -1;
        }
    }

    /**
     * Fills the OrderInfo PayCenter shows for payItem. order selects the payment type. For SMS,
     * status 1, 2 or 3 selects the carrier; any other status leaves orderInfo untouched.
     */
    @Override
    public final void populateDialog(OrderInfo orderInfo, String order, int status) {
        if (order.equals(PayCenter.smsPayType)) {

            if ((status == 1)||(status == 2)||(status == 3)) {

                orderInfo.positiveLabel = this.buyLabel;
                // resultMessage is reset on every call, so a custom unlock message from an earlier
                // order does not carry over.
                this.resultMessage = "购买成功";
                orderInfo.resultMessage = this.resultMessage;
                orderInfo.failMessage = this.failMessage;
                orderInfo.cancelLabel = this.cancelLabel;

                // Plain ifs follow this pair, so each item code matches exactly one branch. Only
                // the last pair (cash30 / game_jh) is an else-if.
                if (payItem.equals("cash2")) {
                    orderInfo.title = "50万金币";
                    orderInfo.message = "点击“购买”按钮立即获得50万金币,资费:2元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 2;
                } else if (payItem.equals("cash4")) {
                    orderInfo.title = "100万金币";
                    orderInfo.message = "点击“购买”按钮立即获得100万金币,资费:4元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 4;
                }
                if (payItem.equals("cash6")) {
                    orderInfo.title = "150万金币";
                    orderInfo.message = "点击“购买”按钮立即获得150万金币,资费:6元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 6;
                }
                if (payItem.equals("cash8")) {
                    orderInfo.title = "200万金币";
                    orderInfo.message = "点击“购买”按钮立即获得200万金币,资费:8元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 8;
                }
                if (payItem.equals("cash10")) {
                    orderInfo.title = "250万金币";
                    orderInfo.message = "点击“购买”按钮立即获得250万金币,资费:10元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 10;
                }
                if (payItem.equals("cash16")) {
                    orderInfo.title = "400万金币";
                    orderInfo.message = "点击“购买”按钮立即获得400万金币,资费:16元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 16;
                }
                if (payItem.equals("cash15")) {
                    orderInfo.title = "375万金币";
                    orderInfo.message = "点击“购买”按钮立即获得375万金币,资费:15元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 16;
                } if (payItem.equals("cash20")) {
                    orderInfo.title = "500万金币";
                    orderInfo.message = "点击“购买”按钮立即获得500万金币,资费:20元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 20;
                } if (payItem.equals("cash30")) {
                    orderInfo.title = "750万金币";
                    orderInfo.message = "点击“购买”按钮立即获得750万金币,资费:30元/次,通过手机直接支付,是否购买?";
                    orderInfo.amount = 30;
                } else if (payItem.equals("game_jh")) {
                    orderInfo.title = "全部关卡解锁";
                    orderInfo.message = "恭喜您成功升级,请进行全部关卡解锁,一次解锁可开通所有关卡,资费:6元/次,通过手机直接支付,现在解锁还可额外赠送50000金币,是否解锁?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
                    this.resultMessage = "恭喜您!您已成功解锁全部关卡,您可畅玩所有关卡了,另赠送50000金币已到帐,感觉您的支持!祝您玩的开心!";
                    orderInfo.resultMessage = this.resultMessage;
                    orderInfo.amount = 6;
                }
                // Reapplied after the branches so an unlock message set inside game_jh and the
                // plain success text both reach orderInfo.
                orderInfo.resultMessage = this.resultMessage;
                orderInfo.displayTitle = orderInfo.title;
                // itemName and payAmount keep the figures of the last SMS order described.
                this.itemName = orderInfo.title;
                this.payAmount = orderInfo.amount;
                // The same status also picks the carrier label: 1, 2 and 3 map to the three
                // carrier names.
                if (status == 1) {
                    this.carrierName = "移动";
                } else if (status == 2) {
                    this.carrierName = "联通";
                } else if (status == 3) {
                    this.carrierName = "电信";
                }
                // Echoes the item code so the order carries the same code as payItem.
                orderInfo.item = payItem;
            }
        } else if ((order.equals(PayCenter.unionPayType)) || (order.equals(PayCenter.alipayType))) {
            {
                orderInfo.positiveLabel = this.buyLabel;
                this.resultMessage = "购买成功";
                orderInfo.resultMessage = this.resultMessage;
                orderInfo.failMessage = this.failMessage;
                orderInfo.cancelLabel = this.cancelLabel;
                // For Alipay and UnionPay every coin code, including plain "cash", is shown as the
                // 1,500,000-coin pack at amount 6. cash16, cash20 and cash30 get no title or
                // message here.
                if ((payItem.equals("cash")) || (payItem.equals("cash2")) || (payItem.equals("cash4")) || (payItem.equals("cash6")) || (payItem.equals("cash8")) || (payItem.equals("cash10")) || (payItem.equals("cash15"))) {
                    orderInfo.title = "150万金币";
                    orderInfo.message = "使您畅所购买各种道具.点击购买即可获得150万金币,是否购买?";
                    orderInfo.amount = 6;
                } else if (payItem.equals("game_jh")) {
                    orderInfo.title = "游戏激活";
                    orderInfo.message = "激活:恭喜您成功升级,请进行正版激活,一次激活可开通所有关卡,现在激活还可额外赠送50000金币,是否激活?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
                    this.resultMessage = "恭喜您!您正版激活已成功,您可畅玩所有关卡了,另赠送50000金币已到帐,感觉您的支持!祝您玩的开心!";
                    orderInfo.resultMessage = this.resultMessage;
                    orderInfo.amount = 6;
                }
                // orderInfo.item, payAmount and carrierName are not set for these payment types.
                orderInfo.displayTitle = orderInfo.title;
                this.itemName = orderInfo.title;
            }
        }
    }

    /**
     * Private so the only instance comes from getInstance, which also wires up PayCenter and the
     * handler.
     */
    private PayManager() {
    }

    // A redeem code has unlocked every track.
    public final void onActivated() {
        gameUnlocked = true;
    }

    /**
     * Reports a completed unlock to addPayUrl with the app id, IMEI and IMSI. Both timeouts are
     * 5000 ms. It blocks the calling thread, ignores the response, and only logs protocol and I/O
     * failures.
     */
    public void sendPayRecord()
    {
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.connection.timeout", 5000);
        httpClient.getParams().setParameter("http.socket.timeout", 5000);
        String imeiStr = ((TelephonyManager) gameActivity.getSystemService("phone")).getDeviceId();
        String imsiStr = ((TelephonyManager) gameActivity.getSystemService("phone")).getSubscriberId();
        HttpGet payRequest = new HttpGet(addPayUrl + "?appid=" + LogActivity.appId + "&imei=" + imeiStr + "&imsi=" + imsiStr + "&gamename=car3d");
        try
        {
            // The response is neither read nor checked, so a server error still counts as
            // reported.
            httpClient.execute(payRequest);
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Instance field initialized during construction, so it is set before any callback can call
     * sendPayRecord.
     */
    String addPayUrl = "http://pay.car3d.example/androidpay/addPayjh.jsp";
}
