/*
 * Lets the user crop an image file inside a framed ClipImageView, saves the crop as a JPEG, and
 * then hands it on according to an integer flag from the launching Intent. ClipParams builds that
 * Intent and initData reads it back; loadBitmapIntoView shows a downsampled, EXIF-rotated preview.
 * The clip button runs saveClippedImage, whose background step calls cropBitmap, which re-reads
 * the full-resolution region when the preview was downsampled. Depending on the flag, the result
 * is either posted over EventBus with another screen opened, or compressed and uploaded, with
 * onUploadSuccess and handleMessage finishing that flow.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.EditTeamInfoEvent;
import com.bralerel.android_vip.common.event.RefreshMineEvent;
import com.bralerel.android_vip.common.utils.ClipImageView;
import com.bralerel.android_vip.common.utils.FileUtils;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.ApplyInfoDialog;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.member.ui.activity.CreateTalkPointActivity;
import com.bralerel.android_vip.user.model.entity.ChangeNameEvent;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult2;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult3;
import com.bralerel.android_vip.user.model.entity.PhotoClipTalkResult;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.activity.CompanyAuthActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamInfoActivity;
import com.bralerel.android_vip.user.ui.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

public class ClipImageActivity extends BaseActivity
        implements View.OnClickListener, UploadCallback, MvpView {

    private ClipImageView clipView;
    private TextView cancelView;
    private TextView clipButton;
    private String outputPath;
    private String inputPath;
    /**
     * Clockwise degrees taken from the source's EXIF orientation (0, 90, 180 or 270). It is set in
     * loadBitmapIntoView and reused by cropBitmap both to map the crop back and to turn the
     * decoded region upright.
     */
    private int rotation;
    /**
     * Upper bound on the output width in pixels; 0, the Intent default, means cropBitmap applies
     * no cap.
     */
    private int maxWidth;
    /**
     * Raw pixel size of the source file before any rotation, read by a bounds-only decode;
     * rotateClipRect needs these to map upright coordinates onto the unrotated file.
     */
    private int sourceWidth;
    private int sourceHeight;
    /**
     * Power-of-two factor the preview was shrunk by. At 1, cropBitmap clips straight from the
     * preview instead of re-reading the file.
     */
    private int sampleSize;
    private int teamId;
    private String customerName;
    private String communityName;
    /**
     * Routes the saved crop: 1, 2, 4 and 10 post an event and open another screen, 3 uploads and
     * then submits through editTeamLogo2, and any other value uploads and submits an avatar.
     */
    private int flag;
    private Intent nextIntent;
    /**
     * Non-cancelable progress dialog, shown when saving starts and dismissed by whichever result
     * or failure branch ends the flow.
     */
    private CenterLoadDialog loadDialog;

    /**
     * Converts a crop rectangle in the upright image's full-resolution coordinates into the
     * unrotated file's coordinates, which is what BitmapRegionDecoder reads. For 90 degrees on a
     * source 1000 pixels high, left 100, top 50, right 300, bottom 250 becomes left 50, top 700,
     * right 250, bottom 900. The int casts truncate fractions.
     */
    private Rect rotateClipRect(RectF cropRect) {
        switch (rotation) {
            case 90:
                return new Rect(
                        (int) cropRect.top,
                        (int) (this.sourceHeight - cropRect.right),
                        (int) cropRect.bottom,
                        (int) (this.sourceHeight - cropRect.left)
                );
            case 180:
                return new Rect(
                        (int) (this.sourceWidth - cropRect.right),
                        (int) (this.sourceHeight - cropRect.bottom),
                        (int) (this.sourceWidth - cropRect.left),
                        (int) (this.sourceHeight - cropRect.top)
                );
            case 270:
                return new Rect(
                        (int) (this.sourceWidth - cropRect.bottom),
                        (int) cropRect.left,
                        (int) (this.sourceWidth - cropRect.top),
                        (int) cropRect.right
                );
            default:
                return new Rect(
                        (int) cropRect.left,
                        (int) cropRect.top,
                        (int) cropRect.right,
                        (int) cropRect.bottom
                );
        }
    }

    /**
     * Halves width and doubles the factor while half the width still exceeds maxLength. Example:
     * width 4000 with maxLength 900 goes 2000 (factor 2), then 1000 (factor 4); 500 is not above
     * 900, so the result is 4. A width already at or below twice maxLength gives 1.
     */
    private static int calculateInSampleSize(int width, int maxLength) {
        int inSampleSize = 1;
        while (width / 2 > maxLength) {
            width /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Mirrored or other orientations, a
     * missing tag and an IOException all give 0, and the exception is only printed.
     */
    public static int readExifRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Starting point for callers: returns an empty ClipParams to fill through its chained setters
     * before calling start.
     */
    public static ClipParams createParams() {
        return new ClipParams();
    }

    /**
     * With no output path the activity just finishes. Otherwise an AsyncTask shows the dialog,
     * then crops and writes a full-quality JPEG to outputPath in the background. Back on the UI
     * thread, it compresses that file and dispatches on flag.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveClippedImage() {
        if (outputPath != null) {
            new AsyncTask<Void, Void, Void>() {
                // Set in doInBackground and read in onPostExecute, so a failed write stops the
                // flow before any event or upload.
                private boolean failed;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loadDialog.show();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    FileOutputStream output = null;

                    try {
                        output = new FileOutputStream(outputPath);
                        // cropBitmap can decode from the source file, so it runs off the UI thread
                        // here. Any exception, including a null bitmap reaching compress, lands in
                        // the catch below.
                        Bitmap bitmap = cropBitmap();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        failed = true;
                        // doInBackground is not on the UI thread, so the toast is posted through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ClipImageActivity.this, R.string.msg_could_not_save_photo, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } finally {
                        // Runs on both the success and failure paths, so the stream is closed even
                        // when cropping throws.
                        FileUtils.closeQuietly(output);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    if (failed) {
                        dismissLoading();
                        return;
                    }

                    try {
                        // Every branch below except 10 passes this compressed newPath on. The
                        // Bitmap in each posted event, and the path in case 10, still come from
                        // the uncompressed outputPath.
                        String newPath = ImageUtils.compressImage(outputPath, ClipImageActivity.this);
                        File imageFile = new File(newPath);
                        switch (flag) {
                            // Flags 1 and 2 post different result types but both open
                            // CompanyAuthActivity. The dialog is dismissed first because no upload
                            // follows.
                            case 1:
                                dismissLoading();
                                EventBus.getDefault().post(new PhotoClipResult2(BitmapFactory.decodeFile(outputPath), newPath));
                                nextIntent = new Intent(ClipImageActivity.this, CompanyAuthActivity.class);
                                startActivity(nextIntent);
                                break;
                            case 2:
                                dismissLoading();
                                EventBus.getDefault().post(new PhotoClipResult3(BitmapFactory.decodeFile(outputPath), newPath));
                                nextIntent = new Intent(ClipImageActivity.this, CompanyAuthActivity.class);
                                startActivity(nextIntent);
                                break;
                            case 10:
                                dismissLoading();
                                EventBus.getDefault().post(new PhotoClipTalkResult(BitmapFactory.decodeFile(outputPath), outputPath));
                                nextIntent = new Intent(ClipImageActivity.this, CreateTalkPointActivity.class);
                                startActivity(nextIntent);
                                break;
                            case 4:
                                dismissLoading();
                                EventBus.getDefault().post(new PhotoClipResult2(BitmapFactory.decodeFile(outputPath), newPath));
                                nextIntent = new Intent(ClipImageActivity.this, ApplyInfoDialog.class);
                                startActivity(nextIntent);
                                break;
                            // Case 3 and the default run the same compress-then-upload steps; the
                            // request that follows is chosen later in onUploadSuccess by the same
                            // flag. The dialog stays up until handleMessage or a compression error
                            // dismisses it. An empty newPath starts no compression or upload.
                            case 3:
                                if (!TextUtils.isEmpty(newPath)) {
                                    ImageUtils.compressFile(ClipImageActivity.this, newPath, 100, new OnCompressListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            // This activity is the UploadCallback, so the uploaded
                                            // URL comes back through onUploadSuccess(String).
                                            OssUploader.getInstance().upload(file.getPath(), ClipImageActivity.this);
                                        }

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissLoading();
                                            ToastTools.showShort(ClipImageActivity.this, ClipImageActivity.this.getString(R.string.photo_upload_fail_retry));
                                        }
                                    });
                                }
                                break;
                            default:
                                if (!TextUtils.isEmpty(newPath))

                                {
                                    ImageUtils.compressFile(ClipImageActivity.this, newPath, 100, new OnCompressListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            OssUploader.getInstance().upload(file.getPath(), ClipImageActivity.this);
                                        }

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissLoading();
                                            ToastTools.showShort(ClipImageActivity.this, ClipImageActivity.this.getString(R.string.photo_upload_fail_retry));
                                        }
                                    });
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoading();
                        Toast.makeText(ClipImageActivity.this, R.string.msg_could_not_save_photo, Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute(new Void[0]);
        } else {
            finish();
        }

    }

    /**
     * With sampleSize 1, the view's own clip is used. Otherwise the clip border is mapped from
     * view pixels to full-resolution upright coordinates: subtract the image translation, divide
     * by the on-screen scale, and multiply by sampleSize. Example: border left 100, translation
     * 20, scale 0.5 and sampleSize 4 give offsetLeft (100-20)/0.5*4 = 640. rotateClipRect then
     * converts the result to file coordinates.
     */
    private Bitmap cropBitmap() {
        Bitmap output = null;
        if (this.sampleSize <= 1) {
            output = this.clipView.clip();
        } else {
            float[] innerMatrixValues = this.clipView.getClipMatrixValues();
            float innerAreaLeft = innerMatrixValues[Matrix.MTRANS_X];
            float innerAreaTop = innerMatrixValues[Matrix.MTRANS_Y];
            float innerAreaScaleFactor = innerMatrixValues[Matrix.MSCALE_X];
            Rect clipBorder = this.clipView.getClipBorder();
            float offsetLeft = (clipBorder.left - innerAreaLeft) / innerAreaScaleFactor * (float) this.sampleSize;
            float offsetTop = (clipBorder.top - innerAreaTop) / innerAreaScaleFactor * (float) this.sampleSize;
            float width = (float) clipBorder.width() / innerAreaScaleFactor * (float) this.sampleSize;
            float height = (float) clipBorder.height() / innerAreaScaleFactor * (float) this.sampleSize;
            Rect realRect = this.rotateClipRect(new RectF(offsetLeft, offsetTop, offsetLeft + width, offsetTop + height));
            BitmapRegionDecoder decoder = null;

            try {
                decoder = BitmapRegionDecoder.newInstance(this.inputPath, false);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Matrix matrix = new Matrix();
                matrix.setRotate((float) this.rotation);
                // Caps the output width at maxWidth by first decoding downsampled by a power of
                // two, then scaling the remainder with the matrix. Example: width 3000 and
                // maxWidth 800 give inSampleSize 2 and ratio 800/1500 ≈ 0.533, so the region
                // decodes about 1500 wide and ends 800 wide.
                if (this.maxWidth > 0 && width > (float) this.maxWidth) {
                    options.inSampleSize = calculateInSampleSize((int) width, this.maxWidth);
                    float ratio = (float) this.maxWidth / (width / (float) options.inSampleSize);
                    matrix.postScale(ratio, ratio);
                }

                // The region is read in unrotated file coordinates; the matrix then applies the
                // rotation followed by the scale, since setRotate comes before postScale.
                Bitmap region = decoder.decodeRegion(realRect, options);
                // Reached only after the full-resolution region is in memory; this drops the
                // view's reference to the preview bitmap on the UI thread.
                this.clearPreview();
                output = Bitmap.createBitmap(region, 0, 0, region.getWidth(), region.getHeight(), matrix, false);
            } catch (Exception e) {
                // On any decode failure, falls back to the view's own clip, the same path used
                // when sampleSize is 1.
                output = this.clipView.clip();
            } finally {
                // Runs whether decoding succeeded or not, so the decoder is always released.
                if (decoder != null && !decoder.isRecycled()) {
                    decoder.recycle();
                }

            }
        }
        return output;
    }

    private void clearPreview() {
        this.clipView.post(new Runnable() {
            @Override
            public void run() {
                ClipImageActivity.this.clipView.setImageBitmap(null);
            }
        });
    }

    /**
     * Posted to the view's queue, so it runs on the UI thread after initData returns. It reads the
     * EXIF rotation and raw size through a bounds-only decode, and picks a sample size from the
     * clip border's width. It then decodes in RGB_565 and rotates the bitmap upright before
     * showing it.
     */
    private void loadBitmapIntoView() {
        this.clipView.post(new Runnable() {
            @Override
            public void run() {
                ClipImageActivity.this.clipView.setMaxOutputWidth(ClipImageActivity.this.maxWidth);
                ClipImageActivity.this.rotation = ClipImageActivity.readExifRotation(ClipImageActivity.this.inputPath);
                // For 90 or 270 degrees the upright width is the file's height. Example: a
                // 3000x4000 file at 90 degrees with a 700-pixel border uses 4000, which halves to
                // 2000 and then 1000, giving sampleSize 4.
                boolean swapSides = rotation == 90 || rotation == 270;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(inputPath, options);
                // Kept unrotated on purpose: rotateClipRect maps into these dimensions.
                sourceWidth = options.outWidth;
                sourceHeight = options.outHeight;
                int fullWidth = swapSides ? options.outHeight : options.outWidth;
                sampleSize = ClipImageActivity.calculateInSampleSize(fullWidth, ClipImageActivity.this.clipView.getClipBorder().width());
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, which
                // is enough for a preview.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(inputPath, options);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) rotation);
                    Bitmap rotatedBitmap = Bitmap
                            .createBitmap(bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    // createBitmap can return the same instance when the matrix changes nothing,
                    // so the original is recycled only when a new bitmap was made.
                    if (rotatedBitmap != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = rotatedBitmap;
                }

                clipView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * The checks let every branch call this freely, even when the dialog was never shown or is
     * already dismissed.
     */
    private void dismissLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onUploadFailed() {
    }

    /**
     * Uses the same flag that routed saving: 3 submits through editTeamLogo2, 10 stops here, and
     * any other value submits the URL as the member avatar.
     */
    @Override
    public void onUploadSuccess(String imageUrl) {
        switch (flag) {
            case 3:
                submitPhotoInfo(imageUrl);
                break;
            case 10:
                break;
            default:
                submitAvatar(imageUrl);
                break;
        }
    }

    /**
     * Sends the URL to UserPresenter.editMemberAvatar along with this activity; handleMessage then
     * handles what 1 on success.
     */
    private void submitAvatar(String url) {
        ((UserPresenter) mPresenter).editMemberAvatar(Message.obtain(this, new Object[]{url}));
    }

    /**
     * Argument order is URL, teamId, customerName, communityName; the last three come from the
     * launching Intent.
     */
    private void submitPhotoInfo(String url) {

        ((UserPresenter) mPresenter).editTeamLogo2(Message.obtain(this, new Object[]{url, teamId, customerName, communityName}));
    }

    @Override
    public void onUploadSuccess(List<String> imageUrls) {

    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * what 1 expects message.obj to be a MemberInfoBean: it stores the new avatar URL, broadcasts
     * refresh events and opens UserInfoActivity. what 2 broadcasts EditTeamInfoEvent and opens
     * EditTeamInfoActivity. -1 and -2 only clean up. Each of these four paths dismisses the
     * dialog, deletes outputPath and clears the temporary images.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                dismissLoading();
                ImageUtils.clearTmpImages(ClipImageActivity.this);

                MemberInfoBean bean = (MemberInfoBean) message.obj;
                String avatar = bean.getUser().getAvatar();
                // The avatar URL is stored under the key "avater" in the "bralerel_vip_sp"
                // preferences. Readers must use the same spelling.
                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("avater", avatar);
                EventBus.getDefault().post(new ChangeNameEvent());
                EventBus.getDefault().post(new RefreshMineEvent());
                // The file is decoded for the event before the next line deletes it. Swapping the
                // two lines would make decodeFile return null.
                EventBus.getDefault().post(new PhotoClipResult(BitmapFactory.decodeFile(outputPath), avatar, bean.getAlreadyDone()));
                FileUtils.deleteFile(outputPath);
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case 2:
                dismissLoading();
                FileUtils.deleteFile(outputPath);
                ImageUtils.clearTmpImages(ClipImageActivity.this);
                EventBus.getDefault().post(new EditTeamInfoEvent());
                startActivity(new Intent(this, EditTeamInfoActivity.class));
                break;
            case -1:
            case -2:
                dismissLoading();
                FileUtils.deleteFile(outputPath);
                ImageUtils.clearTmpImages(ClipImageActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Copies every launch value into fields, configures the frame's aspect, tip and width limit,
     * and queues the preview load. The dialog must exist here because saveClippedImage calls show
     * on it without a null check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        this.clipView = (ClipImageView) findViewById(R.id.clip_image_view);
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.clipButton = (TextView) findViewById(R.id.clip);
        this.cancelView.setOnClickListener(this);
        this.clipButton.setOnClickListener(this);
        ClipParams curParams = ClipParams.fromIntent(getIntent());
        flag = curParams.getFlag();
        teamId = curParams.getTeamId();
        customerName = curParams.getCustomerName();
        communityName = curParams.getCommunityName();
        this.outputPath = curParams.getOutputPath();
        this.inputPath = curParams.getInputPath();
        this.maxWidth = curParams.getMaxWidth();
        this.clipView.setAspect(curParams.getAspectX(), curParams.getAspectY());
        this.clipView.setTip(curParams.getTip());
        this.clipView.setMaxOutputWidth(this.maxWidth);
        this.loadBitmapIntoView();
        // The dialog is cancelable neither by back nor by outside touch, so only code paths close
        // it.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_clip_image;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The two ids differ, so at most one of the two branches runs per click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            this.onBackPressed();
        }
        if (id == R.id.clip) {
            this.saveClippedImage();
        }

    }

    /**
     * Builder and carrier for the launch settings. start writes each field under the same Intent
     * key that fromIntent reads, so the two key lists must stay in step. The constructor is
     * private, so instances come only from createParams or fromIntent.
     */
    public static class ClipParams {
        private int aspectX;
        private int aspectY;
        private int maxWidth;
        private int flag;
        private int teamId;
        private String tip;
        private String inputPath;
        private String outputPath;
        private String customerName;
        private String communityName;

        private ClipParams() {
        }

        /**
         * Missing extras fall back to flag 0 (the avatar default in saveClippedImage), team 0,
         * aspect 1:1, maxWidth 0 for no output cap, and null strings. Paths are not validated on
         * this side.
         */
        public static ClipParams fromIntent(Intent intent) {
            return (new ClipParams())
                    .setFlag(intent.getIntExtra("mFlag", 0))
                    .setTeamId(intent.getIntExtra("mTeamId", 0))
                    .setCustomerName(intent.getStringExtra("mCustomerName"))
                    .setCommunityName(intent.getStringExtra("mCommunityName"))
                    .setAspectX(intent.getIntExtra("aspectX", 1))
                    .setAspectY(intent.getIntExtra("aspectY", 1))
                    .setMaxWidth(intent.getIntExtra("maxWidth", 0))
                    .setTip(intent.getStringExtra("tip"))
                    .setInputPath(intent.getStringExtra("inputPath"))
                    .setOutputPath(intent.getStringExtra("outputPath"));
        }

        /**
         * Called only from start, so an empty input or output path throws in the caller before any
         * Intent is sent.
         */
        private void validatePaths() {
            if (TextUtils.isEmpty(inputPath)) {
                throw new IllegalArgumentException("The input path could not be empty");
            }

            if (TextUtils.isEmpty(outputPath)) {
                throw new IllegalArgumentException("The output path could not be empty");
            }
        }

        public ClipParams setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public int getAspectX() {
            return this.aspectX;
        }

        public ClipParams setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public int getAspectY() {
            return this.aspectY;
        }

        public ClipParams setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public int getMaxWidth() {
            return this.maxWidth;
        }

        public ClipParams setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public int getFlag() {
            return this.flag;
        }

        public ClipParams setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        public int getTeamId() {
            return this.teamId;
        }

        public ClipParams setCustomerName(String customerName) {
            this.customerName = customerName;
            return this;
        }

        public String getCustomerName() {
            return this.customerName;
        }

        public ClipParams setCommunityName(String communityName) {
            this.communityName = communityName;
            return this;
        }

        public String getCommunityName() {
            return this.communityName;
        }

        public ClipParams setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public String getTip() {
            return this.tip;
        }

        public ClipParams setInputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public String getInputPath() {
            return this.inputPath;
        }

        public ClipParams setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return this.outputPath;
        }

        // The names the screens call: the first value of a pair is the frame's width part, the
        // second its height part (2 and 2 give a square); clipType and setCropRadius choose what
        // happens with the result (flag).
        public ClipParams clipShape(int aspectX) { return setAspectX(aspectX); }

        /**
         * clipMode, sourceType and setClipType also store their argument as aspectX; outputScale,
         * aspectRatio and setAspectRatio below store theirs as aspectY.
         */
        public ClipParams clipMode(int aspectX) { return setAspectX(aspectX); }

        public ClipParams sourceType(int aspectX) { return setAspectX(aspectX); }

        public ClipParams setClipType(int aspectX) { return setAspectX(aspectX); }

        public ClipParams outputScale(int aspectY) { return setAspectY(aspectY); }

        public ClipParams aspectRatio(int aspectY) { return setAspectY(aspectY); }

        public ClipParams setAspectRatio(int aspectY) { return setAspectY(aspectY); }

        /**
         * The integer passed here becomes flag and selects the branch in saveClippedImage, despite
         * the method names.
         */
        public ClipParams clipType(int flag) { return setFlag(flag); }

        public ClipParams setCropRadius(int flag) { return setFlag(flag); }

        public ClipParams inputPath(String inputPath) { return setInputPath(inputPath); }

        public ClipParams outputPath(String outputPath) { return setOutputPath(outputPath); }

        public ClipParams teamId(int teamId) { return setTeamId(teamId); }

        public ClipParams customerName(String customerName) { return setCustomerName(customerName); }

        public ClipParams communityName(String communityName) { return setCommunityName(communityName); }

        /**
         * Identical to start; it simply forwards both arguments.
         */
        public void startForResult(Activity activity, int requestCode) {
            start(activity, requestCode);
        }

        /**
         * Validates the paths first, then copies all ten fields into extras and launches this
         * activity for a result with the given requestCode.
         */
        public void start(Activity activity, int requestCode) {
            this.validatePaths();
            Intent intent = new Intent(activity, ClipImageActivity.class);
            intent.putExtra("aspectX", this.aspectX);
            intent.putExtra("aspectY", this.aspectY);
            intent.putExtra("mFlag", this.flag);
            intent.putExtra("mTeamId", this.teamId);
            intent.putExtra("mCustomerName", this.customerName);
            intent.putExtra("mCommunityName", this.communityName);
            intent.putExtra("maxWidth", this.maxWidth);
            intent.putExtra("tip", this.tip);
            intent.putExtra("inputPath", this.inputPath);
            intent.putExtra("outputPath", this.outputPath);
            activity.startActivityForResult(intent, requestCode);
        }

    }
}
