/*
 * Shows a full-screen tip that closes when the image or the surrounding area is tapped. onCreate
 * inflates the layout, draws it edge to edge with a transparent status bar on API 21 and up, makes
 * the window cover the screen, and finally binds the views in initView.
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
import android.widget.RelativeLayout;

import com.bralerel.android_vip.R;

public class TalentRankTisDialog extends Dialog implements View.OnClickListener {


    private ImageView imageView;
    private RelativeLayout rl_content,rl_dialog;
    public TalentRankTisDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    /**
     * All three views get this listener, including rl_content, whose case does nothing. rl_content
     * therefore takes the taps that land on it instead of leaving them unhandled.
     */
    private void initView() {
        imageView = (ImageView) findViewById(R.id.image_view2);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on image_view2 or rl_dialog dismiss the tip. Taps on rl_content are taken and
        // ignored, so the tip stays open.
        switch (view.getId()){
            case R.id.image_view2:
                dismiss();
                break;
            case R.id.rl_content:
                break;
            case R.id.rl_dialog:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_talent_rank_dialog);
        Window window = getWindow();
        // The content draws under the status bar while LAYOUT_STABLE keeps insets steady. The
        // transparent colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which exists only from API
        // 21.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0.5 darkens the screen behind the tip to half.
        attributes.dimAmount = 0.5f;
        // MATCH_PARENT makes the window cover the whole screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        initView();
    }
}
