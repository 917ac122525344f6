// Stand-in for WMRouter's RouterUri annotation (not served here): marks an activity with the paths that open it.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The paths that open the annotated activity. The registrations themselves are the committed
 * classes in com.sankuai.waimai.router.generated.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterUri {

    /**
     * Only path is declared; WMRouter's annotation also takes attributes such as scheme, host,
     * exported and interceptors.
     */
    String[] path();
}
