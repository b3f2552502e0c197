package com.ixraren.common.data.util;

/**
 * Application-wide settings. channel and envFlag are set by TvApplication, ppiPrefix by the way
 * thread, type and vvid by PlayXmlParser; the others keep these defaults.
 */
public class AppConfig {
    public static String channel;
    public static String envFlag;
    public static String appName = "atv";
    public static String appVersion = "1.0.0";
    public static String canal = "0";
    public static String userLevel = "0";
    public static String virtual = "1";
    public static String showVirtual = "1";
    // The category, home, sport and special calls; ends with "/".
    public static String baseUrl = "http://cms.api.example/";
    public static String updateUrlPrefix = "http://update.api.example/";
    public static String platform = "atv";
    public static String ppiPrefix;
    public static String sv = "1.0.0";
    public static String type;
    public static String vvid;
}
