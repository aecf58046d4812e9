// Stand-in for Baidu's single-player game SDK (not rebuilt): the callback that answers in JSON.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String resultStr);
}
