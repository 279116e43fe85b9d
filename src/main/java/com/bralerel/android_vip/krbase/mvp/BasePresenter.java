package com.bralerel.android_vip.krbase.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter over one repository. The repository is reachable as {@code model} and as
 * {@code mModel}; the requests a subclass starts are kept so onDestroy can cancel them.
 */
public class BasePresenter<M extends BaseModel> implements IPresenter, Presenter {

    protected M model;
    protected M mModel;

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model) {
        this.model = model;
        this.mModel = model;
    }

    /**
     * Keeps a running request so that {@link #onDestroy()} cancels it.
     */
    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        addDispose(disposable);
    }

    public void trackSubscription(Disposable disposable) {
        addDispose(disposable);
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (model != null) {
            model.onDestroy();
        }
        this.model = null;
        this.mModel = null;
        this.mCompositeDisposable = null;
    }
}
