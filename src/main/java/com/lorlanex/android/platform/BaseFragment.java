/*
 * Gives each fragment one subscription group that is cleared after the fragment's own onDestroy
 * work runs, so pending requests stop reporting to it.
 */
package com.lorlanex.android.platform;

import androidx.fragment.app.Fragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the module's fragments. Subscriptions added to {@link #mCompositeSubscription} are
 * cancelled in {@link #onDestroy()}; the composite itself stays usable.
 */
public class BaseFragment extends Fragment {

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
    }
}
