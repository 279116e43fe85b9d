/*
 * Stand-in for RxCache's io.rx_cache2.DynamicKey (not served by any registry): the key that keeps
 * the records of one provider method apart (for example one record a user id).
 */
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
