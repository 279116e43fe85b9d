package com.bralerel.android_vip.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;

/**
 * One tab of the main screen alone: the app's framework activity holding the tab's fragment (the
 * extra "fragment", by default the "meet" tab's MemberFragment), as MainActivity adds it to its
 * fragment container (the rest of the main screen belongs to other tests).
 */
public class FeedHost extends BaseActivity<BasePresenter2> {
    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String tab = getIntent().getStringExtra("fragment");
        try {
            Fragment fragment = tab == null ? new MemberFragment() : (Fragment) Class.forName(tab).newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return null;
    }
}
