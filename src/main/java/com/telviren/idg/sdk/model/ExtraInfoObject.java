/*
 * Carries the front and rear hash strings plus a date string that is set when the object is made.
 * toJSON writes "date" and "hash_front" always and "hash_rear" only when it has content.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.idg.sdk.utils.FunctionUtils;

import java.util.Date;

import org.json.JSONObject;

public class ExtraInfoObject {
    @SerializedName("hash_front")
    @Expose
    public String hash_front;
    @SerializedName("hash_rear")
    @Expose
    public String hash_rear;
    @SerializedName("date")
    @Expose
    public String date;

    /**
     * The date is taken at construction time. When Gson builds this from JSON, it calls this
     * constructor first and then overwrites date only if the input has a "date" key.
     */
    public ExtraInfoObject() {
        this.date = FunctionUtils.dateToStringFullDateTime(new Date());
    }

    public String getHash_front() {
        return hash_front;
    }

    public void setHash_front(String hash_front) {
        this.hash_front = hash_front;
    }

    public String getHash_rear() {
        return hash_rear;
    }

    public void setHash_rear(String hash_rear) {
        this.hash_rear = hash_rear;
    }

    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("date", this.date == null ? JSONObject.NULL : this.date);
            object.put("hash_front", this.hash_front == null ? JSONObject.NULL : this.hash_front);
            // hash_rear is written only when FunctionUtils.isNullOrEmpty rejects it. A blank rear
            // hash drops the key entirely, while a blank hash_front is sent as null.
            if (!FunctionUtils.isNullOrEmpty(this.hash_rear)) {
                object.put("hash_rear", this.hash_rear == null ? JSONObject.NULL : this.hash_rear);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
