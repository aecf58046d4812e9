/*
 * Runs the game activity under Robolectric against the DKPlatform class in stubs, whose public
 * fields choose each answer, and checks what reaches the game. A listener registered in @Before
 * records each U8SDK result as a line of text. Ads are checked through what they print to
 * System.err, and lifecycle and pay calls through ShadowLog and ShadowToast. U8SDK and DKPlatform
 * are singletons that outlive a test, so @After puts their fields back.
 */
package com.brivirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivirix.ad.AdManager;
import com.duoku.platform.single.DKPlatform;
import com.u8.sdk.BaiduSDK;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * One entry per listener call, as "code msg", "uid x" or "handle x", so a whole sequence is
     * compared with one assertEquals.
     */
    private final List<String> results = new ArrayList<>();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() {
        // Registered before the activity is built because onCreate already reports the init
        // result; registering after setup would miss "1 baidu sdk init success".
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }

            public void onLoginResult(String uid) {
                results.add("uid " + uid);
            }

            public void onLoginResultHandle(String code) {
                results.add("handle " + code);
            }
        });
        // setup() runs create, start and resume, so initialisation and one resume forward have
        // already happened.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void resetStandIn() {
        // These are the defaults the DKPlatform fields start with, so each test begins with a
        // signed-in 10001, a cancelled pay and a successful init.
        DKPlatform.getInstance().account = "10001";
        DKPlatform.getInstance().payStatus = 3012;
        DKPlatform.getInstance().initCode = 5001;
        U8SDK.getInstance().setSDKListener(null);
    }

    @Test
    public void startInitialisesTheChannel() {
        assertEquals(activity, U8SDK.getInstance().getContext());
        // Only the init result is expected: the resume done by setup sends nothing to the
        // listener.
        assertEquals(Arrays.asList("1 baidu sdk init success"), results);
    }

    @Test
    public void initFromSettingsReportsAndReadiesLogin() throws Exception {
        // Drops the init result from onCreate so only this test's calls are compared.
        results.clear();
        // Init answers with DKPlatform.initCode, so these settings only need to load; success
        // comes from the default 5001.
        BaiduSDK.getInstance().initSDK(new SDKParams(
                new ByteArrayInputStream("ApkWR=1\nLycPsq=n\nAdxHgzvpa=r".getBytes())));
        BaiduSDK.getInstance().login();
        // One login gives two calls: onResult with code 4 and "bduid=" plus the account, then
        // onLoginResult with the bare uid.
        assertEquals(Arrays.asList("1 baidu sdk init success", "4 bduid=10001", "uid 10001"), results);
    }

    @Test
    public void failedInitIsReportedAndCanBeRetried() {
        results.clear();
        // 5002 makes init fail, reported as code 2 with the result code appended; restoring 5001
        // shows that a second init still succeeds.
        DKPlatform.getInstance().initCode = 5002;
        BaiduSDK.getInstance().initSDK(activity);
        DKPlatform.getInstance().initCode = 5001;
        BaiduSDK.getInstance().initSDK(activity);
        assertEquals(Arrays.asList("2 baidu sdk init failed.resultCode:5002",
                "1 baidu sdk init success"), results);
    }

    @Test
    public void lifecyclePausesAndResumesStatistics() {
        // setup already resumed once, and this chain adds pause, resume, pause; stop and destroy
        // log nothing, so four entries are expected.
        controller.pause().resume().pause().stop().destroy();
        List<String> logs = new ArrayList<>();
        // ShadowLog keeps the Log.d lines that DKPlatform writes for each statistics call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DKPlatform")) {
            logs.add(item.msg);
        }
        // The activity's toString is part of each message, so the entries must name this very
        // activity.
        String resume = "resumeBaiduMobileStatistic " + activity;
        String pause = "pauseBaiduMobileStatistic " + activity;
        assertEquals(Arrays.asList(resume, pause, resume, pause), logs);
    }

    @Test
    public void loginAnswersSignedInOrFailed() {
        results.clear();
        BaiduSDK.getInstance().login();
        // A null account makes login answer 7001, reported as code 5 and then through
        // onLoginResultHandle with that code.
        DKPlatform.getInstance().account = null;
        BaiduSDK.getInstance().login();
        assertEquals(Arrays.asList("4 bduid=10001", "uid 10001",
                "5 baidu sdk login failed.resultCode:7001", "handle 7001"), results);
    }

    @Test
    public void switchLoginAnswersForTheNewAccount() {
        results.clear();
        // switchLogin answers like login, so the new account appears in both the code 4 result and
        // the uid call.
        DKPlatform.getInstance().account = "20002";
        BaiduSDK.getInstance().switchLogin();
        assertEquals(Arrays.asList("4 bduid=20002", "uid 20002"), results);
    }

    @Test
    public void payShowsTheItemAndReportsTheAnswer() {
        results.clear();
        BaiduSDK.getInstance().pay(new PayParams("29999", "Gold", 600, "order-1", "VIP3"));
        BaiduSDK.getInstance().pay(new PayParams("30000", "Gold", 1200, "order-2", "VIP3"));
        // The last two log lines are the pay center entries of the two pays above, oldest first.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DKPlatform");
        assertEquals("pay center: 29999 600 Gold order-1", logs.get(logs.size() - 2).msg);
        assertEquals("pay center: 30000 1200 VIP3 order-2", logs.get(logs.size() - 1).msg);
        // Only the first pay is checked here; the default payStatus 3012 is a cancel, reported as
        // code 11 with a toast.
        assertEquals("11 baidu sdk pay canceled.", results.get(0));
        assertEquals("玩家取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payStatusCodesGiveTheirResultAndToast() {
        // Parallel arrays: codes[i] must give expected[i], written as result|toast. "none" means
        // no listener call (3014 and 3999 only toast), and a null toast means none was shown
        // (3010, success).
        int[] codes = {3010, 3011, 3013, 3015, 3012, 3014, 3999};
        String[] expected = {"10 pay success|null", "11 baidu sdk pay failed.|购买失败",
                "11 baidu sdk pay failed.|购买出现异常", "11 baidu sdk pay failed.|用户透传数据不合法",
                "11 baidu sdk pay canceled.|玩家取消支付", "none|玩家关闭支付中心", "none|未知情况"};
        for (int i = 0; i < codes.length; i++) {
            results.clear();
            // Clears toasts from earlier rounds so a code that shows none reads as null rather
            // than the previous text.
            ShadowToast.reset();
            DKPlatform.getInstance().payStatus = codes[i];
            BaiduSDK.getInstance().pay(new PayParams("100", "Gold", 600, "order", "VIP1"));
            String result = results.isEmpty() ? "none" : results.get(0);
            assertEquals(expected[i], result + "|" + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void exitShowsToastAndFinishes() {
        // exitSDK calls System.exit; this manager turns that into a SecurityException carrying the
        // status so the test process survives. The empty checkPermission allows everything else,
        // including removing the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            BaiduSDK.getInstance().exitSDK();
            // Reached only if exitSDK returned without calling System.exit.
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Both checks come after the exception, so exitSDK must show the toast and finish the
        // activity before it calls System.exit.
        assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adRequestsWithAllFieldsRunEveryType() throws Exception {
        List<JSONObject> requests = new ArrayList<>();
        // Every ad method runs with each type "1" to "3" and a posid.
        for (String type : new String[]{"1", "2", "3"}) {
            requests.add(new JSONObject().put("type", type).put("posid", "p1"));
        }
        String errors = captureErrors(() -> {
            for (JSONObject request : requests) {
                AdManager.showBannerAd(request);
                AdManager.showRewardVideoAd(request);
                AdManager.showInterstitialAd(request);
                AdManager.showNativeBannerAd(request);
                AdManager.onNativeBannerClick(request);
                AdManager.removeNativeBanner(request);
            }
        });
        // Failures surface as stack traces on System.err, so empty output means no request failed.
        assertEquals("", errors);
    }

    @Test
    public void adRequestsMissingAFieldPrintTheErrorOrReturnEarly() throws Exception {
        // onlyType lacks posid and onlyPosid lacks type: methods that read the missing key print a
        // JSONException. showNativeBannerAd and onNativeBannerClick return quietly when type is
        // absent.
        JSONObject onlyType = new JSONObject().put("type", "1");
        JSONObject onlyPosid = new JSONObject().put("posid", "p1");
        assertTrue(captureErrors(() -> AdManager.showBannerAd(onlyType)).contains("JSONException"));
        assertTrue(captureErrors(() -> AdManager.showRewardVideoAd(onlyType)).contains("JSONException"));
        assertTrue(captureErrors(() -> AdManager.showInterstitialAd(onlyType)).contains("JSONException"));
        assertTrue(captureErrors(() -> AdManager.showNativeBannerAd(onlyType)).contains("JSONException"));
        assertTrue(captureErrors(() -> AdManager.removeNativeBanner(onlyPosid)).contains("JSONException"));
        assertEquals("", captureErrors(() -> AdManager.showNativeBannerAd(onlyPosid)));
        assertEquals("", captureErrors(() -> AdManager.onNativeBannerClick(onlyPosid)));
    }

    /**
     * Routes System.err into a buffer while call runs and restores it in finally, even if call
     * throws; returns what was printed.
     */
    private static String captureErrors(Runnable call) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        try {
            call.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
