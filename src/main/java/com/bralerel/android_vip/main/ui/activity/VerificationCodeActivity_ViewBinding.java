/*
 * Connects VerificationCodeActivity's bound fields and its single click handler to the views of a
 * source view, and undoes that later. The constructor looks up each id, casts it to the field's
 * type, and for each of the seven clicked ids sets a debounced listener that forwards to
 * target.onClick. It also keeps its own reference to each of those clicked views. unbind nulls the
 * activity's fields and detaches the listeners through those references, and a second call throws
 * IllegalStateException.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.textview.VerificationCodeView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null marks the bindings as cleared.
     */
    private VerificationCodeActivity target;

    /**
     * Kept only so unbind can detach listeners. The privacy and protocol views have no field in
     * the activity, so these are their only references here.
     */
    private View tvVerifacationCodeView;
    private View tvComfigView;
    private View viewHideKeyBoardshowView;
    private View ivLoginCloseView;
    private View activityLoginView;
    private View privacyPolicyView;
    private View userProtocolView;

    @UiThread
    public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail when an id is missing from the source; the description
        // string names the field or method for that failure.
        target.rlLoginHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_login_head_bg, "field 'rlLoginHeadBg'", LinearLayout.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        // The resend view serves as both a field and a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_verifacation_code, "field 'tvVerifacationCode' and method 'onClick'");
        target.tvVerifacationCode = Utils.castView(view, R.id.tv_verifacation_code, "field 'tvVerifacationCode'", TextView.class);
        tvVerifacationCodeView = view;
        // The debouncing listener drops repeat clicks that arrive before an earlier click has been
        // handled; accepted clicks reach the activity's switch through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", VerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfig, "field 'tvComfig' and method 'onClick'");
        target.tvComfig = Utils.castView(view, R.id.tv_comfig, "field 'tvComfig'", TextView.class);
        tvComfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAllLoginView = Utils.findRequiredViewAsType(source, R.id.ll_all_login_view, "field 'llAllLoginView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_hide_key_boardshow, "field 'viewHideKeyBoardshow' and method 'onClick'");
        // No cast is needed because the field is declared as a plain View.
        target.viewHideKeyBoardshow = view;
        viewHideKeyBoardshowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onClick'");
        target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageButton.class);
        ivLoginCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login, "field 'activityLogin' and method 'onClick'");
        target.activityLogin = Utils.castView(view, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
        activityLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkboxLoginProtocol = Utils.findRequiredViewAsType(source, R.id.checkbox_login_protocol, "field 'checkboxLoginProtocol'", CheckBox.class);
        // Bound for clicks only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_user_privacy_policy, "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
        userProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // Checking target first makes a second unbind fail fast instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoginHeadBg = null;
        target.tvPhoneNum = null;
        target.tvVerifacationCode = null;
        target.verCode = null;
        target.tvComfig = null;
        target.llAllLoginView = null;
        target.viewHideKeyBoardshow = null;
        target.ivLoginClose = null;
        target.activityLogin = null;
        target.checkboxLoginProtocol = null;

        // Clearing each kept view's listener stops clicks from reaching the activity after unbind;
        // the references are then dropped.
        tvVerifacationCodeView.setOnClickListener(null);
        tvVerifacationCodeView = null;
        tvComfigView.setOnClickListener(null);
        tvComfigView = null;
        viewHideKeyBoardshowView.setOnClickListener(null);
        viewHideKeyBoardshowView = null;
        ivLoginCloseView.setOnClickListener(null);
        ivLoginCloseView = null;
        activityLoginView.setOnClickListener(null);
        activityLoginView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        userProtocolView.setOnClickListener(null);
        userProtocolView = null;
    }
}
