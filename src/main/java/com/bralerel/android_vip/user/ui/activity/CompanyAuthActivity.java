/*
 * Runs a company verification form that edits a logo, a full name, a short name and a licence
 * image, then submits them. initData reads the starting values and a review status from intent
 * extras, and refreshViews draws them, locking the form for statuses 4 and 2. Tapping the logo or
 * licence row sets clipType and a target cache path, then offers camera or album behind a
 * permission request. A camera shot is rotated upright by cropTask and passed to
 * ClipImageActivity; crop results come back as PhotoClipResult2/3 events that set the path and the
 * has* flag. submitAuth validates the form and calls one of four presenter uploads, and
 * handleMessage what 1 cleans up, posts refresh events and closes.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.common.event.RefreshCompanyDetailEvent;
import com.bralerel.android_vip.common.event.RefreshMineEvent;
import com.bralerel.android_vip.common.utils.FileUtils;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult2;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult3;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's MvpView, receiving showLoading, hideLoading and handleMessage, and as
 * the PermissionCallbacks target that PermissionHelper reports grant or denial results to.
 */
public class CompanyAuthActivity extends BaseActivity implements MvpView, PermissionCallbacks{
    @BindView(R.id.title_right_btn) TextView titleRightBtn;
    @BindView(R.id.rl_1) RelativeLayout rl1;
    @BindView(R.id.rl_2) RelativeLayout rl2;
    @BindView(R.id.rl_3) RelativeLayout rl3;
    @BindView(R.id.rl_4) RelativeLayout rl4;
    @BindView(R.id.rl_upload) RelativeLayout rlUpload;
    @BindView(R.id.tv_right1) TextView tvRight1;
    @BindView(R.id.tv_right2) TextView tvRight2;
    @BindView(R.id.tv_right3) TextView tvRight3;
    @BindView(R.id.tv_right4) TextView tvRight4;
    @BindView(R.id.iv_right1) ImageView ivRight1;
    @BindView(R.id.iv_right2) ImageView ivRight2;
    @BindView(R.id.iv_right3) ImageView ivRight3;
    @BindView(R.id.iv_right4) ImageView ivRight4;
    @BindView(R.id.iv_company_pic_small) BorderRadiusImageView ivCompanyPicSmall;
    @BindView(R.id.ll_company_pic) FrameLayout llCompanyPic;
    @BindView(R.id.ll_upload) LinearLayout llUpload;
    @BindView(R.id.iv_company_pic) ImageView ivCompanyPic;
    @BindView(R.id.iv_back_image) LinearLayout ivBackImage;

    private int status;//公司认证状态

    /**
     * logoPath and licenceImgPath start as server paths from the extras, which are shown through
     * ImageUrlUtils thumbnails, and become local cropped files after a clip event; hasLogo and
     * hasLicence record which of the two each one holds.
     */
    private String logoPath;
    private String companyName;
    private String shortName;
    private String licenceImgPath;

    private DynamicMoreDialog moreDialog;
    /**
     * Camera output file, set in openCamera and read again after the camera returns; it is kept in
     * the saved state so it survives recreation of this activity.
     */
    private File photoFile;
    /**
     * clipType and clipSourcePath are always set together in onClick before the photo dialog
     * opens, so every later step (album picker, crop screen) writes to the slot the user tapped.
     */
    private int clipType;
    private String clipSourcePath;
    private String logoCachePath;
    private String licenceCachePath;
    private CenterLoadDialog loadDialog;
    /**
     * Written on the main thread in onActivityResult just before cropTask is queued, then read by
     * cropTask on the worker thread.
     */
    private int rotationAngle;
    /**
     * Runs cropTask off the main thread, so decoding and re-encoding a full-size camera photo does
     * not block the UI.
     */
    private ThreadPoolHelper delayedRunner = new ThreadPoolHelper(1, 1, 3000L);
    private String companyId;

    //是否有新截取的图片需要上传
    private boolean hasLogo;
    private boolean hasLicence;

    /**
     * Turns the raw camera photo into an upright copy, then opens the clip screen with request
     * code 2030; onActivityResult has no branch for 2030, so the form is updated only by the
     * PhotoClipResult2/3 subscribers.
     */
    private Runnable cropTask = new Runnable() {
        @Override
        public void run() {
            // The rotation is written into the pixels because Bitmap.compress stores no EXIF
            // orientation, so the saved copy would otherwise show sideways in the clip screen.
            Bitmap bitmap = rotateBitmap(rotationAngle, BitmapFactory.decodeFile(photoFile.getPath()));
            final String rotatedPath = saveBitmap(bitmap);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    ClipImageActivity.createParams()
                            .clipShape(2)
                            .outputScale(2)
                            .clipType(clipType)            // 1为公司logo,2为公司代码照片
                            .inputPath(rotatedPath)   //需要截取的图片
                            .outputPath(clipSourcePath)        //截取图片存放的位置
                            .startForResult(CompanyAuthActivity.this, 2030);
                    delayedRunner.removeTask(cropTask);
                }
            });
        }
    };


    /**
     * Writes the bitmap as a full-quality JPEG into a bralerel folder on external storage. The file
     * is named by the current milliseconds, so each call makes a new file instead of overwriting.
     * The path is returned even when the write failed.
     */
    public String saveBitmap(Bitmap b) {
        File outFile;
        // mkdir creates only this one folder level, so the external storage root must already
        // exist.
        String path = Environment.getExternalStorageDirectory() + "/bralerel";
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdir();
        }
        String name = System.currentTimeMillis() + ".jpg";
        outFile = new File(dir, name);

        String filePath =  outFile.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the new JPEG so it shows up in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+filePath));
        sendBroadcast(intent);
        return filePath;
    }


    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270; NORMAL, the mirrored values, a missing tag or an unreadable file
     * all give 0.
     */
    private int readExifAngle(String imgPath){
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif == null) {
            return 0;
        }else{
            int org = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (org) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        return digree;
    }

    /**
     * Returns a new bitmap rotated about the origin, so width and height swap for 90 or 270,
     * turning a 4000x3000 photo into 3000x4000; bmp must be non-null, because decodeFile returns
     * null for an unreadable file and getWidth would then throw.
     */
    private Bitmap rotateBitmap(int angle, Bitmap bmp){
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 2:
                switch (resultCode){
                    case Activity.RESULT_OK:
                        // Shows the loading dialog and reads the EXIF angle here, then queues
                        // cropTask, which dismisses this same dialog once the rotated copy is
                        // saved.
                        if (!TextUtils.isEmpty(photoFile.getPath())) {
                            loadDialog = new CenterLoadDialog(this);
                            loadDialog.show();
                            rotationAngle = readExifAngle(photoFile.getPath());
                            delayedRunner.execute(cropTask);
                        }

                        break;
                    case 1:
                        if (data != null) {
                            companyName = data.getStringExtra("CompanyInfoBean");
                            if (TextUtils.isEmpty(companyName)) {
                                tvRight2.setText(getResources().getString(R.string.required));
                                tvRight2.setTextColor(Color.parseColor("#cccccc"));
                            }else {
                                tvRight2.setText(companyName);
                                tvRight2.setTextColor(Color.parseColor("#666666"));
                            }
                        }
                        break;
                    case 2:
                        if (data != null) {
                            shortName = data.getStringExtra("CompanyInfoBean");
                            if (TextUtils.isEmpty(shortName)) {
                                tvRight3.setText(getResources().getString(R.string.required));
                                tvRight3.setTextColor(Color.parseColor("#cccccc"));
                            }else {
                                tvRight3.setText(shortName);
                                tvRight3.setTextColor(Color.parseColor("#666666"));
                            }
                        }
                        break;
                }
        }
        // super runs after the local handling so that the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
        outState.putInt("clipType", clipType);
        outState.putString("clipSourcePath", clipSourcePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("photoFile");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
        clipType = savedInstanceState.getInt("clipType");
        clipSourcePath = savedInstanceState.getString("clipSourcePath");
    }

    @Override
    protected void onDestroy() {
        FileUtils.deleteFile(logoCachePath);
        FileUtils.deleteFile(licenceCachePath);
        ImageUtils.clearTmpImages(this);
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                FileUtils.deleteFile(logoCachePath);//删除缓存文件
                FileUtils.deleteFile(licenceCachePath);
                ImageUtils.clearTmpImages(this);
                EventBus.getDefault().post(new RefreshCompanyDetailEvent());
                EventBus.getDefault().post(new RefreshMineEvent());
                // new Handler() binds to the calling thread's looper, so this must run on the main
                // thread; finish follows 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);

                break;
        }
    }

    /**
     * Status 4 hides the submit button and status 2 shows a disabled "checking" label, and both
     * lock the rows; any other status, including the default 0, keeps the form editable. Each text
     * field then shows its value in #666666 or the "required" hint in #cccccc.
     */
    private void refreshViews() {
        switch (status) {
            case 4://通过
                titleRightBtn.setVisibility(View.GONE);
                lockLayout();
                break;
            case 2://审核中
                titleRightBtn.setText(getResources().getString(R.string.checking));
                titleRightBtn.setEnabled(false);
                titleRightBtn.setTextColor(Color.parseColor("#999999"));
                lockLayout();
                break;
            default:
                titleRightBtn.setVisibility(View.VISIBLE);
                titleRightBtn.setText(getResources().getString(R.string.btn_submit));
                break;
        }

        // With no logo, only the hint is made visible, and ivCompanyPicSmall keeps whatever
        // visibility the layout gives it.
        if (TextUtils.isEmpty(logoPath)) {
            tvRight1.setVisibility(View.VISIBLE);
        } else {
            tvRight1.setVisibility(View.GONE);
            ivCompanyPicSmall.setVisibility(View.VISIBLE);
            // The thumbnail is requested at 70 dp converted to pixels; the licence below uses 211
            // dp.
            Glide.with(this).load(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), logoPath, ViewUtils.dp2px(70.0F))).apply(new RequestOptions().placeholder(R.color.gray_cc)).into(ivCompanyPicSmall);
        }
        if (TextUtils.isEmpty(companyName)) {
            tvRight2.setText(getResources().getString(R.string.required));
            tvRight2.setTextColor(Color.parseColor("#cccccc"));
        } else {
            tvRight2.setText(companyName);
            tvRight2.setTextColor(Color.parseColor("#666666"));
        }
        if (TextUtils.isEmpty(shortName)) {
            tvRight3.setText(getResources().getString(R.string.required));
            tvRight3.setTextColor(Color.parseColor("#cccccc"));
        } else {
            tvRight3.setText(shortName);
            tvRight3.setTextColor(Color.parseColor("#666666"));
        }
        if (TextUtils.isEmpty(licenceImgPath)) {
            tvRight4.setText(getResources().getString(R.string.not_upload));
            llCompanyPic.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
        } else {
            tvRight4.setText(getResources().getString(R.string.upload));
            llCompanyPic.setVisibility(View.VISIBLE);
            llUpload.setVisibility(View.GONE);
            Glide.with(this).load(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), licenceImgPath, ViewUtils.dp2px(211.0F))).apply(new RequestOptions().placeholder(R.drawable.def_dynamic)).into(ivCompanyPic);
        }
    }

    /**
     * Disables all five tap targets and hides the four arrow icons, then zeroes the margins so the
     * texts and thumbnail move into the space the arrows left; the casts need each of these views
     * to sit in a RelativeLayout, or a ClassCastException is thrown.
     */
    private void lockLayout() {
        rl1.setEnabled(false);
        rl2.setEnabled(false);
        rl3.setEnabled(false);
        rl4.setEnabled(false);
        rlUpload.setEnabled(false);

        ivRight1.setVisibility(View.INVISIBLE);
        ivRight2.setVisibility(View.INVISIBLE);
        ivRight3.setVisibility(View.INVISIBLE);
        ivRight4.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvRight1.getLayoutParams();
        params1.setMargins(0, 0, 0, 0);
        tvRight1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvRight2.getLayoutParams();
        params2.setMargins(0, 0, 0, 0);
        tvRight2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvRight3.getLayoutParams();
        params3.setMargins(0, 0, 0, 0);
        tvRight3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) tvRight4.getLayoutParams();
        params4.setMargins(0, 0, 0, 0);
        tvRight4.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) ivCompanyPicSmall.getLayoutParams();
        params5.setMargins(0, 0, 0, 0);
        ivCompanyPicSmall.setLayoutParams(params5);
    }

    /**
     * Checks full name, short name, logo and licence in that order, and the first empty one shows
     * a toast and stops. A logo or licence that is only a server path passes this check but is not
     * uploaded.
     */
    private void submitAuth() {
        if(TextUtils.isEmpty(companyName)){
            ToastTools.showShort(this, getResources().getString(R.string.company_name_empty));
            return;
        }
        if(TextUtils.isEmpty(shortName)){
            ToastTools.showShort(this, getResources().getString(R.string.company_short_empty));
            return;
        }
        if(TextUtils.isEmpty(logoPath)){
            ToastTools.showShort(this, getResources().getString(R.string.company_logo_empty));
            return;
        }
        if(TextUtils.isEmpty(licenceImgPath)){
            ToastTools.showShort(this, getResources().getString(R.string.company_license_empty));
            return;
        }

        RequestBody shortNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), shortName);
        RequestBody companyNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), companyName);
        // companyId is not among the checked fields and must be non-null, because
        // RequestBody.create reads the string's bytes.
        RequestBody companyIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), companyId);

        MultipartBody.Part logoPart = null;
        MultipartBody.Part licenceImgPart = null;
        if (hasLogo) {
            // Image parts are built only for new local crops, under the form keys "logo" and
            // "licenseImg", with the file name taken from the local path.
            RequestBody logoBody = RequestBody.create(MediaType.parse("image/jpg"), new File(logoPath));
            logoPart = MultipartBody.Part.createFormData("logo", new File(logoPath).getName(), logoBody);
        }
        if (hasLicence) {
            RequestBody licenceImgBody = RequestBody.create(MediaType.parse("image/jpg"), new File(licenceImgPath));
            licenceImgPart = MultipartBody.Part.createFormData("licenseImg", new File(licenceImgPath).getName(), licenceImgBody);
        }
        // The array order is always companyId, companyName, shortName, then the logo part, then
        // the licence part; for example, a new licence with an unchanged logo goes to
        // uploadCompanyAuthWithLicense with four elements.
        if (hasLogo && hasLicence) {
            ((UserPresenter) mPresenter).uploadCompanyAuthWithLogoAndLicense(Message.obtain(this, new Object[]{companyIdBody ,companyNameBody, shortNameBody ,logoPart, licenceImgPart}));
        }else if (hasLogo) {
            ((UserPresenter) mPresenter).uploadCompanyAuthWithLogo(Message.obtain(this, new Object[]{companyIdBody ,companyNameBody, shortNameBody ,logoPart}));
        }else if (hasLicence) {
            ((UserPresenter) mPresenter).uploadCompanyAuthWithLicense(Message.obtain(this, new Object[]{companyIdBody ,companyNameBody, shortNameBody ,licenceImgPart}));
        } else {
            ((UserPresenter) mPresenter).uploadCompanyAuth(Message.obtain(this, new Object[]{companyIdBody ,companyNameBody, shortNameBody}));
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fixed names under the app's external cache directory, so each new crop of the same slot
        // overwrites the previous file.
        logoCachePath = new File(getExternalCacheDir(), "Companylogo.jpg").getPath();
        licenceCachePath = new File(getExternalCacheDir(), "Licenece.jpg").getPath();
        // A missing status defaults to 0, which falls into the editable default branch of
        // refreshViews.
        status = getIntent().getIntExtra("EXTRA_STATUS", 0);
        logoPath = getIntent().getStringExtra("EXTRA_LOGO");
        companyName = getIntent().getStringExtra("EXTRA_COMPANY_NAME");
        shortName = getIntent().getStringExtra("EXTRA_SHORT_NAME");
        licenceImgPath = getIntent().getStringExtra("EXTRA_LICENCE_IMG");
        companyId = getIntent().getStringExtra("EXTRA_COMPANY_ID");

        refreshViews();
    }

    public UserPresenter createPresenter() {
        // Creates a new UserPresenter on every call, built from the factory for this activity.
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_upload, R.id.iv_back_image, R.id.title_right_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_1:
                clipType = 1;
                clipSourcePath = logoCachePath;
                showPhotoDialog();
                break;
            case R.id.rl_2:
                intent = new Intent(this, CompanyNameAuthCommonActivity.class);
                intent.putExtra("TYPE_KEY", 1);
                intent.putExtra("PARAM", companyName);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_3:
                intent = new Intent(this, CompanyNameAuthCommonActivity.class);
                intent.putExtra("TYPE_KEY", 2);
                intent.putExtra("PARAM", shortName);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_4:
            case R.id.rl_upload:
                clipType = 2;
                clipSourcePath = licenceCachePath;
                showPhotoDialog();
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.title_right_btn:
                submitAuth();
                break;
        }
    }

    @Subscriber
    public void onEvent(PhotoClipResult2 result) {
        Bitmap bitmap = result.getClipBitmap();
        logoPath = result.getmOutPath();

        hasLogo = true;
        if (bitmap != null){
            tvRight1.setVisibility(View.GONE);
            ivCompanyPicSmall.setVisibility(View.VISIBLE);
            ivCompanyPicSmall.setImageBitmap(bitmap);
        }
    }

    @Subscriber
    public void onEvent(PhotoClipResult3 result) {
        Bitmap bitmap = result.getClipBitmap();
        licenceImgPath = result.getmOutPath();
        hasLicence = true;
        if (bitmap != null){
            tvRight4.setText(getString(R.string.upload));
            llCompanyPic.setVisibility(View.VISIBLE);
            llUpload.setVisibility(View.GONE);
            ivCompanyPic.setImageBitmap(bitmap);
        }
    }

    /**
     * The dialog is built once and reused on later taps; option 1 asks for the camera, option 2
     * for the album, and cancel does nothing.
     */
    private void showPhotoDialog() {
        if(moreDialog == null){
            moreDialog = new DynamicMoreDialog(this);
            moreDialog.setMessage(getResources().getString(R.string.take_picture),
                    getResources().getString(R.string.take_album),
                    getResources().getString(R.string.btn_cancel));
            moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                @Override
                public void onSelected(int which) {
                    moreDialog.dismiss();
                    switch (which) {
                        case 1:
                            requestCameraPermission();
                            break;
                        case 2:
                            requestStoragePermission();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        moreDialog.show();
    }

    /**
     * Also asks for READ_EXTERNAL_STORAGE; the request code 9527 makes onPermissionsGranted call
     * openCamera, while 9529 leads to openAlbum.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9529,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Does nothing when external storage is not mounted. The fixed name means each shot overwrites
     * the last, and the ".provider" authority must match a FileProvider declared for this package;
     * request code 2 brings the RESULT_OK branch of onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //仅在外部存储可用时拍照
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Opens the picker with cropping on, writing to clipSourcePath; request code 233 has no branch
     * in onActivityResult.
     */
    private void openAlbum(){
        ImagePicker.create()
                .showCamera(false)
                .enableCrop(true)
                .selectLimit(clipType)
                .multiSelect(true)
                .outputPath(clipSourcePath)
                .start(this, 233);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results on to PermissionHelper together with this activity as the callbacks
        // receiver.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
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
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper.showDeniedDialog(this, getString(R.string.sorry_no_camera_permission),
                getString(R.string.prompt_we_need_camera),
                R.string.btn_setting,R.string.btn_cancel,null, perms);
    }

}
