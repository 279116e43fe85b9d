package com.obnoto.sdk.flash;

import java.util.Observable;

/**
 * Tells the observers of the flash configuration that it changed. changeState records the
 * configuration's MD5 and marks a change when it differs from the last one; notifyObservers then
 * reaches the observers only after such a change.
 */
public class ConfigNotifier extends Observable {
    private String configMD5;

    public synchronized void changeState(String configMD5) {
        if (configMD5 == null ? this.configMD5 != null : !configMD5.equals(this.configMD5)) {
            this.configMD5 = configMD5;
            setChanged();
        }
    }
}
