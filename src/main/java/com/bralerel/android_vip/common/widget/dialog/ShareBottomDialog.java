/*
 * A Dialog styled by bottom_loading_dialog that inflates share_dialog_layout in onCreate and wires
 * three of its views to this click handler. It then stretches the window to full width at the
 * bottom and applies the bottomDialogWindowAnim animation style. It does not extend RxDialog, so
 * it sets its own dim amount. The two share choices call the listener and leave closing to it;
 * cancel dismisses.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bralerel.android_vip.R;

/**
 * Bottom sheet to share to a WeChat friend or to WeChat moments, and a cancel button. The listener
 * set with setOnWeChatOnclickLisener does the sharing and closes the sheet.
 */
public class ShareBottomDialog extends Dialog implements View.OnClickListener {

    private WeCahtOnclickLisener mWeCahtOnclickLisener;

    public ShareBottomDialog(Activity context) {
        // The theme comes from the resource style passed here; the window layout is set later in
        // onCreate.
        super(context, R.style.bottom_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the findViewById calls have to follow it.
        setContentView(R.layout.share_dialog_layout);
        findViewById(R.id.wechat_friends).setOnClickListener(this);
        findViewById(R.id.wechat_moments).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // These window attributes are applied in onCreate, which runs when the dialog is first
        // shown.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        getWindow().setWindowAnimations(R.style.bottomDialogWindowAnim);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_friends:
                // With no listener set, a tap on a share choice does nothing and the sheet stays
                // open.
                if (mWeCahtOnclickLisener != null) mWeCahtOnclickLisener.opentWeChatFriend();
                break;
            case R.id.wechat_moments:
                if (mWeCahtOnclickLisener != null) mWeCahtOnclickLisener.opentWeChatMoments();
                break;
            case R.id.tv_cancle:
                // Only cancel closes the sheet from inside this class.
                dismiss();
                break;
        }
    }

    public void setOnWeChatOnclickLisener(WeCahtOnclickLisener listener) {
        this.mWeCahtOnclickLisener = listener;
    }

    public interface WeCahtOnclickLisener {
        void opentWeChatFriend();

        void opentWeChatMoments();
    }
}
