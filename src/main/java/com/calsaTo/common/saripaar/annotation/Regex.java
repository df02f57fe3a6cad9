package com.calsaTo.common.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field rule read at runtime. The pattern defaults to "." and trim defaults to true. Both resource
 * ids default to zero, and order has no default and must be given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Regex {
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

    /**
     * The regular expression.
     *
     * @return The regex.
     */
    String pattern() default ".";

    /**
     * A resource reference to the regular expression.
     *
     * @return The reference to the regex resource.
     */
    int patternResId() default 0;

    /**
     * A rule specifying whether the value of the {@link EditText} associated with the
     * annotated field must be trimmed before checking it.
     *
     * @return Whether the value must be trimmed.
     * @see TextView#getText()
     * @see String#trim()
     */
    boolean trim() default true;

}
