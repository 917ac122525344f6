/*
 * Registers the route-registering class with ServiceLoader under the IUriAnnotationInit interface,
 * keyed by its fully qualified name, so it can later be found as an implementation of that
 * interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_fe1bae5e4dc4b58a39c113acbfa142f7;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_60ff6e0d0343047c8bc9063709980ecc {

    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_fe1bae5e4dc4b58a39c113acbfa142f7", UriAnnotationInit_fe1bae5e4dc4b58a39c113acbfa142f7.class, false);
    }
}
