/*
 * Loads htm-message.properties from the classpath once, when the class initializes, and exposes
 * its key, channel and url entries. Each getter looks the value up on every call and throws
 * RuntimeException if it is missing or empty.
 */
package com.ixdaza.htm.message.serializable.util;

import java.util.Properties;

import jodd.util.StringUtil;

/**
 * 配置文件工具类
 *
 */
public class PropertiesUtil {
    private static Properties config = new Properties();

    static {
        try {
            // A missing resource gives a null stream, which load rejects. The catch prints the
            // error and leaves config empty, so the class still loads but every getter then
            // throws.
            config.load(PropertiesUtil.class.getClassLoader().getResourceAsStream("htm-message.properties"));
        } catch (Exception e) {
            System.err.println("htm-message.properties load failed. 消息平台配置文件加载失败。");
            e.printStackTrace();
        }
    }

    public static String getKey() {
        String key = config.getProperty("key");
        // Null and the empty string both count as undefined.
        if (StringUtil.isEmpty(key)) {
            throw new RuntimeException("key is not defined in properties file[htm-message.properties].");
        }
        return key;
    }
    public static String getChannel() {
        String channel = config.getProperty("channel");
        if (StringUtil.isEmpty(channel)) {
            throw new RuntimeException("channel is not defined in properties file[htm-message.properties].");
        }
        return channel;
    }
    public static String getUrl() {
        String url = config.getProperty("url");
        if (StringUtil.isEmpty(url)) {
            throw new RuntimeException("url is not defined in properties file[htm-message.properties].");
        }
        return url;
    }
}
