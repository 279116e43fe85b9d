package com.bralerel.android_vip.main.presenter;

import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.main.model.MainRepository;

/**
 * Presenter of the ad browser screen. The page itself runs in the web view; the screen makes no
 * requests through it.
 */
public class BrowserPresenter extends BasePresenter<MainRepository> {

    public BrowserPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(MainRepository.class));
    }
}
