package com.bralerel.android_vip.krbase.mvp;

/**
 * A request from a view to its presenter and the answer back. The view obtains it with its
 * arguments (in {@code args}, also readable as {@code objs}); the presenter sets {@code what},
 * {@code obj} (and {@code str}) and hands it back to the view's handleMessage.
 */
public class Message {

    public int what;
    public Object obj;
    public String str;
    public Object[] args;
    public Object[] objs;

    private MvpView target;

    public static Message obtain(MvpView target, Object... args) {
        Message message = new Message();
        message.target = target;
        message.args = args;
        message.objs = args;
        return message;
    }

    public static Message obtainWithArgs(MvpView target, Object[] args) {
        return obtain(target, args);
    }

    public MvpView getTarget() {
        return target;
    }

    public MvpView getView() {
        return target;
    }

    /**
     * Hands this message to its view's handleMessage.
     */
    public void handleMessageToTarget() {
        target.handleMessage(this);
    }

    public void handleMessageToTargetUnrecycle() {
        handleMessageToTarget();
    }

    public void sendToTarget() {
        handleMessageToTarget();
    }

    public void dispatchToTarget() {
        handleMessageToTarget();
    }

    public void deliverToTarget() {
        handleMessageToTarget();
    }

    public void send() {
        handleMessageToTarget();
    }
}
