/*
 * Counts nested loading requests per activity and drives the shared progress dialog: only the
 * first show opens it and only the matching last hide closes it.
 */
package com.lorlanex.android.platform;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.platform.utils.ProgressDialogUtil;

/**
 * Base of the module's activities. {@link #showLoading()} and {@link #hideLoading()} are counted,
 * so the progress dialog stays up until the last of overlapping requests has finished.
 */
public class BaseActivity extends AppCompatActivity {

    private int mLoadingCount;

    public void showLoading() {
        if (mLoadingCount++ == 0) {
            ProgressDialogUtil.show(this);
        }
    }

    public void hideLoading() {
        // Extra hides are ignored, so the count never goes negative.
        if (mLoadingCount == 0) {
            return;
        }
        if (--mLoadingCount == 0) {
            ProgressDialogUtil.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending count so the shared dialog is not left over a destroyed activity.
        if (mLoadingCount > 0) {
            mLoadingCount = 0;
            ProgressDialogUtil.dismiss();
        }
        super.onDestroy();
    }
}
