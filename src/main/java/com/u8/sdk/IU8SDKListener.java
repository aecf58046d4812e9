/*
 * Receives channel results from U8SDK, which calls it only while one is set.
 */
package com.u8.sdk;

/**
 * 游戏设置给U8SDK的监听，接收渠道SDK的结果
 */
public interface IU8SDKListener {

    void onResult(int code, String msg);

    void onLoginResult(String uid);

    void onLoginResultHandle(String code);
}
