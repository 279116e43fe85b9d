/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): sharing to WeChat Moments.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
