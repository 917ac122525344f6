/*
 * Binds a Handler to the main looper and passes each message on together with the weakly held
 * target, so a pending message does not keep the target alive.
 */
package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its target weakly. Messages go to
 * {@link #handleMessage(Object, Message)} with the target, or null once it is gone; no new
 * message is sent after the target is gone.
 */
public abstract class SignalHandler<T> extends Handler {

    private final WeakReference<T> mTarget;

    public SignalHandler(T target) {
        super(Looper.getMainLooper());
        mTarget = new WeakReference<>(target);
    }

    public abstract void handleMessage(T target, Message msg);

    @Override
    public void handleMessage(Message msg) {
        // The target may be null here, because messages queued before it was collected still
        // arrive.
        handleMessage(mTarget.get(), msg);
    }

    public boolean sendSignalMessage(Message msg) {
        // Returns false without sending when msg is null or the target is gone; otherwise it
        // returns sendMessage's result.
        return msg != null && mTarget.get() != null && sendMessage(msg);
    }

    public boolean sendSignalMessageDelayed(Message msg, long delayMillis) {
        return msg != null && mTarget.get() != null && sendMessageDelayed(msg, delayMillis);
    }
}
