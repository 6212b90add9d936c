/*
 * Build settings read at call time: isDev always reports true, and the backend host and web
 * password come from system properties, each with a built-in default.
 */
package com;

/**
 * 构建配置
 */
public class Config {

    /**
     * 开发版：后台是本机上的替身服务
     */
    public static boolean isDev() {
        return true;
    }

    /**
     * 后台地址是一个设置：运行和测试通过系统属性 palmheart.host 指向替身服务
     */
    public static String getHost() {
        return System.getProperty("palmheart.host", "http://127.0.0.1:24001");
    }

    /**
     * 测评服务（web_api.php）的登录密码是一个设置：系统属性 palmheart.passwd
     */
    public static String getWebPasswd() {
        return System.getProperty("palmheart.passwd", "PASSWORD_PLACEHOLDER");
    }
}
