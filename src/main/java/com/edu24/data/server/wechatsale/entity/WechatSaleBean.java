/*
 * Holds an assistant teacher's id, name, WeChat number and QR code URL, exposed only as Gson JSON
 * of all four fields.
 */
package com.edu24.data.server.wechatsale.entity;

import com.google.gson.Gson;

/**
 * The assistant teacher of an order.
 */
public class WechatSaleBean {

    private long id;
    private String name;
    private String wechatNo;
    private String qrCodeUrl;

    /**
     * @return this bean as JSON, handed to the feedback page
     */
    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
