/*
 * Shows a centred, dimmed dialog with a title, numbered application rules for one of two kinds of
 * application, a close button and a confirm button. The views are bound in initView, which
 * onCreate calls after setting the layout, so setType only works once the dialog has been created,
 * for example after show(). setType sets the title and rebuilds the rule rows. Close dismisses the
 * dialog, while confirm only forwards to the ConfirmListener.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyStarDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private ImageView btn_close;
    private LinearLayout ll_container;
    private TextView btn_confirm;
    /**
     * Public and also set through setConfirmListener; while null, confirm taps do nothing.
     */
    public ConfirmListener mListener;

    public ApplyStarDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_close = (ImageView) findViewById(R.id.btn_close);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        btn_confirm = (TextView) findViewById(R.id.btn_confirm);

        btn_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm does not dismiss the dialog; the listener has to close it if that is
                // wanted.
                if (mListener != null) mListener.confirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_star_dialog);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays the window out as if the status bar were hidden while keeping stable insets, so
        // content can sit under the status bar.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(options);
        // From API 21 the window draws the system bar backgrounds itself, which is what lets it
        // make the status bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        initView();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.mListener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }

    public void setType(int type) {//0社区申请，1明星企业申请
        // Clearing first makes repeated calls replace the rows instead of appending a second set.
        ll_container.removeAllViews();
        List<String> titles = new ArrayList<>();//条款字符串
        // Any type other than 0 takes the second branch.
        if (type == 0) {
            tv_title.setText("入选社区明星条件");
            titles.add(0, "如果你是型男靓女，亦或是你有过人的才艺并且性格开朗，积极具有正能量，不要错过当明星的机会哦～");
            titles.add(1, "APP中过往的个人动态中不能出现负能量的消息（如：不良言论、图片和反动内容）一经发现将永久下线。");
            titles.add(2, "每一期持续一周的时间，小编依据技能或个人特长择优选择，所以要突出自身的优势哦。");
            titles.add(3, "报名仅限提交一次，一经提交不能再次修改把(xiang)握(hao)好(zai)机(bao)会(ming)。");
        } else {
            tv_title.setText("入选明星企业条件");
            titles.add(0, "企业管理员可以申请。");
            titles.add(1, "完善的团队资料。");
            titles.add(2, "团队资料中不能有违法图片及内容。");
            titles.add(3, "报名仅限提交一次，一经提交不能再次修改把（xiang)握(hao)好(zai)机(bao)会(ming)。");
        }

        for (int i = 0; i < titles.size(); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.apply_star_dialog_item, null, false);
            TextView tv_num = itemView.findViewById(R.id.tv_num);
            TextView tv_rule = itemView.findViewById(R.id.tv_rule);

            // Rows are numbered from 1, so the rule at index 2 shows as "3".
            tv_num.setText((i + 1) + "");
            tv_rule.setText(titles.get(i));

            ll_container.addView(itemView);
        }


    }
}
