// Stand-in for WMRouter's UriInterceptor (not served here): the type only, as the generated registrations pass none.
package com.sankuai.waimai.router.core;

/**
 * An interceptor of a route; no route in this module has one.
 */
public interface UriInterceptor {
}
