/*
 * Lets a presenter show and hide progress without knowing the view.
 */
package com.lorlanex.android.platform.mvp;

/**
 * A view driven by a presenter.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();
}
