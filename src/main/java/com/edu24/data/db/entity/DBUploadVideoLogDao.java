/*
 * Maps DBUploadVideoLog to and from DB_UPLOAD_VIDEO_LOG for greenDAO. The Properties ordinals, the
 * CREATE TABLE columns, the bind indexes (ordinal plus 1) and the cursor reads (offset plus
 * ordinal) must stay in the same order. The _id key is declared AUTOINCREMENT, so SQLite assigns
 * it on insert and never hands out an id that was used before.
 */
package com.edu24.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "DB_UPLOAD_VIDEO_LOG".
 */
public class DBUploadVideoLogDao extends AbstractDao<DBUploadVideoLog, Long> {

    public static final String TABLENAME = "DB_UPLOAD_VIDEO_LOG";

    /**
     * Columns, in table order.
     */
    public static class Properties {
        /**
         * The key column is _id, unlike the upper-case names of the other columns.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UpLessonId = new Property(1, Integer.class, "upLessonId", false, "UP_LESSON_ID");
        public static final Property UpUserId = new Property(2, Long.class, "upUserId", false, "UP_USER_ID");
        /**
         * DbApi.getDBUploadVideoLog matches this column, together with UpUserId and UpLessonId, by
         * equality.
         */
        public static final Property UpStartTime = new Property(3, Long.class, "upStartTime", false, "UP_START_TIME");
        public static final Property UpLoadJson = new Property(4, String.class, "upLoadJson", false, "UP_LOAD_JSON");
        public static final Property PlayStatus = new Property(5, Integer.class, "playStatus", false, "PLAY_STATUS");
    }

    public DBUploadVideoLogDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite remember the highest id ever used, so an id freed by
        // DbApi.deleteDBUploadLogById is never reused. After deleting row 7 of 7, the next insert
        // gets 8, not 7.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_UPLOAD_VIDEO_LOG\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"UP_LESSON_ID\" INTEGER,"
                + "\"UP_USER_ID\" INTEGER,"
                + "\"UP_START_TIME\" INTEGER,"
                + "\"UP_LOAD_JSON\" TEXT,"
                + "\"PLAY_STATUS\" INTEGER);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBUploadVideoLog entity) {
        // Clearing first stops a null field from keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
        // A null id leaves _id unbound, so the insert takes the next AUTOINCREMENT value; an id
        // that is present replaces that row on insertOrReplace.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getUpLessonId());
        bind(stmt, 3, entity.getUpUserId());
        bind(stmt, 4, entity.getUpStartTime());
        bind(stmt, 5, entity.getUpLoadJson());
        bind(stmt, 6, entity.getPlayStatus());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUploadVideoLog entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Integer and Long fields both bind as a long; a null leaves the parameter NULL.
     */
    private static void bind(DatabaseStatement stmt, int index, Number value) {
        if (value != null) {
            stmt.bindLong(index, value.longValue());
        }
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the column at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DBUploadVideoLog readEntity(Cursor cursor, int offset) {
        DBUploadVideoLog entity = new DBUploadVideoLog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBUploadVideoLog entity, int offset) {
        // Each field reads offset plus its ordinal, and isNull keeps a NULL column as null instead
        // of the 0 that the cursor getters return.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUpLessonId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUpUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpLoadJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(DBUploadVideoLog entity, long rowId) {
        // Writes the new id into the entity, which is how DbApi.saveDBUploadVideoLog sets the row
        // id on the log it is given.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DBUploadVideoLog entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(DBUploadVideoLog entity) {
        // A null entity throws here, since the id is read without a check.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows existing rows to be updated as well as inserted.
        return true;
    }
}
