/*
 * Pairs a reflected Method with the set of parameter classes recorded as supported for it; both
 * public fields are set once, in the constructor.
 */
package com.telviren.si.bio_sdk.reflection;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * A method with the parameter types it supports.
 */
public final class MethodInfo {

    public final Method method;
    @SuppressWarnings("rawtypes")
    public final Set<Class> supportedTypes;

    @SuppressWarnings("rawtypes")
    public MethodInfo(Method method, Set<Class> supportedTypes) {
        this.method = method;
        this.supportedTypes = supportedTypes;
    }
}
