/*
 * Stand-in for ActiveAndroid's @Table annotation (ORM library not served by any Maven registry);
 * not the real library. Names the SQLite table that a Model subclass is stored in.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
