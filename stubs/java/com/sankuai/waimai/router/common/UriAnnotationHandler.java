// Stand-in for WMRouter's UriAnnotationHandler (not served here): maps route paths to activities and opens them.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes by path: each registered path names the activity class it opens.
 */
public class UriAnnotationHandler {

    private final Map<String, String> mActivities = new HashMap<>();
    private boolean mInitialized;

    public UriAnnotationHandler() {
    }

    /**
     * Maps {@code path} to an activity. The handler is the activity's class name. Scheme, host,
     * exported and interceptors are kept by the real router only; this module's routes use
     * none of them.
     */
    public void register(String scheme, String host, String path, Object handler, boolean exported,
                         UriInterceptor... interceptors) {
        // The handler is cast to a class name, so a Class or handler object, which WMRouter's
        // register also accepts, throws ClassCastException here.
        mActivities.put(path, (String) handler);
    }

    /**
     * Runs every {@link IUriAnnotationInit} put in {@link ServiceLoader}, the first time only.
     */
    public synchronized void lazyInit() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        for (IUriAnnotationInit init : ServiceLoader.getAll(IUriAnnotationInit.class)) {
            init.init(this);
        }
    }

    /**
     * Starts the activity mapped to {@code path} with {@code extras}.
     *
     * @return false if no activity is mapped to the path
     */
    public boolean startUri(Context context, String path, Bundle extras) {
        lazyInit();
        String activity = mActivities.get(path);
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
