/*
 * Holds the item list for a RecyclerView adapter and leaves view holder creation and binding to
 * subclasses. The list starts null. setData replaces it with a private copy, addData appends to it
 * and creates it when needed, and clearData empties it. getItemCount and getItem treat a null list
 * as empty, so a subclass can bind before any data arrives.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. {@link #setData(List)} and {@link #addData(List)}
 * copy the given items; callers notify the change themselves, except after {@link #clearData()}.
 */
public abstract class AbstractBaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Null until data is set.
     */
    protected List<T> mDatas;

    public AbstractBaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * @return the item at position, or null when there is none
     */
    public T getItem(int position) {
        // A position of -1, or one at or past the size, gives null instead of an
        // IndexOutOfBoundsException, so callers must check the result.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the items with a copy of data; null leaves no data.
     */
    public void setData(List<T> data) {
        // Because of the copy, later changes to the caller's list do not reach the adapter.
        mDatas = data == null ? null : new ArrayList<>(data);
    }

    /**
     * Appends data after the current items.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(data);
    }

    /**
     * Removes every item and refreshes the list.
     */
    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // This notifies even when the list was still null, so the view always redraws as empty.
        notifyDataSetChanged();
    }

    /**
     * @return the live list of items, or null before any data is set
     */
    public List<T> getDatas() {
        return mDatas;
    }
}
