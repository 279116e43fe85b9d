/*
 * Runs a year-end report screen: a start page with a consent checkbox, a vertical pager of eight
 * report fragments, an end poster, and sharing of that poster as an image to WeChat friends or
 * Moments through ShareSDK. When the user is logged in, initData asks UserPresenter for the
 * report, and handleMessage stores the returned ReportBean and builds the pages. The start button
 * works only once the report is loaded and the checkbox is ticked. It then posts LoadReport(0),
 * and later page changes post LoadReport with the new index. A NoticeReportEnd event fills and
 * shows the end layout. A share button records the target and requests permission. On grant, the
 * poster is captured, saved and shared, and ShareSDK's callbacks are turned into handler messages
 * that show toasts.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.LoadReport;
import com.bralerel.android_vip.common.event.NoticeReportEnd;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.utils.MediaUtils;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.VerticalViewPager;
import com.bralerel.android_vip.common.widget.textview.AutofitReportTextView;
import com.bralerel.android_vip.common.widget.textview.ReportBoldTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.StatusBarUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.ui.adapter.ReportPagerAdapter;
import com.bralerel.android_vip.user.model.entity.ReportBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.fragment.ReportFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SummaryReportActivity extends BaseActivity implements PlatformActionListener, PermissionCallbacks, MvpView {


    @BindView(R.id.iv_end_bg)
    ImageView ivEndBg;
    @BindView(R.id.tv_end_7)
    ReportBoldTextView tvEnd7;
    @BindView(R.id.iv_end_6)
    ImageView ivEnd6;
    @BindView(R.id.tv_end_8)
    TextView tvEnd8;
    @BindView(R.id.tv_end_5)
    AutofitReportTextView tvEnd5;
    @BindView(R.id.tv_end_4)
    ReportBoldTextView tvEnd4;
    @BindView(R.id.tv_end_3)
    ReportBoldTextView tvEnd3;
    @BindView(R.id.tv_end_2)
    ReportBoldTextView tvEnd2;
    @BindView(R.id.tv_end_1)
    ReportBoldTextView tvEnd1;
    @BindView(R.id.iv_end_poster)
    ImageView ivEndPoster;

    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.title_name)
    TextView titleName;


    @BindView(R.id.view_pager)
    VerticalViewPager viewPager;
    @BindView(R.id.rl_poster)
    RelativeLayout rlPoster;
    @BindView(R.id.layout_end)
    RelativeLayout layoutEnd;

    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.start_checkbox)
    LinearLayout startCheckbox;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.layout_start)
    FrameLayout layoutStart;
    @BindView(R.id.iv_bgm)
    ImageView ivBgm;
    @BindView(R.id.btn_wechat_friends)
    TextView btnWechatFriends;
    @BindView(R.id.btn_wechat_moments)
    TextView btnWechatMoments;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    private MediaPlayer bgmPlayer;
    private Animation bgmAnimation;
    /**
     * Tracks whether the music icon is in its playing state; each iv_bgm tap flips it after
     * pausing or starting the player.
     */
    private boolean bgmPlaying = true;
    private int shareTarget = 0; // 0 wechat_friends; 1 wechat_moments

    private ReportBean report;
    /**
     * True while the end layout is visible; onBackPressed uses it to hide that layout instead of
     * leaving the screen.
     */
    private boolean endShown = false;

    /**
     * Consent checkbox state, toggled by start_checkbox; btn_start refuses to open the pager while
     * it is false.
     */
    private boolean permissionChecked = false;
    /**
     * drawingCache and posterBitmap hold the captured poster so repeated shares reuse one capture;
     * both are recycled and cleared whenever a new end poster is shown.
     */
    private Bitmap drawingCache;
    private Bitmap posterBitmap;

    /**
     * Three end-screen quotes; onEvent(NoticeReportEnd) picks one with nextInt(quotes.length),
     * giving an index from 0 to 2.
     */
    private String[] quotes = {"人生最好的贵人就是努力的自己\n" +
            "生活不会辜负一个一直努力的人\n" +
            "愿我们各自坚持遇见更好的自己", "人生路很长，未来如星辰璀璨\n不必踌躇于过去的那半亩方塘\n那些遗憾，也终会是一种成长\n" +
            "曾受的伤，终化作照亮路的光", "人生说到底，活的是一种心态\n生活的刁难，让你变的更从容\n未来还很长，你总归不必慌张"};
    private Animation fadeInAnimation;
    private ReportPagerAdapter pagerAdapter;
    private ReportFragment reportPage0;
    private ReportFragment reportPage1;
    private ReportFragment reportPage2;
    private ReportFragment reportPage3;
    private ReportFragment reportPage4;
    private ReportFragment reportPage5;
    private ReportFragment reportPage6;
    private ReportFragment reportPage7;
    /**
     * Rebuilt on every setupPages call; the reportPageN fields survive between calls.
     */
    private List<Fragment> pageFragments = null;
    /**
     * Set only by handleMessage: true after a non-null report arrives, false on failure or a null
     * report.
     */
    private boolean reportLoaded;

    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs before the switch, so every message, including unknown codes, rescans media.
            MediaUtils.scanMedia(WEApplication.getInstance());
            switch (msg.what) {
                case 1:  // 成功
                case 2:  // 成功
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:  // 取消
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_share), R.drawable.icon_kr_error);
                    break;
                case 4: // 未安装
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5: // 失败
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("你的兔年事业好运正在派送...");

        // When the user is not logged in, no request is sent here; btn_start's retry or a
        // PermissionChangeEvent can still trigger loadReport later.
        if (KrPermission.checkLogin(this)) loadReport();

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_slowly);

        // let the vertical pager turn pages on shorter and slower flings
        try {
            // If either field lookup fails, the empty catch leaves the remaining value at the
            // pager's default; the first field may already be changed when the second one fails.
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mFlingDistance");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, 10);
            mScroller = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, 5);
        } catch (Exception e) {
        }

    }

    /**
     * Page fragments are created only while their field is null, so a later call after a reload
     * reuses the same eight instances, still built with the earlier report. The list and adapter
     * are new each time.
     */
    private void setupPages() {
        pageFragments = new ArrayList<>();
        if (reportPage0 == null)
            reportPage0 = ReportFragment.newInstance(report, 0);

        if (reportPage1 == null)
            reportPage1 = ReportFragment.newInstance(report, 1);

        if (reportPage2 == null)
            reportPage2 = ReportFragment.newInstance(report, 2);

        if (reportPage3 == null)
            reportPage3 = ReportFragment.newInstance(report, 3);

        if (reportPage4 == null)
            reportPage4 = ReportFragment.newInstance(report, 4);

        if (reportPage5 == null)
            reportPage5 = ReportFragment.newInstance(report, 5);

        if (reportPage6 == null)
            reportPage6 = ReportFragment.newInstance(report, 6);

        if (reportPage7 == null)
            reportPage7 = ReportFragment.newInstance(report, 7);

        pageFragments.add(reportPage0);
        pageFragments.add(reportPage1);
        pageFragments.add(reportPage2);
        pageFragments.add(reportPage3);
        pageFragments.add(reportPage4);
        pageFragments.add(reportPage5);
        pageFragments.add(reportPage6);
        pageFragments.add(reportPage7);

        pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(),
                pageFragments);
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected adds behaviour; the other two overrides just call the superclass.
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Broadcasts the newly selected index on the default EventBus so that page's
                // subscribers can start its content.
                EventBus.getDefault().post(new LoadReport(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Page 0 is not announced here; btn_start posts LoadReport(0) itself after a delay.
        viewPager.setCurrentItem(0);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatusBarUtils.setTransparentStatusBar(this);
        return R.layout.activity_summary;
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // 取消
        shareHandler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // 分享成功
        if (plat.getName().equals(Wechat.NAME)) { // 微信好友
            shareHandler.sendEmptyMessage(1);
        } else if (plat.getName().equals(WechatMoments.NAME)) { // 微信朋友圈
            shareHandler.sendEmptyMessage(2);
        } else {
            return;
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        // 失败
        Message msg = new Message();
        // Exception types are compared by simple class name string. The three WeChat client
        // exceptions map to code 4, and every other throwable maps to 5.
        String className = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(className) || "WechatTimelineNotSupportedException".equals(className) || "WechatFavoriteNotSupportedException".equals(className)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        shareHandler.sendMessage(msg);
    }


    @OnClick({R.id.btn_start, R.id.btn_wechat_moments, R.id.iv_back_image, R.id.iv_bgm, R.id.start_checkbox, R.id.btn_wechat_friends})
    public void Onclick(View v) {
        // The start_checkbox and btn_start branches return rather than break, with the same effect
        // because nothing follows the switch.
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_bgm:
                if (bgmPlaying) {
                    ivBgm.clearAnimation();
                    ivBgm.setImageResource(R.drawable.icon_music_stop);
                    bgmPlayer.pause();
                } else {
                    ivBgm.startAnimation(bgmAnimation);
                    ivBgm.setImageResource(R.drawable.icon_music_play);
                    bgmPlayer.start();
                }
                bgmPlaying = !bgmPlaying;
                break;
            case R.id.start_checkbox:
                permissionChecked = !permissionChecked;
                ivCheckbox.setImageResource(permissionChecked ? R.drawable.icon_report_check_box : R.drawable.icon_report_check_normal );
                return;
            case R.id.btn_start:
                // Without a report, the tap only retries the load; the user must tap again once
                // handleMessage has set reportLoaded.
                if (!reportLoaded) {
                    loadReport();
                    return;
                }

                if (!permissionChecked) {
                    ToastTools.showShort(this, "请先同意授权开启");
                    return;
                }

                // Hiding the start layout and showing the pager happen before the delayed event,
                // so page 0 is on screen when LoadReport(0) arrives 500 ms later.
                layoutStart.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // delay load first page
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new LoadReport(0));
                    }
                }, 500);
                return;
            case R.id.btn_wechat_friends:
                // shareTarget is read in onPermissionsGranted, so it must be set before the
                // permission request below.
                shareTarget = 0;
                requestStoragePermission();
                break;
            case R.id.btn_wechat_moments:
                shareTarget = 1;
                requestStoragePermission();
                break;
        }
    }

    @Override
    public Presenter obtainPresenter() {
        // loadReport casts mPresenter to UserPresenter, so this must keep returning that type.
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(AppComponent.obtain(this));
    }

    @Override
    public void onBackPressed() {
        if (endShown) {
            endShown = false;
            layoutEnd.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void requestStoragePermission() {
        String rationale = getString(R.string.prompt_request_file);   // 解释内容
        // Results come back through onRequestPermissionsResult, which passes them to
        // PermissionHelper and from there to onPermissionsGranted or onPermissionsDenied.
        int requestCode = 9527;
        PermissionHelper.requestPermissions(this, rationale, requestCode,
                new String[]{});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The poster is captured only once per end screen. The view's drawing cache is copied with
        // createBitmap and the cache is then turned off. The copy is saved to storage and reused
        // by later share taps until NoticeReportEnd recycles it.
        if (posterBitmap == null) {
            rlPoster.setDrawingCacheEnabled(true);
            drawingCache = rlPoster.getDrawingCache();
            posterBitmap = Bitmap.createBitmap(drawingCache);
            rlPoster.setDrawingCacheEnabled(false);
            savedImagePath = saveBitmap(posterBitmap);
        }

        if (shareTarget == 0) {
            shareToWechat(posterBitmap);
        } else {
            shareToMoments(posterBitmap);
        }
    }

    /**
     * Both share methods send the bitmap itself as image data with this activity as listener, so
     * results arrive in onComplete, onCancel or onError; they differ only in the platform name.
     */
    public void shareToMoments(Bitmap bitmap) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(params);
    }

    private void shareToWechat(Bitmap bitmap) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(params);
    }

    private String savedImagePath = "";

    /**
     * Writes the bitmap as a quality-100 JPEG named from the current milliseconds, for example
     * 1700000000000.jpg, into bralerel_temp under external storage. It then adds the image to
     * MediaStore and requests a media scan. mkdir creates only that last directory. If writing
     * fails, the exception is printed and the path is still returned, even though the file may not
     * exist.
     */
    public String saveBitmap(Bitmap bmp) {

        File appDir = new File(Environment.getExternalStorageDirectory(), "bralerel_temp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        String path = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(WEApplication.getInstance().getContentResolver(), file.getAbsolutePath(), fileName, null);
            WEApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaUtils.scanMedia(WEApplication.getInstance());
        // This scan broadcast runs even after a failed write, using the path string built before
        // the attempt.
        WEApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return path;

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper.showDeniedDialog(this, getString(R.string.no_photo_permision),
                getString(R.string.prompt_we_need_camera), R.string.btn_setting, R.string.btn_cancel, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Both poster bitmaps are recycled before super.onDestroy; either may already be null if a
        // NoticeReportEnd cleared them and no share followed.
        if (drawingCache != null)
            drawingCache.recycle();

        if (posterBitmap != null)
            posterBitmap.recycle();

        super.onDestroy();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Subscriber
    public void onEvent(NoticeReportEnd event) {
        if (event != null) {
            endShown = true;

            // The previous capture is discarded because the background, poster and quote change
            // below, so the next share recaptures rlPoster with the new content.
            if (drawingCache != null) {
                drawingCache.recycle();
                drawingCache = null;
            }
            if (posterBitmap != null) {
                posterBitmap.recycle();
                posterBitmap = null;
            }

            // val0 chooses the art: an even value (for example 4) gives bg_report_8 with
            // bg_poster_1, and an odd value (for example 7) gives bg_report_9 with bg_poster_2.
            // val1 indexes quotes.
            Random random0 = new Random();
            Random random1 = new Random();
            int val0 = random0.nextInt(10);
            int val1 = random1.nextInt(quotes.length);
            // Reads report.getNick(), so this event is expected only after handleMessage has
            // stored a report.
            tvEnd1.setText(Html.fromHtml("<font color='#FFFFFF'>Hi，亲爱的</font><font color='#FFD600'><big>" + report.getNick() + ""));
            if (val0 % 2 == 0) {
                ivEndBg.setImageResource(R.drawable.bg_report_8);
                ivEndPoster.setImageResource(R.drawable.bg_poster_1);
            } else {
                ivEndBg.setImageResource(R.drawable.bg_report_9);
                ivEndPoster.setImageResource(R.drawable.bg_poster_2);
            }
            tvEnd3.setText(quotes[val1]);
            tvEnd5.setText(event.title + "");
            layoutEnd.setVisibility(View.VISIBLE);
            // endShown is already true, so a back press during or after the fade hides the layout.
            layoutEnd.startAnimation(fadeInAnimation);
        }

    }

    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        // Any permission change triggers a fresh report request, whether or not one is already
        // loaded.
        loadReport();
    }

    private void loadReport() {
        ((UserPresenter) mPresenter).requestReport(com.bralerel.android_vip.krbase.mvp.Message.obtain(this));
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        switch (message.what) {
            // Falls through into -1 on purpose: a network error shows its toast and then also
            // marks the report as not loaded.
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            case -1:
                reportLoaded = false;
                break;
            case 1:
                // A reply of 1 with a null obj is treated like a failure; only a non-null
                // ReportBean builds the pages and lets btn_start proceed.
                report = (ReportBean) message.obj;
                if (report != null) {
                    reportLoaded = true;
                    setupPages();
                } else {
                    reportLoaded = false;
                }
                break;
        }
    }

}
