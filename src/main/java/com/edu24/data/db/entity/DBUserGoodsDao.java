/*
 * Maps DBUserGoods to and from DB_USER_GOODS for greenDAO, the same way the other DAOs do. The
 * Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus 1) and the
 * cursor reads (offset plus ordinal) must all follow one column order. The _id key is
 * AUTOINCREMENT and is filled in by SQLite on insert, then copied back into the entity.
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
 * DAO of table "DB_USER_GOODS".
 */
public class DBUserGoodsDao extends AbstractDao<DBUserGoods, Long> {

    public static final String TABLENAME = "DB_USER_GOODS";

    /**
     * Columns, in table order.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the key, bound as parameter 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GoodsId = new Property(1, Integer.class, "goodsId", false, "GOODS_ID");
        public static final Property GoodsType = new Property(2, Integer.class, "goodsType", false, "GOODS_TYPE");
        public static final Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public static final Property GoodsGroupId = new Property(4, Integer.class, "goodsGroupId", false, "GOODS_GROUP_ID");
        public static final Property GoodsName = new Property(5, String.class, "goodsName", false, "GOODS_NAME");
    }

    public DBUserGoodsDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, as DaoFactory passes it, this fails if the table exists already.
        // The AUTOINCREMENT key never reuses an id.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_USER_GOODS\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"GOODS_ID\" INTEGER,"
                + "\"GOODS_TYPE\" INTEGER,"
                + "\"USER_ID\" INTEGER,"
                + "\"GOODS_GROUP_ID\" INTEGER,"
                + "\"GOODS_NAME\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBUserGoods entity) {
        // Clearing first makes a skipped null bind go in as NULL rather than as the last entity's
        // value.
        stmt.clearBindings();
        // A null id leaves _id unbound so SQLite assigns it.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getGoodsId());
        bind(stmt, 3, entity.getGoodsType());
        bind(stmt, 4, entity.getUserId());
        bind(stmt, 5, entity.getGoodsGroupId());
        bind(stmt, 6, entity.getGoodsName());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserGoods entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Binds Integer and Long as a long, skipping nulls; a goodsType of 2 binds as 2L.
     */
    private static void bind(DatabaseStatement stmt, int index, Number value) {
        if (value != null) {
            stmt.bindLong(index, value.longValue());
        }
    }

    /**
     * Skips null names, leaving the column NULL.
     */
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
    protected DBUserGoods readEntity(Cursor cursor, int offset) {
        DBUserGoods entity = new DBUserGoods();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBUserGoods entity, int offset) {
        // Reads each field at offset plus its ordinal, keeping NULL as null rather than 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGoodsId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGoodsType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGoodsGroupId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(DBUserGoods entity, long rowId) {
        // Copies the new rowid into the entity, so the caller's object carries its id after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DBUserGoods entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(DBUserGoods entity) {
        // Throws on a null entity, as the id is read without a check.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows updates of rows already stored, not only inserts.
        return true;
    }
}
