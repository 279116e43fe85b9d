/*
 * Binds MainActivity's layout views into its fields and sends five clickable views to its single
 * onTabClick handler, using ButterKnife's lookup helpers. The constructor finds each required view
 * inside the given source view and assigns it onto the activity. The four tab containers and the
 * scan button get debounced click listeners. Those click views are also kept in this binder's own
 * fields, so unbind can detach their listeners after it has nulled every bound field on the
 * activity. unbind may run only once per binder.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binder fills; unbind sets it to null, and a second unbind call
     * detects the null.
     */
    private MainActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. The scan button gets
     * no activity field, so this is the only place it is held.
     */
    private View viewTabOne;
    private View viewTabTwo;
    private View viewTabThree;
    private View viewTabFour;
    private View viewBtnScan;

    /**
     * Must run on the UI thread with source already holding the inflated layout. A missing id or a
     * view of the wrong type makes the lookup helpers throw, and the exception names the quoted
     * field or method description.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
        target.txtOneBack = Utils.findRequiredViewAsType(source, R.id.txt_one_back, "field 'txtOneBack'", TextView.class);
        target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
        target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
        target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
        // The description names both the field and the handler, so a lookup failure reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'onTabClick'");
        target.tabOne = Utils.castView(view, R.id.tab_one, "field 'tabOne'", RelativeLayout.class);
        viewTabOne = view;
        // Each of the five listeners forwards the clicked view itself, so onTabClick must tell the
        // tabs and the scan button apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'onTabClick'");
        target.tabTwo = Utils.castView(view, R.id.tab_two, "field 'tabTwo'", RelativeLayout.class);
        viewTabTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_three, "field 'tabThree' and method 'onTabClick'");
        target.tabThree = Utils.castView(view, R.id.tab_three, "field 'tabThree'", RelativeLayout.class);
        viewTabThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        // centerLine is bound as a plain View with no cast, so any view type in the layout is
        // accepted.
        target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
        target.redDotThree = Utils.findRequiredViewAsType(source, R.id.red_dot_three, "field 'redDotThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_four, "field 'tabFour' and method 'onTabClick'");
        target.tabFour = Utils.castView(view, R.id.tab_four, "field 'tabFour'", RelativeLayout.class);
        viewTabFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        target.redDotFour = Utils.findRequiredViewAsType(source, R.id.red_dot_four, "field 'redDotFour'", TextView.class);
        target.redDotNoNumFour = Utils.findRequiredViewAsType(source, R.id.red_dot_no_num_four, "field 'redDotNoNumFour'", TextView.class);
        target.redNewRevision = Utils.findRequiredViewAsType(source, R.id.red_new_revision, "field 'redNewRevision'", TextView.class);
        // The scan button is bound for its click only; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onTabClick'");
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
    }

    /**
     * Clears target before anything else, so a repeated call fails at the null check instead of
     * clearing the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;
        target.txtOne = null;
        target.txtOneBack = null;
        target.txtTwo = null;
        target.txtThree = null;
        target.txtFour = null;
        target.tabOne = null;
        target.tabTwo = null;
        target.tabThree = null;
        target.centerLine = null;
        target.redDotThree = null;
        target.tabFour = null;
        target.redDotFour = null;
        target.redDotNoNumFour = null;
        target.redNewRevision = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from
        // views that may outlive this binding.
        viewTabOne.setOnClickListener(null);
        viewTabOne = null;
        viewTabTwo.setOnClickListener(null);
        viewTabTwo = null;
        viewTabThree.setOnClickListener(null);
        viewTabThree = null;
        viewTabFour.setOnClickListener(null);
        viewTabFour = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
    }
}
