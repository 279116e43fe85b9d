/*
 * Turns view requests for the community screens into network calls on a CommunityRepository and
 * reports each outcome back through the Message the view passed in. Public methods read their
 * parameters from message.args by position and build an RxJava chain. In that chain the repository
 * call subscribes on the io scheduler, while the doOnSubscribe hook and all result callbacks run
 * on the Android main thread. Every hook passes its subscription to addDispose so the base
 * presenter tracks it. Each BaseJson response code is mapped to a message.what value, commonly 1
 * or -1 and for some calls numbers such as 3, 6 or 102, usually with the payload in message.obj,
 * and most handlers then send or deliver the message. Most hooks also check connectivity and then
 * toast, toggle the view's loading indicator, or send what -999999 when offline.
 */
package com.bralerel.android_vip.main.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.CommunityRepository;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.JoinMbersBeanData;
import com.bralerel.android_vip.main.model.entity.NoticeListBean;
import com.bralerel.android_vip.main.model.entity.TotoBeanData;
import com.bralerel.android_vip.main.model.entity.VisitReasonsListBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.PollInfoBeanResult;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointFollowListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Extends BasePresenter typed on CommunityRepository, so the inherited mModel is the repository
 * built in the constructor; every public method returns without doing anything while mModel is
 * null.
 */
public class CommunityPresenter extends BasePresenter<CommunityRepository> {
    /**
     * Read each time a request builds its ErrorHandleSubscriber, so a request started after
     * onDestroy would be handed null.
     */
    private RxErrorHandler mErrorHandler;
    private AppComponent appComponent;

    /**
     * Asks the AppComponent's repository manager for a CommunityRepository and passes it to the
     * base class as the model, then keeps the component's shared RxErrorHandler for the
     * subscribers built below.
     */
    public CommunityPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().createRepository(CommunityRepository.class));
        this.mErrorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown runs; requests already subscribed were constructed
        // earlier with the non-null handler.
        mErrorHandler = null;
        super.onDestroy();
    }

    /**
     * Sends the two Strings in args[0] and args[1] to the feedBack endpoint. The view gets what 1
     * with the response data on success, or -1 on a server -1 or a transport error. Unlike most
     * calls here, it does no connectivity check before subscribing.
     */
    public void submitFeedback(Message message) {
        if (null == mModel) {
            return;
        }
        // The inner subscribeOn(io) runs the repository call off the main thread. The outer
        // subscribeOn(mainThread) starts the subscription, and with it the doOnSubscribe hook, on
        // the main thread, so hooks may touch views and toasts. observeOn(mainThread) then
        // delivers onNext and onError there. Every request below uses the same layout.
        mModel.feedBack((String) message.args[0], (String) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackFeedbackDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFeedBackFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    // Overridden so a failed request still answers the view: after the base
                    // subscriber has handled the throwable, the message goes out with what -1, the
                    // same value as a server-side -1.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -1;
                        // This is the only way a network failure reaches the view for this call.
                        message.sendToTarget();
                    }

                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // Maps the BaseJson code. For example, code 1 with data d shows the thank-you
                    // toast and leaves what 1 and obj d. Code -1 with text m toasts m as an error
                    // and leaves what -1.
                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.thinks_feed_back), R.drawable.icon_kr_success);
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;

                                break;
                            }
                            // Any other code, for example 0, returns before the send below, so the
                            // view hears nothing for that response.
                            default: {
                                return;
                            }
                        }
                        // Reached only from cases 1 and -1, so each handled response sends the
                        // message once.
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Runs as the doOnSubscribe consumer; the throws clause matches RxJava's Consumer signature
     * that invokes it.
     */
    private void trackFeedbackDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * doFinally action, run after completion, error or disposal; it performs no action.
     */
    private static void onFeedBackFinished() throws Exception {
    }

    /**
     * Same flow as submitFeedback, but against cmtQuestion with the Strings in args[0] and
     * args[1]. Code 1 gives what 1 with data, code -1 or a transport error gives -1, and any other
     * code sends nothing.
     */
    public void submitCommentQuestion(Message message) {
        if (null == mModel) {
            return;
        }
        mModel.cmtQuestion((String) message.args[0], (String) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackCommentQuestionDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onQuestionFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    // Error path mirrors submitFeedback: the base handler runs first, then what -1
                    // is sent.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -1;
                        message.sendToTarget();
                    }

                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // On success it shows the same thank-you string as feedback.
                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.thinks_feed_back), R.drawable.icon_kr_success);
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                            }

                            // This break ends case -1: the block above has no break of its own, so
                            // control leaves it and stops here before the default label.
                            break;
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Adds the question request's subscription to the base presenter's tracked disposables.
     */
    private void trackCommentQuestionDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * doFinally action for the question request; it has no effect.
     */
    private static void onQuestionFinished() throws Exception {
    }

    /**
     * Shared doFinally action for requests that use a loading indicator; it hides the indicator
     * after success, error or disposal. The null checks on the message and its view mean a
     * detached view is skipped rather than dereferenced.
     */
    private static void hideLoadingIfPresent(Message message) throws Exception {
        if (message != null && message.getView() != null) {
            message.getView().hideLoading();
        }
    }

    /**
     * Fetches city location data with no arguments. The response code is never inspected, so every
     * BaseJson received is forwarded with what 0 and its data.
     */
    public void loadPrepareList(Message message) {
        if (null == mModel) {
            return;
        }

        mModel.getPrepareList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflinePrepareList(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                // 隐藏进度条
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<CityLocationBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<CityLocationBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<CityLocationBean> objectBaseJson) {
                        // what 0 is set whatever the code, so a server -1 also reaches the view as
                        // 0, with whatever getData returns as obj.
                        message.what = 0;
                        message.obj = objectBaseJson.getData();
                        message.sendToTarget();
                    }
                });
    }

    /**
     * Runs on the main thread as the chain subscribes: it records the disposable and, when there
     * is no network, sends the message at once with what -999999. The request is not disposed
     * here, so the repository call still proceeds.
     */
    private void failOfflinePrepareList(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * 获取公告列表
     */
    public void loadNoticeList(Message message) {
        // The casts need Integers in args[0] and args[1]: a value of another type throws
        // ClassCastException, and a short array throws ArrayIndexOutOfBoundsException, before any
        // request starts. Transport errors are left to the ErrorHandleSubscriber and never reach
        // the view.
        if (null == mModel) {
            return;
        }

        mModel.getNoticeList((Integer) message.args[0], (Integer) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineNoticeList(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onNoticeListFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NoticeListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<NoticeListBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // Code 1 forwards the NoticeListBean as obj with what 1; -1 toasts the server
                    // text and sends -1; other codes return silently.
                    private void handleResponse(BaseJson<NoticeListBean> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }


    /**
     * Same offline pre-check as the prepare list: -999999 is sent immediately while the notice
     * request keeps running.
     */
    private void failOfflineNoticeList(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the notice list; it does nothing.
     */
    private static void onNoticeListFinished() throws Exception {
    }

    /**
     * 获取活动列表
     */
    public void loadEventList(Message message) {
        // Takes three Integers, args[0] to args[2], for the event query. Outcomes follow the
        // notice list: 1 with data, -1 after an error toast, and nothing for other codes or
        // transport errors.
        if (null == mModel) {
            return;
        }

        mModel.getEventList((Integer) message.args[0], (Integer) message.args[1], (Integer) message.args[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineEventList(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onEventListFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<EventsListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<EventsListBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // For example, code 1 with an EventsListBean e sends what 1 and obj e; code 5
                    // returns without sending.
                    private void handleResponse(BaseJson<EventsListBean> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Records the event list subscription and sends -999999 right away when offline, without
     * cancelling the request.
     */
    private void failOfflineEventList(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the event list; it does nothing.
     */
    private static void onEventListFinished() throws Exception {
    }

    /**
     * Requests TotoBeanData for the Integer in args[0]. It reports 1 with data, or -1 after an
     * error toast; other codes and transport errors produce no message.
     */
    public void loadTotoData(Message message) {
        if (null == mModel) {
            return;
        }

        mModel.getTotoBeanData((Integer) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineTotoData(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTotoFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TotoBeanData>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TotoBeanData> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // Same code mapping as the notice and event lists; only codes 1 and -1 reach
                    // the send below.
                    private void handleResponse(BaseJson<TotoBeanData> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Offline pre-check for the toto request; sends -999999 and lets the call continue.
     */
    private void failOfflineTotoData(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the toto request; it does nothing.
     */
    private static void onTotoFinished() throws Exception {
    }

    /**
     * 获取活动信息
     */
    public void loadActivityDetail(Message message) {
        // Loads one activity by the Integer id in args[0]. Besides 1 and -1, two server codes
        // reach the view as -301.
        if (null == mModel) {
            return;
        }

        mModel.getActivityInfoDetail((Integer) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineActivityDetail(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onActivityInfoFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ActivityInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ActivityInfoBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<ActivityInfoBean> objectBaseJson) {
                        // Checked before the switch so a -301 response is forwarded at once. With
                        // code -301, what becomes -301 and obj keeps the caller's value. Code 2
                        // with text m instead yields what -301 and obj m.
                        if (objectBaseJson.getCode() == -301) {
                            message.what = -301;
                            message.sendToTarget();
                            return;
                        }
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            // Code 2 reuses what -301, so the two cases differ only in obj, which
                            // here carries the server's text rather than data.
                            case 2:
                                message.what = -301;
                                message.obj = objectBaseJson.getMessage();

                                break;
                            // Codes other than 1, -1, 2 and -301 return without sending.
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();
                    }
                });
    }

    /**
     * Records the activity detail subscription; offline, it sends -999999 while the request
     * proceeds.
     */
    private void failOfflineActivityDetail(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the activity detail; it does nothing.
     */
    private static void onActivityInfoFinished() throws Exception {
    }

    /**
     * 获取加入会员列表
     */
    public void loadJoinMembers(Message message) {
        // Fetches the join member list for the Integers in args[0] and args[1]. Codes 1 and -1
        // become what 1 and -1, and other codes are dropped.
        if (null == mModel) {
            return;
        }

        mModel.getJoinInMberList((Integer) message.args[0], (Integer) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineJoinMembers(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onJoinMembersFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<JoinMbersBeanData>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<JoinMbersBeanData> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    // Code 1 carries the JoinMbersBeanData as obj; -1 toasts the server message
                    // and carries no data.
                    private void handleResponse(BaseJson<JoinMbersBeanData> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;

                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Offline pre-check for the member list; sends -999999 immediately.
     */
    private void failOfflineJoinMembers(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the member list; it does nothing.
     */
    private static void onJoinMembersFinished() throws Exception {
    }

    /**
     * 获取活动的话题列表
     */
    public void loadActivityTopics(Message message) {
        // Reads args[1] to args[5] as Integer, String, String, Integer, Integer for the topic
        // query. Code 1 gives what 2 with data, code 2 gives what 1000 with data, and code -1
        // gives -2 after an error toast.
        if (null == mModel) {
            return;
        }

        mModel.getActivityTopic((Integer) message.args[1], (String) message.args[2], (String) message.args[3],
                (Integer) message.args[4], (Integer) message.args[5])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkActivityTopics(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTopicFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicListBean>>(mErrorHandler) {
                    // Overridden so a transport failure reaches the view as -2, the same value as
                    // a server-side -1.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -2;
                        message.sendToTarget();
                    }

                    @Override
                    public void onNext(BaseJson<TopicListBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<TopicListBean> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 2;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -2;
                                break;
                            }
                            // Code 2 also carries data but uses what 1000, so the view can handle
                            // this payload apart from a plain success.
                            case 2: {
                                message.what = 1000;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            // Any code other than 1, -1 and 2 returns without sending.
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Records the topic subscription with the base presenter.
     */
    private void checkNetworkActivityTopics(Disposable disposable) throws Exception {
        addDispose(disposable);
        ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance());
    }

    /**
     * doFinally action for the topic list; it does nothing.
     */
    private static void onTopicFinished() throws Exception {
    }

    /**
     * 报名
     */
    public void signUpEvent(Message message) {
        // Signs up for the event whose Integer id is in args[0]. In both handled branches the
        // message is sent before the toast is shown. Other codes and transport errors send
        // nothing.
        if (null == mModel) {
            return;
        }

        mModel.signUp((Integer) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toastOfflineSignUp(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onSignUpFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        // Code 1 sends what 3 and then toasts the sign-up success string; code -1
                        // sends -3 and toasts the server's own text.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 3;
                                message.sendToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.sig_success), R.drawable.icon_kr_success);
                                break;
                            }
                            case -1: {
                                message.what = -3;
                                message.sendToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                break;
                            }
                            default: {
                                break;
                            }
                        }

                    }
                });
    }

    /**
     * When offline it only shows the network error toast; no message is sent from here, and the
     * sign-up request is still subscribed.
     */
    private void toastOfflineSignUp(Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    /**
     * doFinally action for sign-up; it does nothing.
     */
    private static void onSignUpFinished() throws Exception {
    }

    /**
     * 取消报名
     */
    public void cancelEvent2(Message message) {
        // Cancels the sign-up for the Integer id in args[0]. Code 1 sends 4 and then a success
        // toast; code -1 sends -4 and then a fixed failure string instead of the server message.
        if (null == mModel) {
            return;
        }

        mModel.cancelEvent((Integer) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toastOfflineCancelEvent(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onCancelEventFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 4;
                                message.sendToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.cancle_sig_up_success), R.drawable.icon_kr_success);
                                break;
                            }
                            case -1: {
                                message.what = -4;
                                message.sendToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.cancle_fail), R.drawable.icon_kr_error);
                                break;
                            }
                            default: {
                                break;
                            }
                        }

                    }
                });
    }

    /**
     * Offline it shows the network error toast only; the cancel request still runs.
     */
    private void toastOfflineCancelEvent(Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    /**
     * doFinally action for cancelling; it does nothing.
     */
    private static void onCancelEventFinished() throws Exception {
    }

    /**
     * 推送活动设置
     */
    public void toggleEventTip(Message message) {
        // Sends the String in args[0] to the tip toggle endpoint. No toast is shown for the
        // result, only what 5 for code 1 or -5 for code -1, with obj untouched.
        if (null == mModel) {
            return;
        }

        mModel.eventToggleTip((String) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toastOfflineToggleTip(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onEventToggleFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        // Other codes return early, so only 1 and -1 produce a message.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 5;
                                break;
                            }
                            case -1: {
                                message.what = -5;
                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Offline it shows the network error toast; the toggle request is not stopped.
     */
    private void toastOfflineToggleTip(Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    /**
     * doFinally action for the toggle; it does nothing.
     */
    private static void onEventToggleFinished() throws Exception {
    }

    /**
     * 关闭活动消息推送
     */
    public void cancelEventTip(Message message) {
        // Sends the String in args[0] to eventCancleTip. It shares what values 5 and -5 with
        // toggleEventTip, so the view cannot use what alone to tell which call answered.
        if (null == mModel) {
            return;
        }

        mModel.eventCancleTip((String) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toastOfflineCancelEventTip(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onEventCancelTipFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 5;

                                break;
                            }
                            case -1: {
                                message.what = -5;

                                break;
                            }
                            default: {
                                return;
                            }
                        }
                        message.sendToTarget();

                    }
                });
    }

    /**
     * Offline it shows the network error toast for the tip cancel request.
     */
    private void toastOfflineCancelEventTip(Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    /**
     * doFinally action for the tip cancel; it does nothing.
     */
    private static void onEventCancelTipFinished() throws Exception {
    }

    /**
     * 关注活动
     */
    public void followActivity(Message message) {
        // Follows an activity using the Integers in args[0] and args[1]. Loading is shown on
        // subscribe and hidden in doFinally by hideLoadingIfPresent.
        if (null == mModel) {
            return;
        }

        mModel.activityFollow((Integer) message.args[0], (Integer) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineFollowActivity(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowResultBean>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<FollowResultBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<FollowResultBean> objectBaseJson) {
                        // The switch has no default, so codes other than 1 and -1 keep the
                        // caller's what yet still set obj and send. For example, code 0 with data
                        // d sends the original what with obj d.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 6;
                                break;
                            }
                            case -1: {
                                message.what = -6;
                                break;
                            }
                        }
                        message.obj = objectBaseJson.getData();
                        message.sendToTarget();
                    }
                });
    }

    /**
     * Calls getView() without a null check, so a view must be attached when the request starts.
     * Offline, it toasts and sends the message with what unchanged, while the follow request
     * continues.
     */
    private void failOfflineFollowActivity(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        message.getView().showLoading();
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.sendToTarget();
        }
    }

    /**
     * 添加访问信息
     */
    public void saveVisitInfo2(Message message) {
        // Saves visit info from args[0] (an Integer) and args[1] to args[4] (Strings). Only code 1
        // sends a message: what 1 after a booking success toast. Code -1 only toasts the server
        // text, and other codes do nothing.
        if (null == mModel) {
            return;
        }

        mModel.saveVisitInfo((Integer) message.args[0], (String) message.args[1], (String) message.args[2],
                (String) message.args[3], (String) message.args[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> loadingFailOfflineSaveVisit(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        // Hides loading as soon as a response arrives; doFinally's
                        // hideLoadingIfPresent calls hideLoading again afterwards.
                        message.getView().hideLoading();
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.book_success), R.drawable.icon_kr_success);
                                message.what = 1;
                                message.sendToTarget();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Shows loading; with no network it toasts and hides loading again straight away, without
     * sending a message.
     */
    private void loadingFailOfflineSaveVisit(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        message.getView().showLoading();
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.getView().hideLoading();
        }
    }

    /**
     * 访问理由
     */
    public void loadVisitReasons(Message message) {
        // Fetches the visit reason list with no arguments. Only code 1 sends, as what 2 with the
        // VisitReasonsListBean; -1 only toasts.
        if (null == mModel) {
            return;
        }

        mModel.getVisitReasons()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toastOfflineVisitReasons(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onVisitReasonsFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VisitReasonsListBean>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<VisitReasonsListBean> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<VisitReasonsListBean> objectBaseJson) {
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 2;
                                message.obj = objectBaseJson.getData();
                                message.sendToTarget();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Offline it shows the network error toast; the reasons request is not cancelled.
     */
    private void toastOfflineVisitReasons(Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    /**
     * doFinally action for the reasons list; it does nothing.
     */
    private static void onVisitReasonsFinished() throws Exception {
    }

    /**
     * Loads a talkpoint by the Integer in args[0] and finishes with deliverToTarget rather than
     * sendToTarget.
     */
    public void loadTalkpointDetail(Message message) {
        if (null == mModel) {
            return;
        }

        mModel.getTalkpointDetail((Integer) message.args[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineTalkpointDetail(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTalkpointFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TalkpointBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TalkpointBean> objectBaseJson) {
                        handleResonse(objectBaseJson);
                    }

                    private void handleResonse(BaseJson<TalkpointBean> objectBaseJson) {
                        // Codes 1, -1 and -301 set what 1, -1 and -301. The default branch only
                        // breaks, so any other code still delivers with what and obj as the caller
                        // left them.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            case -301: {
                                message.what = -301;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        message.deliverToTarget();
                    }
                });
    }

    /**
     * The offline path sends -999999 with sendToTarget, while parsed responses go through
     * deliverToTarget; the request continues either way.
     */
    private void failOfflineTalkpointDetail(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the talkpoint detail; it does nothing.
     */
    private static void onTalkpointFinished() throws Exception {
    }

    /**
     * Lists talkpoint followers using args[1] and args[2] as Integers.
     */
    public void loadTalkpointFollowers(Message message) {
        if (null == mModel) {
            return;
        }

        mModel.getTalkpointFollower((Integer) message.args[1], (Integer) message.args[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> failOfflineTalkpointFollowers(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTalkpointFollowerFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TalkpointFollowListBean>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<TalkpointFollowListBean> objectBaseJson) {
                        handleResonse(objectBaseJson);
                    }

                    private void handleResonse(BaseJson<TalkpointFollowListBean> objectBaseJson) {
                        // Code 1 delivers the TalkpointFollowListBean with what 1, -1 delivers
                        // after an error toast, and other codes deliver the untouched message.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 1;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        message.deliverToTarget();
                    }

                });
    }

    /**
     * Offline pre-check for followers; sends -999999 immediately.
     */
    private void failOfflineTalkpointFollowers(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.sendToTarget();
        }
    }

    /**
     * doFinally action for the follower list; it does nothing.
     */
    private static void onTalkpointFollowerFinished() throws Exception {
    }

    /**
     * Submits poll choices. Code 1 delivers 102 with the PollInfoBeanResult, code -1 delivers -102
     * after an error toast, and other codes deliver the message unchanged.
     */
    public void submitPoll(Message message) {
        if (null == mModel) {
            return;
        }

        // args[0] must be an ArrayList of Integer ids and args[1] an Integer.
        mModel.poll((ArrayList<Integer>) message.args[0], (Integer) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> toggleLoadingOfflinePoll(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<PollInfoBeanResult>>(mErrorHandler) {


                    @Override
                    public void onNext(BaseJson<PollInfoBeanResult> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<PollInfoBeanResult> objectBaseJson) {
                        // Calls getView() directly, so a view must still be attached when the poll
                        // response arrives; doFinally hides loading again.
                        message.getView().hideLoading();
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 102;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -102;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        message.deliverToTarget();
                    }

                });

    }

    /**
     * Offline it hides loading and toasts the network error; online it shows loading, which the
     * response handler and doFinally later hide. No message is sent from here.
     */
    private void toggleLoadingOfflinePoll(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.getView().hideLoading();
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            message.getView().showLoading();
        }
    }

    /**
     * 关注或者取消关注
     */
    public void followTalkpoint(Message message) {
        // Calls talkpointFollow with the Integers in args[0] and args[1]. Code 1 delivers 103 with
        // data, -1 delivers -103 after an error toast, and other codes deliver the message
        // untouched.
        if (null == mModel) {
            return;
        }

        mModel.talkpointFollow((Integer) message.args[0], (Integer) message.args[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> loadingFailOfflineFollowTalkpoint(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handlerResponse(objectBaseJson);
                    }

                    private void handlerResponse(BaseJson<Object> objectBaseJson) {
                        // Loading is hidden before the result is mapped, so the view has stopped
                        // its indicator by the time it handles 103 or -103.
                        message.getView().hideLoading();
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 103;
                                message.obj = objectBaseJson.getData();
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -103;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        message.deliverToTarget();
                    }

                });
    }

    /**
     * Shows loading only when online; offline it toasts and lets the follow request run with no
     * indicator.
     */
    private void loadingFailOfflineFollowTalkpoint(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            message.getView().showLoading();
        }
    }

    /**
     * 举报
     */
    public void reportTweet(Message message) {
        // Reports a tweet with args[0] as an Integer, args[1] as a String and args[2] as an
        // Integer. It sends 104 on code 1, -104 after an error toast on -1, and the message as it
        // stands for other codes.
        if (null == mModel) {
            return;
        }

        mModel.tweetReport((Integer) message.args[0], (String) message.args[1], (Integer) message.args[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> loadingFailOfflineReport(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfPresent(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleResponse(objectBaseJson);
                    }

                    private void handleResponse(BaseJson<Object> objectBaseJson) {
                        message.getView().hideLoading();
                        // No data is attached on success, so obj keeps whatever the caller put
                        // there.
                        switch (objectBaseJson.getCode()) {
                            case 1: {
                                message.what = 104;
                                break;
                            }
                            case -1: {
                                ToastTools.showKrToast(WEApplication.getInstance(), objectBaseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what = -104;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        message.sendToTarget();
                    }
                });
    }

    /**
     * Shows loading, then when offline toasts and sends -104 at once, the same value a server -1
     * produces; doFinally later hides the loading indicator.
     */
    private void loadingFailOfflineReport(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        message.getView().showLoading();
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -104;
            message.sendToTarget();
        }
    }
}
