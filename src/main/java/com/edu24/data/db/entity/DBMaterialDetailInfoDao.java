/*
 * Maps DBMaterialDetailInfo to and from the DB_MATERIAL_DETAIL_INFO table for greenDAO's
 * AbstractDao. Three lists must keep the same column order: the Properties ordinals, the CREATE
 * TABLE columns, and the bind indexes and cursor reads. A bind index is the ordinal plus 1,
 * because SQLite parameters are 1-based, and a cursor column is the offset plus the ordinal. The
 * key is the download id, in a column declared INTEGER PRIMARY KEY, so it is SQLite's rowid.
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
 * DAO of table "DB_MATERIAL_DETAIL_INFO", keyed by the download id.
 */
public class DBMaterialDetailInfoDao extends AbstractDao<DBMaterialDetailInfo, Long> {

    /**
     * Must match the table name in the SQL of createTable.
     */
    public static final String TABLENAME = "DB_MATERIAL_DETAIL_INFO";

    /**
     * Columns, in table order.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; ordinal 0 makes it bind parameter 1 and the first
         * column read.
         */
        public static final Property DownloadID = new Property(0, Long.class, "downloadID", true, "DOWNLOAD_ID");
        public static final Property MaterialID = new Property(1, Long.class, "materialID", false, "MATERIAL_ID");
        public static final Property MaterialName = new Property(2, String.class, "materialName", false, "MATERIAL_NAME");
        public static final Property MaterialSizeByte = new Property(3, Long.class, "materialSizeByte", false, "MATERIAL_SIZE_BYTE");
        public static final Property MaterialDownloadUrl = new Property(4, String.class, "materialDownloadUrl", false, "MATERIAL_DOWNLOAD_URL");
        public static final Property MaterialFirstCategoryID = new Property(5, Integer.class, "materialFirstCategoryID", false, "MATERIAL_FIRST_CATEGORY_ID");
        public static final Property MaterialSecondCategoryID = new Property(6, Integer.class, "materialSecondCategoryID", false, "MATERIAL_SECOND_CATEGORY_ID");
        public static final Property MaterialCategoryID = new Property(7, Integer.class, "materialCategoryID", false, "MATERIAL_CATEGORY_ID");
        public static final Property MaterialGroupID = new Property(8, Long.class, "materialGroupID", false, "MATERIAL_GROUP_ID");
        public static final Property ProductId = new Property(9, Integer.class, "productId", false, "PRODUCT_ID");
        public static final Property ProductName = new Property(10, String.class, "productName", false, "PRODUCT_NAME");
        public static final Property GoodsId = new Property(11, Integer.class, "goodsId", false, "GOODS_ID");
        public static final Property GoodsName = new Property(12, String.class, "goodsName", false, "GOODS_NAME");
        public static final Property UserID = new Property(13, Long.class, "userID", false, "USER_ID");
        public static final Property UserType = new Property(14, Integer.class, "userType", false, "USER_TYPE");
    }

    /**
     * DaoConfig carries the open Database and this class's Properties, as DaoFactory builds it.
     */
    public DBMaterialDetailInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoFactory's OpenHelper passes it, the statement fails if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, a row inserted with no key gets the highest rowid plus 1. For
        // example, with keys 3 and 9, deleting 9 means the next unkeyed insert gets 9 again.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_MATERIAL_DETAIL_INFO\" ("
                + "\"DOWNLOAD_ID\" INTEGER PRIMARY KEY ,"
                + "\"MATERIAL_ID\" INTEGER,"
                + "\"MATERIAL_NAME\" TEXT,"
                + "\"MATERIAL_SIZE_BYTE\" INTEGER,"
                + "\"MATERIAL_DOWNLOAD_URL\" TEXT,"
                + "\"MATERIAL_FIRST_CATEGORY_ID\" INTEGER,"
                + "\"MATERIAL_SECOND_CATEGORY_ID\" INTEGER,"
                + "\"MATERIAL_CATEGORY_ID\" INTEGER,"
                + "\"MATERIAL_GROUP_ID\" INTEGER,"
                + "\"PRODUCT_ID\" INTEGER,"
                + "\"PRODUCT_NAME\" TEXT,"
                + "\"GOODS_ID\" INTEGER,"
                + "\"GOODS_NAME\" TEXT,"
                + "\"USER_ID\" INTEGER,"
                + "\"USER_TYPE\" INTEGER);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBMaterialDetailInfo entity) {
        // The statement is reused across entities and bind skips null values, so without clearing
        // a null field would keep the previous entity's value instead of going in as NULL.
        stmt.clearBindings();
        // A null download id leaves parameter 1 unbound, so SQLite picks the rowid; a set id
        // inserts into, or replaces, that row.
        bind(stmt, 1, entity.getDownloadID());
        bind(stmt, 2, entity.getMaterialID());
        bind(stmt, 3, entity.getMaterialName());
        bind(stmt, 4, entity.getMaterialSizeByte());
        bind(stmt, 5, entity.getMaterialDownloadUrl());
        bind(stmt, 6, entity.getMaterialFirstCategoryID());
        bind(stmt, 7, entity.getMaterialSecondCategoryID());
        bind(stmt, 8, entity.getMaterialCategoryID());
        bind(stmt, 9, entity.getMaterialGroupID());
        bind(stmt, 10, entity.getProductId());
        bind(stmt, 11, entity.getProductName());
        bind(stmt, 12, entity.getGoodsId());
        bind(stmt, 13, entity.getGoodsName());
        bind(stmt, 14, entity.getUserID());
        // Parameter 15 is the last of the fifteen columns: ordinal 14 plus 1.
        bind(stmt, 15, entity.getUserType());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBMaterialDetailInfo entity) {
        // Wraps the platform statement in the DatabaseStatement form so that both paths bind
        // through the same code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Integer and Long both go through longValue, because SQLite stores whole numbers as 64-bit
     * INTEGER; a goodsId of 42 binds as 42L. A null value skips the bind and leaves the parameter
     * NULL after clearBindings.
     */
    private static void bind(DatabaseStatement stmt, int index, Number value) {
        if (value != null) {
            stmt.bindLong(index, value.longValue());
        }
    }

    /**
     * Follows the same null rule as the numeric overload.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the column at offset, without building an entity.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DBMaterialDetailInfo readEntity(Cursor cursor, int offset) {
        // Fills a new entity through the three-argument overload, so both read paths map columns
        // the same way.
        DBMaterialDetailInfo entity = new DBMaterialDetailInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBMaterialDetailInfo entity, int offset) {
        // offset is where this entity's columns start in the row, and each field reads offset plus
        // its Properties ordinal. The isNull checks keep a NULL column as null instead of the 0
        // that getLong or getInt return.
        entity.setDownloadID(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMaterialID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMaterialName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaterialSizeByte(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMaterialDownloadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaterialFirstCategoryID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMaterialSecondCategoryID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMaterialCategoryID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMaterialGroupID(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setProductId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setProductName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setGoodsName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserID(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUserType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(DBMaterialDetailInfo entity, long rowId) {
        // Copies SQLite's new rowid into the entity, which for this table is the download id
        // itself, so an entity inserted without an id carries one afterwards.
        entity.setDownloadID(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DBMaterialDetailInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity == null ? null : entity.getDownloadID();
    }

    @Override
    protected boolean hasKey(DBMaterialDetailInfo entity) {
        // Reads the id without a null check, so a null entity throws here.
        return entity.getDownloadID() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this type as well as insert them.
        return true;
    }
}
