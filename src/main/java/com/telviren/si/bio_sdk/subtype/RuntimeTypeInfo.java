/*
 * Groups a class with its subtype deserializers and converters. getCallbacks creates an empty list
 * on first use and never returns null.
 */
package com.telviren.si.bio_sdk.subtype;

import java.util.ArrayList;
import java.util.Collection;

public final class RuntimeTypeInfo<T> {
    public Class<T> type;
    public Collection<SubtypeDeserializer<T>> subtypeDeserializers;
    public Collection<JsonConverter<T>> callbacks;

    public Collection<JsonConverter<T>> getCallbacks() {
        if(callbacks == null)
            callbacks = new ArrayList<JsonConverter<T>>();
        return callbacks;
    }
}
