/*
 * Fetches the app configuration and sends a location logout through MainRepository, each as an
 * RxJava chain whose request runs on the io scheduler and whose results arrive on the Android main
 * thread. The caller passes a Message: its objs carry the request arguments, and its what and obj
 * fields are filled in before it goes back to the target. Each chain registers its Disposable
 * through addDisposable when it subscribes. A config response is also written into the
 * "setting_sp" SharedPrefs store before the target is told.
 */
package com.bralerel.android_vip.main.presenter;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.MainRepository;
import com.bralerel.android_vip.main.model.entity.ConfigBean;
import com.bralerel.android_vip.main.model.entity.LocationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Builds its repository from the AppComponent's repository manager and routes both chains' errors
 * through ErrorHandleSubscriber to the component's RxErrorHandler.
 */
public class MainPresenter2 extends BasePresenter<MainRepository> {
    /**
     * Handed to every ErrorHandleSubscriber; it is set in the constructor and set to null in
     * onDestroy after the base teardown.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public MainPresenter2(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(MainRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;

    }

    //加载config
    public void loadConfig(final Message message) {
        // With no repository the method returns without touching the message, so the target gets
        // no callback at all.
        if (model == null) {
            return;
        }
        // The first subscribeOn puts the request on io. The second subscribeOn comes after
        // doOnSubscribe, so checkNetworkForConfig, which may dispatch to the target, runs on the
        // main thread. observeOn then delivers onNext and onError on the main thread.
        model.getConfig()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForConfig(message, disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onConfigFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ConfigBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ConfigBean> s) {
                        // Preferences are written only when the response has data. With null data
                        // nothing is stored, but the message below is still dispatched with obj
                        // set to null.
                        if (s.getData() != null) {
                            SharedPrefs      instance      = SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp");
                            ConfigBean.PathBean     pathBean      = s.getData().getPath();
                            if (pathBean != null) {
                                // setString returns the store, which lets the twelve path entries
                                // be chained. Each value is stored exactly as its getter returns
                                // it.
                                instance.
                                        setString("Community_list", pathBean.getCommunityList()).
                                        setString("recommendUrl", pathBean.getRecommendUrl()).
                                        setString("community_home", pathBean.getCommunityHome()).
                                        setString("CommunityGuide", pathBean.getCommunityGuide()).
                                        setString("MyWorkmate", pathBean.getMyWorkmate()).
                                        setString("support", pathBean.getSupport()).
                                        setString("QRcodeOpenDoor", pathBean.getQrcodeOpenDoor()).
                                        setString("mCommonProblem", pathBean.getUdeskUrl()).
                                        setString("registAgreement", pathBean.getRegistAgreement()).
                                        setString("bralerelAppDownUrl", pathBean.getBralerelAppDownUrl()).
                                        setString("bralerelQaUrl", pathBean.getBralerelQaUrl()).
                                        setString("pointsRechargeAgreement", pathBean.getPointsRechargeAgreement());
                            }


                            // 集群开关和灰度发布开关
                            ConfigBean.SwitchBean switchBean = s.getData().getSwitchBean();
                            if (switchBean != null) {
                                instance.setString("cluster", switchBean.getCluster());
                                // The switches arrive as strings and only an exact "1" turns one
                                // on. For example, "1" stores true, while "0", "true" or null
                                // store false, because "1".equals(null) is false.
                                instance.setBoolean("gray_switch","1".equals(s.getData().getSwitchBean().getGraySwitch()));
                                instance.setBoolean("show_pointsrecharge", "1".equals(s.getData().getSwitchBean().getShowPointsRechargeButton()));
                            }
                            ConfigBean.ConfigParams configParams = s.getData().getConfigParams();
                            if(configParams != null){
                                // Written only when configParams is present; otherwise this call
                                // leaves reserve_hour_key untouched.
                                instance.setInt("reserve_hour_key",configParams.getMaxMeetingOrderTime());
                            }
                            String bgPath = s.getData().getNoticeBGI();
                            String txtColor = s.getData().getNoticeTxtColor();
                            // The notice background and text colour are written whenever data is
                            // present, even if either value is null.
                            instance.setString("NOTICE_BG", bgPath);
                            instance.setString("NOTICE_TEXT_COLOR", txtColor);

                        }
                        // The target gets what=1 on success, on error and from the no-network hook
                        // alike. On error, obj keeps whatever it held before.
                        message.what = 1;
                        message.obj = s.getData();
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets ErrorHandleSubscriber pass the throwable to the
                        // RxErrorHandler before the target is notified.
                        super.onError(t);
                        message.what = 1;
                        message.handleMessageToTargetUnrecycle();
                    }

                });
    }



    //返回位置信息
    public void logoutLocation(final Message message) {
        if (model == null) {
            return;
        }

        // objs must hold a String at index 0 and a String at index 1. The casts are evaluated on
        // the calling thread before the chain is built, so a missing or wrongly typed entry throws
        // to the caller.
        model.getLocationLogout((String) message.objs[0], (String) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> markLocationDone(message, disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLocationFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LocationBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<LocationBean> s) {
                        // The response data is handed to saveLocation without a null check here,
                        // and then the target is told with what=2.
                        SharedPrefs.saveLocation(s.getData());
                        message.what = 2;
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = 2;
                        message.handleMessageToTarget();
                    }
                });
    }



    /**
     * doFinally hook for logoutLocation; it does nothing on termination or disposal.
     */
    private static void onLocationFinished() throws Exception {}

    /**
     * Runs on the main thread at subscription. It registers the request and dispatches what=2
     * before any response arrives, so the target receives what=2 when the call starts and again
     * from onNext or onError.
     */
    private void markLocationDone(Message message, Disposable d) throws Exception { addDisposable(d); message.what = 2; message.handleMessageToTarget(); }

    /**
     * doFinally hook for loadConfig; it does nothing.
     */
    private static void onConfigFinished() throws Exception {}

    /**
     * Registers the request first. If the network check fails, it tells the target with what=1 at
     * once. The Disposable is not disposed here, so the request's own onNext or onError still
     * follows.
     */
    private void checkNetworkForConfig(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = 1;
            message.handleMessageToTargetUnrecycle();
        }
    }

}
