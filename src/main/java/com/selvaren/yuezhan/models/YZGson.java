/*
 * Builds and caches one Gson configured with BooleanSerializer and a type-based exclusion
 * strategy; later calls return the cached instance.
 */
package com.selvaren.yuezhan.models;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class YZGson {

    private static Gson gson;

    public static Gson getInstance() {
        if (gson != null) return gson;
        ExclusionStrategy strategy = new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes attributes) {
                // No field is skipped by its own attributes; exclusion happens only by type below.
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                // Fields whose type is java.lang.reflect.Field or Method are left out both when
                // writing and when reading.
                return aClass == Field.class || aClass == Method.class;
            }
        };
        GsonBuilder builder = new GsonBuilder();
        BooleanSerializer serializer = new BooleanSerializer();
        builder.registerTypeAdapter(Boolean.class, serializer);
        // Gson treats boolean and Boolean as different types, so both are registered; otherwise
        // primitive fields would get the default true/false handling.
        builder.registerTypeAdapter(Boolean.TYPE, serializer);
        builder.addSerializationExclusionStrategy(strategy);
        builder.addDeserializationExclusionStrategy(strategy);
        gson = builder.create();
        return gson;
    }
}
