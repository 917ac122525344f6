/*
 * Holds one row of DB_MATERIAL_DETAIL_INFO as plain getters and setters, read and written only
 * through DBMaterialDetailInfoDao. Every field is boxed, so a NULL column reads back as null and a
 * null field is stored as SQL NULL. The download id doubles as the table's integer primary key.
 * Saving with a null id lets SQLite assign one, and the DAO writes that id back into the entity.
 */
package com.edu24.data.db.entity;

/**
 * A downloaded course material (handout), recorded against its download id.
 */
public class DBMaterialDetailInfo {

    /** The download-manager id of the file; the key. */
    private Long downloadID;
    /**
     * Separate from downloadID, which is the key; both are stored as 64-bit INTEGER columns.
     */
    private Long materialID;
    private String materialName;
    /** Size in bytes. */
    private Long materialSizeByte;
    /**
     * Stored as a TEXT column.
     */
    private String materialDownloadUrl;
    /**
     * The three category ids are separate INTEGER columns, read back with Cursor.getInt into
     * Integer.
     */
    private Integer materialFirstCategoryID;
    private Integer materialSecondCategoryID;
    private Integer materialCategoryID;
    /**
     * A Long, unlike the category ids, so the DAO reads it with getLong.
     */
    private Long materialGroupID;
    /**
     * The product id and the product name sit in separate columns, each written as given.
     */
    private Integer productId;
    private String productName;
    private Integer goodsId;
    private String goodsName;
    /**
     * Stored as a 64-bit INTEGER column, like the key.
     */
    private Long userID;
    private Integer userType;

    public Long getDownloadID() {
        return downloadID;
    }

    /**
     * Also called by the DAO after an insert, with the rowid SQLite chose, and when a row is read.
     */
    public void setDownloadID(Long downloadID) {
        this.downloadID = downloadID;
    }

    public Long getMaterialID() {
        return materialID;
    }

    public void setMaterialID(Long materialID) {
        this.materialID = materialID;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public Long getMaterialSizeByte() {
        return materialSizeByte;
    }

    public void setMaterialSizeByte(Long materialSizeByte) {
        this.materialSizeByte = materialSizeByte;
    }

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public Integer getMaterialFirstCategoryID() {
        return materialFirstCategoryID;
    }

    public void setMaterialFirstCategoryID(Integer materialFirstCategoryID) {
        this.materialFirstCategoryID = materialFirstCategoryID;
    }

    public Integer getMaterialSecondCategoryID() {
        return materialSecondCategoryID;
    }

    public void setMaterialSecondCategoryID(Integer materialSecondCategoryID) {
        this.materialSecondCategoryID = materialSecondCategoryID;
    }

    public Integer getMaterialCategoryID() {
        return materialCategoryID;
    }

    public void setMaterialCategoryID(Integer materialCategoryID) {
        this.materialCategoryID = materialCategoryID;
    }

    public Long getMaterialGroupID() {
        return materialGroupID;
    }

    public void setMaterialGroupID(Long materialGroupID) {
        this.materialGroupID = materialGroupID;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
