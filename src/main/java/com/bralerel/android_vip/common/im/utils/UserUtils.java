package com.bralerel.android_vip.common.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerel.android_vip.common.im.ImManager;
import com.bralerel.android_vip.common.im.UserProfileManager;
import com.bumptech.glide.Glide;

/**
 * Shows a chat user's nickname and avatar from the profiles the app knows.
 */
public class UserUtils {

    /** The nickname, or the user name when no nickname is known. */
    public static void setUserNick(String username, TextView textView) {
        if (textView == null) return;
        UserProfileManager profiles = ImManager.getInstance().getProfileManager();
        String nick = profiles == null ? null : profiles.getNick(username);
        textView.setText(TextUtils.isEmpty(nick) ? username : nick);
    }

    /** Loads the avatar when one is known; otherwise the view keeps its image. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        if (imageView == null) return;
        UserProfileManager profiles = ImManager.getInstance().getProfileManager();
        String avatar = profiles == null ? null : profiles.getAvatar(username);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(avatar).into(imageView);
        }
    }
}
