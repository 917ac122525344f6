/*
 * Opens the writable database once through a greenDAO open helper and builds one DAO per table on
 * that single connection. The DAOs are exposed through a static instance. init must run before
 * getInstance is used, because DbApi calls getInstance on every query. The tables are made by the
 * helper's onCreate, which runs only when the database file is first created.
 */
package com.edu24.data.db;

import android.content.Context;

import com.edu24.data.db.entity.DBMaterialDetailInfoDao;
import com.edu24.data.db.entity.DBUploadVideoLogDao;
import com.edu24.data.db.entity.DBUserGoodsDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the local database "studycenter.db" and holds its DAOs. The application calls
 * {@link #init(Context)} once at start.
 */
public class DaoFactory {

    private static final String DB_NAME = "studycenter.db";
    private static final int SCHEMA_VERSION = 1;

    /**
     * Null until init runs.
     */
    private static DaoFactory sInstance;

    private final DBUserGoodsDao mDBUserGoodsDao;
    private final DBMaterialDetailInfoDao mDBMaterialDetailInfoDao;
    private final DBUploadVideoLogDao mDBUploadVideoLogDao;

    private DaoFactory(Context context) {
        // Uses the application context, so the static instance never holds on to an activity.
        // getWritableDb opens or creates the file right here, on the calling thread, and runs
        // onCreate for a new file.
        Database db = new OpenHelper(context.getApplicationContext()).getWritableDb();
        // Each DaoConfig takes its column set from the DAO class's Properties, and all three DAOs
        // share the one Database opened above.
        mDBUserGoodsDao = new DBUserGoodsDao(new DaoConfig(db, DBUserGoodsDao.class));
        mDBMaterialDetailInfoDao = new DBMaterialDetailInfoDao(new DaoConfig(db, DBMaterialDetailInfoDao.class));
        mDBUploadVideoLogDao = new DBUploadVideoLogDao(new DaoConfig(db, DBUploadVideoLogDao.class));
    }

    public static void init(Context context) {
        sInstance = new DaoFactory(context);
    }

    public static DaoFactory getInstance() {
        return sInstance;
    }

    public DBUserGoodsDao getDBUserGoodsDao() {
        return mDBUserGoodsDao;
    }

    public DBMaterialDetailInfoDao getDBMaterialDetailInfoDao() {
        return mDBMaterialDetailInfoDao;
    }

    public DBUploadVideoLogDao getDBUploadVideoLogDao() {
        return mDBUploadVideoLogDao;
    }

    /**
     * Creates the tables when the database file is new.
     */
    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false, which works here because onCreate runs only on a fresh file
            // where no table exists yet.
            DBUserGoodsDao.createTable(db, false);
            DBMaterialDetailInfoDao.createTable(db, false);
            DBUploadVideoLogDao.createTable(db, false);
        }
    }
}
