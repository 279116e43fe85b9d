/*
 * Stand-in for MagicWindow's cn.magicwindow.MLinkAPIFactory (not served by any registry): gives the
 * one MLinkAPI of the process, so routes registered through one call are there for the next.
 */
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    private static final MLinkAPI API = new MLinkAPI();

    public static MLinkAPI createAPI(Context context) {
        return API;
    }
}
