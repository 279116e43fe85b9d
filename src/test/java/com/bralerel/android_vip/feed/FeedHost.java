package com.bralerel.android_vip.feed;

import android.os.Bundle;

import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;

/**
 * The main screen's "meet" tab alone: the app's framework activity holding a MemberFragment, as
 * MainActivity adds it to its fragment container (the rest of the main screen belongs to other tests).
 */
public class FeedHost extends BaseActivity<BasePresenter2> {
    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MemberFragment()).commitNow();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return null;
    }
}
