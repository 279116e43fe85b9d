package com.bralerel.android_vip.krbase.mvp;

/**
 * A repository a presenter reads its data from.
 */
public interface BaseModel {

    void onDestroy();
}
