/*
 * Base activity that applies the saved language to its context, styles the window edge-to-edge
 * with an optional grayscale filter, installs swipe-back, and runs subclass setup through initView
 * and initData. onCreate does the swipe-back and window setup before super.onCreate, sets the
 * layout returned by initView and binds ButterKnife only when that id is nonzero, then calls
 * initData. Resume and pause report session and page events to analytics, skipping page start and
 * end when the top activity's name equals the MainActivity class name. Back presses and the
 * swipe-back delegate callbacks both go through the swipe-back helper.
 */
package com.bralerel.android_vip.krbase.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.magicwindow.Session;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.util.LocaleUtil;
import com.bralerel.android_vip.common.utils.FileUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.delegate.IActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.utils.StatusBarUtils;
import com.bralerel.android_vip.krbase.widget.swipeback.BGASwipeBackHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity
        implements IActivity<P>,BGASwipeBackHelper.Delegate{

    /**
     * Computed from the runtime class, so each subclass gets its own simple name here, not
     * BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();

    // 默认启用沉浸效果，黑色字体
    protected boolean isImmersiveDark = true;

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    protected P mPresenter;

    private Unbinder mUnbinder;
    protected BGASwipeBackHelper mSwipeBackHelper;

    /**
     * 是否使用 {@link EventBus}
     *
     * @return true为开启, 默认开启
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 是否使用{@link android.support.v4.app.Fragment}
     *
     * @return true为开启, 默认开启
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup through this activity's context uses the locale built from the
        // stored language tag, because the wrapped context replaces the base before onCreate runs.
        super.attachBaseContext(LocaleUtil.wrapContext(newBase, SharedPrefs.getDefaultLanguageTag()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is created before super.onCreate and before any setContentView, so swipe-back
        // is in place when initView sets the layout.
        initSwipeBackFinish();
        this.setWindow();
        super.onCreate(savedInstanceState);  // 放在设置windows后面
        try {
            int layoutResID = initView(savedInstanceState);
            // A zero id means initView set up its own content or none; then nothing is bound and
            // mUnbinder stays null, which onDestroy allows for.
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in initView or binding is rethrown unchecked, so creation stops here and
            // initData is never reached with a half-built view.
            throw new RuntimeException(e);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the check in onResume, so page start and end are skipped for the same top
        // activity name.
        if (!"com.bralerel.android_vip.main.ui.activity.MainActivity".equals(FileUtils.getTopActivityName())) { //当前不是主页时
            MobclickAgent.onPageEnd(getClass().getName());
        }
        MobclickAgent.onPause(this);

        Session.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter == null)  //如果进行了屏幕旋转等操作后保证mPresenter不为空
            mPresenter = (P) obtainPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!"com.bralerel.android_vip.main.ui.activity.MainActivity".equals(FileUtils.getTopActivityName())) { //当前不是主页时
            MobclickAgent.onPageStart(getClass().getName());
        }
        MobclickAgent.onResume(this);

        Session.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is what ButterKnife returns when there is nothing to unbind, so it is
        // skipped along with null.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mUnbinder = null;
        // Clearing the presenter stops this destroyed activity from keeping a reference to it.
        this.mPresenter = null;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    protected void setWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Content is laid out behind the status bar, and the stable flag keeps the insets from
        // changing as system bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        // Drawing the system bar background and a transparent status bar color need API 21 or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // A color matrix with saturation 0 turns every color to gray; set as the paint of a
        // hardware layer on the decor view, it grays the whole window.
        if (SharedPrefs.isGraySwitch()){
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
            StatusBarUtils.setStatusBarStyle(this);
    }


    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        //设置是否仅仅跟踪左侧边缘滑动
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        //设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        //设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        //设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        //设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        //设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        //设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // 支持滑动返回
        return true;
    }

    @Override
    public void onBackPressed() {
        // A back press during an active swipe is ignored, so the gesture is not interrupted.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // Closing goes through the helper's backward() instead of super.onBackPressed.
        mSwipeBackHelper.backward();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A finished swipe gesture closes the activity through the helper.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        // do nothing
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        // do nothing
    }
}
