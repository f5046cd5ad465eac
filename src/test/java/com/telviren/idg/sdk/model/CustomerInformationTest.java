/*
 * Checks CustomerInformation's JSON output through reflection: every public String field with a
 * SerializedName starts out null under that name, and once filled with its name plus "-value" it
 * is written under that name. The count of 17 pins the total number of keys, so an added or
 * dropped field fails the test. The nested ExtraInfoObject is checked for its date stamp and its
 * two optional hashes.
 */
package com.telviren.idg.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.annotations.SerializedName;
import com.telviren.idg.sdk.utils.FunctionUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CustomerInformationTest {

    @Test
    public void toJsonWritesEveryFieldUnderItsJsonName() throws Exception {
        CustomerInformation info = new CustomerInformation();
        // Seventeen keys even when nothing is set, so empty fields are written as null rather than
        // left out.
        assertEquals(17, info.toJSON().length());
        for (Field field : CustomerInformation.class.getFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (name != null && field.getType() == String.class) {
                // isNull holds for a null value or a missing key; the key count above tells the
                // two apart.
                assertTrue(name.value(), info.toJSON().isNull(name.value()));
                field.set(info, name.value() + "-value");
            }
        }
        // The date is stamped when ExtraInfoObject is built, so readings taken just before and
        // just after bracket it; either is accepted in case the second ticks over between them.
        String before = FunctionUtils.dateToStringFullDateTime(new Date());
        ExtraInfoObject extra = new ExtraInfoObject();
        String after = FunctionUtils.dateToStringFullDateTime(new Date());
        extra.hash_front = "front-hash";
        info.extra_info = extra;

        JSONObject json = new JSONObject(info.toStringJson());
        assertEquals(17, json.length());
        for (Field field : CustomerInformation.class.getFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (name != null && field.getType() == String.class) {
                assertEquals(name.value() + "-value", json.getString(name.value()));
            }
        }
        JSONObject extraJson = json.getJSONObject("extra_info");
        String date = extraJson.getString("date");
        assertTrue(date, date.equals(before) || date.equals(after));
        assertEquals("front-hash", extraJson.getString("hash_front"));
        // hash_rear is left out while null.
        assertFalse(extraJson.has("hash_rear"));
        extra.hash_rear = "";
        // An empty string is left out too.
        assertFalse(extra.toJSON().has("hash_rear"));
        extra.hash_rear = "rear-hash";
        assertEquals("rear-hash", new JSONObject(info.toStringJson()).getJSONObject("extra_info").getString("hash_rear"));
        extra.hash_front = null;
        // isNull holds whether the null hash is written as null or left out.
        assertTrue(extra.toJSON().isNull("hash_front"));
    }
}
