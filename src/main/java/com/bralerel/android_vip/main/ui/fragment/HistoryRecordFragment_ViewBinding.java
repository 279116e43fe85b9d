/*
 * Ties HistoryRecordFragment to its layout. The constructor finds the recycler view and the
 * multi-state view by id and stores them in the fragment's fields; unbind nulls both fields and
 * drops the target.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.MultiStateView;

public class HistoryRecordFragment_ViewBinding implements Unbinder {
    private HistoryRecordFragment target;

    @UiThread
    public HistoryRecordFragment_ViewBinding(HistoryRecordFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_mine_colleagues, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryRecordFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.multiStateView = null;
    }
}
