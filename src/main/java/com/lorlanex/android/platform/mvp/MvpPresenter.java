/*
 * Declares the two lifecycle calls a presenter receives from its view.
 */
package com.lorlanex.android.platform.mvp;

/**
 * A presenter bound to one view between {@link #onAttach} and {@link #onDetach}.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V view);

    void onDetach();
}
