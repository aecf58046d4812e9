// Stand-in for Baidu's single-player game SDK: its sign-in, pay center, statistics and ads are
// services that are not rebuilt. Each call answers the callback it is handed at once, in the
// JSON that the SDK's callers read.
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static DKPlatform instance;

    /** The signed-in account; null signs in no one. */
    public String account = "10001";
    /** The pay center's answer: unpaid (3012, the player cancels) unless changed. */
    public int payStatus = 3012;
    /** The init answer: 5001, success, unless changed. */
    public int initCode = 5001;

    public static DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode,
                     IDKSDKCallBack callback) {
        answer(callback, "function_code", initCode);
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callback) {
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{}");
    }

    public void invokeBDLogin(Activity activity, IDKSDKCallBack callback) {
        answerLogin(callback);
    }

    public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack callback) {
        answerLogin(callback);
    }

    private void answerLogin(IDKSDKCallBack callback) {
        if (account == null) {
            answer(callback, "function_code", 7001);
        } else {
            answer(callback, "function_code", 7000, "bd_uid", account);
        }
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "pauseBaiduMobileStatistic " + activity);
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "resumeBaiduMobileStatistic " + activity);
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo info, Object arg1, Object arg2,
                                        IDKSDKCallBack callback) {
        Log.d(TAG, "pay center: " + info.id + " " + info.price + " " + info.name + " " + info.orderId);
        answer(callback, "function_status_code", payStatus, "bd_order_id", info.orderId,
                "bd_order_product_id", info.id, "bd_order_price", info.price);
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{}");
    }

    private static void answer(IDKSDKCallBack callback, Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onResponse(json.toString());
    }
}
