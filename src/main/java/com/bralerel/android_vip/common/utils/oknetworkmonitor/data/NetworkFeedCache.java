/*
 * Keeps one shared, lazily created map from request id to captured network feed. getFeed is a
 * get-or-create lookup, so callers always receive a model; the detail screen reads entries by id.
 */
package com.bralerel.android_vip.common.utils.oknetworkmonitor.data;

import java.util.HashMap;

public class NetworkFeedCache {

    private static NetworkFeedCache instance;
    private HashMap<String, NetworkFeedModel> feeds;

    private NetworkFeedCache() {
        reset();
    }

    public static NetworkFeedCache getInstance() {
        if (instance == null) {
            instance = new NetworkFeedCache();
        }
        return instance;
    }

    /**
     * An unknown id inserts a fresh model stamped with that id and the current time, so lookups
     * never return null and each new id grows the map.
     */
    public NetworkFeedModel getFeed(String id) {
        if (feeds == null) {
            reset();
        }
        NetworkFeedModel feed = feeds.get(id);
        if (feed == null) {
            feed = new NetworkFeedModel();
            feed.setRequestId(id);
            feed.setCreateTime(System.currentTimeMillis());
            feeds.put(id, feed);
        }
        return feed;
    }

    public void reset() {
        if (feeds == null) {
            feeds = new HashMap<>();
        }
        feeds.clear();
    }

    public void clear() {
        if (feeds != null) {
            feeds.clear();
        }
    }

    /**
     * Returns the live map, not a copy, so edits by callers change the cache.
     */
    public HashMap<String, NetworkFeedModel> getFeeds() {
        return feeds;
    }
}
