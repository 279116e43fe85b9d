/*
 * A centred RxDialog that lists the user's level, growth value and points, read from SharedPrefs
 * once in the constructor, followed by a close text. The values are a snapshot: changes made
 * afterwards appear only in a newly created dialog.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.common.utils.SharedPrefs;

/**
 * The member's level card: current level, growth value and points of the logged-in user.
 */
public class VipDialog extends RxDialog {

    public VipDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView level = new TextView(context);
        // The level number follows "Lv"; a level of 3, for example, reads "会员等级：Lv3".
        level.setText("会员等级：Lv" + SharedPrefs.getCurrLevel());
        TextView score = new TextView(context);
        score.setText("成长值：" + SharedPrefs.getCurrScore());
        TextView points = new TextView(context);
        points.setText("积分：" + SharedPrefs.getPoints());
        TextView close = new TextView(context);
        close.setText("知道了");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog; touching outside it also closes it, as set below.
                dismiss();
            }
        });
        root.addView(level);
        root.addView(score);
        root.addView(points);
        root.addView(close);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }
}
