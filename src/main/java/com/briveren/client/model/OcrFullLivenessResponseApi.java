/*
 * Holds one JSON response that Gson fills through the SerializedName keys: a liveness result, a
 * message, a server version, a status code and a loosely typed content payload. Each field can be
 * written directly, through its setter, or through a same-named method that returns this, so calls
 * chain, as in new OcrFullLivenessResponseApi().message(m).statusCode(c). The fluent methods and
 * the setters write the same public fields. Equality, hashing and toString all read those five
 * fields, so two instances built from identical JSON compare equal and print alike.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class OcrFullLivenessResponseApi {
    /**
     * Gson can build the object through this no-arg constructor, so the null initializers below
     * run before it assigns any JSON values.
     */
    public OcrFullLivenessResponseApi() {
    }

    @SerializedName("liveness")
    public FullLivenessDto liveness = null;

    @SerializedName("message")
    public String message = null;

    /**
     * The JSON key content lands in a field named object, so its accessors are object, getObject
     * and setObject. Because the type is Object, Gson fills it with generic maps, lists or
     * primitives rather than a typed model.
     */
    @SerializedName("content")
    public Object object = null;

    @SerializedName("server_version")
    public String serverVersion = null;

    @SerializedName("statusCode")
    public String statusCode = null;


    /**
     * Assigns liveness and returns this instance so further fluent calls can follow; passing null
     * clears the field.
     */
    public OcrFullLivenessResponseApi liveness(FullLivenessDto liveness) {
        this.liveness = liveness;
        return this;
    }

    /**
     * Get liveness
     *
     * @return liveness
     **/
    public FullLivenessDto getLiveness() {
        return liveness;
    }

    public void setLiveness(FullLivenessDto liveness) {
        this.liveness = liveness;
    }


    public OcrFullLivenessResponseApi message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Thông báo
     *
     * @return message
     **/
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public OcrFullLivenessResponseApi object(Object object) {
        this.object = object;
        return this;
    }

    /**
     * Nội dung response
     *
     * @return object
     **/
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }


    public OcrFullLivenessResponseApi serverVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    /**
     * Mã version của API
     *
     * @return serverVersion
     **/
    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }


    public OcrFullLivenessResponseApi statusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Mã code của API
     *
     * @return statusCode
     **/
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals an instance of this class, which keeps equals symmetric.
        if (o == null || OcrFullLivenessResponseApi.class != o.getClass()) {
            return false;
        }
        OcrFullLivenessResponseApi ocrFullLivenessResponseApi = (OcrFullLivenessResponseApi) o;
        // Objects.equals treats two nulls as equal, so fields left unset on both sides match. The
        // liveness and object values are compared through their own equals methods.
        return Objects.equals(this.serverVersion, ocrFullLivenessResponseApi.serverVersion) &&
                Objects.equals(this.message, ocrFullLivenessResponseApi.message) &&
                Objects.equals(this.statusCode, ocrFullLivenessResponseApi.statusCode) &&
                Objects.equals(this.object, ocrFullLivenessResponseApi.object) &&
                Objects.equals(this.liveness, ocrFullLivenessResponseApi.liveness);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances get equal hash
        // codes. Changing any field after the instance is stored as a map key changes its hash.
        return Objects.hash(serverVersion, message, statusCode, object, liveness);
    }


    @Override
    public String toString() {
        // Each field value goes through toIndentedString so that a multi-line nested value stays
        // indented under its label.
        String sb = "class OcrFullLivenessResponseApi {\n" +
                "    serverVersion: " + toIndentedString(serverVersion) + "\n" +
                "    message: " + toIndentedString(message) + "\n" +
                "    statusCode: " + toIndentedString(statusCode) + "\n" +
                "    object: " + toIndentedString(object) + "\n" +
                "    liveness: " + toIndentedString(liveness) + "\n" +
                "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null instead of throwing on toString.
        if (o == null) {
            return "null";
        }
        // Every line break gains four spaces after it; "a\nb" becomes "a\n    b". The first line
        // gets none because the label already precedes it.
        return o.toString().replace("\n", "\n    ");
    }
}
