/*
 * Starts the channel and ad SDKs when the game activity is created and passes its lifecycle on.
 * onCreate binds U8SDK to this activity, builds SDKParams from /sdk.properties for BaiduSDK and
 * then readies AdManager. Pause, resume and destroy reach U8SDK, and destroy also releases the ad
 * SDK.
 */
package com.brivirix;

import android.os.Bundle;

import com.brivirix.ad.AdManager;
import com.u8.sdk.BaiduSDK;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.IOException;
import java.io.InputStream;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U8SDK.getInstance().init(this);
        // An IOException is only printed, so BaiduSDK gets no SDKParams from this call and
        // onCreate still goes on to AdManager.init.
        try (InputStream in = AppActivity.class.getResourceAsStream("/sdk.properties")) {
            BaiduSDK.getInstance().initSDK(new SDKParams(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AdManager.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U8SDK.getInstance().onDestroy();
        AdManager.releaseSdk();
    }
}
