/*
 * Turns view requests carried in a Message into calls on SquareRepository and reports each outcome
 * back through that same Message. Each request method reads its arguments by position from
 * message.objs and subscribes to the repository's observable. The network call runs on the io
 * scheduler, while the subscribe hook and the results run on the Android main thread. Each hook
 * hands the disposable to trackSubscription, and most hooks also check connectivity. The response
 * handler maps the server code (1 for success, -1 for failure, a few others) to a what value
 * chosen per method and dispatches the Message to its target, while errors go to the shared
 * RxErrorHandler.
 */
package com.bralerel.android_vip.member.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.member.model.SquareRepository;
import com.bralerel.android_vip.member.model.entity.CreateTalkPointBean;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.ReplyListBean;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.model.entity.TeamMbersBeanData;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailPageBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Holds no per-request state: every call works only on the Message it is given, so several
 * requests can be in flight at once, each reporting through its own Message. The repository
 * reaches the class through the base constructor as model. Every request method returns before
 * touching message.objs when model is null, so in that case the target gets no callback at all,
 * neither success nor failure.
 */
public class SquarePresenter extends BasePresenter<SquareRepository> {
    /**
     * Passed to each ErrorHandleSubscriber when that subscriber is built, so a subscriber created
     * earlier keeps the handler it was given even after onDestroy sets this field to null.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    /**
     * The repository has to be obtained inside the super call, because Java requires the base
     * constructor to run first; the error handler then comes from the same component.
     */
    public SquarePresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(SquareRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }




    //loadTeamTopics
    //加载团队动态
    public void loadTeamTopics(final Message message){
        // With no repository there is nothing to call, so the method returns at once and the
        // target receives no message.
        if (model==null) return;
        // Slots 1 to 5 are read as an Integer, two Strings and two Integers; slot 0 is left
        // unread. The first subscribeOn puts the repository call on the io scheduler, while the
        // second, placed below doOnSubscribe, makes the subscribe hook run on the main thread so
        // it may toast or touch the view. observeOn then brings results back to the main thread. A
        // value of the wrong type in any slot throws ClassCastException here, before any request
        // starts.
        model.getTeamTopic((Integer) message.objs[1],(String) message.objs[2],(String) message.objs[3],(Integer) message.objs[4],(Integer) message.objs[5])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamTopicsSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTeamTopics())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicListBean>>(errorHandler) {
                    // observeOn guarantees this runs on the main thread; it only forwards to
                    // handleResponse, a public method of this anonymous subscriber and not of the
                    // presenter.
                    @Override
                    public void onNext(BaseJson<TopicListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Code 1 stores the topic list in obj and sends 101; code -1 toasts the
                    // server's own message with the error icon and sends -101. Any other code
                    // takes the default branch and returns, so a response with code 0, say,
                    // dispatches nothing and the target keeps waiting.
                    public void handleResponse(BaseJson<TopicListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what= 101;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-101;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTarget();
                    }

                    // Transport and parse failures land here instead of in onNext. super.onError
                    // hands the throwable to the RxErrorHandler first; then the target is sent
                    // -101, the same value as a server-side failure, so the view sees one failure
                    // value for both.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-101;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Only registers the disposable: unlike most hooks it makes no connectivity check and sends
     * nothing at subscribe time. It is declared to throw Exception so it fits RxJava's Consumer,
     * whose accept method may throw.
     */
    private void onTeamTopicsSubscribe(Disposable disposable) throws Exception {
        trackSubscription(disposable);
    }

    /**
     * Runs from doFinally after completion, error or disposal; the body is empty, so finishing
     * adds no step of its own.
     */
    private static void finishTeamTopics() throws Exception {
    }



    //loadTopicDetail
    //加载话题详情
    public void loadTopicDetail(final Message message) {
        if (model==null) return;
        // Slot 0 is the topic id as a String. The subscribe hook is onLoadAllTalkpointsSubscribe,
        // which, when offline, toasts the network error and sends -1 through
        // handleMessageToTarget.
        model.getTopicDetail((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadAllTalkpointsSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTopicDetail())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicDetailPageBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TopicDetailPageBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Three codes are handled: 1 stores the page data and sends 1, -1 toasts and
                    // sends -1, and -301 sends -301 with no toast and no data. There is no default
                    // branch, so any other code, for example 0, leaves what as the caller set it
                    // and still dispatches.
                    public void handleResponse(BaseJson<TopicDetailPageBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            case -301:
                                message.what=-301;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    private static void finishTopicDetail() throws Exception {
    }

    //loadReplies
    //加载话题回复列表
    public void loadReplies(final Message message) {
        if (model==null) return;
        // Slot 0 is read as a String, slot 1 as an Integer and slot 2 as a String, passed to
        // getReplyList in that order.
        model.getReplyList((String) message.objs[0], (Integer) message.objs[1], (String) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onReplyListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishReplyList())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReplyListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReplyListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // The response code is never read: every response is sent as 2 with its data
                    // in obj, so a response with code -1 also arrives as 2, carrying whatever data
                    // it holds. There is no onError override, so a thrown error reaches only the
                    // RxErrorHandler and the target is not told.
                    public void handleResponse(BaseJson<ReplyListBean> baseJson) {
                        message.what=2;
                        message.obj=baseJson.getData();
                        message.handleMessageToTarget();
                    }

                });
    }

    /**
     * Offline, this toasts the network error and sends -2. It does not dispose the chain, so the
     * request still runs and a later response can dispatch through the same Message again.
     */
    private void onReplyListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-2;
            message.handleMessageToTarget();
        }
    }

    private static void finishReplyList() throws Exception {
    }

    //loadAllTalkpoints
    //加载全部话题
    public void loadAllTalkpoints(final Message message) {
        if (model==null) return;
        // Slot 1 is read as a String and slots 2 and 3 as Integers; slot 0 is skipped, as in
        // loadTeamTopics.
        model.getAllTalkpointList((String) message.objs[1],(Integer) message.objs[2],(Integer) message.objs[3])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadAllTalkpointsSubscribeHelper(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTalkpointList())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TalkpointListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TalkpointListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 1 with the list in obj, failure toasts and sends -1, and any
                    // other code returns without dispatching. Results go out through
                    // handleMessageToTargetUnrecycle rather than handleMessageToTarget, the same
                    // call the hook uses for its offline value.
                    public void handleResponse(BaseJson<TalkpointListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /**
     * Used by loadTopicDetail. Offline it toasts and sends -1 through handleMessageToTarget, the
     * same value a server failure yields there, so the target sees one failure value for both
     * cases. The chain is not cancelled, so a response can still follow.
     */
    private void onLoadAllTalkpointsSubscribe(Message message, Disposable disposable) throws Exception {
            trackSubscription(disposable);
            if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                message.what=-1;
                message.handleMessageToTarget();
            }
    }

    /**
     * Used by loadAllTalkpoints. Offline it sends -999999 with no toast, through the unrecycle
     * dispatch. That value differs from the -1 a server failure gives, so the target can tell a
     * missing network apart from a rejected request.
     */
    private void onLoadAllTalkpointsSubscribeHelper(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void finishTalkpointList() throws Exception {
    }


    //searchTalkpoints
    //搜索全部话题
    public void searchTalkpoints(final Message message) {
        if (model==null) return;
        // Slots 1 and 2 are read as Strings and slots 3 and 4 as Integers; slot 0 is not read.
        model.getSearchTalkPointList((String) message.objs[1],(String) message.objs[2],(Integer) message.objs[3],(Integer) message.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSearchTalkpointsSubscribeHelper(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTalkpointSearch())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TalkpointSearchListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TalkpointSearchListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Same mapping as loadAllTalkpoints: 1 with the result data, -1 with a toast,
                    // and any other code dropped without dispatch.
                    public void handleResponse(BaseJson<TalkpointSearchListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /**
     * Same body as onLoadAllTalkpointsSubscribeHelper: offline it sends -999999 silently through
     * the unrecycle dispatch.
     */
    private void onSearchTalkpointsSubscribeHelper(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void finishTalkpointSearch() throws Exception {
    }


    //loadTopicPersons
    //加载话题参与者
    public void loadTopicPersons(final Message message) {
        if (model==null) return;
        // All three slots, 0 to 2, are Integers. The result arrives as a TopicListBean, while
        // success and failure are sent as 2 and -2. The hook is onSearchTalkpointsSubscribe,
        // despite that name.
        model.getTopicPersonList((Integer) message.objs[0],(Integer) message.objs[1],(Integer) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSearchTalkpointsSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTopicPersons())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TopicListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success puts the data in obj and sends 2; -1 toasts and sends -2. With no
                    // default branch, a code other than 1 or -1 skips the switch and dispatches
                    // with what unchanged from the caller's value.
                    public void handleResponse(BaseJson<TopicListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=2;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-2;
                                break;
                        }
                        message.handleMessageToTarget();
                    }

                    // A thrown error sends -999999, the same value the hook uses for no network,
                    // rather than -2. For this request, then, offline and transport failures reach
                    // the target as one value, while a server failure stays -2.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-999999;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Used by loadTopicPersons. Offline it sends -999999 with no toast through
     * handleMessageToTarget; the chain keeps running.
     */
    private void onSearchTalkpointsSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishTopicPersons() throws Exception {
    }


    //followTalkpoint
    //关注话题
    public void followTalkpoint(final Message message){
        if (model==null) return;
        // Both slots are Integers passed straight to talkpointFollow.
        model.talkpointFollow((Integer) message.objs[0],(Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onFollowTalkpointSubscribeHelper(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTalkpointFollow())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // hideLoading runs first on every response, pairing with the showLoading the
                    // hook performs when online. Success sends 2 with the data, -1 toasts and
                    // sends -2, and any other code falls through the switch and dispatches with
                    // the caller's what, all through the unrecycle dispatch.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        message.getTarget().hideLoading();
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=2;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-2;
                                break;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /**
     * Offline it only toasts: nothing is dispatched, loading is not shown, and the request still
     * runs. Online it shows loading, which handleResponse hides when a response arrives.
     */
    private void onFollowTalkpointSubscribeHelper(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            message.getTarget().showLoading();
        }
    }

    private static void finishTalkpointFollow() throws Exception {
    }

    /**
     * Behaves like onFollowTalkpointSubscribeHelper but reads the string through getString
     * directly; createTalkpoint is the method that uses this one.
     */
    private void onFollowTalkpointSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            message.getTarget().showLoading();
        }
    }

    //createTalkpoint
    //创建话题
    public void createTalkpoint(final Message message){
        // Reads objs[0] to objs[4] as Strings, objs[5] as a List of Strings and objs[6] as an Integer.
        // Codes 1 and 2 both pass the created data on, with what equal to the code. Code -1 toasts
        // and sends -1, and other codes dispatch nothing.
        if (model==null) return;
        // The hook is onFollowTalkpointSubscribe, so the loading indicator is shown only when the
        // device is online at subscribe time.
        model.createTalkPoint((String) message.objs[0],(String) message.objs[1],(String) message.objs[2],(String) message.objs[3],(String) message.objs[4],(List<String>) message.objs[5],(Integer) message.objs[6])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onFollowTalkpointSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishCreateTalkpoint())
                .subscribe(new ErrorHandleSubscriber<BaseJson<CreateTalkPointBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CreateTalkPointBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Loading is hidden before the switch, so it is cleared even for a code that
                    // then returns without dispatching.
                    public void handleResponse(BaseJson<CreateTalkPointBean> baseJson) {
                        message.getTarget().hideLoading();
                        switch (baseJson.getCode()) {
                            case 1://创建成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case 2:
                                message.what=2;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                    // After the RxErrorHandler sees the throwable, the loading indicator is
                    // hidden. No what value is dispatched on this path, so the target gets no
                    // callback for a thrown error.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.getTarget().hideLoading();
                    }
                });
    }

    private static void finishCreateTalkpoint() throws Exception {
    }


    //toggleTopicTip
    //更新话题状态，加精或取消加精
    public void toggleTopicTip(final Message message){
        if (model==null) return;
        // Slot 0 is the topic id as a String.
        model.topicToggleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTopicToggleTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTopicToggle())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 3 and -1 sends -3, with no toast on failure and nothing placed
                    // in obj. Any other code skips the switch and dispatches with the caller's
                    // what.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=3;
                                break;
                            case -1://加载失败
                                message.what=-3;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it toasts and sends -3, the same value a server failure yields, and the chain still
     * runs.
     */
    private void onTopicToggleTipSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-3;
            message.handleMessageToTarget();
        }
    }

    private static void finishTopicToggle() throws Exception {
    }

    //cancelTip
    //取消话题加精
    public void cancelTip(final Message message){
        if (model==null) return;
        // Calls cancleTip, spelled as the repository names it, with the topic id from slot 0; the
        // outcome maps to 3 and -3 exactly as in toggleTopicTip, so what alone does not say which
        // of the two answered.
        model.cancleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCancelTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishCancelTip())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=3;
                                break;
                            case -1://加载失败
                                message.what=-3;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same shape as onTopicToggleTipSubscribe: toast and -3 when offline.
     */
    private void onCancelTipSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-3;
            message.handleMessageToTarget();
        }
    }

    private static void finishCancelTip() throws Exception {
    }

    //tipTopic
    //团队页动态点赞
    public void tipTopic(final Message message){
        // Reads objs[0] as a String, like toggleTopicTip, but reports 5 and -5: the team page
        // uses 3 and -3 for polishing, and tells a failed tip by -5.
        if (model==null) return;
        // Uses the same repository call as toggleTopicTip; it differs in its shared handler, its
        // hook and the lack of a doFinally step.
        model.topicToggleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamTopicTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        // Delegates to handleTeamTopicTip, so tipTopic and cancelTipTopic report
                        // in exactly the same way.
                        handleTeamTopicTip(message, baseJson);
                    }
                });
    }

    //cancelTipTopic
    //团队页动态取消点赞
    public void cancelTipTopic(final Message message){
        // Same values as tipTopic: 5 and -5.
        if (model==null) return;
        // Calls cancleTip as cancelTip does, but reports through handleTeamTopicTip and
        // onTeamTopicTipSubscribe.
        model.cancleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamTopicTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleTeamTopicTip(message, baseJson);
                    }
                });
    }

    /**
     * Static, since it reads no presenter state. Code 1 sends 5 and -1 sends -5, neither with a
     * toast nor with data in obj. There is no default branch, so for a code such as 0 the caller's
     * what value goes out unchanged.
     */
    private static void handleTeamTopicTip(Message message, BaseJson<Object> baseJson) {
        switch (baseJson.getCode()) {
            case 1://点赞成功
                message.what=5;
                break;
            case -1://点赞失败
                message.what=-5;
                break;
        }
        message.handleMessageToTarget();
    }

    /**
     * Offline, this toasts and dispatches -5, the same failure value the response uses.
     */
    private void onTeamTopicTipSubscribe(Message message, Disposable disposable) throws Exception {
        // The disposable is registered before the connectivity check, so it is tracked on the
        // offline path as well.
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-5;
            message.handleMessageToTarget();
        }
    }

    //toggleReplyTip
    //更新回复状态，精华或取消精华
    public void toggleReplyTip(final Message message){
        if (model==null) return;
        // Slot 0 is the reply id as a String, passed to replyToggleTip.
        model.replyToggleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onReplyToggleTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishReplyToggle())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 4 and -1 sends -4, with no toast and no data. Other codes
                    // dispatch with the caller's what.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=4;
                                break;
                            case -1://加载失败
                                message.what=-4;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it toasts and sends -4, matching the server failure value.
     */
    private void onReplyToggleTipSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-4;
            message.handleMessageToTarget();
        }
    }

    private static void finishReplyToggle() throws Exception {
    }

    //cancelReplyTip
    //取消回复精华
    public void cancelReplyTip(final Message message){
        if (model==null) return;
        // Calls replyCancleTip; the outcome values are the same 4 and -4 as toggleReplyTip, so
        // what alone does not show which request answered.
        model.replyCancleTip((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onReplyCancelTipSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishReplyCancel())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=4;
                                break;
                            case -1://加载失败
                                message.what=-4;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it toasts and sends -4, like onReplyToggleTipSubscribe.
     */
    private void onReplyCancelTipSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-4;
            message.handleMessageToTarget();
        }

    }

    private static void finishReplyCancel() throws Exception {
    }

    //createReply2
    //创建回复
    public void createReply2(final Message message) {
        if (model==null) return;
        // Slots 0 to 4 are all Strings, in the order createReply takes them.
        model.createReply((String) message.objs[0],(String) message.objs[1],(String) message.objs[2],(String) message.objs[3],(String) message.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCreateReplySubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishCreateReply())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReplyDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReplyDetailBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 5 with the new reply in obj; -1 toasts the server message and
                    // sends -5. The -1 case ends the switch, so it needs no break. Any other code
                    // dispatches with the caller's what.
                    public void handleResponse(BaseJson<ReplyDetailBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=5;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-5;
                        }
                        message.handleMessageToTarget();
                    }

                });
    }

    /**
     * showLoading runs before the network check, so loading appears even when offline; in that
     * case the hook then toasts and sends -5, and the request still runs.
     */
    private void onCreateReplySubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-5;
            message.handleMessageToTarget();
        }

    }

    private static void finishCreateReply() throws Exception {

    }


    //followTopic
    //关注话题或取消关注
    public void followTopic(final Message message) {
        if (model==null) return;
        // Slots 0 and 1 are Integers for topicFollow.
        model.topicFollow((Integer) message.objs[0],(Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTopicFollowSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTopicFollow())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowResultBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FollowResultBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Hides loading, maps 1 to 6 and -1 to -6, then sets obj to the returned data
                    // after the switch, so the follow result travels with a failure as well as
                    // with a success. No toast is shown for -1.
                    public void handleResponse(BaseJson<FollowResultBean> baseJson) {
                        message.getTarget().hideLoading();
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=6;
                                break;
                            case -1://加载失败
                                message.what=-6;
                                break;
                        }
                        message.obj=baseJson.getData();
                        message.handleMessageToTarget();
                    }

                });
    }

    /**
     * Shows loading first. Offline it toasts and dispatches without setting what, so the target
     * receives whatever value the caller put in what.
     */
    private void onTopicFollowSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.handleMessageToTarget();
        }

    }

    private static void finishTopicFollow() throws Exception {
    }


    //reportTweet
    //举报
    public void reportTweet(final Message message){
        if (model==null) return;
        // Slot 0 is read as an Integer, slot 1 as a String and slot 2 as an Integer.
        model.tweetReport((Integer)message.objs[0],(String)message.objs[1],(Integer)message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTweetReportSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTweetReport())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 7; -1 toasts the server message and sends -7. Other codes
                    // dispatch with the caller's what.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://举报成功
                                message.what=7;
                                break;
                            case -1://举报失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-7;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loading is shown before the check; offline it also toasts and sends -7.
     */
    private void onTweetReportSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-7;
            message.handleMessageToTarget();
        }

    }

    private static void finishTweetReport() throws Exception {
    }

    //deleteTopic2
    //删除话题
    public void deleteTopic2(final Message message){
        if (model==null) return;
        // Slot 0 is the topic id as a String.
        model.deleteTopic((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onDeleteTopicSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishDeleteTopic())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success toasts the delete_success string with the success icon and sends 8;
                    // failure toasts the server message and sends -8. Neither puts data in obj.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://删除成功
                                ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.delete_success), R.drawable.icon_kr_success);
                                message.what=8;
                                break;
                            case -1://删除失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-8;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loading is shown first; offline it toasts and sends -8.
     */
    private void onDeleteTopicSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-8;
            message.handleMessageToTarget();
        }

    }

    private static void finishDeleteTopic() throws Exception {
    }



    //deleteReply2
    //删除回复
    public void deleteReply2(final Message message) {
        if (model==null) return;
        // Slot 0 is the reply id as a String; the outcome mirrors deleteTopic2 with 9 and -9
        // instead of 8 and -8.
        model.deleteReply((String)message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onDeleteReplySubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishDeleteReply())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // The success toast and the server-message toast work as in deleteTopic2; only
                    // the what values differ.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://删除成功
                                ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.delete_success), R.drawable.icon_kr_success);
                                message.what=9;
                                break;
                            case -1://删除失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-9;
                                break;
                        }
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loading is shown first; offline it toasts and sends -9.
     */
    private void onDeleteReplySubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);

            message.what=-9;
            message.handleMessageToTarget();
        }

    }

    private static void finishDeleteReply() throws Exception {

    }


    //createTopicRevision2
    //补完话题
    public void createTopicRevision2(final Message message) {
        if (model==null) return;
        // Slots are read as String, String, Integer, String. The hook only tracks the
        // subscription, so there is no connectivity check and no loading state.
        model.createTopicRevision((String) message.objs[0],(String) message.objs[1],(Integer) message.objs[2],(String) message.objs[3])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCreateTopicRevisionSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTopicRevision())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TopicDetailBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // On success three fields are set: what is 2, str gets the server's message
                    // text and obj the revised topic. Failure toasts and sends -1, and other codes
                    // return with no dispatch. The success and failure values, 2 and -1, are not a
                    // matched pair, so the target checks each one separately.
                    public void handleResponse(BaseJson<TopicDetailBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://提交成功
                                message.what=2;
                                message.str=baseJson.getMessage();
                                message.obj=baseJson.getData();
                                break;
                            case -1://提交失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTarget();
                    }

                    // Thrown errors are also sent as -1, after the RxErrorHandler has seen them.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-1;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void onCreateTopicRevisionSubscribe(Disposable disposable) throws Exception {
        trackSubscription(disposable);
    }

    private static void finishTopicRevision() throws Exception {
    }


    //loadMemberDetail

    public void loadMemberDetail(final Message message){
        if (model==null) return;
        // Slot 0 is the member id as an Integer.
        model.getMbrDetail((Integer)message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onMbrDetailSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishMemberDetail())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MbrDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MbrDetailBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Only codes 1 and -1 get past the switch. obj is set after the switch, so the
                    // returned member data travels with -1 as well as with 1.
                    public void handleResponse(BaseJson<MbrDetailBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.obj=baseJson.getData();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-1;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it sends -1 with no toast, the same value as a server failure or a thrown error
     * here.
     */
    private void onMbrDetailSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-1;
            message.handleMessageToTarget();
        }
    }
    private static void finishMemberDetail() throws Exception {
    }


    //loadFollowing
    //加载关注列表
    public void loadFollowing(final Message message){
        if (model==null) return;
        // Slot 0 is read as a String and slots 1 and 2 as Integers.
        model.getFollowList((String) message.objs[0],(Integer) message.objs[1],(Integer) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onFollowListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishFollowing())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FollowBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // There is no default branch here: a code other than 1 or -1 dispatches with
                    // the caller's what.
                    public void handleResponse(BaseJson<FollowBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                        }
                        message.handleMessageToTarget();
                    }

                    // Thrown errors send -1, while the hook sends -999999 for no network, so the
                    // target can tell the offline case apart.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-1;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it sends -999999 with no toast.
     */
    private void onFollowListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishFollowing() throws Exception {
    }


    //loadFollowers
    //加载粉丝列表
    public void loadFollowers(final Message message) {
        if (model==null) return;
        // Same slot layout and value mapping as loadFollowing, against getFollowerList.
        model.getFollowerList((String) message.objs[0],(Integer) message.objs[1],(Integer) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onFollowerListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishFollowers())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FollowBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<FollowBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                        }
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-1;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it sends -999999 silently, as onFollowListSubscribe does.
     */
    private void onFollowerListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishFollowers() throws Exception {
    }


    //loadTeams
    //加载团队列表

    public void loadTeams(final Message message){
        if (model==null) return;
        // Slots 1 to 3 are Integers; slot 0 is skipped.
        model.getTeamList((Integer)message.objs[1],(Integer)message.objs[2],(Integer)message.objs[3])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTeamList())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TeamListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TeamListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 1 with data, -1 toasts and sends -1, and other codes are
                    // dropped. Every dispatch uses the unrecycle call, as does the hook for its
                    // -999999.
                    public void handleResponse(BaseJson<TeamListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                });
    }

    private void onTeamListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void finishTeamList() throws Exception {
    }

    //loadKrPersons
    //加载推咖列表

    public void loadKrPersons(final Message message){
        if (model==null) return;
        // Same slot layout as loadTeams, against getKrPersonList.
        model.getKrPersonList((Integer)message.objs[1],(Integer)message.objs[2],(Integer)message.objs[3])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onKrPersonListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishKrPersons())
                .subscribe(new ErrorHandleSubscriber<BaseJson<KrPersonListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<KrPersonListBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Same mapping as loadTeams: 1 with data, -1 with a toast, other codes
                    // dropped, all through the unrecycle dispatch.
                    public void handleResponse(BaseJson<KrPersonListBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                });
    }

    private void onKrPersonListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void finishKrPersons() throws Exception {
    }


    //sayHi3
    //打招呼
    public void sayHi3(final Message message){
        if (model==null) return;
        // Slot 0 is the Integer passed to sayHi.
        model.sayHi((Integer)message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSayHiSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishSayHi())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // hideLoading is called on every response, including ones that then return
                    // without dispatch. Success sends 104 with the data and failure toasts and
                    // sends -104, both through the unrecycle dispatch.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        message.getTarget().hideLoading();
                        switch (baseJson.getCode()) {
                            case 1://提交成功
                                message.what=104;
                                message.obj=baseJson.getData();
                                break;
                            case -1://提交失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-104;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                });
    }

    /**
     * Offline it toasts and sends -104 through the unrecycle dispatch; it does not show loading
     * itself.
     */
    private void onSayHiSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-104;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void finishSayHi() throws Exception {
    }

    //postCall3
    //申请连线

    public void postCall3(final Message message){
        if (model==null) return;
        // Both slots are Integers passed to postCall.
        model.postCall((Integer) message.objs[0],(Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostCallSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishCall())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 2; -1 toasts and sends -2. Other codes dispatch with the
                    // caller's what.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=2;
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-2;
                                break;
                        }
                        message.handleMessageToTarget();
                    }


                });
    }

    /**
     * Offline it toasts and sends -2.
     */
    private void onPostCallSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-2;
            message.handleMessageToTarget();
        }
    }

    private static void finishCall() throws Exception {
    }

    //postPolish2
    //申请补完
    public void postPolish2(final Message message){
        if (model==null) return;
        // Slot 0 is the Integer passed to postPolish.
        model.postPolish((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostPolishSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishPolish())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Hides loading, then success sends 3 and -1 toasts and sends -3.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        message.getTarget().hideLoading();
                        switch (baseJson.getCode()) {
                            case 1://申请补完成功
                                message.what=3;
                                break;
                            case -1://申请补完失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-3;
                                break;
                        }
                        message.handleMessageToTarget();
                    }

                    // Thrown errors also hide loading and send -3, so both the response and the
                    // error path clear the loading state the hook set.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.getTarget().hideLoading();
                        message.what=-3;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it toasts and sends -3 without showing loading; online it shows loading instead.
     */
    private void onPostPolishSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what=-3;
            message.handleMessageToTarget();
        } else {
            message.getTarget().showLoading();
        }
    }

    private static void finishPolish() throws Exception {

    }

    //postCancelCall2
    //取消申请连线
    public void postCancelCall2(final Message message){
        if (model==null) return;
        // Both slots are Integers passed to postCancelCall.
        model.postCancelCall((Integer) message.objs[0],(Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPostCancelCallSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishCancelCall())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 4; -1 toasts and sends -4.
                    public void handleResponse(BaseJson<Object> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://取消申请成功
                                message.what=4;
                                break;
                            case -1://取消申请失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-4;
                                break;
                        }
                        message.handleMessageToTarget();
                    }

                    // Thrown errors send -4 as well.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-4;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes no Message: offline it only toasts, and the request is left to run, so its outcome
     * still arrives through handleResponse or onError.
     */
    private void onPostCancelCallSubscribe(Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        }
    }

    private static void finishCancelCall() throws Exception {
    }

    //加载团队信息
    //loadTeamInfo

    public void loadTeamInfo(final Message message){
        if (model==null) return;
        // Slot 0 is the team id as an Integer.
        model.getTeamInfoDetail((Integer)message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamInfoSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTeamInfo())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TeamDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TeamDetailBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 1 with the team detail, -1 toasts and sends -1, and other
                    // codes are dropped; thrown errors also send -1.
                    public void handleResponse(BaseJson<TeamDetailBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what=-1;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Offline it sends -999999 with no toast.
     */
    private void onTeamInfoSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishTeamInfo() throws Exception {

    }

    //推团加载团队成员列表
    //loadTeamMembers
    public void loadTeamMembers(final Message message){
        if (model==null) return;
        // Slots 0 and 1 are Integers, unlike the list loaders that skip slot 0.
        model.getTeamMberList((Integer)message.objs[0],(Integer)message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamMberListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTeamMembers())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TeamMbersBeanData>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TeamMbersBeanData> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Success sends 1 with the member data, -1 toasts and sends -1, and other
                    // codes are dropped.
                    public void handleResponse(BaseJson<TeamMbersBeanData> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTarget();
                    }

                });
    }

    /**
     * Offline it sends -999999 with no toast.
     */
    private void onTeamMberListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishTeamMembers() throws Exception {
    }

    //加载团队点赞列表
    //loadSeeders


    public void loadSeeders(final Message message){
        if (model==null) return;
        // Same slot layout as loadTeamMembers; the result is WelfareSeededBeanData.
        model.getSeederList((Integer)message.objs[0],(Integer)message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSeederListSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishSeederList())
                .subscribe(new ErrorHandleSubscriber<BaseJson<WelfareSeededBeanData>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<WelfareSeededBeanData> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Same mapping as loadTeamMembers: 1 with data, -1 with a toast, other codes
                    // dropped.
                    public void handleResponse(BaseJson<WelfareSeededBeanData> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://加载成功
                                message.what=1;
                                message.obj=baseJson.getData();
                                break;
                            case -1://加载失败
                                ToastTools.showKrToast(WEApplication.getInstance(),baseJson.getMessage(), R.drawable.icon_kr_error);
                                message.what=-1;
                                break;
                            default:
                                return;
                        }
                        message.handleMessageToTarget();
                    }

                });
    }

    private void onSeederListSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what=-999999;
            message.handleMessageToTarget();
        }
    }

    private static void finishSeederList() throws Exception {
    }


    //followTeamMember
    //关注团队成员
    public void followTeamMember(final Message message){
        if (model==null) return;
        // Both slots are Integers passed to teamMberFollow.
        model.teamMberFollow((Integer)message.objs[0],(Integer)message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTeamMberFollowSubscribe(message,disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->finishTeamMberFollow())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FollowResultBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FollowResultBean> baseJson) {
                        handleResponse(baseJson);
                    }
                    // Maps 1 to 2 and -1 to -2 and sets obj to the follow result after the switch,
                    // whatever the code. Unlike followTopic, this handler calls no hideLoading and
                    // shows no toast.
                    public void handleResponse(BaseJson<FollowResultBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case 1://关注成功
                                message.what=2;
                                break;
                            case -1://关注失败
                                message.what=-2;
                                break;
                        }
                        message.obj=baseJson.getData();
                        message.handleMessageToTarget();
                    }

                });
    }

    /**
     * Shows loading before the check. Offline it toasts and dispatches without setting what, as
     * onTopicFollowSubscribe does.
     */
    private void onTeamMberFollowSubscribe(Message message, Disposable disposable) throws Exception {
        trackSubscription(disposable);
        message.getTarget().showLoading();
        if(!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(),WEApplication.getInstance().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.handleMessageToTarget();
        }
    }

    private static void finishTeamMberFollow() throws Exception {
    }


    /**
     * Drops this presenter's reference to the error handler before the base class teardown runs;
     * subscribers built earlier keep the reference they were given.
     */
    @Override
    public void onDestroy() {
        this.errorHandler = null;
        super.onDestroy();
    }

}
