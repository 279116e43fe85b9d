/*
 * Turns view requests for welfare, discovery, topic, event and city data into network calls on
 * CompanyRepository, and reports each outcome back through the same Message the caller passed in.
 * Most loading methods follow one pattern. They read their arguments from msg.objs and run the
 * repository call on the io scheduler. A private onXxxSubscribe hook then runs on the main thread;
 * it registers the Disposable and usually checks connectivity. Most handlers map the server's
 * BaseJson code to a msg.what value before calling msg.dispatchToTarget(), while a static
 * finishXxx hook or hideTargetLoading runs in doFinally. The target can tell operations apart only
 * by what values, and several are reused across methods (for example 1, 3, 5 and 101).
 */
package com.bralerel.android_vip.company.welfare;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.company.model.CompanyRepository;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;
import com.bralerel.android_vip.company.model.entity.LaifuRsultBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter bound to CompanyRepository; model is the repository built in the constructor, and
 * every request method returns at once when it is null.
 */
public class WelfarePresenter extends BasePresenter<CompanyRepository> {

    /**
     * Handed to each ErrorHandleSubscriber when a request starts; onDestroy clears it, which
     * leaves subscribers already built untouched since each received the reference at
     * construction.
     */
    private RxErrorHandler errorHandler;
    /**
     * Kept so result handlers can reach the Application context for toasts; several other handlers
     * use WEApplication.getInstance() instead.
     */
    private AppComponent appComponent;

    public WelfarePresenter(AppComponent appComponent) {
        // The repository comes from the component's repository manager, not from the caller, so
        // every instance talks to whatever CompanyRepository that manager supplies.
        super(appComponent.repositoryManager().createRepository(CompanyRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * Loads the prepare list and dispatches what 0 with the data whatever code the server
     * returned; when offline, the subscribe hook first dispatches -999999.
     */
    public void loadPrepareList(final Message msg) {
        // Returning here means nothing is dispatched at all, so the caller's target never hears
        // back for this request.
        if (model == null)
            return;
        model.getPrepareList()
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Runs before the request goes out: registers the Disposable and dispatches
                    // -999999 when no network is found, but does not dispose, so the request
                    // itself still proceeds afterwards.
                    onPrepareListSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the target's loader on completion, error or disposal;
                    // hideTargetLoading tolerates a null msg or target.
                    hideTargetLoading(msg);
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<CityLocationBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CityLocationBean> model) {
                        handleResult(model);
                    }

                    // No code check here, unlike the other handlers: a failure body still reaches
                    // the target as what 0, with obj holding whatever getData() returns.
                    public void handleResult(BaseJson<CityLocationBean> model) {
                        msg.what = 0;
                        msg.obj = model.getData();
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Loads the welfare home page from objs[1] to objs[9] (objs[0] is not read here); code 1 maps
     * to what 1 with data, code -1 to a toast and what -1, and a stream error to -999999.
     */
    public void loadWelfareHome(final Message msg) {
        if (model == null)
            return;
        // The casts expect two Integers, three Strings, then four Integers in this order; a wrong
        // type throws ClassCastException and a short array throws ArrayIndexOutOfBoundsException
        // here, before any request starts.
        model.getWelfareHome((Integer) msg.objs[1],
                (Integer) msg.objs[2],
                ( String)msg.objs[3],
                ( String)msg.objs[4]   ,
                (String) msg.objs[5]   ,
                (Integer) msg.objs[6]   ,
                (Integer) msg.objs[7]   ,
                (Integer) msg.objs[8]   ,
                (Integer) msg.objs[9]     )
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Offline this only toasts and dispatches nothing, leaving the target to learn
                    // the outcome from the request's own result or error.
                    onWelfareHomeSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareHome();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<WelfareHomeBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<WelfareHomeBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<WelfareHomeBean> model) {
                        // Example: a body with code 1 becomes what 1 with obj set to the data;
                        // code -1 shows the server message as an error-icon toast and sends what
                        // -1 with obj left as it was.
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = model.getData();
                                break;

                            case -1:
                                ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;

                            default:
                                // Any other code, for example 0, returns before dispatch, so the
                                // target receives no message for that response.
                                return;
                        }
                        // Reached only for codes 1 and -1, because the default branch returns
                        // first.
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the ErrorHandleSubscriber pass the throwable to the
                        // RxErrorHandler; the target then gets -999999, the same value the offline
                        // hooks use for prepare list, detail and event list.
                        super.onError(t);
                        msg.what = -999999;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Same request and argument layout as loadWelfareHome, but results use what 2 and -2 so the
     * target can tell a retry apart from the first load; stream errors still send -999999.
     */
    public void retryWelfareHome(final Message msg) {
        if (model == null)
            return;
        model.getWelfareHome((Integer) msg.objs[1],
                (Integer) msg.objs[2],
                ( String)msg.objs[3],
                ( String)msg.objs[4]   ,
                (String) msg.objs[5]   ,
                (Integer) msg.objs[6]   ,
                (Integer) msg.objs[7]   ,
                (Integer) msg.objs[8]   ,
                (Integer) msg.objs[9]     )
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onWelfareHomeRetrySubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareHomeRetry();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<WelfareHomeBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<WelfareHomeBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<WelfareHomeBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                // 2 rather than 1 is the only thing that separates a retry success
                                // from a first-load success at the target.
                                msg.what = 2;
                                msg.obj = model.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -2;
                                break;
                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = -999999;
                        msg.dispatchToTarget();
                    }
                });
    }

    /**
     * Loads the coupon city list; data, code -1, stream error and offline are all reported as what
     * 3, and only a code-1 response sets obj, so obj is the only sign of success.
     */
    public void loadCouponCityList(final Message msg) {
        if (model == null)
            return;
        model.getCouponCityList()
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Dispatches what 3 at once when offline; the request still runs and may
                    // dispatch what 3 a second time.
                    onCouponCitySubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishCouponCity();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<CityListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CityListBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<CityListBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 3;
                                msg.obj = model.getData();
                                break;

                            case -1:
                                // Code -1 reports the same what as success, just without setting
                                // obj.
                                msg.what = 3;
                                break;

                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                    // No super.onError call, so this error never reaches the RxErrorHandler; the
                    // target just gets what 3 again.
                    @Override
                    public void onError(Throwable t) {
                        msg.what = 3;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Posts a count for the Integer id in objs[0] and maps codes 1, 2 and 3 to what 101, 102 and
     * 103; a stream error sends -101.
     */
    public void postCountPress2(final Message msg) {
        if (model == null)
            return;
        model.postCountPress((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Only registers the Disposable; this call has no network check and shows no
                    // loader.
                    onPostCountSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishPostCount();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<Object> model) {
                        // There is no default branch: any other code still dispatches, carrying
                        // whatever what the msg held when it arrived.
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 101;
                                break;

                            case 2:
                                msg.what = 102;
                                break;

                            case 3:
                                // Only code 3 shows the server message, as a plain short toast
                                // rather than the error-icon toast used elsewhere.
                                ToastTools.showShort(WEApplication.getInstance(), model.getMessage());
                                msg.what = 103;
                                break;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = -101;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Loads one welfare detail by the Integer id in objs[0]; code 1 gives what 1 with data, -301
     * gives -301, -1 toasts and gives -1, and any other code dispatches nothing.
     */
    public void loadWelfareDetail(final Message msg) {
        if (model == null)
            return;
        model.getWelfareInfoDetail((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Offline, this dispatches -999999 before the request runs; the request
                    // continues afterwards, so a server reply can follow.
                    onWelfareDetailSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareDetail();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<WelfareDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<WelfareDetailBean> model) {
                        handleResult(model);
                    }

                    // No onError override in this subscriber, so a stream error is left to the
                    // base ErrorHandleSubscriber and the target gets no message from it.
                    public void handleResult(BaseJson<WelfareDetailBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = model.getData();
                                break;

                            // -301 is passed through unchanged as what, with no toast, so how to
                            // present it is left to the target.
                            case -301:
                                msg.what = -301;
                                break;

                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;

                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                });
    }


    /**
     * Seeds the welfare with the Integer id in objs[0]: code 1 sends what 3, code -1 or a stream
     * error sends -3, and offline sends -3 before the request.
     */
    public void seedWelfare(final Message msg) {
        if (model == null)
            return;
        model.seedingWelfare((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Shows the loader only when the network is available; offline it toasts and
                    // dispatches -3 instead.
                    onSeedingSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishSeeding();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<Object> model) {
                        // Hiding the loader comes before the switch so it also happens for codes
                        // that return without dispatch; finishSeeding is empty, so onNext and
                        // onError each hide it themselves.
                        msg.getTarget().hideLoading();
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 3;
                                break;

                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -3;
                                break;

                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Needed here too because an error skips handleResult; getTarget() is not
                        // null-checked, unlike in hideTargetLoading.
                        msg.getTarget().hideLoading();
                        msg.what = -3;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Mirror of seedWelfare using what 4 and -4; offline sends -4 and a toast before the request.
     */
    public void unseedWelfare(final Message msg) {
        if (model == null)
            return;
        model.unSeedingWelfare((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onUnseedingSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishUnseeding();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    // With no default branch, a code other than 1 or -1 dispatches the msg with
                    // the what it arrived with.
                    public void handleResult(BaseJson<Object> model) {
                        msg.getTarget().hideLoading();
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 4;
                                break;

                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -4;
                                break;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.getTarget().hideLoading();
                        msg.what = -4;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Loads topics from objs[1] to objs[5] (an Integer, two Strings, two Integers); code 1 sends
     * what 2 with data, code 2 sends 1000 with data, and -1 and stream errors send -2.
     */
    public void loadWelfareTopic(final Message msg) {
        if (model == null)
            return;
        model.getWelfareTopic((Integer) msg.objs[1],
                (String) msg.objs[2],
                (String) msg.objs[3],
                (Integer) msg.objs[4],
                (Integer) msg.objs[5])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // The hook discards the network check result, so offline produces no toast and
                    // no early dispatch for topics.
                    onWelfareTopicSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareTopic();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TopicListBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<TopicListBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 2;
                                msg.obj = model.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -2;
                                break;
                            // Code 2 still carries data but gets its own what, 1000, so the target
                            // can handle it apart from a normal page (what 2).
                            case 2:
                                msg.what = 1000;
                                msg.obj = model.getData();
                                break;
                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlike the home loaders, a stream error here reuses -2, the same value
                        // as a server-side -1.
                        msg.what = -2;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Sends the String in objs[0] to the cancel endpoint; code 1 gives what 5, -1 gives -5, and
     * other codes or stream errors dispatch nothing.
     */
    public void cancelWelfareTip(final Message msg) {
        if (model == null)
            return;
        model.welfareCancleTip((String) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onWelfareCancelSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareCancel();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<Object> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 5;
                                break;
                            case -1:
                                msg.what = -5;
                                break;
                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Same mapping as cancelWelfareTip, 5 and -5, so a target handling both cannot tell from what
     * alone which call answered.
     */
    public void toggleWelfareTip(final Message msg) {
        if (model == null)
            return;
        model.welfareToggleTip((String) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onWelfareToggleSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishWelfareToggle();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<Object> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 5;
                                break;
                            case -1:
                                msg.what = -5;
                                break;
                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Follows using objs[0] and objs[1] as Integers; the loader is shown in the subscribe hook and
     * hidden in doFinally, and the FollowResultBean data becomes obj for every code.
     */
    public void followWelfare(final Message msg) {
        if (model == null)
            return;
        model.welfareFollow((Integer) msg.objs[0],
                (Integer) msg.objs[1])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    // Shows the loader before the network check; offline it toasts and dispatches
                    // msg with its incoming what, and the request still runs.
                    onWelfareFollowSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideTargetLoading(msg);
                    finishWelfareFollow();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowResultBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FollowResultBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<FollowResultBean> model) {
                        // Code 1 maps to 6 and -1 to -6; any other code keeps the incoming what
                        // but is still dispatched, since there is no default return.
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 6;
                                break;
                            case -1:
                                msg.what = -6;
                                break;
                        }
                        // Set after the switch, so obj holds the response data for failure codes
                        // as well.
                        msg.obj = model.getData();
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Loads the discover home for the Integer in objs[0]; code 1 sends what 1 with data, -1 toasts
     * and sends -1, stream errors send -999999, and other codes send nothing.
     */
    public void loadDiscoverHome(final Message msg) {
        if (model == null)
            return;
        model.getDiscoverHome((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onDiscoverHomeSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishDiscoverHome();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<DiscoverHomeBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<DiscoverHomeBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<DiscoverHomeBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = model.getData();
                                break;

                            case -1:
                                ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;

                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = -999999;
                        msg.dispatchToTarget();
                    }
                });
    }


    /**
     * Reports a hit for objs[0] (String) and objs[1] (Integer); the response body is ignored and
     * msg is never dispatched, so the caller gets no reply.
     */
    public void recordStatistics(final Message msg) {
        if (model == null)
            return;
        model.statisticsHits((String) msg.objs[0],
                (Integer) msg.objs[1])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onStatisticsSubscribe(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishStatistics();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<Object> model) {
                    }
                });
    }


    /**
     * Clears errorHandler before the base class teardown; requests already subscribed keep the
     * handler they were built with.
     */
    @Override
    public void onDestroy() {
        this.errorHandler = null;
        super.onDestroy();
    }


    /**
     * Loads community events from four Integers in objs[0] to objs[3]; code 1 sends what 1 with
     * data, -1 toasts and sends -1, and offline sends -999999 before the request.
     */
    public void loadEventList(final Message msg) {
        if (model == null)
            return;
        model.getDiscoverCommunityEventList((Integer) msg.objs[0],
                (Integer) msg.objs[1],
                (Integer) msg.objs[2],
                (Integer) msg.objs[3])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onEventListSubscribe(msg, disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finishEventList();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<BaseJson<EventsListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<EventsListBean> model) {
                        handleResult(model);
                    }

                    public void handleResult(BaseJson<EventsListBean> model) {
                        switch (model.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = model.getData();
                                break;

                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), model.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;

                            default:
                                return;
                        }
                        msg.dispatchToTarget();
                    }
                });
    }

    /**
     * Fetches the result for the String in objs[0]; this response is not a BaseJson, so there is
     * no code to check.
     */
    public void loadLaifu(Message msg){
        if (model == null)
            return;
        model.getLaifu((String) msg.objs[0])
                .subscribeOn(Schedulers.io())  //当subscibe()发生时执行
                .doOnSubscribe(disposable -> {
                    onLaifuSubscribe(msg ,disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread()) //指定上面doOnSubscribe(...)在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                    hideTargetLoading(msg);
                    finishLaifu();
                })//在流终止时（正常死亡、异常死亡及disposed后都会执行）
                .subscribe(new ErrorHandleSubscriber<LaifuRsultBean>(errorHandler) {
                    @Override
                    public void onNext(LaifuRsultBean model) {
                        handleResult(model);
                    }

                    // Every emitted value dispatches what 101 with the bean as obj; any check on
                    // the bean's content is left to the target.
                    public void handleResult(LaifuRsultBean model) {

                                msg.what = 101;
                                msg.obj = model;
                                msg.dispatchToTarget();


                    }
                });
    }



    /**
     * Shows the loader first, then when offline toasts and dispatches msg without setting what, so
     * the target receives the caller's own what; loadLaifu's doFinally hides the loader either
     * way.
     */
    private void onLaifuSubscribe(Message msg ,Disposable disposable) throws Exception {
        addDispose(disposable);
        msg.getTarget().showLoading();

        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            msg.dispatchToTarget();
        }
    }

    /**
     * Empty hook run in loadLaifu's doFinally after hideTargetLoading; being static, it cannot
     * touch presenter state.
     */
    private static void finishLaifu() throws Exception{

    }
    /**
     * Offline check for loadEventList: dispatches -999999 up front but lets the request proceed.
     */
    private void onEventListSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            msg.what = -999999;
            msg.dispatchToTarget();
        }
    }


    /**
     * No-op; like every hook here it declares throws Exception, which it can do because it is
     * called from an RxJava Action lambda whose run method may throw.
     */
    private static void finishEventList() throws Exception {

    }

    /**
     * Only registers the Disposable; statistics calls skip the network check, so they never toast.
     */
    private void onStatisticsSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);

    }

    private static void finishStatistics() throws Exception {

    }

    /**
     * Offline, sends -999999 first; loadPrepareList's handler may later dispatch the same msg
     * again with what 0.
     */
    private void onPrepareListSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            msg.what = -999999;
            msg.dispatchToTarget();
        }
    }

    /**
     * Null-safe: does nothing if msg or its target is missing, unlike the direct
     * getTarget().hideLoading() calls in the seeding handlers.
     */
    private static void hideTargetLoading(Message msg) throws Exception {
        if (msg != null && msg.getTarget() != null)
            msg.getTarget().hideLoading();

    }

    /**
     * Used only by loadWelfareHome; offline it toasts but dispatches nothing, leaving the reply to
     * the request's own result or error.
     */
    private void onWelfareHomeSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishWelfareHome() throws Exception {

    }

    /**
     * Same check as onWelfareHomeSubscribe, used by the retry path.
     */
    private void onWelfareHomeRetrySubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishWelfareHomeRetry() throws Exception {

    }

    /**
     * Offline, the city list reports what 3 at once; since success, failure and offline share what
     * 3, only obj tells them apart.
     */
    private void onCouponCitySubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            msg.what = 3;
            msg.dispatchToTarget();
        }
    }

    private static void finishCouponCity() throws Exception {

    }

    /**
     * Declared throws Exception so the doOnSubscribe lambda, an RxJava Consumer whose accept may
     * throw, can call it without a try block.
     */
    private void onPostCountSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);


    }

    private static void finishPostCount() throws Exception {

    }

    /**
     * Detail loading reports offline as -999999 right away; the request is not cancelled, so a
     * server reply can follow.
     */
    private void onWelfareDetailSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            msg.what = -999999;
            msg.dispatchToTarget();
        }
    }


    private static void finishWelfareDetail() throws Exception {

    }

    /**
     * The offline path toasts, sends -3 and skips showLoading.
     */
    private void onSeedingSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            msg.what = -3;
            msg.dispatchToTarget();
        } else {
            // Loader shown only when online; seedWelfare's onNext and onError close it.
            msg.getTarget().showLoading();
        }
    }

    private static void finishSeeding() throws Exception {

    }

    /**
     * Same logic as onSeedingSubscribe, with -4 for unseedWelfare.
     */
    private void onUnseedingSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            msg.what = -4;
            msg.dispatchToTarget();
        } else {
            msg.getTarget().showLoading();
        }
    }

    private static void finishUnseeding() throws Exception {

    }

    private void onWelfareTopicSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
    }

    private static void finishWelfareTopic() throws Exception {

    }

    /**
     * Offline only toasts; the cancel call's own result decides what the target hears.
     */
    private void onWelfareCancelSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishWelfareCancel() throws Exception {

    }

    /**
     * Same offline toast as onWelfareCancelSubscribe, for the toggle call.
     */
    private void onWelfareToggleSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishWelfareToggle() throws Exception {

    }

    /**
     * showLoading runs before the check, so the loader stays visible even offline until
     * hideTargetLoading in doFinally clears it.
     */
    private void onWelfareFollowSubscribe(Message msg, Disposable disposable) throws Exception {
        addDispose(disposable);
        msg.getTarget().showLoading();
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            msg.dispatchToTarget();
        }
    }

    private static void finishWelfareFollow() throws Exception {

    }

    /**
     * Offline toasts with the network-error icon but sends no early dispatch, so
     * loadDiscoverHome's result or onError decides the reply.
     */
    private void onDiscoverHomeSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
        boolean bResult=ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
        if (!bResult) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishDiscoverHome() throws Exception {

    }

}
