package com.bralerel.android_vip.common.utils;

import android.support.v4.app.Fragment;

public class FragmentUtils {

    /** True while the fragment is attached to an activity that is not finishing. */
    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }
}
