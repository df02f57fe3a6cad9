package com.calsaTo.common.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field rule read at runtime. Order and type have no defaults and must be given. The gt and eq
 * limits default to Double.MAX_VALUE, and lt defaults to Double.MIN_VALUE.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NumberRule {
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
     * The type of number to apply the checks on.
     *
     * @see NumberType
     */
    NumberType type();

    /**
     * {@link NumberRule} checks whether the value entered in the {@link EditText} { @code >} the specified
     * {@code value}.
     *
     * @return The lower limit.
     * @see EditText#getText()
     */
    double gt() default Double.MAX_VALUE;

    /**
     * {@link NumberRule} checks whether the value entered in the {@link EditText} { @code <} the specified
     * {@code value}.
     *
     * @return The upper limit.
     * @see EditText#getText()
     */
    double lt() default Double.MIN_VALUE;

    /**
     * {@link NumberRule} checks whether the value entered in the {@link EditText} { @code =} the specified
     * {@code value}.
     *
     * @return The expected value.
     * @see EditText#getText()
     */
    double eq() default Double.MAX_VALUE;

    /**
     * The numeric type the gt, lt and eq checks are applied to.
     */
    public enum NumberType {
        INTEGER, LONG, FLOAT, DOUBLE
    }
}
