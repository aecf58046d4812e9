/*
 * Static entry points that take a JSON ad request and route it by its "type" value to one of three
 * category branches, for banner, reward video, native banner (show, click, remove) and
 * interstitial ads. Each method reads its keys with getString, so a missing required key raises
 * JSONException. That exception is caught, printed and ends the call. The class keeps no state
 * apart from its constant codes.
 */
package com.brivirix.ad;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    // 配置类别
    private static final String oppoAd = "1";
    /**
     * Category codes are compared with equals against the request's "type" string. A type matching
     * none of the three passes every branch without error.
     */
    private static final String ttAd = "2";
    private static final String gdtAd = "3";

    public static void init(final Cocos2dxActivity activity) {
    }

    // 关闭、释放SDK
    public static void releaseSdk() {
    }

    // 横幅广告
    public static void showBannerAd(JSONObject info) {

        try {
            String code = info.getString("type");
            String posid = info.getString("posid");

            // getString throws before any branch is chosen if either "type" or "posid" is absent,
            // so both keys are required here.
            if (code.equals(oppoAd)) {

            } else if (code.equals(ttAd)) {

            } else if (code.equals(gdtAd)) {

            }

        } catch (JSONException e) {
            // A malformed request is only printed; the caller gets no return value or callback.
            e.printStackTrace();
        }

    }

    // 激励视频广告
    public static void showRewardVideoAd(JSONObject info) {
        try {
            String code = info.getString("type");
            String posid = info.getString("posid");
            if (code.equals(oppoAd)) {

            } else if (code.equals(ttAd)) {

            } else if (code.equals(gdtAd)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 信息流广告
    public static void showNativeBannerAd(JSONObject info) {
        try {
            String ad_code = info.getString("posid");

            // "posid" is read first, so a request without it throws before this check. A request
            // holding only posid returns here without needing a type: {"posid":"a"} stops here,
            // while {"posid":"a","type":"2"} goes on.
            if (info.length() == 1) {
                return;
            }
            String code = info.getString("type");

            if (code.equals(oppoAd)) {
            } else if (code.equals(ttAd)) {
            } else if (code.equals(gdtAd)) {
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 点击信息流广告
    public static void onNativeBannerClick(JSONObject info) {
        try {
            // 只带posid时不处理
            if (info.has("posid") && info.length() == 1) {
                return;
            }
            String code = info.getString("type");

            if (code.equals(oppoAd)) {
            } else if (code.equals(ttAd)) {
            } else if (code.equals(gdtAd)) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 取消信息流广告
    public static void removeNativeBanner(JSONObject info) {
        try {
            // Only "type" is required for removal; posid is never read.
            String code = info.getString("type");
            if (code.equals(oppoAd)) {
            } else if (code.equals(ttAd)) {
            } else if (code.equals(gdtAd)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 插屏广告
    public static void showInterstitialAd(JSONObject info) {
        try {
            String code = info.getString("type");
            String posid = info.getString("posid");

            if (code.equals(oppoAd)) {
            } else if (code.equals(ttAd)) {
            } else if (code.equals(gdtAd)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
