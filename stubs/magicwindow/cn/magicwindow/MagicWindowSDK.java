/*
 * Stand-in for MagicWindow's cn.magicwindow.MagicWindowSDK (not served by any registry; its link
 * service cannot be reached here): start-up needs nothing beyond a configuration with a context.
 */
package cn.magicwindow;

public class MagicWindowSDK {
    public static void initSDK(MWConfiguration configuration) {
        if (configuration == null || configuration.context == null) {
            throw new IllegalArgumentException("a configuration with a context is required");
        }
    }
}
