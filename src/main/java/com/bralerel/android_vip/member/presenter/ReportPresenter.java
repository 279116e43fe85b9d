package com.bralerel.android_vip.member.presenter;

import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.IPresenter;

/**
 * Presenter of the pages of the yearly report. The report itself is loaded by the report screen
 * and handed to each page, so the pages send no requests and this presenter holds nothing to
 * release.
 */
public class ReportPresenter implements IPresenter {

    public ReportPresenter(AppComponent appComponent) {
    }

    @Override
    public void onDestroy() {
    }
}
