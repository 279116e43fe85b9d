/*
 * Stand-in for MagicWindow's cn.magicwindow.mlink.MLinkIntentBuilder (not served by any registry):
 * opens the screen a link leads to, with the link's parameters as string extras.
 */
package cn.magicwindow.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class MLinkIntentBuilder {
    public static void buildIntent(Context context, Class<?> target) {
        buildIntent(null, context, target);
    }

    public static void buildIntent(Map<String, String> params, Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
