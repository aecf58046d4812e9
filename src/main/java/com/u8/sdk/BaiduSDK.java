/*
 * Adapts the DKPlatform SDK to the U8SDK layer through a singleton that starts the platform and,
 * once the init callback reports success, sets up login and ads. It then forwards login, account
 * switch, payment and exit calls to the platform. The platform answers through IDKSDKCallBack JSON
 * strings, whose codes drive a small SDKState machine and are passed on to U8SDK as numeric result
 * codes. Init must succeed before login() or switchLogin(), since the shared login listener is
 * only created after init success. Activity pause, resume and destroy are hooked during init.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

public class BaiduSDK {

    /**
     * These static fields hold the product id, name and price of the last pay() call. ID_PAY must
     * be a numeric string, because pay() parses it.
     */
    private static String ID_PAY;
    private static String NAME_PAY;
    private static int amount_pay = 0;
    private static String bd_uid;

    // SDK初始化状态
    enum SDKState {
        /**
         * StateIniting blocks re-entry into initSDK. StateInited is set after init success or
         * after a login failure. StateLogin is set while a login response is handled, and
         * StateLogined after login success.
         */
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined,
    }


    private static BaiduSDK instance = null;
    private int appID;
    private String appKey;
    private String appSecret;

    private SDKState state = SDKState.StateDefault;

    private boolean loginAfterInit = false;

    private BaiduSDK() {
    }

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static BaiduSDK getInstance() {
        if (instance == null) {
            instance = new BaiduSDK();
        }
        return instance;
    }

    /**
     * 解析SDK参数
     *
     * @param sdkParams
     */
    private void parseSDKParams(SDKParams sdkParams) {
        this.appID = sdkParams.getInt("AppID");
        this.appKey = sdkParams.getString("AppKey");
        this.appSecret = sdkParams.getString("AppSecret");
    }

    public void initSDK(SDKParams sdkParams) {

        // 处理必要的SDK参数
        parseSDKParams(sdkParams);

        // 调用初始化SDK的方法
        initSDK(U8SDK.getInstance().getContext());
    }

    /**
     * Called with U8SDK's current activity by the SDKParams overload, after the parameters are
     * parsed.
     */
    public void initSDK(final Activity context) {

        // Only a call made while an init is still pending is dropped. From any other state,
        // including StateInited or StateLogined, a new call starts init again.
        if (state == SDKState.StateIniting) {
            return;
        }
        state = SDKState.StateIniting;

        // Pause and resume turn the platform's statistics on and off for the activity passed here,
        // and destroy calls logout().
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onPause() {
                DKPlatform.getInstance().pauseBaiduMobileStatistic(context);
            }

            @Override
            public void onResume() {
                DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
            }

            @Override
            public void onDestroy() {
                logout();
            }

        });

        // 监听初始化返回结果
        IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultStr) {
                Log.d("u8sdklogs", resultStr);
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int funcCode = jsonObject.getInt("function_code");
                    // 5001 is the only path to StateInited. Any other code is reported as a
                    // failure and sets the state back to StateDefault, so initSDK can run again.
                    if (funcCode == 5001) {// 初始化成功
                        state = SDKState.StateInited;
                        U8SDK.getInstance().onResult(1, "baidu sdk init success");
                        // initLogin runs before initAds and creates loginlistener, which login()
                        // and switchLogin() also pass to the platform.
                        initLogin();//初始化登陆
                        initAds();
                    } else {
                        state = SDKState.StateDefault;
                        U8SDK.getInstance().onResult(2, "baidu sdk init failed.resultCode:" + funcCode);
                    }
                } catch (Exception e) {
                    // If the response is not JSON or lacks function_code, it is only printed and
                    // the state stays StateIniting, so later initSDK calls return early.
                    e.printStackTrace();
                }
            }
        };
        DKPlatform.getInstance().init(context, true,
                DKPlatformSettings.SdkMode.SDK_PAY, initcompletelistener);
    }

    private IDKSDKCallBack loginlistener;

    private void initLogin() {
        loginlistener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultStr) {
                try {
                    // Every response sets StateLogin first. A code other than 7000 or 7001, such
                    // as 7007, therefore leaves the state at StateLogin.
                    state = SDKState.StateLogin;

                    JSONObject jsonObject = new JSONObject(resultStr);

                    int functionCode = jsonObject.getInt("function_code");
                    // A failure response may carry no "bd_uid"; it is then read as "".
                    String bduid = jsonObject.optString("bd_uid");
                    // bd_uid is overwritten on every response, failures included, so it holds the
                    // value from the last one.
                    bd_uid = bduid;
                    if (functionCode == 7000) {
                        Log.w("u8sdklogs", "login success");
                        state = SDKState.StateLogined;
                        U8SDK.getInstance().onResult(4, "bduid=" + bduid);
                        U8SDK.getInstance().onLoginResult(bduid);

                    } else if (functionCode == 7001) {
                        // After a failure the state returns to StateInited so login can be tried
                        // again. U8SDK receives result 5, and the code as text, such as "7001".
                        state = SDKState.StateInited;
                        U8SDK.getInstance().onResult(5, "baidu sdk login failed.resultCode:" + functionCode);
                        U8SDK.getInstance().onLoginResultHandle(String.valueOf(functionCode));
                        Log.w("u8sdklogs", "login_failed");
                    } else if (functionCode == 7007) {
                        Log.w("u8sdklogs", "DK_ACCOUNT_QUICK_REG_SUCCESS");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The login module's init uses the same listener, so its responses take the same code
        // handling as later logins.
        DKPlatform.getInstance().invokeBDInit(U8SDK.getInstance().getContext(), loginlistener);
    }


    public void initAds() {
        DKPlatform.getInstance().bdgameInit(U8SDK.getInstance().getContext(),
                new IDKSDKCallBack() {

                    @Override
                    public void onResponse(String resultStr) {
                        Log.d("u8sdklogs", "bggameInit success");
                    }
                });
    }

    public void login() {
        // loginlistener stays null until an init callback has reported success.
        DKPlatform.getInstance().invokeBDLogin(U8SDK.getInstance().getContext(), loginlistener);
    }

    public void logout() {
    }


    public void switchLogin() {
        DKPlatform.getInstance().invokeBDChangeAccount(U8SDK.getInstance().getContext(), loginlistener);
    }

    public void exitSDK() {
        // Whatever resultStr holds, the callback shows a toast, finishes the activity and ends the
        // process with System.exit(0).
        DKPlatform.getInstance().bdgameExit(U8SDK.getInstance().getContext(), new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultStr) {
                Toast.makeText(U8SDK.getInstance().getContext(), "退出游戏", Toast.LENGTH_LONG)
                        .show();
                U8SDK.getInstance().getContext().finish();
                System.exit(0);
            }
        });
    }

    public void pay(PayParams params) {

        amount_pay = params.getPrice();

        String indentNo = params.getOrderID();

        ID_PAY = params.getProductId();

        // Ids below 30000 use the product name and the rest use getVip(): "29999" takes the name,
        // "30000" the vip value. parseInt throws NumberFormatException for a non-numeric id, and
        // nothing here catches it.
        if (Integer.parseInt(ID_PAY) < 30000) {
            NAME_PAY = params.getProductName();
        } else {
            NAME_PAY = params.getVip();
        }

        Log.w("u8sdklogs", "baidu pay ........................start " + indentNo);

        // The price goes in as the decimal text of the int price, such as 600 becoming "600", with
        // the order id as the last argument.
        GamePropsInfo propsinfo = new GamePropsInfo(ID_PAY, String.valueOf(amount_pay), NAME_PAY, indentNo);
        propsinfo.setThirdPay("qpfangshua");
        DKPlatform.getInstance().invokePayCenterActivity(U8SDK.getInstance().getContext(), propsinfo, null, null, rechargeCallback);
    }

    /**
     * function_status_code maps to U8SDK results: 3010 gives 10; 3011, 3013 and 3015 give 11
     * (failed); 3012 gives 11 (canceled). 3014 and any unknown code only show a toast and report
     * nothing to U8SDK.
     */
    IDKSDKCallBack rechargeCallback = new IDKSDKCallBack() {
        @Override
        public void onResponse(String resultStr) {
            try {
                JSONObject jsonObject = new JSONObject(resultStr);
                int statusCode = jsonObject.getInt("function_status_code");
                Log.w("u8sdklogs", "pay......result...................." + statusCode);
                if (statusCode == 3010) {  // 充值成功
                    String bd_order_id = "--";
                    String bd_order_status = "--";
                    String bd_order_product_id = "--";
                    String bd_order_price = "--";
                    String bd_order_pay_channel = "--";
                    // Each order field defaults to "--" when the response lacks it.
                    if (jsonObject.has("bd_order_id")) {
                        bd_order_id = jsonObject.getString("bd_order_id");
                    }
                    if (jsonObject.has("bd_order_status")) {
                        bd_order_status = jsonObject.getString("bd_order_status");
                    }
                    if (jsonObject.has("bd_order_product_id")) {
                        bd_order_product_id = jsonObject.getString("bd_order_product_id");
                    }
                    if (jsonObject.has("bd_order_price")) {
                        bd_order_price = jsonObject.getString("bd_order_price");
                    }
                    if (jsonObject.has("bd_order_pay_channel")) {
                        bd_order_pay_channel = jsonObject.getString("bd_order_pay_channel");
                    }
                    U8SDK.getInstance().onResult(10, "pay success");
                } else if (statusCode == 3015) {
                    U8SDK.getInstance().onResult(11, "baidu sdk pay failed.");
                    Toast.makeText(U8SDK.getInstance().getContext(), "用户透传数据不合法", Toast.LENGTH_LONG).show();
                } else if (statusCode == 3014) {
                    Toast.makeText(U8SDK.getInstance().getContext(), "玩家关闭支付中心", Toast.LENGTH_LONG).show();
                } else if (statusCode == 3011) {    // 充值失败
                    U8SDK.getInstance().onResult(11, "baidu sdk pay failed.");
                    Toast.makeText(U8SDK.getInstance().getContext(), "购买失败", Toast.LENGTH_LONG).show();
                } else if (statusCode == 3013) {
                    U8SDK.getInstance().onResult(11, "baidu sdk pay failed.");
                    Toast.makeText(U8SDK.getInstance().getContext(), "购买出现异常", Toast.LENGTH_LONG).show();
                } else if (statusCode == 3012) {
                    U8SDK.getInstance().onResult(11, "baidu sdk pay canceled.");
                    Toast.makeText(U8SDK.getInstance().getContext(), "玩家取消支付", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(U8SDK.getInstance().getContext(), "未知情况", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // A response that cannot be parsed is only logged, and U8SDK gets no pay result.
                Log.d("u8sdklogs", "Exception:" + e);
                e.printStackTrace();
            }
        }
    };
}
