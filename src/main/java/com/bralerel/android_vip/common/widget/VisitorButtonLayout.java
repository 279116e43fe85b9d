/*
 * Shows the buttons for a visitor invitation, chosen from the invitation's status and invitation
 * type, and forwards taps to a listener. initData stores the status and type, then decides which
 * buttons are visible and what the action button says. onClick passes the stored status and type
 * back, so the listener acts on the same state that chose the label. A status not handled in
 * initData hides the whole layout.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class VisitorButtonLayout extends RelativeLayout implements View.OnClickListener {

    private TextView cancel_invite;
    private TextView tv_action; 
    /**
     * These defaults are what the listener receives if the action button is tapped before initData
     * has been called.
     */
    private String visitorStatus = "OUTDATE";
    private String invitationType = "MESSAGE";
    private OnBtnClickListener mListener;

    public VisitorButtonLayout(Context context) {
        super(context);
        init(context);
    }

    public VisitorButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.visitor_button_layout, this);
        cancel_invite = (TextView) findViewById(R.id.cancel_invite);
        tv_action = (TextView) findViewById(R.id.tv_action);
        cancel_invite.setOnClickListener(this);
        tv_action.setOnClickListener(this);
    }

    public void initData(String status, String type) {
        this.visitorStatus = status;
        this.invitationType = type;
        // For a pending status the cancel button is shown. With type MESSAGE the action button is
        // hidden; with any other type it offers to invite more visitors.
        if ("WAITING_ACCEPT".equals(status) || "ALREADY_ACCEPT".equals(status) ||
                "WAITING_SIGN".equals(status) || "WAITING_ENTRANCE".equals(status)) {
            setVisibility(View.VISIBLE);
            cancel_invite.setVisibility(View.VISIBLE);
            if ("MESSAGE".equals(type)){
                tv_action.setVisibility(View.GONE);
            }else {
                tv_action.setVisibility(View.VISIBLE);
                tv_action.setText(R.string.invite_more_visitor);
            }
        } else if ("ALREADY_SIGN".equals(status)) {
            setVisibility(View.VISIBLE);
            cancel_invite.setVisibility(View.GONE);
            tv_action.setVisibility(View.VISIBLE);
            tv_action.setText(R.string.my_reception);
        } else if ("ALREADY_ENTRANCE".equals(status)) {
            setVisibility(View.VISIBLE);
            cancel_invite.setVisibility(View.GONE);
            tv_action.setVisibility(View.VISIBLE);
            tv_action.setText(R.string.farewell);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The action button reports the status and type stored by initData, not values read back
        // from the views.
        switch (v.getId()) {
            case R.id.cancel_invite:
                if (mListener != null) {
                    mListener.cancel();
                }
                break;
            case R.id.tv_action:
                if (mListener != null) {
                    mListener.action(visitorStatus,invitationType);
                }
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        /**
         * 取消邀请事件
         */
        void cancel();

        /**
         * 行为事件
         * @param status 访客状态
         * @param type 邀请方式
         */
        void action(String status,String type);

    }
}
