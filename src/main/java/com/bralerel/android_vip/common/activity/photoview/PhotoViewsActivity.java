/*
 * Full-screen gallery that takes one string of image URLs joined by ";" plus a start index, shows
 * each image on a zoomable page of a ViewPager, and keeps an "n/total" counter in step with
 * swipes. A tap on a page closes the screen. A long press scans the page's on-screen pixels for a
 * QR code and opens a dialog that offers to save the image or to follow the decoded link. Saving
 * first asks for the write-storage permission; only after it is granted does Glide reload the
 * long-pressed image into imageTarget, which hands the bitmap to saveBitmap. currentUrl and
 * qrResult carry the long-pressed page's state from the long press to those later callbacks.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.SavePhotoDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewsActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, PermissionCallbacks, MvpView {
    /**
     * Index of the shown page, first taken from the "position" extra and then updated on every
     * page selection.
     */
    private int currentPosition = 0;
    /**
     * Starts empty so that getCount returns 0 when no "url_key" extra arrives; initData replaces
     * it with the split result.
     */
    private String[] urls = new String[0];
    private boolean isLocalPath = false;
    /**
     * Copy of urls.length, used as the denominator of the counter text.
     */
    private int photoTotal;
    @BindView(R.id.pager)
    HackyViewPager mViewPager;
    @BindView(R.id.phone_count)
    TextView mPhotoCount;
    /**
     * URL of the page that was last long-pressed; onPermissionsGranted reloads it for saving, so
     * it must be set before requestSavePermission runs.
     */
    private String currentUrl;
    /**
     * Text decoded from the last long-pressed page, or null when none was found; each long press
     * resets it so an earlier link is not offered again.
     */
    private String qrResult;

    /**
     * url may hold several addresses joined by ";", so "a.jpg;b.jpg" with position 1 opens on the
     * second image with the counter showing "2/2".
     */
    public static void start(Context context, String url, int position) {
        Intent intent = new Intent(context, PhotoViewsActivity.class);
        intent.putExtra("url_key", url);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo;
    }

    /**
     * Glide is asked for the image at screen width and height, and the saved JPEG gets that size.
     * An animated GIF is saved as its first frame.
     */
    private SimpleTarget imageTarget = new SimpleTarget(ImageUrlUtils.getScreenWidth(WEApplication.getInstance()),
            ImageUrlUtils.getScreenHeight(WEApplication.getInstance()) ) {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // Picks the bitmap by drawable type; any other resource type is ignored and
                    // nothing is saved.
                    if (resource instanceof BitmapDrawable) {
                        onBitmapReady((BitmapDrawable)resource,transition);
                    } else if (resource instanceof GifDrawable) {
                        saveBitmap(((GifDrawable) resource).getFirstFrame());
                    }
                }

                protected void onBitmapReady(BitmapDrawable resource, Transition transition) {

                    saveBitmap(resource.getBitmap());
                }
            };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The result is forwarded to PermissionHelper with this activity as the
        // PermissionCallbacks receiver, which is the path to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mViewPager.addOnPageChangeListener(this);
        // A click on the pager itself also closes the screen.
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String joinedUrls = bundle.getString("url_key", null);
            if (joinedUrls != null) {
                // String.split drops trailing empty strings, so "a;b;c" gives three pages and
                // "a;b;" gives two.
                urls = joinedUrls.split(";");
            }
            currentPosition = bundle.getInt("position", 0);
            isLocalPath = bundle.getBoolean("isLocalPathImg", false);
            // The adapter is set first because setCurrentItem has no pages to move to while the
            // pager has no adapter.
            mViewPager.setAdapter(new PhotoPagerAdapter());
            mViewPager.setCurrentItem(currentPosition);
            photoTotal = urls.length;
            // The counter shows only for more than one image; with one or zero images the view is
            // hidden.
            if (photoTotal > 1) {
                mPhotoCount.setText((currentPosition + 1) + "/" + photoTotal);
            } else {
                mPhotoCount.setVisibility(View.GONE);
            }
        }

    }

    public ReserveMainPresenter createPresenter() {
        return new ReserveMainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The MvpView callbacks are left empty; this screen shows no loading state and ignores
     * presenter messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the closing uses the fade animations instead of the
        // default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is 0-based and the counter is 1-based: i = 2 of 5 pages shows "3/5".
        currentPosition = i;
        mPhotoCount.setText((currentPosition + 1) + "/" + photoTotal);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Writes the bitmap as a JPEG into bralerel_temp on external storage and registers it with the
     * gallery. The path is returned even when writing failed.
     */
    public String saveBitmap(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "bralerel_temp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named after the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        String path = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The inner finally closes the stream even if compress or flush throws; the exception
            // then reaches the outer catch, which skips the gallery insert and the success toast.
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(WEApplication.getInstance().getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // 通知图库更新
            WEApplication.getInstance().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));

            ToastTools.showKrToast(WEApplication.getInstance(),
                    getString(R.string.save_file_success), R.drawable.icon_kr_success);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageUriUtils.deleteTempFiles(WEApplication.getInstance());
        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + path)));
        return path;

    }

    private void requestSavePermission() {
        // The answer comes back through onRequestPermissionsResult; the request code is not
        // checked in the grant or denial callbacks.
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_file),
                9529, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Hands the text to whatever app handles ACTION_VIEW for it; the only caller passes text that
     * starts with "http".
     */
    private void openUrl(String vertifyurl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(vertifyurl);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only starts the reload of currentUrl; the file is written later, when Glide delivers the
        // drawable to imageTarget.
        Glide.with(this).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), currentUrl))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(imageTarget);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows a dialog with a settings button and a cancel button instead of saving.
        PermissionHelper.showPermissionDeniedDialog(this, getString(R.string.no_file_permission),
                getString(R.string.prompt_we_need_camera), R.string.btn_setting, R.string.btn_cancel,
                null, perms);
    }

    /**
     * A null url leaves the view's current drawable in place; asBitmap makes an animated GIF show
     * as a still frame.
     */
    public void loadImage(ImageView imageView, String url) {
        if (url != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(ImageUrlUtils
                            .getImageUrl(WEApplication.getInstance(), url))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic))
                    .into(imageView);
        }
    }

    /**
     * Builds one PhotoView per page on demand and removes it when the pager destroys the page; the
     * view itself is the key for each page.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        public View createPage(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // The placeholder is shown until loadImage's request completes.
            photoView.setImageResource(R.drawable.def_dynamic);
            if (position < urls.length) {
                loadImage(photoView, urls[position]);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    onBackPressed();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // With the drawing cache on, getDrawingCache returns what the view currently
                    // shows, zoom included, so the QR scan works on screen pixels rather than on
                    // the source image.
                    photoView.setDrawingCacheEnabled(true);

                    Bitmap bitmap = photoView.getDrawingCache();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // One ARGB int per pixel; getPixels fills them row by row with a stride of
                    // width.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // ZXing path: luminance from the ARGB pixels, then a hybrid binarizer. decode
                    // throws when it finds no code, so the catch leaves qrResult null.
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    QRCodeReader reader = new QRCodeReader();
                    qrResult = null;
                    try {
                        Result result = reader.decode(binaryBitmap);
                        qrResult = result.getText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Recorded here so that a later permission grant saves this page and not
                    // another one.
                    currentUrl = urls[position];
                    SavePhotoDialog savePhotoDialog = new SavePhotoDialog(PhotoViewsActivity.this);
                    savePhotoDialog.setOnSavePhotoClickListener(
                            new SavePhotoDialog.OnSavePhotoClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // A value of 1 means save; any other value is treated as the
                                    // scan button.
                                    if (which == 1) {
                                        //保存
                                        requestSavePermission();
                                    } else {
                                        if (!TextUtils.isEmpty(qrResult) && qrResult.startsWith("http")) {
                                            openUrl(qrResult);
                                        }else {
                                            showMessageDialog(getString(R.string.can_not_scan));
                                        }
                                    }
                                }
                            });

                    // The scan button is made visible only after show and only for a decoded
                    // result; otherwise it keeps the dialog's default visibility.
                    savePhotoDialog.show();
                    if (!TextUtils.isEmpty(qrResult)) {
                        savePhotoDialog.setScanCodeBtn(View.VISIBLE);
                    }
                    // Turns the cache off again so that the captured bitmap is not kept.
                    photoView.setDrawingCacheEnabled(false);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            return photoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which isViewFromObject relies on when it
            // compares by identity.
            return createPage(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One-button dialog that shows message; the confirm button dismisses it, and a touch outside
     * the dialog also cancels it.
     */
    public void showMessageDialog(String message) {

        MaterialDialog dialog = new MaterialDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView textViewMessage = (TextView) contentView.findViewById(R.id.content1_message);
        textViewMessage.setText(message);
        dialog.setView(contentView)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }
}
