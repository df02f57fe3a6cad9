package com.calsaTo.common.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 必填：输入框的内容（去掉首尾空白后）不能为空
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
    /**
     * The error message associated with the rule.
     *
     * @return The error message.
     */
    String message() default "不能为空";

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
