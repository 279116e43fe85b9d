/*
 * Stand-in for MagicWindow's cn.magicwindow.mlink.MLinkCallback (not served by any registry): run
 * for a link with the link's parameters.
 */
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
