/*
 * Builds one Retrofit instance from a base address, with an OkHttp client, RxJava call adapters
 * and Gson conversion. From it, it creates the three server API proxies, plus a DbApi, and keeps
 * them all in a static instance. init must run before getInstance is used, and each later init
 * replaces all four APIs.
 */
package com.edu24.data;

import android.content.Context;

import com.edu24.data.db.DbApi;
import com.edu24.data.server.IServerApi;
import com.edu24.data.server.studycenter.IStudyCenterApi;
import com.edu24.data.server.studycenter.IStudyCenterClientApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point to the study-center data: the Retrofit APIs of the server at the configured address
 * and the local database API. The application calls {@link #init(Context, String)} once at start.
 */
public class DataApiFactory {

    /**
     * Null until init runs.
     */
    private static DataApiFactory sInstance;

    private final IStudyCenterApi mStudyCenterApi;
    private final IStudyCenterClientApi mStudyCenterClientApi;
    private final IServerApi mServerApi;
    private final DbApi mDbApi;

    private DataApiFactory(String baseUrl) {
        // All three APIs share this Retrofit and its single OkHttpClient, and with it one
        // connection pool and one Gson converter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mStudyCenterApi = retrofit.create(IStudyCenterApi.class);
        mStudyCenterClientApi = retrofit.create(IStudyCenterClientApi.class);
        mServerApi = retrofit.create(IServerApi.class);
        // DbApi fetches its DAO from DaoFactory on every call, so DaoFactory.init must also have
        // run before this DbApi is used.
        mDbApi = new DbApi();
    }

    /**
     * @param context the application (the clients built here need no context)
     * @param baseUrl the server address from the settings, ending with "/"
     */
    public static void init(Context context, String baseUrl) {
        // Each call builds new clients and replaces the instance that getInstance returns.
        sInstance = new DataApiFactory(baseUrl);
    }

    public static DataApiFactory getInstance() {
        return sInstance;
    }

    public IStudyCenterApi getStudyCenterApi() {
        return mStudyCenterApi;
    }

    public IStudyCenterClientApi getStudyCenterClientApi() {
        return mStudyCenterClientApi;
    }

    public IServerApi getServerApi() {
        return mServerApi;
    }

    public DbApi getDbApi() {
        return mDbApi;
    }
}
