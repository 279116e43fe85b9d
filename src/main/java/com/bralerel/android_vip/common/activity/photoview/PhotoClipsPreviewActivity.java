/*
 * Shows one remote image in a zoomable PhotoView and lets the user replace it with a new camera
 * shot or an album pick. The "more" button opens a dialog, and each choice asks for permissions
 * through PermissionHelper. onPermissionsGranted then opens the camera (code 9527) or ImagePicker
 * (code 9529). A camera result reads the EXIF rotation, shows a loading dialog and queues
 * clipTask, which rotates and saves a copy off the UI thread and then opens ClipImageActivity. The
 * cropped result comes back as a PhotoClipResult event in onEvent. tempPhotoFile, rotation and
 * clippedPath are shared by onActivityResult, clipTask and onEvent.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.Subscriber;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements PermissionCallbacks so PermissionHelper can report grant or denial back here; the
 * MvpView methods are left empty.
 */
public class PhotoClipsPreviewActivity
        extends BaseActivity
        implements PermissionCallbacks, MvpView {

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.ll_clips_back)
    LinearLayout mBack;
    @BindView(R.id.iv_clips_more)
    TextView mMore;


    /**
     * Remote image key taken from the "url_key" extra that start() puts on the intent.
     */
    private String url;
    /**
     * Camera output file under the external storage root; openCamera sets it, and onActivityResult
     * rebuilds the same path if it is null.
     */
    private File tempPhotoFile;
    /**
     * Degrees from readExifRotation, written on the UI thread before clipTask is queued and read
     * inside clipTask.
     */
    private int rotation;
    /**
     * Shown just before clipTask is queued and dismissed in clipTask's UI-thread step, whether or
     * not saving succeeded.
     */
    private CenterLoadDialog loadDialog;
    //调用相册聚之前存储的图片路径
    private String chosenPath;
    //调用相机之后保存的裁剪好的图片路径
    private String clippedPath;

    /**
     * Runs clipTask away from the UI thread; the task hands back to the main thread through
     * runOnUiThread.
     */
    private ThreadPoolHelper scheduler = new ThreadPoolHelper(1, 1, 3000L);

    /**
     * Decodes the whole camera file, turns it by rotation and saves it through saveBitmap; for
     * rotation 90, a 4000x3000 shot is saved as 3000x4000. A null clippedPath, meaning the save
     * failed, skips the crop screen, but the dialog is still dismissed.
     */
    private Runnable clipTask = new Runnable() {
        @Override public void run() {
            //根据角度旋转
            Bitmap mBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            // Rotation must be applied before saving, because saveBitmap writes the pixels as they
            // are.
            Bitmap rotatedBitmap = rotateBitmap(rotation, mBitmap);
            //保存到相册
            clippedPath = saveBitmap(rotatedBitmap);

            // Dialogs and activity launches must happen on the main thread, so the rest is posted
            // there.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (loadDialog != null) loadDialog.dismiss();
                    if (clippedPath != null) {
                        // The crop screen reads the original camera file and is given the rotated
                        // copy's path as its output path.
                        ClipImageActivity.createParams()
                                .clipMode(2)
                                .clipType(2)
                                .inputPath(tempPhotoFile.getPath())
                                .outputPath(clippedPath)
                                .startForResult(PhotoClipsPreviewActivity.this, 2029);
                    }
                    // Takes clipTask off the scheduler once its UI step has run, so the same
                    // Runnable is queued again on the next capture.
                    scheduler.removeTask(clipTask);
                }
            });
        }

    };

    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    private int readExifRotation(String path) {
        // Stays 0 for ORIENTATION_NORMAL, for the flipped or transposed orientations, for a
        // missing tag and when reading the file throws IOException.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag defaults to ORIENTATION_NORMAL, which maps to 0 degrees.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转照片
     *
     * @param angle  旋转角度
     * @param bitmap 源照片
     * @return 旋转后的照片
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // createBitmap applies this matrix and sizes the result to the rotated bounds, so 90 and
        // 270 swap width and height; filter true smooths the resampling.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * Launch helper; the single "url_key" extra is what initData reads back.
     */
    public static void start(Context context,String url){
        Intent intent = new Intent(context,PhotoClipsPreviewActivity.class);
        intent.putExtra("url_key",url);
        context.startActivity(intent);
    }

    private DynamicMoreDialog moreDialog;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Cache file handed to ImagePicker as its cachePath when the album is opened.
        chosenPath = new File(getExternalCacheDir(), "chosen.jpg").getPath();
        moreDialog = new DynamicMoreDialog(this);
        // The dialog reports 1 for the first option (camera) and 2 for the second (album); any
        // other value, such as cancel, only closes the dialog.
        moreDialog.setMessage(getString(R.string.take_photo_update),
                getString(R.string.take_album),
                getString(R.string.btn_cancel));
        moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
            @Override
            public void onSelected(int which) {
                PhotoClipsPreviewActivity.this.moreDialog.dismiss();
                switch (which) {
                    case 1:
                        //拍照
                        requestCameraPermission();
                        break;
                    case 2:
                        //相册
                        requestStoragePermission();
                        break;
                    default:
                        break;
                }
            }
        });
        url = getIntent().getStringExtra("url_key");
        Logger.log("pathUrl",url);
        // The key is turned into a full address by ImageUrlUtils.buildUrl; DiskCacheStrategy.DATA
        // keeps the downloaded source data on disk.
        Glide.with(this).load(ImageUrlUtils.buildUrl(WEApplication.getInstance(),url)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(photoView);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo_clips_layout;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter(){
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera capture (request 1) is handled here; cancellations and every
        // other request code, including 2029 and 233, go to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (tempPhotoFile == null) {
                // Same path openCamera uses, so the capture is still found if tempPhotoFile was
                // lost while the camera was open.
                tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            }
            if (!TextUtils.isEmpty(tempPhotoFile.getPath())) {
                //读取照片旋转角度
                rotation = readExifRotation(tempPhotoFile.getPath());
                loadDialog = new CenterLoadDialog(this);
                loadDialog.show();
                // rotation and tempPhotoFile are set before this call because clipTask reads both.
                scheduler.execute(clipTask);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 保存图片到 Pictures 目录并通知媒体库扫描
     *
     * @param mBitmap 要保存的bitmap
     * @return 图片路径
     */
    public String saveBitmap(Bitmap mBitmap) {
        File filePic;
        File dirPath = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }
        // getExternalStorageDirectory 得到 当前 外部存储设备的目录 ( /SDCARD )
        String fileName = System.currentTimeMillis() + ".jpg";
        filePic = new File(dirPath, fileName);
        // This local shadows the field; the field is set only by the caller from the return value.
        String clippedPath = filePic.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            // Write failures are printed and return null, without a scan.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only after the file was written and closed, so the scanner never sees a partial
        // file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + clippedPath)));
        return clippedPath;
    }

    @OnClick({R.id.ll_clips_back, R.id.iv_clips_more})
    public void onClick(View view) {
        // The back area closes the screen; the more button shows the photo-source dialog.
        switch (view.getId()) {
            case R.id.ll_clips_back:
                finish();
                break;
            case R.id.iv_clips_more:
                // initData normally builds the dialog; this fallback uses a different second label
                // but the same 1 and 2 mapping.
                if (moreDialog == null) {
                    moreDialog = new DynamicMoreDialog(this);
                    moreDialog.setMessage(getString(R.string.take_photo_update),
                            getString(R.string.new_photo_for_album),
                            getString(R.string.btn_cancel));
                    moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(int which) {
                            PhotoClipsPreviewActivity.this.moreDialog.dismiss();
                            switch (which) {
                                case 1:
                                    //拍照
                                    requestCameraPermission();
                                    break;
                                case 2:
                                    //相册
                                    requestStoragePermission();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                moreDialog.show();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing unless external storage is mounted, because the capture is written there.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for this app, or getUriForFile throws.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(PhotoClipsPreviewActivity.this,getApplicationContext().getPackageName()+".provider", tempPhotoFile));
            try {
                startActivityForResult(openCameraIntent, 1);
            } catch (Exception e) {
                // A failed launch, for example when permission was revoked, requests camera
                // permission again.
                requestCameraPermission();
            }
        }
    }

    private void openAlbum() {
        // Single selection with cropping and a camera tile, caching to chosenPath; the result is
        // requested with code 233.
        ImagePicker.create().multi(false).crop(true).showCamera(true).cachePath(chosenPath).start(this, 233);
    }

    /**
     * Request camera permission
     */
    private void requestCameraPermission() {
        // Asks for CAMERA and READ_EXTERNAL_STORAGE together under 9527; onPermissionsGranted maps
        // 9527 to openCamera.
        PermissionHelper.requestPermissions(this,
                getString(R.string.prompt_request_camara),
                9527,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Request storage permission
     */
    private void requestStoragePermission() {
        // Storage only, under 9529, which onPermissionsGranted maps to openAlbum; it reuses the
        // camera prompt text.
        PermissionHelper.requestPermissions(this,
                getString(R.string.prompt_request_camara),
                9529,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case 9527:
                openCamera();
                break;
            case 9529:
                openAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Both request codes get the same camera-worded dialog offering settings or cancel.
        PermissionHelper.showPermissionDeniedDialog(this,
                getString(R.string.sorry_no_camera_permission),
                getString(R.string.prompt_we_need_camera),
                R.string.btn_setting, R.string.btn_cancel, null, list);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper can call onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EventBus subscriber for crop results; it records the output path and replaces the shown
     * image only when a bitmap is present.
     */
    @Subscriber
    public void onEvent(PhotoClipResult result) {
        Bitmap bitmap = result.getClipBitmap();
        clippedPath = result.getmOutPath();
        if (bitmap!=null){
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
