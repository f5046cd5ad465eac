/*
 * Handles a JSON element for a given subtype of T.
 */
package com.telviren.si.bio_sdk.subtype;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public interface SubtypeDeserializer<T>
{
    void deserialize(Class<? extends T> type, JsonElement json, Gson context);
}
