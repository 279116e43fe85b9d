/*
 * Stand-in for RxCache's io.rx_cache2.EvictProvider (not served by any registry): evict() true makes
 * the provider load fresh data instead of answering from the cache.
 */
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
