/*
 * Process-wide hub between the activity, the channel code and the game: getInstance creates one
 * instance on first use and returns it after. It holds the activity from init, the game's listener
 * and a lifecycle callback. Every forwarding method does nothing while its target is null, so
 * results reported before setSDKListener are lost.
 */
package com.u8.sdk;

import android.app.Activity;

public class U8SDK {

    private static U8SDK instance = null;

    /**
     * Null until init is called; AppActivity calls it first thing in onCreate.
     */
    private Activity context;
    /**
     * Only one listener: each set replaces the last, and null stops reporting.
     */
    private IU8SDKListener listener;
    private ActivityCallbackAdapter activityCallback;

    private U8SDK() {
    }

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void init(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String uid) {
        if (listener != null) {
            listener.onLoginResult(uid);
        }
    }

    public void onLoginResultHandle(String code) {
        if (listener != null) {
            listener.onLoginResultHandle(code);
        }
    }
}
