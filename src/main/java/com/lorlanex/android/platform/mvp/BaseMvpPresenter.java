/*
 * Holds one view reference and one subscription group per presenter; callers add subscriptions
 * through getCompositeSubscription and test isActive before touching the view.
 */
package com.lorlanex.android.platform.mvp;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the attached view and the presenter's subscriptions. Detaching cancels every
 * subscription, so no callback reaches the view afterwards.
 */
public abstract class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private V mMvpView;

    @Override
    public void onAttach(V view) {
        mMvpView = view;
    }

    @Override
    public void onDetach() {
        // Subscriptions are cancelled before the view is dropped, and clear keeps the group
        // reusable for a later attach.
        mCompositeSubscription.clear();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * @return true while a view is attached
     */
    public boolean isActive() {
        return mMvpView != null;
    }
}
