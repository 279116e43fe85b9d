/*
 * Shows a picture in a bottom sheet and lets the user save it or pass it to one of two share
 * actions. Each action button calls savePic, which draws iv_pic into a bitmap, writes it to
 * external storage with saveImage, and then acts by a type code. Type 3 saves to the gallery,
 * shows a toast and closes the sheet. Type 2 hands the file path to opentWeChatMoments and type 1
 * to opentWeChatFriend; both leave the sheet open. The WeCahtOnclickLisener is optional: without
 * it, types 1 and 2 still write the file but no one receives the path.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;

public class SharePicDialog extends Dialog implements View.OnClickListener {
    private LinearLayout llWeChatComment, llWeChatFriends, save_pic;
    private TextView mCancle;
    public WeCahtOnclickLisener mWeCahtOnclickLisener;
    private ImageView iv_pic;
    /**
     * Hold the most recent snapshot and its saved path; each savePic run replaces both.
     */
    private Bitmap bitmap;
    private String path;

    public SharePicDialog(Activity context) {
        super(context, R.style.bottom_loading_dialog);
    }

    /**
     * Writes bmp to bralerel_temp under the external storage root and returns its path, or null if
     * any step throws. The file name is the current time in milliseconds, so two saves in the same
     * millisecond write the same file.
     */
    public static String saveImage(Bitmap bmp, Context context, int type) {
        File extFile, appDir, imageFile = null;
        String fileName = "";
        try {
            extFile = Environment.getExternalStorageDirectory();
            appDir = new File(extFile, "bralerel_temp");
            // mkdir creates only the last folder. If it or any later step throws, the catch prints
            // the trace and the caller gets null.
            if (!appDir.exists())
                appDir.mkdir();
            fileName = System.currentTimeMillis() + ".png";
            imageFile = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Only type 3 also inserts a copy into the MediaStore image collection. Every type
            // then broadcasts a media scan request for the written file.
            if (type==3)
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(imageFile)));
            return imageFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void savePic(final View view, final int type){
        // The capture is posted, so it runs on the view's UI thread after work already queued,
        // such as a pending layout.
        view.post(new Runnable() {
            @Override
            public void run() {
                int w = view.getWidth();
                int h = view.getHeight();
                // A view with zero width or height produces no bitmap, no file and no toast, and
                // the sheet stays open.
                if (w>0&&h>0){
                    // ARGB_4444 takes 2 bytes per pixel, half of ARGB_8888. For example, a 1080 ×
                    // 1440 view needs 1080 × 1440 × 2 = 3,110,400 bytes.
                    bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
                    Canvas canvas =new Canvas(bitmap);
                    view.draw(canvas);
                    path = saveImage(bitmap, getContext(), type);
                    // saveImage returns null when any write step threw; the failure toast is then
                    // shown and the sheet closes.
                    if (TextUtils.isEmpty(path)) {
                        ToastTools.showKrToast(WEApplication.getInstance(), "保存失败", R.drawable.icon_kr_error);
                        dismiss();
                    }else {
                        if (type==3){
                            ToastTools.showKrToast(WEApplication.getInstance(),"保存成功",R.drawable.icon_kr_success);
                            dismiss();
                            // Only the gallery branch calls deleteTempFiles. The share branches
                            // keep their file, because the listener is given its path to read.
                            ImageUriUtils.deleteTempFiles(WEApplication.getInstance());
                        }else if (type==2){
                            if (mWeCahtOnclickLisener!=null){
                                mWeCahtOnclickLisener.opentWeChatMoments(path);
                            }
                        }
                        else if (type==1){
                            if (mWeCahtOnclickLisener!=null){
                                mWeCahtOnclickLisener.opentWeChatFriend(path);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns true, the tap is dropped before any capture starts.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // All three save actions capture only iv_pic, not the whole sheet. The code 2 means
        // moments, 1 means friends and 3 means the gallery.
        switch (view.getId()) {
            case R.id.wechat_moments:
                savePic(iv_pic,2);
                break;
            case R.id.wechat_friends:
                savePic(iv_pic,1);
                break;
            case R.id.save_pic:
                savePic(iv_pic,3);
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_pic_dialog);
        llWeChatComment = findViewById(R.id.wechat_moments);
        llWeChatFriends = findViewById(R.id.wechat_friends);
        save_pic = findViewById(R.id.save_pic);
        iv_pic = findViewById(R.id.iv_pic);
        mCancle = findViewById(R.id.tv_cancle);
        llWeChatComment.setOnClickListener(this);
        llWeChatFriends.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        save_pic.setOnClickListener(this);


        setCanceledOnTouchOutside(true);
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.bottomDialogWindowAnim);
    }

    /**
     * 设置dialog的width，height位置，动画等等
     *
     * @param w
     * @param h
     * @param gravity
     * @param animationStyle
     */
    public void windowDeploy(int w, int h, int gravity, int animationStyle) {
        Window window = this.getWindow(); // 得到对话框的窗口
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = w;
        wl.height = h;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    public void setOnWeChatOnclickLisener(WeCahtOnclickLisener mWeCahtOnclickLisener) {
        this.mWeCahtOnclickLisener = mWeCahtOnclickLisener;
    }

    public interface WeCahtOnclickLisener {
        void opentWeChatFriend(String picPath);

        void opentWeChatMoments(String picPath);
    }
}
