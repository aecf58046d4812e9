// Stand-in for Baidu's single-player game SDK (not rebuilt): its settings, the SDK mode alone.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
