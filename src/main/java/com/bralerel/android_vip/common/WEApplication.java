/*
 * Initialises the app process and reacts to app-wide events. A static block sets
 * SmartRefreshLayout's global colours and header before any instance exists. onCreate then stores
 * the instance, sets the locale below Android 7.0, calls initSdks (push, analytics, the shared
 * OkHttp client and other SDKs), registers on EventBus and initialises AppSession. An
 * ApplicationEvent logs out, clears three preference stores and the push alias, then opens
 * LoginActivity or shows a dialog; a ToastEvent shows a network-error toast. A preference-gated
 * floating badge shows the environment name and opens LogActivity when tapped.
 */
package com.bralerel.android_vip.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.hyphenate.EMCallBack;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.LogActivity;
import com.bralerel.android_vip.common.adapter.util.LocaleUtil;
import com.bralerel.android_vip.common.event.ApplicationEvent;
import com.bralerel.android_vip.common.event.ToastEvent;
import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.floatswitch.FloatListener;
import com.bralerel.android_vip.common.utils.floatswitch.FloatPositionListener;
import com.bralerel.android_vip.common.utils.floatswitch.FloatWindow;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.interceptor.NetworkMonitorInterceptor;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.agentweb.AgentWebConfig;
import com.bralerel.android_vip.common.widget.agentweb.AgentWebUtils;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.DefaultRefreshHeaderCreator;
import com.bralerel.android_vip.common.widget.refresh.layout.api.DefaultRefreshInitializer;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshHeader;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.header.ClassicsHeader;
import com.bralerel.android_vip.krbase.base.BaseApplication;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.widget.swipeback.BGASwipeBackHelper;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主application类
 *
 */

public class WEApplication extends BaseApplication {

    /**
     * Set in onCreate and never cleared; all three static getters return it.
     */
    private static WEApplication instance;
    // 声明Watch
    private RefWatcher refWatcher;

    static {
        // 使mipmap下的矢量图是适配android 4.4以及之前的版本
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //启动智能刷新
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.transparent, R.color.black3);
            }
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置（优先级最低）
                return new ClassicsHeader(context);
            }
        });
    }

    /**
     * Returns null if called before onCreate has run, for instance from a ContentProvider, whose
     * onCreate runs before the application's.
     */
    public static WEApplication getInstance() {
        return instance;
    }

    /** The application, as a Context. */
    public static Context getContext() {
        return instance;
    }

    /**
     * Same object as getInstance and getContext; the getters differ only in declared type.
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * Reused across ApplicationEvents while the top activity stays the same, so repeated errors on
     * one screen refill one dialog instead of stacking new ones.
     */
    private MaterialDialog dialog;
    private Context dialogContext;//the activity the dialog was built with
    //小黑的相关变量
    private FloatListener floatListener = null;
    /**
     * Held as fields so the listeners outlive initFloatWindow; both stay null while the switch is
     * off.
     */
    private FloatPositionListener floatPositionListener = null;


    /**
     * rm alias 操作
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        // Receives the result of the tag reset in clearJPushAlias; the code and tags are not
        // inspected.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

        }
    };

    /**
     * Deletes this device's push alias and replaces its tags with an empty set, so it no longer
     * matches the previous user's alias or tags.
     */
    private void clearJPushAlias() {
        JPushInterface.deleteAlias(this, 0);
        JPushInterface.setTags(this.getApplicationContext(), new HashSet<String>(), tagAliasCallback);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化第三方SDK
     */
    protected void initSdks() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //umeng debug
        MobclickAgent.setDebugMode(true);
        //错误日志捕获
        MobclickAgent.setCatchUncaughtExceptions(true);
        //JPush关闭日志
        JPushInterface.setDebugMode(false);
        //极光推送初始化
        JPushInterface.init(this);
        //网络调用库
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With the switch on, each request passes through NetworkMonitorInterceptor as a network
        // interceptor, so redirects are seen too, and the badge is shown. The preference is read
        // only here, so the interceptor is attached only when the client is built.
        if (SharedPrefs.isFloatSwitchOn(this)) {
            builder.addNetworkInterceptor(new NetworkMonitorInterceptor());
            initFloatWindow();
        }
        // Twenty thousand milliseconds gives 20 seconds each for connecting and for reading.
        HttpClient.setClient(builder
                .connectTimeout(20_000L, TimeUnit.MILLISECONDS)
                .readTimeout(20_000L, TimeUnit.MILLISECONDS)
                .build());
        //初始化mobSDK
        MobSDK.init(WEApplication.getInstance());
        //初始化 MagicWindow
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);
        //初始化 obnoto SDK
        com.obnoto.sdk.SdkConfig.setLanguage("");
        com.obnoto.sdk.SdkConfig.init(this, "", "", false, new com.obnoto.sdk.callback.SwitchListener() {
            @Override
            public void onToggle(boolean switchValue) {
            }
        });
        //清楚缓存相册的图片
        ImageUriUtils.deleteTempFiles(this);

    }

    /**
     * 禁用内存泄漏检测
     */
    protected void disableLeakWatcher() {
        // RefWatcher.DISABLED ignores every watched reference, so refWatcher is a no-op rather
        // than null after onCreate.
        refWatcher = RefWatcher.DISABLED;
    }


    /**
     * 初始化悬浮窗
     */
    public void initFloatWindow() {

        // The preference is checked again because this method is public and may run after the
        // switch changes; when off, it only removes a badge that is already on screen.
        if (SharedPrefs.isFloatSwitchOn(this)) {
            //监听
            floatListener = new FloatListener() {

                @Override
                public void onShow() {
                    Logger.log("");
                }

                @Override
                public void onHide() {
                    Logger.log("");
                }

            };
            //监听
            floatPositionListener = new FloatPositionListener() {

                @Override
                public void onShow() {
                    Logger.log("");
                }

                @Override
                public void onPositionUpdate(int x, int y) {
                    Logger.log("小黑：onPositionUpdate: x=" + x + "" + y);
                }

                @Override
                public void onHide() {
                    Logger.log("");
                }

                @Override
                public void onTouchDown() {
                    Logger.log("");
                }

                @Override
                public void onMoveAnimStart() {
                    Logger.log("小黑：onMoveAnimStart");
                }

                @Override
                public void onMoveAnimEnd() {
                    Logger.log("小黑：onMoveAnimEnd");
                }

                @Override
                public void onBackToDesktop() {
                    Logger.log("小黑：onBackToDesktop");
                }

            };

            // Inflated without a parent, so the root's layout params are dropped; the builder
            // below sets the size instead.
            View descriptionTextFrame = LayoutInflater.from(this).inflate(R.layout.environment_layout, null);
            TextView environmentText = (TextView) descriptionTextFrame.findViewById(R.id.environment_text);
            FloatWindow.getBuilder(getApplicationContext())
                .setView(descriptionTextFrame)
                .setWidth(ViewUtils.dpToPx(60.0F))                               //设置悬浮控件宽高
                .setHeight(ViewUtils.dpToPx(60.0F))
                .setX(ViewUtils.getScreenWidth() - ViewUtils.dpToPx(60.0F))
                .setY(ViewUtils.getScreenHeight() - ViewUtils.dpToPx(250.0F))
                .setListener(floatListener)
                .setPositionListener(floatPositionListener)
                .show();
            //初始化文字
            environmentText.setText(SharedPrefs.getEnvName(WEApplication.getInstance()));
            //点击效果
            descriptionTextFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(WEApplication.this, LogActivity.class);
                    // NEW_TASK is required because the start comes from the application context,
                    // which has no task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            });
        } else {
            if (FloatWindow.getInstance().isShowing()) {
                FloatWindow.dismiss();
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initSdks, which calls getInstance for MobSDK and for the badge text;
        // assigning it later would hand them null.
        instance = this;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //系统低于7.0时设置语言
            LocaleUtil.setLocale(this, SharedPrefs.getDefaultLanguageTag());
        }
        //开启严格模式
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        //初始化第三方SDK
        this.initSdks();
        //禁用内存泄漏检查器
        this.disableLeakWatcher();
        //事件接收者注册方法
        EventBus.getDefault().register(this);

        //初始化所有相关管理类
        AppSession.getInstance().init(this);

        //清除AgentWeb缓存
        AgentWebConfig.clearDiskCache(this);
        AgentWebUtils.clearWebViewAllCache(this);
        BGASwipeBackHelper.init(this, null);

    }

    /**
     * 网络请求错误回调事件
     */
    @Subscriber
    public void onEventMainThread(ApplicationEvent event) {
        // The logout callbacks are empty, so nothing below waits on or reacts to how the logout
        // ends.
        AppSession.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        // Each of the three named preference stores is cleared before the push alias is removed.
        SharedPrefs.getInstance(this, "bralerel_vip_sp").clear2();
        SharedPrefs.getInstance(this, "object_sp").clear2();
        SharedPrefs.getInstance(this, "krpermission_sp").clear2();
        clearJPushAlias();
        // The one code checked here sends the user straight to LoginActivity, with NEW_TASK
        // because this runs on the application. Any other code shows the event message in a dialog
        // instead.
        if (event.getCode() == -4011) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // With no activity on the stack, nothing is shown and the message is dropped.
            if (null != WEApplication.getInstance().getAppComponent().getActivityStack().getTopActivity()) {
                // A dialog is built when none exists or the top activity has changed, because a
                // dialog needs the activity it appears over. For example, two errors on one screen
                // reuse a single dialog, while an error after navigating builds a fresh one.
                if (dialog == null || dialogContext != WEApplication.getInstance().getAppComponent().getActivityStack().
                    getTopActivity()) {
                    dialogContext = WEApplication.getInstance().getAppComponent().getActivityStack().getTopActivity();
                    dialog = new MaterialDialog(dialogContext);
                    View contentView = LayoutInflater.from(WEApplication.getInstance().getAppComponent().
                        getActivityStack().getTopActivity()).inflate(R.layout.layout_material_dialog_content1, null);
                    TextView messageTv = (TextView) contentView.findViewById(R.id.content1_message);
                    messageTv.setText(event.getmMsg());
                    dialog.setView(contentView)
                        .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setCanceledOnTouchOutside(true).show();
                } else {
                    // Same top activity as before: only the content view is replaced with the new
                    // message, and the existing dialog is shown again.
                    View contentView = LayoutInflater.from(WEApplication.getInstance().getAppComponent().
                        getActivityStack().getTopActivity()).inflate(R.layout.layout_material_dialog_content1, null);
                    TextView messageTv = (TextView) contentView.findViewById(R.id.content1_message);
                    messageTv.setText(event.getmMsg());
                    dialog.setView(contentView).show();
                }
            }
        }
    }

    /**
     * 网络请求错误回调事件
     */
    @Subscriber
    public void onEventMainThread(ToastEvent event) {
        // Every ToastEvent shows the same fixed text and icon; the event's own contents are not
        // read.
        ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.
            network_error), R.drawable.icon_kr_net_error);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only drops the reference; the platform calls onTerminate in emulated processes only, so
        // on real devices this does not run.
        if (refWatcher != null) {
            refWatcher = null;
        }
    }
}
