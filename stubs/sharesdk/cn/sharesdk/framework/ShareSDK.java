/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): gives the platform of a name (Wechat.NAME, WechatMoments.NAME).
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }
}
