/*
 * No-op lifecycle hooks that U8SDK calls on pause, resume and destroy once one is registered.
 */
package com.u8.sdk;

/**
 * 游戏Activity的生命周期回调，默认不做任何处理
 */
public class ActivityCallbackAdapter {

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
