/*
 * Wraps the assistant teacher in the status envelope; data is null when the server sends none.
 */
package com.edu24.data.server.wechatsale.response;

import com.edu24.data.server.response.BaseRes;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;

/**
 * The assistant teacher of an order, or no data.
 */
public class WechatSaleRes extends BaseRes {

    public WechatSaleBean data;
}
