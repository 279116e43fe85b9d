/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): the error of a share when the WeChat app is not installed.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat is not installed");
    }
}
