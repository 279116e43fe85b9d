/*
 * An Observable whose changeState marks it changed, so a later notifyObservers call reaches its
 * observers.
 */
package com.obnoto.sdk.flash;

import java.util.Observable;

public class FlashState extends Observable {
    private String state = "";

    public void changeState(String newState) {
        setChanged();
    }
}
