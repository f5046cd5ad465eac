/*
 * Chooses which subtype of T a JSON element maps to.
 */
package com.telviren.si.bio_sdk.subtype;

import com.google.gson.JsonElement;

public interface TypeResolver<T> {
    Class<? extends T> resolve(JsonElement json);
}
