/*
 * Startup screen that picks the next screen, loads remote config and opens that screen once the
 * config has arrived. initData reads launch flags from preferences and requests permissions. It
 * then chooses GuideActivity or MainActivity, asks MainPresenter2 for config and clears local
 * caches. The config reply (message 1) may add boot-ad extras, sets dataReady and launches. The
 * permission callbacks also try to launch, but do nothing until dataReady is set, and then start a
 * one-shot location fix that is saved and sent to the presenter. Message 2 closes the splash once
 * dataReady is set.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.hyphenate.chat.EMClient;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.LocationHelper;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ComponentUtils;
import com.bralerel.android_vip.krbase.utils.DeviceUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.main.model.entity.ConfigBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter2;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseActivity implements PermissionCallbacks,MvpView{
    LocationHelper locationHelper;
    private ConfigBean config;
    Intent launchIntent;
    private String adImageUrl;
    private String adTargetUrl;
    private int adId;
    private  String savedVersion;
    /**
     * True only when FIRST_AD_FLAG was still unset (default true); initData writes false right
     * after reading, so later launches see false.
     */
    private boolean firstLaunch;
    private boolean guideShown;
    /**
     * Set only by the config reply in handleMessage, so it marks that launchIntent is final.
     */
    boolean dataReady = false;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_splash;
    }

    // Opens the next screen only after the config has been loaded
    private void launchNextActivity() {
        // The permission callbacks reach here too. If they arrive before the config reply they
        // return without effect, and the config reply launches instead.
        if (!dataReady)return;
        startActivity(launchIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EMClient.getInstance().chatManager().loadAllConversations();
        savedVersion = SharedPrefs.getAppVersion();
        // Read before the write on the next line, so this launch still sees true.
        firstLaunch = SharedPrefs.getInstance(this,"setting_sp").getBoolean("FIRST_AD_FLAG",true);
        if (firstLaunch)SharedPrefs.getInstance(this,"setting_sp").setBoolean("FIRST_AD_FLAG",false);
        SharedPrefs.getInstance(this,"object_sp").clear2();
        requestCameraPermission();
        guideShown = SharedPrefs.getInstance(this,"setting_sp").getBoolean("guide_flag",false);
        // Example: guide_flag is true and the saved version equals the installed one, so the user
        // goes to MainActivity. After an update the versions differ, so the user goes to
        // GuideActivity and the new version is stored, and the next launch matches again.
        if (guideShown && savedVersion.equals(DeviceUtils.getAppVersion(this)) ){
            launchIntent = new Intent(this, MainActivity.class);
        }else {
            launchIntent = new Intent(this, GuideActivity.class);
            SharedPrefs.setAppVersion(DeviceUtils.getAppVersion(this));
        }
        ((MainPresenter2) mPresenter).loadConfig(Message.obtain(this));
        clearLocalCache();
    }

    private void requestCameraPermission() {
        // Request code 9527 is passed back to the callbacks, which ignore it.
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527, new String[]{
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        launchNextActivity();
        startLocation();
    }

    /**
     * Denial is handled like a grant: startup continues, just without the permission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        launchNextActivity();
        startLocation();
    }

    //读取定位的数据
    private void startLocation() {

        locationHelper = new LocationHelper(this);
        try {
            locationHelper.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    String longitude = "" + bdLocation.getLongitude();
                    String latitude = "" + bdLocation.getLatitude();
                    Logger.debug("百度定位-->经度："+longitude);
                    Logger.debug(""+latitude);
                    SharedPrefs.setLatitude(latitude);
                    SharedPrefs.setLongitude(longitude);

                    // Stopping and dropping the client after the first fix means only one reading
                    // is taken per launch.
                    if (locationHelper != null) {
                        if (locationHelper.locationClient != null) {
                            locationHelper.locationClient.stop();
                            locationHelper.locationClient = null;
                        }
                    }

                    // Skipped if the presenter is gone, so the fix is still saved to preferences
                    // even when it is not sent.
                    if (mPresenter != null){
                        ((MainPresenter2) mPresenter).logoutLocation(Message.obtain(SplashActivity.this, new Object[]{latitude, longitude}));
                    }
                }
            });
            // Started after the listener is registered so the first fix is not missed; any
            // exception is swallowed, and startup goes on without location.
            locationHelper.locationClient.start();
        } catch (Exception e) {

        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory.
     */
    public void deleteFileRecursively(File path) {
        Log.i(TAG, "delete file path=" + path.getAbsolutePath());

        if (path.exists()) {
            if (path.isFile()) {
                path.delete();
            } else if (path.isDirectory()) {
                File files[] = path.listFiles();
                for (int index = 0; index < files.length; index++) {
                    deleteFileRecursively(files[index]);
                }
            }
            path.delete();
        } else {
            Log.e(TAG, "delete file no exists " + path.getAbsolutePath());
        }
    }


    public void clearLocalCache() {
        try {
            this.deleteDatabase("");
            this.deleteDatabase("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the webcache folder under the app's internal files directory is removed; the rest
        // of filesDir is left alone.
        File dir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        if (dir.exists()) {
            deleteFileRecursively(dir);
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
        switch (msg.what){
            case 1:
                config = (ConfigBean) msg.obj;
                // A boot ad is attached only for a returning user who has seen the guide, runs the
                // same version, is not on the first launch and has a non-empty ad list; only the
                // first ad is used.
                if (guideShown && savedVersion.equals(DeviceUtils.getAppVersion(this)) && !firstLaunch && config != null && config.getBootAds() != null && config.getBootAds().size() > 0 ){
                    adId = config.getBootAds().get(0).getId();
                    adImageUrl= config.getBootAds().get(0).getImgUrl();
                    adTargetUrl= config.getBootAds().get(0).getTargetUrl();
                    launchIntent.putExtra("",adId);
                    launchIntent.putExtra("adPath",adImageUrl);
                    launchIntent.putExtra("adPath_url", adTargetUrl);
                }
                // Set after the extras are attached, so the launched intent carries them.
                dataReady = true;
                launchNextActivity();
                break;
            case 2:
                // Before dataReady is set this message is ignored, so the splash is not closed
                // ahead of the next screen.
                if (dataReady){
                    finish();
                }
                break;
        }
    }

    public MainPresenter2 createPresenter() {
        return new MainPresenter2(ComponentUtils.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper with this activity as the callback target.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "start_app" event on each resume, not only on the first creation.
        UmengAgent.onEvent(this,"start_app");
    }
}
