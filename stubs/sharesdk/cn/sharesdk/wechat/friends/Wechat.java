/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): sharing to a WeChat friend.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
