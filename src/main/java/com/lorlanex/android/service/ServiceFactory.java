/*
 * Holds one instance of each service for the whole process. The account service must be set by
 * init during application start, and getAccountService returns null before that. The app and
 * download services are built lazily under the class lock, so concurrent first calls get the same
 * instance.
 */
package com.lorlanex.android.service;

import com.lorlanex.android.service.account.IAccountService;

import okhttp3.OkHttpClient;

/**
 * Hands out the app's services. The account service comes from the app's start through
 * {@link #init(IAccountService)}; the others are created on first use.
 */
public final class ServiceFactory {

    private static volatile IAccountService sAccountService;
    private static volatile IAppService sAppService;
    private static volatile IAppDownloadService sAppDownloadService;

    private ServiceFactory() {
    }

    /**
     * Overwrites any earlier account service. Because the field is volatile, later
     * getAccountService calls on any thread see the new one.
     */
    public static void init(IAccountService accountService) {
        sAccountService = accountService;
    }

    public static IAccountService getAccountService() {
        return sAccountService;
    }

    public static synchronized IAppService getAppService() {
        if (sAppService == null) {
            sAppService = new AppService();
        }
        return sAppService;
    }

    public static synchronized IAppDownloadService getAppDownloadService() {
        if (sAppDownloadService == null) {
            // The download service gets its own OkHttpClient with default settings.
            sAppDownloadService = new AppDownloadService(new OkHttpClient());
        }
        return sAppDownloadService;
    }
}
