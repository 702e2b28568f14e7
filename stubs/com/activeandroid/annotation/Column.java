/*
 * Stand-in for ActiveAndroid's @Column annotation (ORM library not served by any Maven registry);
 * not the real library. Marks a field of a Model subclass as a stored column; an empty name
 * means the field's own name.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
