/*
 * Runs several small helpers in one test. FieldNameCache reads a Gson's naming policy, and
 * ExecutableFactory turns a reflected method into MethodInfo. It also covers RuntimeTypeInfo's
 * callback collection, IterableWrapper's iteration and equality, and a ValidateWith annotation
 * whose validator class is built by reflection.
 */
package com.telviren.si.bio_sdk.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.telviren.si.bio_sdk.predicate.ExecutableFactory;
import com.telviren.si.bio_sdk.predicate.Validator;
import com.telviren.si.bio_sdk.reflection.MethodInfo;
import com.telviren.si.bio_sdk.subtype.JsonConverter;
import com.telviren.si.bio_sdk.subtype.RuntimeTypeInfo;
import com.telviren.si.bio_sdk.validation.ValidateWith;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class GsonHelpersTest {

    /**
     * Accepts only a non-null, non-empty string; the annotation on customerName below names it.
     */
    public static class NotEmpty implements Validator<String> {
        @Override
        public boolean validate(String subject) {
            return subject != null && !subject.isEmpty();
        }
    }

    /**
     * Public so that getClass().getField can find it; the test reads only the field's name and
     * annotation.
     */
    @ValidateWith(NotEmpty.class)
    public String customerName;

    @Test
    public void gsonHelpersWork() throws Exception {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        FieldNameCache cache = new FieldNameCache(gson);
        // The cache is expected to hold the very policy instance set on the builder, which maps
        // customerName to CustomerName.
        assertSame(FieldNamingPolicy.UPPER_CAMEL_CASE, cache.namingStrategy);
        assertEquals("CustomerName", cache.namingStrategy.translateName(getClass().getField("customerName")));

        Method method = JsonConverter.class.getMethod("serialize", Object.class, JsonElement.class, Gson.class);
        // serialize takes Object, JsonElement and Gson. The MethodInfo built from it must keep the
        // same Method and list types equal to SUPPORTED_TYPES, which include Gson and JsonElement.
        MethodInfo info = new ExecutableFactory().factory.create(method);
        assertSame(method, info.method);
        assertEquals(ExecutableFactory.SUPPORTED_TYPES, info.supportedTypes);
        assertTrue(info.supportedTypes.contains(Gson.class) && info.supportedTypes.contains(JsonElement.class));

        RuntimeTypeInfo<String> typeInfo = new RuntimeTypeInfo<>();
        Collection<JsonConverter<String>> callbacks = typeInfo.getCallbacks();
        assertTrue(callbacks.isEmpty());
        // A second call must return the same collection instance, not a fresh empty one.
        assertSame(callbacks, typeInfo.getCallbacks());

        IterableWrapper<Integer> wrapper = new IterableWrapper<>(Arrays.asList(1, 2, 3));
        List<Integer> seen = new ArrayList<>();
        for (Integer item : wrapper) {
            seen.add(item);
        }
        assertEquals(Arrays.asList(1, 2, 3), seen);
        // A LinkedList with the same items in the same order must equal a wrapper of
        // Arrays.asList. Equality therefore goes by elements and order, not by list class, and the
        // reversed order must differ.
        IterableWrapper<Integer> same = new IterableWrapper<>(new LinkedList<>(Arrays.asList(1, 2, 3)));
        assertEquals(wrapper, same);
        assertEquals(wrapper.hashCode(), same.hashCode());
        assertNotEquals(wrapper, new IterableWrapper<>(Arrays.asList(3, 2, 1)));
        // Two wrappers of null are expected to be equal, so equals and construction must accept a
        // null iterable.
        assertEquals(new IterableWrapper<Integer>(null), new IterableWrapper<Integer>(null));

        ValidateWith validateWith = getClass().getField("customerName").getAnnotation(ValidateWith.class);
        @SuppressWarnings("unchecked")
        Validator<String> validator = validateWith.value().getDeclaredConstructor().newInstance();
        assertTrue(validator.validate("An"));
        assertFalse(validator.validate(""));
    }
}
