/*
 * Key and value settings read once from a properties stream in the constructor, which throws
 * IOException if reading fails.
 */
package com.u8.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道SDK参数，从游戏附带的配置文件读取
 */
public class SDKParams {

    private final Properties configs = new Properties();

    public SDKParams(InputStream in) throws IOException {
        configs.load(in);
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * Throws NumberFormatException when the key is absent, since getString then gives null, or
     * when the value is not a whole number.
     */
    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }
}
