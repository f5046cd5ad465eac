package com.briveren.client.model;

/**
 * The liveness part of OcrLivenessResponseApi. The SDK reads none of its fields, so it holds none and any
 * two are equal.
 */
public class ObjectLiveness {
    public ObjectLiveness() {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return ObjectLiveness.class.hashCode();
    }

    @Override
    public String toString() {
        return "class ObjectLiveness {\n}";
    }
}
