package com.bralerel.android_vip.common.widget.refresh.layout.api;

import android.view.View;

/**
 * The header a refresh layout shows above its content while it is pulled and refreshing.
 */
public interface RefreshHeader {

    View getView();

    /** Background colour first, then text colour. */
    void setPrimaryColors(int... colors);

    /** The content is pulled down by offset; letting go past headerHeight refreshes. */
    void onPulling(int offset, int headerHeight);

    void onRefreshing();

    void onFinish(boolean success);
}
