/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): a platform to share to. Sharing goes through the WeChat app: with no
 * WeChat installed, share() reports WechatClientNotExistException to the listener's onError; with
 * WeChat installed it still reports an error, since no WeChat session can be opened from here. A
 * share never reports success.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.mob.MobSDK;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    /** The action code a share is reported with. */
    static final int ACTION_SHARE = 9;
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        PlatformActionListener l = listener;
        if (l == null) return;
        if (!wechatInstalled()) {
            l.onError(this, ACTION_SHARE, new WechatClientNotExistException());
        } else {
            l.onError(this, ACTION_SHARE, new IllegalStateException("no WeChat session can be opened here"));
        }
    }

    private static boolean wechatInstalled() {
        Context context = MobSDK.getContext();
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** What to share. */
    public static class ShareParams {
        int shareType;
        String title;
        String text;
        String url;
        String imageUrl;
        String imagePath;
        Bitmap imageData;
        int wxMiniProgramType;
        String wxPath;
        String wxUserName;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }
    }
}
