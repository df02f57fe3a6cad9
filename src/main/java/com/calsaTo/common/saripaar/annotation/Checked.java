package com.calsaTo.common.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets this rule be read reflectively from fields. Order has no default, so
 * every use must state it, while checked defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Checked {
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
     * A rule specifying whether the {@link CompoundButton} associated with the annotated
     * field(the checkbox/radio button) must be checked.
     *
     * @return Whether the field must be checked. Defaults to {@code true}.
     */
    boolean checked() default true;
}
