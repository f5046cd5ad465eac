package com.telviren.si.bio_sdk.utility;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds the field naming strategy of a Gson instance and a map of field names.
 */
public final class FieldNameCache {

    public final FieldNamingStrategy  namingStrategy;
    /**
     * A concurrent map, so several threads can read and add field names without extra locking.
     */
    public final ConcurrentMap<Field, String> fieldNames = new ConcurrentHashMap<Field, String>();

    public FieldNameCache(Gson context) {
        // The strategy is taken once from the Gson instance and stays fixed for the life of this
        // cache.
        this.namingStrategy = resolveNamingStrategy(context);
    }

    public final FieldNamingStrategy resolveNamingStrategy(Gson context) {
        return context.fieldNamingStrategy();
    }
}
