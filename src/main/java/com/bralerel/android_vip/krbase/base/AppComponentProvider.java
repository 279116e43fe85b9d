package com.bralerel.android_vip.krbase.base;

import com.bralerel.android_vip.krbase.di.component.AppComponent;

/**
 * Description: 提供AppComponent给实现类
 * AppComponentProvider
 */
public interface AppComponentProvider {

    /**
     * 获取AppComponent
     */
    AppComponent getAppComponent();

}
