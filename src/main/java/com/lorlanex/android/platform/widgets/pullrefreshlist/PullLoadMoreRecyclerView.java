/*
 * Stacks a spinner, a RecyclerView and a footer vertically, and turns two gestures into listener
 * calls. A downward drag that begins with the list at its top is taken from the RecyclerView in
 * onInterceptTouchEvent and triggers refresh on release if the drag was long enough. Scrolling
 * down to the end triggers loadMore. mRefreshing and mLoadingMore are the shared state: each one
 * blocks both the other request and a repeat of itself. Both stay set until the caller reports
 * completion through setPullLoadMoreCompleted.
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-to-refresh and load-more. From top to bottom: a refresh spinner (shown while
 * refreshing), the RecyclerView, and a "loading" footer (shown while loading more).
 * <ul>
 * <li>Pulling down further than {@link #PULL_DISTANCE_DP} while the list is at its top, and not
 * already refreshing, starts a refresh: {@link PullLoadMoreListener#onRefresh()}.</li>
 * <li>Scrolling to the bottom while there is more, and nothing is refreshing or loading, calls
 * {@link PullLoadMoreListener#onLoadMore()}.</li>
 * <li>{@link #setPullLoadMoreCompleted()} ends either.</li>
 * </ul>
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private static final int PULL_DISTANCE_DP = 60;

    private final ProgressBar mRefreshView;
    private final RecyclerView mRecyclerView;
    private final TextView mFooterView;
    /**
     * This is the smallest downward movement, in pixels, before a drag can count as a pull.
     */
    private final int mTouchSlop;
    /**
     * The release distance needed to refresh, in pixels: 180 at density 3.
     */
    private final int mPullDistance;

    private PullLoadMoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * It starts true, so load-more works before the caller ever sets it.
     */
    private boolean mHasMore = true;

    /**
     * The Y of the last ACTION_DOWN in this view's coordinates; the pull distance is measured from
     * here.
     */
    private float mDownY;
    /**
     * This becomes true once the current gesture is claimed as a pull. From then on, this view
     * receives the events instead of the RecyclerView.
     */
    private boolean mPulling;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density + 0.5f);
        int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);

        mRefreshView = new ProgressBar(context);
        mRefreshView.setPadding(0, padding, 0, padding);
        mRefreshView.setVisibility(GONE);
        LayoutParams refreshLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshLp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mRefreshView, refreshLp);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Zero height with weight 1 makes the list fill whatever space the spinner and footer
        // leave.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mFooterView = new TextView(context);
        mFooterView.setText("正在加载...");
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits the check to downward scrolls, and canScrollVertically(1)
                // returning false means the end has been reached. This can fire repeatedly at the
                // end, and the guards in loadMore absorb the repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Lays the list out vertically.
     */
    public void setLinearLayout() {
        // Without a layout manager the RecyclerView lays out no items, so this needs to be called.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Shows the refresh spinner and asks the listener to refresh.
     */
    public void refresh() {
        // Without a listener nothing happens, not even the spinner.
        if (mListener != null) {
            // The flag is set before the listener is called, so a load-more triggered during
            // onRefresh is refused.
            setRefreshing(true);
            mListener.onRefresh();
        }
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mRefreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /**
     * Ends the current refresh or load-more, so the next one can start.
     */
    public void setPullLoadMoreCompleted() {
        // Both states are cleared at once, so a single call ends whichever request is running.
        setRefreshing(false);
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
    }

    /**
     * Whether reaching the bottom loads more.
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    private void loadMore() {
        // These guards allow one request at a time: no second load while one is loading, none
        // during a refresh, and none after the caller has said there is no more.
        if (mListener == null || !mHasMore || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mFooterView.setVisibility(VISIBLE);
        mListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull needs no request in progress, a downward move beyond the touch slop, and
                // a list that cannot scroll further up. An upward move or a scrolled list leaves
                // the events with the RecyclerView.
                if (!mRefreshing && !mLoadingMore && ev.getY() - mDownY > mTouchSlop
                        && !mRecyclerView.canScrollVertically(-1)) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the RecyclerView receives ACTION_CANCEL and the rest of the
        // gesture goes to onTouchEvent.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no pull is in progress, for example a touch that reached this view directly, the
        // event gets default handling.
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            mPulling = false;
            // Only the release point counts: with 180px needed, a drag of 200 refreshes and a drag
            // of 150 does not. Nothing moves on screen during the drag.
            if (ev.getY() - mDownY >= mPullDistance) {
                refresh();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture ends the pull without refreshing.
            mPulling = false;
        }
        // Every event of the pull is consumed, which keeps it from reaching any other handler.
        return true;
    }
}
