/*
 * Runs the member-section network requests for a screen and reports each outcome back through the
 * Message it was given. Each public method first returns when mModel is null. It then builds an
 * RxJava chain on one repository call, usually with arguments read from message.objs, adds a
 * doOnSubscribe hook and an empty doFinally hook, and subscribes an ErrorHandleSubscriber bound to
 * the shared errorHandler. For most requests, handleResult maps the response's code to a positive
 * or negative message.what, usually copies the data into message.obj, and delivers the message to
 * its target on the main thread. Every subscribe hook registers its Disposable with addDispose,
 * and many also check connectivity and report an offline result early.
 */
package com.bralerel.android_vip.member.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.company.model.entity.CompanyServiceBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.member.model.MeetRepository;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.model.entity.TeamListNewBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MeetPresenter extends BasePresenter<MeetRepository> {
    /**
     * Taken from the AppComponent at construction, handed to every subscriber the load methods
     * create, and cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;

    /**
     * The repository is created through the component's repository manager and passed to
     * BasePresenter, which exposes it as mModel; the error handler comes from the same component.
     */
    public MeetPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().createRepository(MeetRepository.class));
        errorHandler = appComponent.getRxErrorHandler();
    }
    @Override
    public void onDestroy() {
        // The handler is cleared before the base teardown runs, so any load method called after
        // this point would construct its subscriber with a null handler.
        this.errorHandler = null;
        super.onDestroy();
    }

    /**
     * Fetches the company service with the Integer values in objs[0] and objs[1]; a value of
     * another type throws ClassCastException here, before any request starts. Success delivers
     * what=2 with the data, while server code -1, a transport error and the offline check all
     * deliver -2.
     */
    public void loadCompanyService(Message message) {
        if (mModel == null) {
            return;
        }
        // subscribeOn(io) nearest the source decides where the repository call runs; the later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook onto the main thread, and
        // observeOn(mainThread) delivers onNext and onError there so the target can update views.
        Observable<BaseJson<CompanyServiceBean>> baseJsonObservable = mModel
                .getCompanyService((Integer) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCompanyServiceSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onCompanyServiceFinally());
        // ErrorHandleSubscriber sends failures into the shared RxErrorHandler; this anonymous
        // subclass adds the mapping from the response onto the caller's message.
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<CompanyServiceBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<CompanyServiceBean> baseJson) {
                handleResult(baseJson);
            }

            @Override
            public void onError(Throwable e) {
                // The handler still receives the throwable first; the target then gets -2, the
                // same value as a server-side -1, so what alone does not separate the two cases.
                super.onError(e);
                message.what = -2;
                message.handleMessageToTarget();
            }

            // Code 1 gives what=2 and the data in obj, and code -1 gives -2 with obj untouched.
            // Any other code, for example 0, returns before delivery, so the target hears nothing
            // for that response.
            private void handleResult(BaseJson<CompanyServiceBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 2;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        message.what = -2;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Runs once per subscription on the main thread; addDispose is called first, so the
     * subscription is registered even when the offline branch disposes it immediately.
     */
    private void onCompanyServiceSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        // Going offline reports -2 and cancels the request, so a later onError cannot deliver -2
        // a second time.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -2;
            message.handleMessageToTarget();
            disposable.dispose();
        }
    }

    /**
     * Empty hook; doFinally calls it after completion, error or disposal, and it has no effect.
     */
    private static void onCompanyServiceFinally()throws Exception{

    }


    /**
     * Loads the team list without reading objs; success delivers what=3 with the TeamListNewBean
     * data, while server -1 and transport errors deliver -3.
     */
    public void loadTeamList(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<TeamListNewBean>> baseJsonObservable = mModel
                .getTeamList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamListSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTeamListFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<TeamListNewBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<TeamListNewBean> baseJson) {
                handleResult(baseJson);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                message.what = -3;
                message.handleMessageToTarget();
            }

            private void handleResult(BaseJson<TeamListNewBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 3;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        message.what = -3;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Reports -3 when offline without disposing, so the request keeps its subscription and a
     * response or error may still reach the same message afterwards.
     */
    private void onTeamListSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -3;
            message.handleMessageToTarget();
        }
    }

    private static void onTeamListFinally()throws Exception{

    }


    /**
     * Pages people with four Integer arguments from objs[1] to objs[4]; objs[0] is not read, so
     * objs must hold at least five entries or an ArrayIndexOutOfBoundsException is thrown before
     * the request starts.
     */
    public void loadKrPersonList(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<KrPersonListBean>> baseJsonObservable = mModel
                .getKrPersonList((Integer) message.objs[1], (Integer) message.objs[2], (Integer) message.objs[3], (Integer) message.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onKrPersonListSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onKrPersonListFinally());
        // There is no onError override here, so a transport failure is handled only by the shared
        // error handler and the target receives no message for it.
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<KrPersonListBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<KrPersonListBean> baseJson) {
                handleResult(baseJson);
            }

            // Code 1 sends what=1 with the data; code -1 shows the server's message in an error
            // toast and sends -1; any other code sends nothing. Delivery uses
            // handleMessageToTargetUnrecycle instead of handleMessageToTarget.
            private void handleResult(BaseJson<KrPersonListBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -1;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * Offline is reported as what=-999999 through the same Unrecycle delivery, and the
     * subscription is left running.
     */
    private void onKrPersonListSubscribe(Message message,Disposable disposable) throws Exception{
     addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onKrPersonListFinally()throws Exception{

    }

    /**
     * Searches teams by the String in objs[0], and a value of another type throws
     * ClassCastException. Results map as in loadKrPersonList: 1 with data, -1 with a toast,
     * nothing for other codes, and transport errors reach only the error handler.
     */
    public void searchTeamList2(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<TeamListBean>> baseJsonObservable = mModel
                .searchTeamList((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSearchTeamSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSearchTeamFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<TeamListBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<TeamListBean> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<TeamListBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -1;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * Uses the same offline handling as the person-list hook: it reports -999999 without
     * disposing.
     */
    private void onSearchTeamSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onSearchTeamFinally()throws Exception{

    }


    /**
     * Paged team list using four ints from objs[1] to objs[4]. Each (int) cast unboxes an Integer,
     * so a null entry throws NullPointerException and an entry of another type throws
     * ClassCastException, both before the request starts.
     */
    public void loadTeamListPaged(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<TeamListBean>> baseJsonObservable = mModel
                .getTeamList((int) message.objs[1], (int) message.objs[2], (int) message.objs[3], (int) message.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamListPagedSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTeamListPagedFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<TeamListBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<TeamListBean> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<TeamListBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -1;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * Reports -999999 when offline and leaves the subscription running.
     */
    private void onTeamListPagedSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onTeamListPagedFinally()throws Exception{

    }


    /**
     * Sends the Integer in objs[0] to krNewRed and ignores the outcome: handleResult is empty, the
     * hook does no connectivity check, and the message is never delivered to the target.
     */
    public void markNewRed(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<Object>> baseJsonObservable = mModel
                .krNewRed((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onNewRedSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onNewRedFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Object> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<Object> baseJson) {
            }
        });
    }

    /**
     * Only registers the subscription; this request makes no connectivity check.
     */
    private void onNewRedSubscribe(Disposable disposable) throws Exception{
        addDispose(disposable);
    }

    private static void onNewRedFinally()throws Exception{

    }


    /**
     * Loads stories using objs[1] and objs[2] as Integers; objs[0] is not read. Every delivered
     * outcome other than success is what=-1, whether it comes from the server, a transport error
     * or the offline check.
     */
    public void loadKrStoryList(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<KrStoryListBean>> baseJsonObservable = mModel
                .getKrStoryList((Integer) message.objs[1], (Integer) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onKrStoryListSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onKrStoryListFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<KrStoryListBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<KrStoryListBean> baseJson) {
                handleResult(baseJson);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // hideLoading is called here as well as in handleResult, so the indicator is
                // dismissed whether the stream ends with a response or an error.
                message.getTarget().hideLoading();
                message.what = -1;
                message.handleMessageToTarget();

            }

            // hideLoading runs before the switch, so an unmapped code such as 0 still dismisses
            // the indicator even though it returns without sending a message.
            private void handleResult(BaseJson<KrStoryListBean> baseJson) {
                message.getTarget().hideLoading();
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -1;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * When offline it shows a network-error toast, delivers -1 and then disposes, which stops the
     * request so onError cannot send -1 a second time.
     */
    private void onKrStoryListSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -1;
            message.handleMessageToTarget();
            disposable.dispose();
        }
    }

    private static void onKrStoryListFinally()throws Exception{
    }


    /**
     * Loads the meet home page without reading objs; success is what=101 with data, while server
     * -1, transport errors and the offline check all deliver -101.
     */
    public void loadMeetHome(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<MeetHomeBean>> baseJsonObservable = mModel
                .getMeetHome()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onMeetHomeSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onMeetHomeFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<MeetHomeBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<MeetHomeBean> baseJson) {
                handleResult(baseJson);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure gives -101 without a toast, unlike the server -1 branch,
                // which shows the server's message.
                message.what = -101;
                message.handleMessageToTarget();
            }

            private void handleResult(BaseJson<MeetHomeBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 101;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -101;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * When offline it shows a toast and delivers -101 without disposing, so the same message may
     * be delivered again later from onNext or onError.
     */
    private void onMeetHomeSubscribe(Message message,Disposable disposable) throws Exception {
            addDispose(disposable);
            if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
                // 没有网络
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                message.what = -101;
                message.handleMessageToTarget();
            }
    }

    private static void onMeetHomeFinally()throws Exception{
    }


    /**
     * Posts a call with the Integers in objs[0] and objs[1]; the response data is never copied
     * into obj. Code 1 gives 105, and code -1 shows a toast and gives -105.
     */
    public void postCall2(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<Object>> baseJsonObservable = mModel
                .postCall((Integer) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostCallSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPostCallFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Object> baseJson) {
                handleResult(baseJson);
            }
            private void handleResult(BaseJson<Object> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 105;
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -105;
                        break;
                    // Unlike the load methods, an unmapped code falls through to delivery, so the
                    // target receives the message with whatever what value it already held.
                    default:
                        break;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * When offline it shows a toast and delivers -105 through the Unrecycle variant, without
     * disposing.
     */
    private void onPostCallSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -105;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onPostCallFinally()throws Exception{

    }


    /**
     * Sends the same postCall request as postCall2 but maps the codes differently: 1 gives 2 and
     * -1 gives -2. It delivers through handleMessageToTarget, and unmapped codes are delivered
     * with what unchanged.
     */
    public void postCallAndRefresh(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<Object>> baseJsonObservable = mModel
                .postCall((Integer) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostCallNewSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPostCallNewFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Object> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<Object> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 2;
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -2;
                        break;
                    default:
                        break;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * When offline it shows a toast and delivers -2, without disposing.
     */
    private void onPostCallNewSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -2;
            message.handleMessageToTarget();
        }
    }

    private static void onPostCallNewFinally()throws Exception{

    }



    /**
     * Sends a greeting for the Integer in objs[0]; success is what=104 with the response data, and
     * -1 shows a toast and gives -104, both through the Unrecycle delivery.
     */
    public void sayHi2(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<Object>> baseJsonObservable = mModel
                .sayHi((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSayHiSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSayHiFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Object> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<Object> baseJson) {
                // hideLoading comes before the switch, so an unmapped code still dismisses the
                // indicator, although the method then returns without delivering.
                message.getTarget().hideLoading();
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 104;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -104;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * When offline it shows a toast and delivers -104 through the Unrecycle variant, without
     * disposing.
     */
    private void onSayHiSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -104;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onSayHiFinally()throws Exception{

    }


    /**
     * Loads people for the Integer in objs[0]. Code 1 maps to 103 with data, and -1 shows a toast
     * and maps to -103; other codes and transport errors send nothing.
     */
    public void loadMeetKrPerson(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<KrPersonListBean>> baseJsonObservable = mModel
                .getMeetKrPerson((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onMeetKrPersonSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onMeetKrPersonFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<KrPersonListBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<KrPersonListBean> baseJson) {
                handleResult(baseJson);
            }
            private void handleResult(BaseJson<KrPersonListBean> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 103;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -103;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTargetUnrecycle();
            }
        });
    }

    /**
     * Offline reports -103 with no toast, unlike the greeting and call hooks.
     */
    private void onMeetKrPersonSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -103;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onMeetKrPersonFinally()throws Exception{

    }



    /**
     * Requests the rank list with objs[0] as Integer, objs[1] as String and objs[2] as Boolean; a
     * wrong type in any slot throws ClassCastException. Codes map to 1 and -1, delivered through
     * handleMessageToTarget.
     */
    public void loadRankList(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<TalentRankBeanData>> baseJsonObservable = mModel
                .getRankList((Integer) message.objs[0], (String) message.objs[1],(Boolean) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRankListSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRankListFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<TalentRankBeanData>>(errorHandler) {
            @Override
            public void onNext(BaseJson<TalentRankBeanData> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<TalentRankBeanData> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -1;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Reports -999999 through handleMessageToTarget when offline, without disposing.
     */
    private void onRankListSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -999999;
            message.handleMessageToTarget();
        }
    }

    private static void onRankListFinally()throws Exception{

    }

    /**
     * Requests the talent rank with the Integers in objs[0] and objs[1]. It shares
     * TalentRankBeanData with loadRankList but reports 2 or -2, so a target that issues both can
     * tell the results apart by what.
     */
    public void loadTalentRank(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<TalentRankBeanData>> baseJsonObservable = mModel
                .getTalentRankList((Integer) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTalentRankSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTalentRankFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<TalentRankBeanData>>(errorHandler) {
            @Override
            public void onNext(BaseJson<TalentRankBeanData> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<TalentRankBeanData> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 2;
                        message.obj = baseJson.getData();
                        break;
                    case -1:
                        ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(),R.drawable.icon_kr_error);
                        message.what = -2;
                        break;
                    default:
                        return;
                }
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Offline also gives -999999, the same value loadRankList uses, so an offline report does not
     * show which of the two rank requests produced it.
     */
    private void onTalentRankSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            message.what = -999999;
            message.handleMessageToTarget();
        }
    }

    private static void onTalentRankFinally()throws Exception{

    }


    /**
     * Fetches rule text, and only code 1 is delivered, as what=2 with the String data. That value
     * matches loadTalentRank's success code, so a target issuing both must look at obj's type.
     * Code -1, other codes and transport errors send nothing.
     */
    public void loadRankRule(Message message) {
        if (mModel == null) {
            return;
        }
        // message.objs[0] must be non-null, because toString is called on it here. On success obj is
        // overwritten with the returned string.
        Observable<BaseJson<String>> baseJsonObservable = mModel
                .getRankRule(message.objs[0].toString())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRankRuleSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRankRuleFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<String>>(errorHandler) {
            @Override
            public void onNext(BaseJson<String> baseJson) {
                handleResult(baseJson);
            }

            private void handleResult(BaseJson<String> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 2;
                        message.obj = baseJson.getData();
                        message.handleMessageToTarget();
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only registers the subscription; this request makes no connectivity check.
     */
    private void onRankRuleSubscribe(Disposable disposable) throws Exception{
        addDispose(disposable);
    }

    private static void onRankRuleFinally()throws Exception{

    }

    public void postReward2(Message message) {
        if (mModel == null) {
            return;
        }
        // message.objs[0] must be non-null. The response is not passed to the target.
        Observable<BaseJson<Object>> baseJsonObservable = mModel
                .postReward(message.objs[0].toString())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostRewardSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPostRewardFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Object> baseJson) {
                handleResult(baseJson);
            }

            // Empty, so no response code changes what or obj or causes a delivery.
            private void handleResult(BaseJson<Object> baseJson) {
            }
        });
    }

    /**
     * Registration only; there is no offline check for the reward post.
     */
    private void onPostRewardSubscribe(Disposable disposable) throws Exception{
        addDispose(disposable);
    }

    private static void onPostRewardFinally()throws Exception{

    }

    /**
     * Fetches a URL without reading objs; only code 1 reaches the target, as what=1001 with the
     * String in obj.
     */
    public void loadShopUrl(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<String>> baseJsonObservable = mModel
                .getShopUrl()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onShopUrlSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onShopUrlFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<String>>(errorHandler) {
            @Override
            public void onNext(BaseJson<String> baseJson) {
                 handleResult(baseJson);
            }

            private void handleResult(BaseJson<String> baseJson) {
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 1001;
                        message.obj = baseJson.getData();
                        message.handleMessageToTarget();
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The hook receives only the Disposable, so when offline it can show a toast but cannot report
     * to the target, and the request is left running.
     */
    private void onShopUrlSubscribe(Disposable disposable) throws Exception{
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void onShopUrlFinally()throws Exception{

    }


    /**
     * Sends the topic-follow request with the Integers in objs[0] and objs[1]. The subscribe hook
     * shows loading, and every delivery path here hides it first: code 1 gives 6, while -1 and
     * transport errors give -6.
     */
    public void followTopic(Message message) {
        if (mModel == null) {
            return;
        }
        Observable<BaseJson<FollowResultBean>> baseJsonObservable = mModel
                .topicFollow((Integer) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTopicFollowSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTopicFollowFinally());
        baseJsonObservable.subscribe(new ErrorHandleSubscriber<BaseJson<FollowResultBean>>(errorHandler) {
            @Override
            public void onNext(BaseJson<FollowResultBean> baseJson) {
                handleResult(baseJson);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                message.getTarget().hideLoading();
                message.what = -6;
                message.handleMessageToTarget();
            }

            private void handleResult(BaseJson<FollowResultBean> baseJson) {
                message.getTarget().hideLoading();
                switch (baseJson.getCode()) {
                    case 1:
                        message.what = 6;
                        break;
                    case -1:
                        message.what = -6;
                        break;
                    default:
                        break;
                }
                // obj receives the response data for every code, including -1 and unmapped codes;
                // an unmapped code is delivered with what unchanged.
                message.obj = baseJson.getData();
                message.handleMessageToTarget();
            }
        });
    }

    private void onTopicFollowSubscribe(Message message,Disposable disposable) throws Exception{
        addDispose(disposable);
        // showLoading runs in the subscribe hook, which the chain places on the main thread. A
        // network failure before any response is cleared by the onError override.
        message.getTarget().showLoading();
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            // 没有网络
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            // Delivers without assigning what, so the target receives the value already on the
            // message; dispose then stops the request.
            message.handleMessageToTarget();
            disposable.dispose();
        }
    }

    /**
     * Empty, like the other finally hooks; doFinally calls it after the stream ends or is
     * disposed.
     */
    private static void onTopicFollowFinally()throws Exception{

    }

}
