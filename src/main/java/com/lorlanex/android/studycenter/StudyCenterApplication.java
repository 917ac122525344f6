/*
 * Prepares the module when the process starts, in a fixed order: it reads the settings, then
 * initializes the data API with the server URL, the database, the account service and finally the
 * page router. The account built from uid and token is what ServiceFactory.getAccountService
 * returns afterwards, and the router handler is exposed through getUriHandler.
 */
package com.lorlanex.android.studycenter;

import android.app.Application;

import com.edu24.data.DataApiFactory;
import com.edu24.data.db.DaoFactory;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.SettingsAccountService;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.generated.service.ServiceInit_60ff6e0d0343047c8bc9063709980ecc;

/**
 * The module's start: reads the settings (system properties, defaults from string resources),
 * then creates the data layer, the account and the router.
 */
public class StudyCenterApplication extends Application {

    private UriAnnotationHandler mUriHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        String serverUrl = setting("studycenter.server_url", R.string.sc_setting_server_url);
        // The uid must be a decimal number, because Long.parseLong throws NumberFormatException on
        // anything else, e.g. an empty resource, and onCreate then fails.
        long uid = Long.parseLong(setting("studycenter.uid", R.string.sc_setting_account_uid));
        String token = setting("studycenter.token", R.string.sc_setting_account_token);
        DataApiFactory.init(this, serverUrl);
        DaoFactory.init(this);
        // This must run before any code asks ServiceFactory for the account, which is null until
        // this line.
        ServiceFactory.init(new SettingsAccountService(uid, token));
        ServiceInit_60ff6e0d0343047c8bc9063709980ecc.init();
        mUriHandler = new UriAnnotationHandler();
        mUriHandler.lazyInit();
    }

    private String setting(String key, int defaultRes) {
        // System.getProperty returns the resource string whenever the property is not set in this
        // process.
        return System.getProperty(key, getString(defaultRes));
    }

    /**
     * The router that opens this module's pages by path, e.g. "/MP3LessonDetailAct".
     */
    public UriAnnotationHandler getUriHandler() {
        return mUriHandler;
    }
}
