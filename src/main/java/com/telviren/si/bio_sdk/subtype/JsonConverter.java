/*
 * Two-way hook that writes an object into, or fills it from, an existing JSON element.
 */
package com.telviren.si.bio_sdk.subtype;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public interface JsonConverter<T> {
    void serialize(T src, JsonElement result, Gson context);
    void deserialize(JsonElement json, T result, Gson context);
}
