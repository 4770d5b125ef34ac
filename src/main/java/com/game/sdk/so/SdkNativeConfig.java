/*
 * Holds SDK settings as public static strings: default host, IP, URL prefix and suffix, project
 * code, URL type and package name, plus string constants whose values equal their own names.
 */
package com.game.sdk.so;

public class SdkNativeConfig {

    /**
     * These defaults are not final, so any code can overwrite them at runtime.
     */
    public static String config_url = "sdk-host.example";
    public static String config_ip = "203.0.113.10";
    public static String config_pre_url = "sdk.";
    public static String config_suffix_url = "/";
    public static String config_project_code = "517";
    public static String config_use_url_type = "1";
    public static String appPackageName = "com.example.gameapp";

    /**
     * The value includes the "://" separator, not just the scheme name.
     */
    public  static String schema = "http://";  //  protocol


    /**
     * From here down, each value except the public-key string is the field's own name.
     */
    public static String PROJECT_CODE = "PROJECT_CODE";//项目编码
    public static String BASE_URL = "BASE_URL";//域名
    public static String BASE_IP = "BASE_IP";//ip
    public static String BASE_SUFFIX_URL = "BASE_SUFFIX_URL";//路径后缀
    /**
     * Only this name constant is final.
     */
    public static final String NEED_CHANGE_URL = "NEED_CHANGE_URL";//域名是否需要改变
    public static String APP_PACKAGENAME = "APP_PACKAGENAME";
    public static String USE_URL_TYPE = "USE_URL_TYPE";

    public static String RSA_PUBLIC_KEY = "RSA_PUBLIC_KEY";//rsa加密密钥
    public static String RSA_CUSTOM_PUBLIC_KEY ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnhrpCcqziGDGZ8KtqU8aHb5dCtnOPpX4e80rzdAaA+stXZUorgqIu00CyUlOKyZ1rECF2LzhcUEujK+Vejz2w5Kw58cHUExQyrOkQikWDXPvDGo5kFdaBNLW4lPChMAulr/h0e/wS6J8We7dLuJspjIDqKwylwUS1PdnCZYuvXwIDAQAB";

    public static String HS_CLIENTID = "HS_CLIENTID";
    public static String HS_CLIENTKEY = "HS_CLIENTKEY";
    public static String HS_AGENT = "HS_AGENT";
    public static String HS_APPID = "HS_APPID";
    public static String HS_APPKEY = "HS_APPKEY";

}
