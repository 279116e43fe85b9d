/*
 * Stand-in for the Baidu Map SDK (not served by any registry). Route planning is a service of Baidu's
 * servers, which cannot be reached here: a walking search plans a plain route itself and answers its
 * listener on the main thread: one line of one straight step from the start to the end it is given,
 * with its distance and a walking time.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean walkingSearch(final WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) return false;
        final OnGetRoutePlanResultListener l = listener;
        if (l == null) return false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WalkingRouteResult result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR);
                result.getRouteLines().add(new WalkingRouteLine(option.from.location, option.to.location));
                l.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }
}
