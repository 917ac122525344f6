/*
 * Holds one row of DB_USER_GOODS: a row id, the goods id, type and group, the owning user id and
 * the goods name. Fields are boxed so that NULL columns round-trip as null, and
 * getSafeGoodsGroupId returns 0 for a null group where an int is needed.
 */
package com.edu24.data.db.entity;

/**
 * A goods the user owns.
 */
public class DBUserGoods {

    /**
     * Null until the first insert; DBUserGoodsDao then sets it to SQLite's new row id.
     */
    private Long id;
    private Integer goodsId;
    private Integer goodsType;
    private Long userId;
    private Integer goodsGroupId;
    private String goodsName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getGoodsGroupId() {
        return goodsGroupId;
    }

    public void setGoodsGroupId(Integer goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    /**
     * @return the goods group id, 0 when unknown
     */
    public int getSafeGoodsGroupId() {
        // Checks for null before unboxing, so a missing group gives 0 instead of a
        // NullPointerException.
        return goodsGroupId == null ? 0 : goodsGroupId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
