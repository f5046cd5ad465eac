package com.telviren.si.bio_sdk.predicate;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telviren.si.bio_sdk.reflection.MethodInfo;
import com.telviren.si.bio_sdk.reflection.MemberFactory;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds {@link MethodInfo} for methods, with
 * {@link ExecutableFactory#SUPPORTED_TYPES} as the supported parameter types.
 */
public final class ExecutableFactory {


    /**
     * Gson and JSON elements are supported.
     */
    @SuppressWarnings("rawtypes")
    public static final Set<Class>         SUPPORTED_TYPES  = new HashSet<Class>(
            Arrays.asList(JsonElement.class, Gson.class));
    /**
     * Creates method info for a candidate method.
     */
    public MemberFactory<MethodInfo> factory = new MemberFactory<MethodInfo>() {

        @Override
        public MethodInfo create(AccessibleObject candidate) {
            // The cast assumes every candidate is a Method, so any other member passed in throws
            // ClassCastException.
            Method method = (Method) candidate;
            // Every MethodInfo built here shares the same static set of supported types.
            return new MethodInfo(method, SUPPORTED_TYPES);
        }

    };

}
