/*
 * Runs the ReserveMainRepository requests (condition options, boardroom list, boardroom order,
 * booking message, order rule, unavailable time, room fee and team list) and reports each result
 * through the Message the caller passes in. Every load method reads its arguments from
 * message.objs and runs the request on the io scheduler. Its subscribe hook runs on the main
 * thread, and results are delivered on the main thread. Each hook registers the Disposable with
 * addDisposable; several also check the network and dispatch an early failure code. The callbacks
 * turn the server code (-1, 1 or another) into a what value that the target switches on.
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
import com.bralerel.android_vip.main.model.ReserveMainRepository;
import com.bralerel.android_vip.main.model.entity.BoardRoomBean;
import com.bralerel.android_vip.main.model.entity.BookingMsgBean;
import com.bralerel.android_vip.main.model.entity.OptionListBean;
import com.bralerel.android_vip.main.model.entity.RoomFeeBean;
import com.bralerel.android_vip.main.model.entity.UnavailTimeBean;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Keeps the repository, the RxErrorHandler used by every ErrorHandleSubscriber, and the component
 * itself. The component's application Context is used by some of the toasts and network checks.
 */
public class ReserveMainPresenter extends BasePresenter<ReserveMainRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public ReserveMainPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(ReserveMainRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        // Here the handler is cleared before the base teardown, not after it.
        errorHandler = null;
        super.onDestroy();
    }

    public void loadCondition(final Message message) {
        if (model == null) {
            return;
        }
        // objs[0] must be an Integer. The cast runs before the request is built.
        model.getCondition((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForCondition(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onConditionFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OptionListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OptionListBean> s) {
                        // Success is reported as what=0 whatever the response code is, and obj
                        // carries the data as returned.
                        message.what = 0;
                        message.obj = s.getData();
                        message.handleMessageToTargetUnrecycle();
                    }

                    // This onError does not call super.onError, so the failure never reaches the
                    // RxErrorHandler. The target gets what=-999999, the same code the no-network
                    // hook sends.
                    @Override
                    public void onError(Throwable t) {
                        message.what = -999999;
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadBoardroomList(Message message) {
        // Of the load methods here, only this one checks the message for null; the others
        // dereference it directly.
        if (message == null) {
            return;
        }

        if (model == null) {
            return;
        }

        // objs must hold two Integers followed by five Strings, in the order the repository call
        // takes them, and all seven casts run before subscription.
        model.getBoardroomList((Integer) message.objs[0], (Integer) message.objs[1], (String) message.objs[2], (String) message.objs[3], (String) message.objs[4], (String) message.objs[5], (String) message.objs[6])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForBoardroomList(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBoardroomListFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BoardRoomBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<BoardRoomBean> s) {
                        // what is 0 for every code except -1. For example, code 1 or 0 gives 0,
                        // while -1 gives -1 and shows the server message as an error toast. obj is
                        // set in both cases.
                        message.what = (s.getCode() != -1 ? 0 : -1);
                        if (s.getCode() == -1) {
                            ToastTools.showKrToast(WEApplication.getInstance(), s.getMessage(), R.drawable.icon_kr_error);
                        }
                        message.obj = s.getData();
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // This method's own hook never shows the loading view, yet it is hidden
                        // here. The target then gets what=1000, the same code the no-network hook
                        // sends.
                        message.getTarget().hideLoading();
                        message.what = 1000;
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadBoardroomOrder(Message message) {
        if (model == null) {
            return;
        }

        // objs must hold five Strings followed by an Integer. There is no onError override, so a
        // failure goes only to the RxErrorHandler. doFinally still calls onBoardroomOrderFinished,
        // which hides loading and dispatches the message.
        model.getBoardroomOrder((String) message.objs[0], (String) message.objs[1], (String) message.objs[2], (String) message.objs[3], (String) message.objs[4], (Integer) message.objs[5])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForBoardroomOrder(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBoardroomOrderFinished(message))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> s) {
                        // Codes -1, 1, 2, 4 and 5 are copied into what unchanged. Any other code,
                        // such as 3, leaves what as the caller set it. obj always becomes the
                        // server message text.
                        switch (s.getCode()) {
                            case -1:
                                message.what = -1;
                                break;
                            case 1:
                                message.what = 1;
                                break;
                            case 2:
                                message.what = 2;
                                break;
                            case 4:
                                message.what = 4;
                                break;
                            case 5:
                                message.what = 5;
                                break;
                            default:
                                break;
                        }
                        message.obj = s.getMessage();
                        message.handleMessageToTarget();
                    }
                });
    }

    public void loadBookingMsg(Message message) {
        if (model == null) {
            return;
        }

        // objs[0] must be a String. The subscribe hook only registers the Disposable, so this
        // request has no network pre-check.
        model.getBookingMsg((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackBookingMsgSubscription(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBookingMsgFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BookingMsgBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<BookingMsgBean> s) {
                        // Code -1 maps to -101. Code 1 maps to 101 with the content string as obj
                        // and needs getData() to be non-null. Any other code keeps the previous
                        // what but is still dispatched.
                        switch (s.getCode()) {
                            case -1:
                                message.what = -101;
                                break;
                            case 1:
                                message.what = 101;
                                message.obj = s.getData().getContent();
                                break;
                            default:
                                break;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport failure reports -101, the same code as a server -1.
                        message.what = -101;
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadOrderRule(Message message) {
        if (model == null) {
            return;
        }

        // Reads nothing from the message. With no onError override, a failed request is passed
        // only to the RxErrorHandler, and the target receives nothing.
        model.getOrderRule()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackOrderRuleSubscription(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onOrderRuleFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderRuleBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OrderRuleBean> s) {
                        // -1 becomes -102 and 1 becomes 102 with the rule data as obj. The message
                        // is dispatched for every code.
                        switch (s.getCode()) {
                            case -1:
                                message.what = -102;
                                break;
                            case 1:
                                message.what = 102;
                                message.obj = s.getData();
                                break;
                            default:
                                break;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadUnavailTime(Message message) {
        if (model == null) {
            return;
        }

        // objs must hold a String followed by an Integer. Toasts in this flow use the component's
        // application Context.
        model.getUnavailTime((String) message.objs[0], (Integer) message.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForUnavailTime(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onUnavailTimeFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UnavailTimeBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<UnavailTimeBean> s) {
                        // -1 becomes -101 and shows the server message as an error toast; 1
                        // becomes 101 with the data as obj.
                        switch (s.getCode()) {
                            case -1:
                                message.what = -101;
                                ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), s.getMessage(), R.drawable.icon_kr_error);
                                break;
                            case 1:
                                message.what = 101;
                                message.obj = s.getData();
                                break;
                            default:
                                break;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // With -101 here as well, the target sees one code for a server -1, a
                        // transport error and the no-network hook.
                        message.what = -101;
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadRoomFee(Message message) {
        if (model == null) {
            return;
        }

        // objs must hold a String, an Integer and a String. Its hook shows the loading view, so
        // onNext, onError and the no-network path each hide it again before dispatching.
        model.getRoomFee((String) message.objs[0], (Integer) message.objs[1], (String) message.objs[2])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForRoomFee(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRoomFeeFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<RoomFeeBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<RoomFeeBean> s) {
                        message.getTarget().hideLoading();
                        // -1 gives -103 with an error toast, and 1 gives 103 with the fee data.
                        // onError below uses -101 rather than -103.
                        switch (s.getCode()) {
                            case -1:
                                message.what = -103;
                                ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), s.getMessage(), R.drawable.icon_kr_error);
                                break;
                            case 1:
                                message.what = 103;
                                message.obj = s.getData();
                                break;
                            default:
                                break;
                        }
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.getTarget().hideLoading();
                        message.what = -101;
                        message.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void loadTeamList(Message message) {
        if (model == null) {
            return;
        }

        // Calls the same getTeamList request as loadTeamInfo and reports 102 instead of 104. Only
        // code 1 is dispatched; any other code, or an error, leaves the target without a message.
        model.getTeamList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackTeamListSubscription(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTeamListFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TeamInfoBeanList>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TeamInfoBeanList> s) {
                        if (s.getCode() == 1) {
                            message.what = 102;
                            message.obj = s.getData();
                            message.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void loadTeamInfo(Message message) {
        if (model == null) {
            return;
        }

        // Same request and handling as loadTeamList, but the what value is 104.
        model.getTeamList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> trackTeamInfoSubscription(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onTeamInfoFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TeamInfoBeanList>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TeamInfoBeanList> s) {
                        if (s.getCode() == 1) {
                            message.what = 104;
                            message.obj = s.getData();
                            message.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Registers the Disposable through addDisposable, and nothing else runs at subscription.
     */
    private void trackTeamInfoSubscription(Disposable d) throws Exception { addDisposable(d); }

    /**
     * doFinally hooks like this one are empty; in this class only onBoardroomOrderFinished does
     * work on termination.
     */
    private static void onTeamInfoFinished() throws Exception {}

    private void trackTeamListSubscription(Disposable d) throws Exception { addDisposable(d); }

    private static void onTeamListFinished() throws Exception {}

    /**
     * Shows the loading view before the network check. With no network, it hides the view, shows
     * the network-error toast and dispatches -101. The request is not disposed, so its callbacks
     * still run afterwards.
     */
    private void checkNetworkForRoomFee(Message message, Disposable d) throws Exception {
        addDisposable(d);
        message.getTarget().showLoading();
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(appComponent.getApplication().getApplicationContext())) {
            message.getTarget().hideLoading();
            ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -101;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onRoomFeeFinished() throws Exception {}

    /**
     * Same check as for the room fee, but without the loading view. It dispatches -101, matching
     * the server -1 and error codes of loadUnavailTime.
     */
    private void checkNetworkForUnavailTime(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(appComponent.getApplication().getApplicationContext())) {
            ToastTools.showKrToast(appComponent.getApplication().getApplicationContext(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -101;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onUnavailTimeFinished() throws Exception {}


    private void trackOrderRuleSubscription(Disposable d) throws Exception { addDisposable(d); }

    private static void onOrderRuleFinished() throws Exception {}

    private void trackBookingMsgSubscription(Disposable d) throws Exception { addDisposable(d); }

    private static void onBookingMsgFinished() throws Exception {}

    /**
     * doFinally runs after onNext or onError, or on disposal. Each of those paths therefore hides
     * the loading view and dispatches the message with whatever what it holds at that point.
     */
    private static void onBoardroomOrderFinished(Message message) throws Exception {
        message.getTarget().hideLoading();
        message.handleMessageToTarget();
    }

    /**
     * With no network, shows the network-error toast and dispatches -999999 through
     * handleMessageToTarget. The rest of the order flow uses that same variant, while most other
     * methods here use handleMessageToTargetUnrecycle.
     */
    private void checkNetworkForBoardroomOrder(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            message.what = -999999;
            message.handleMessageToTarget();
        }
    }

    private static void onBoardroomListFinished() throws Exception {}

    /**
     * Dispatches 1000 with no toast when there is no network, matching loadBoardroomList's
     * onError.
     */
    private void checkNetworkForBoardroomList(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = 1000;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onConditionFinished() throws Exception {
    }

    /**
     * Dispatches -999999 when there is no network, the same code loadCondition's onError sends.
     */
    private void checkNetworkForCondition(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }


}
