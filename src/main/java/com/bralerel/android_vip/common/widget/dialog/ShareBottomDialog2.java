/*
 * Shows a bottom sheet with two tappable rows and a cancel label, and passes row taps to a
 * listener the caller supplies. The constructor only picks the dialog theme. onCreate inflates the
 * layout, points all three views at this dialog's onClick, and then sizes and pins the window
 * through windowDeploy. The listener must be set with setOnWeChatOnclickLisener before a row is
 * tapped, because onClick calls it directly.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class ShareBottomDialog2 extends Dialog implements View.OnClickListener{
    private LinearLayout llWeChatComment,llWeChatFriends;
    private TextView mCancle;
    /**
     * Public and also set through setOnWeChatOnclickLisener, so callers can assign it either way
     * before the sheet is used.
     */
    public WeCahtAndContactOnclickLisener mWeCahtAndContactOnclickLisener;

    public ShareBottomDialog2(Activity context) {
        super(context,R.style.bottom_loading_dialog);
    }

    @Override
    public void onClick(View view) {
        // The moments row calls opentEaseContacts and the friends row calls opentWeChatConttacts.
        // The cancel label calls nothing and just falls through to dismiss. Any other id returns
        // early, so the sheet stays open.
        switch (view.getId()){
            case R.id.wechat_moments:
                mWeCahtAndContactOnclickLisener.opentEaseContacts();
                break;
            case R.id.wechat_friends:
                mWeCahtAndContactOnclickLisener.opentWeChatConttacts();
                break;
            case R.id.tv_cancle:
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout2);
        llWeChatComment = (LinearLayout) findViewById(R.id.wechat_moments);
        llWeChatFriends = (LinearLayout) findViewById(R.id.wechat_friends);
        mCancle = (TextView) findViewById(R.id.tv_cancle);
        llWeChatComment.setOnClickListener(this);
        llWeChatFriends.setOnClickListener(this);
        mCancle.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        // MATCH_PARENT and WRAP_CONTENT give a full-width sheet as tall as its
        // content and pinned to the bottom.
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,R.style.bottomDialogWindowAnim);
    }

    /**
     * 设置dialog的width，height位置，动画等等
     * @param w
     * @param h
     * @param gravity
     * @param animationStyle
     */
    public void windowDeploy(int w, int h, int gravity, int animationStyle) {
        Window window = this.getWindow(); // 得到对话框的窗口
        // A style of 0 skips setWindowAnimations, and the window keeps the animations its theme
        // gives.
        if (animationStyle != 0){
            window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
        }
        // The attributes are read, changed and then written back. The new size, gravity and dim
        // take effect only through setAttributes. A dimAmount of 0.5 darkens what lies behind the
        // sheet to half.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = w;
        wl.height = h;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    public void setOnWeChatOnclickLisener(WeCahtAndContactOnclickLisener mWeCahtAndContactOnclickLisener) {
        this.mWeCahtAndContactOnclickLisener = mWeCahtAndContactOnclickLisener;
    }

    public interface WeCahtAndContactOnclickLisener {
        void opentWeChatConttacts();
        void opentEaseContacts();
    }
}
