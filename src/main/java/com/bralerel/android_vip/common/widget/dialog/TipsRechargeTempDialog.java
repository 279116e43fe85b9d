/*
 * Shows a full-screen, dimmed recharge notice with a rule text, a content line and a copy button
 * that puts part of the content line on the system clipboard. onCreate sets up the window, binds
 * the views and then fetches the ClipboardManager, so copying works only after the dialog has been
 * created. The content line is expected in label-colon-value form using the full-width colon. Only
 * the value is copied, and then a success toast is shown.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

public class TipsRechargeTempDialog extends Dialog implements View.OnClickListener {
    private TextView tv_know;
    private RelativeLayout rl_dialog;
    private LinearLayout rl_content;
    private TextView tv_content_rule;
    private ImageView image_close;
    private TextView tv_content;
    private TextView btn_copy;
    /**
     * Assigned at the end of onCreate from the application context. It stays null until then.
     */
    private ClipboardManager clipboard;

    public TipsRechargeTempDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        btn_copy = (TextView) findViewById(R.id.btn_copy);
        image_close = (ImageView) findViewById(R.id.image_close);
        tv_know = (TextView) findViewById(R.id.tv_know);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (LinearLayout) findViewById(R.id.rl_content);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content_rule = (TextView) findViewById(R.id.tv_content_rule);
        tv_know.setOnClickListener(this);
        image_close.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
            case R.id.image_close:
            case R.id.rl_dialog:
                dismiss();
                break;
            case R.id.rl_content:
                break;
            case R.id.btn_copy:
                // When ViewUtils.isFastClick reports a tap as too quick, it is ignored. This keeps
                // one burst of taps from copying and toasting repeatedly.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                String contentText = tv_content.getText().toString();
                // Splits on the full-width colon and copies the second piece: for "code：A1B2",
                // items[1] is "A1B2". Without that colon there is only one piece, and items[1]
                // throws ArrayIndexOutOfBoundsException. With two or more colons, only the text
                // between the first and second is copied.
                String[] items = contentText.split("：");
                // The clip label is null; only the plain text is placed on the clipboard.
                ClipData clip = ClipData.newPlainText(null, items[1]);
                clipboard.setPrimaryClip(clip);
                ToastTools.showKrToast(WEApplication.getInstance(), "复制成功", R.drawable.icon_kr_success);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_recharge_temp_dialog);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
        // Set after initView. Copy taps can only arrive once the dialog is showing, and by then
        // this reference is in place.
        clipboard = (ClipboardManager) WEApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Must be called after the dialog is created. The rule goes to tv_content_rule and the
     * copyable content line to tv_content, which needs the full-width colon described above.
     */
    public void setTextRule( CharSequence rule,CharSequence text) {
        tv_content_rule.setText(rule);
        tv_content.setText(text);
    }
}
