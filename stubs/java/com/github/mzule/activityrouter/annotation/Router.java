// Stand-in for the activityrouter library (stubs/): only what the app calls.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the route(s) of an activity; the query parameters of a route URL become the intent's
 * extras, typed as listed here (any parameter not listed is a String extra).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] intParams() default {};

    String[] longParams() default {};

    String[] booleanParams() default {};

    String[] doubleParams() default {};

    String[] floatParams() default {};
}
