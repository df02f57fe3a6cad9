package com.calsaTo.common.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field rule read at runtime. Order has no default and must be given, and message and messageResId
 * default to empty and zero.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Email {
    /**
     * The error message associated with the rule.
     *
     * @return The error message.
     */
    String message() default "";

    /**
     * A resource reference to an error message associated with the rule.
     *
     * @return The reference to the error message resource.
     */
    int messageResId() default 0;

    /**
     * The order of the rule.
     * @return The order.
     */
    int order();
}
