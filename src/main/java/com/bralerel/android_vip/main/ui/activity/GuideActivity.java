/*
 * Guide screen that loops a muted video from the raw guide resource on a SurfaceView and fades in
 * an enter button after one second. initData sets up and prepares the MediaPlayer and registers
 * this activity as the surface callback; surfaceCreated then attaches the player to the surface
 * once it exists. Tapping enter records guide_flag, opens MainActivity and finishes this screen a
 * second later. Tapping m_webview opens the community list URL in BrowserAgentActivity. Back needs
 * two presses within two seconds, and the second press hands off to the presenter's
 * releaseComponent. Views and clicks are wired by GuideActivity_ViewBinding.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ComponentUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class GuideActivity extends BaseActivity implements SurfaceHolder.Callback, MvpView{


    private MaterialDialog dialog;

    @BindView(R.id.m_webview)
    TextView m_webview;
    @BindView(R.id.vv_splash)
    SurfaceView vvSplash;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * Set by the first back press and cleared by a Timer thread after 2000 ms. It is volatile so
     * the UI thread sees that write.
     */
    private volatile Boolean exitPending = false;

    @BindView(R.id.tv_into)
    TextView tvInto;

    /**
     * The URL is read from SharedPrefs and passed to the browser screen as the "url" extra.
     */
    private void openBrowser() {
        String url = SharedPrefs.getCommunityList();
        Intent intent = new Intent(this, BrowserAgentActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Example: presses at 0 ms and 1500 ms take the releaseComponent path. Presses at 0 ms and
     * 2500 ms each show the toast, because the flag was reset in between.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            String backpressed = WEApplication.getInstance().getResources().getString(R.string.double_kill_app);
            ToastTools.showShortDef(this, backpressed);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000); // Double back press duration
        } else {
            ((MainPresenter) mPresenter).releaseComponent();
        }
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(ComponentUtils.obtainComponent(this));
    }

    /**
     * Every finish, including the delayed one after enter, uses the fade animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        surfaceHolder = vvSplash.getHolder(); // 取得holder
        surfaceHolder.addCallback(this); // holder加入回调接口
        surfaceHolder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When prepared, stretches the SurfaceView to fill its parent and starts playback unless
        // it is already playing. Errors from start are ignored.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                vvSplash.setLayoutParams(params);
                try {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                }
            }
        });
        try {
            // 从文件中获取媒体文件
            AssetFileDescriptor assetFileDescritor = GuideActivity.this.getResources().openRawResourceFd(R.raw.guide);
            // Closing the descriptor right after setDataSource returns is allowed by the
            // MediaPlayer contract.
            try {
                mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            } finally {
                assetFileDescritor.close();
            }
            // Muted, cropped to fill the view, and looped forever. Any failure in this block is
            // only logged, which leaves the screen without video.
            mediaPlayer.setVolume(0,0);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(true);//无限循环
            mediaPlayer.prepare();
        }catch (Exception e){
            e.printStackTrace();
        }

        // After 1 s, fades the enter button from alpha 0 to 1 over 1000 ms. It returns early if
        // unbind has already cleared the field.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (tvInto==null){
                    return;
                }
                tvInto.setVisibility(View.VISIBLE);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(tvInto, "alpha", 0, 1);
                alpha.setDuration(1000);
                alpha.start();
            }
        }, 1000);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @OnClick({R.id.m_webview,R.id.tv_into})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_webview:
                openBrowser();
                break;
            case R.id.tv_into:
                // Writes guide_flag = true into the setting_sp preferences before MainActivity
                // starts.
                SharedPrefs.getInstance(this,"setting_sp").setBoolean("guide_flag",true);
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                // Finishing is deferred by 1000 ms on a new main-thread Handler.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }

                }, 1000);
                break;
        }

    }

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is in place while the base class's onCreate
        // runs. After that the activity registers with EventBus as a sticky subscriber.
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().registerSticky(this);
    }


    /**
     * Stops and releases the player before the base teardown, and nulls it so the checks in
     * onPause and onResume skip it.
     */
    @Override
    protected void onDestroy() {
        dialog = null;
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mediaPlayer!=null){
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The player has nowhere to draw until this attaches the new surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
