// Stand-in for WMRouter's IUriAnnotationInit (not served here): a class that registers routes on a handler.
package com.sankuai.waimai.router.common;

/**
 * Registers a group of routes; implementations are put in
 * {@link com.sankuai.waimai.router.service.ServiceLoader} and run by
 * {@link UriAnnotationHandler#lazyInit()}.
 */
public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
