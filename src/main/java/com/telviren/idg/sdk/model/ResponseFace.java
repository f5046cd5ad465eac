/*
 * Holds one face-check result read by Gson: four corner coordinates, a bad-photo flag with its
 * reason, validity and liveness scores, two luminance scores, a display message with its colour,
 * and a detection id. No field has @Expose, so a Gson set to keep only exposed fields reads and
 * writes nothing here. No JSON is built by hand.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ResponseFace {
    /**
     * The four corner values are kept exactly as received. Nothing here checks that the
     * bottom_right values exceed the top_left ones.
     */
    @SerializedName("top_left_x")
    public int top_left_x;
    @SerializedName("top_left_y")
    public int top_left_y;
    @SerializedName("bottom_right_x")
    public int bottom_right_x;
    @SerializedName("bottom_right_y")
    public int bottom_right_y;
    /**
     * bad_photo and bad_photo_reason are separate keys, and nothing keeps them in step. For
     * example, a reason can be present while the flag is false.
     */
    @SerializedName("bad_photo")
    public boolean bad_photo;
    @SerializedName("bad_photo_reason")
    public String bad_photo_reason;
    /**
     * This is an int while liveness_score is a double. If the JSON sends a fractional value such
     * as 0.5 for validity_score, Gson's int parsing throws and the whole response fails to map.
     */
    @SerializedName("validity_score")
    public int validity_score;
    @SerializedName("liveness")
    public boolean liveness;
    @SerializedName("liveness_score")
    public double liveness_score;
    @SerializedName("message")
    public String message;
    @SerializedName("message_color")
    public String message_color;
    @SerializedName("lum_over_score")
    public double lum_over_score;
    @SerializedName("lum_under_score")
    public double lum_under_score;

    @SerializedName("detection_id")
    public String detection_id;

    /**
     * Gson uses this no-arg constructor. Since it sets nothing, any key missing from the response
     * leaves its field at false, 0, 0.0 or null.
     */
    public ResponseFace() {
    }

    /**
     * The accessors below only read or write the matching public field, with no range or null
     * checks.
     */
    public String getDetection_id() {
        return detection_id;
    }

    public void setDetection_id(String detection_id) {
        this.detection_id = detection_id;
    }

    public double getLum_over_score() {
        return lum_over_score;
    }

    public void setLum_over_score(double lum_over_score) {
        this.lum_over_score = lum_over_score;
    }

    public double getLum_under_score() {
        return lum_under_score;
    }

    public void setLum_under_score(double lum_under_score) {
        this.lum_under_score = lum_under_score;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_color() {
        return message_color;
    }

    public void setMessage_color(String message_color) {
        this.message_color = message_color;
    }

    public int getTop_left_x() {
        return top_left_x;
    }

    public void setTop_left_x(int top_left_x) {
        this.top_left_x = top_left_x;
    }

    public int getTop_left_y() {
        return top_left_y;
    }

    public void setTop_left_y(int top_left_y) {
        this.top_left_y = top_left_y;
    }

    public int getBottom_right_x() {
        return bottom_right_x;
    }

    public void setBottom_right_x(int bottom_right_x) {
        this.bottom_right_x = bottom_right_x;
    }

    public int getBottom_right_y() {
        return bottom_right_y;
    }

    public void setBottom_right_y(int bottom_right_y) {
        this.bottom_right_y = bottom_right_y;
    }

    public boolean isBad_photo() {
        return bad_photo;
    }

    public void setBad_photo(boolean bad_photo) {
        this.bad_photo = bad_photo;
    }

    public String getBad_photo_reason() {
        return bad_photo_reason;
    }

    public void setBad_photo_reason(String bad_photo_reason) {
        this.bad_photo_reason = bad_photo_reason;
    }

    public int getValidity_score() {
        return validity_score;
    }

    public void setValidity_score(int validity_score) {
        this.validity_score = validity_score;
    }

    public boolean isLiveness() {
        return liveness;
    }

    public void setLiveness(boolean liveness) {
        this.liveness = liveness;
    }

    public double getLiveness_score() {
        return liveness_score;
    }

    public void setLiveness_score(double liveness_score) {
        this.liveness_score = liveness_score;
    }
}
