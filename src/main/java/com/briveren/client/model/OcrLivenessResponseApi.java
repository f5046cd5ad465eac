/*
 * Models a liveness response whose fields Gson maps from JSON: a liveness object, a message, a raw
 * content payload, a server version and a status code. Values arrive through direct field writes,
 * setters, or chainable same-named methods that return this. Fields default to null, so any key
 * missing from the JSON stays null. equals, hashCode and toString cover the same five fields,
 * which keeps equal instances at equal hashes.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class OcrLivenessResponseApi {
    /**
     * Gson can create instances through this no-arg constructor, which leaves every field at its
     * null initializer until JSON values are assigned.
     */
    public OcrLivenessResponseApi() {
    }

    @SerializedName("liveness")
    public ObjectLiveness liveness = null;

    @SerializedName("message")
    public String message = null;

    /**
     * Here the JSON content key maps to a field that is also named content. Being typed Object, it
     * receives whatever generic structure Gson builds for the payload.
     */
    @SerializedName("content")
    public Object content = null;

    @SerializedName("server_version")
    public String serverVersion = null;

    @SerializedName("statusCode")
    public String statusCode = null;


    /**
     * The parameter is named object but writes content, then returns this for chaining.
     */
    public OcrLivenessResponseApi content(Object object) {
        this.content = object;
        return this;
    }

    /**
     * Nội dung response
     *
     * @return content
     **/
    public Object getContent() {
        return content;
    }

    public void setContent(Object object) {
        this.content = object;
    }


    /**
     * Stores the liveness value and returns this instance, so it can be chained with the other
     * fluent methods before use.
     */
    public OcrLivenessResponseApi liveness(ObjectLiveness liveness) {
        this.liveness = liveness;
        return this;
    }

    /**
     * Get liveness
     *
     * @return liveness
     **/
    public ObjectLiveness getLiveness() {
        return liveness;
    }

    public void setLiveness(ObjectLiveness liveness) {
        this.liveness = liveness;
    }


    public OcrLivenessResponseApi message(String message) {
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


    public OcrLivenessResponseApi serverVersion(String serverVersion) {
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


    public OcrLivenessResponseApi statusCode(String statusCode) {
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
        // An exact class match is required, so instances of a subclass are never equal to an
        // instance of this class.
        if (o == null || OcrLivenessResponseApi.class != o.getClass()) {
            return false;
        }
        OcrLivenessResponseApi ocrLivenessResponseApi = (OcrLivenessResponseApi) o;
        // Compares all five fields with null-safe Objects.equals and stops at the first field that
        // differs.
        return Objects.equals(this.serverVersion, ocrLivenessResponseApi.serverVersion) &&
                Objects.equals(this.message, ocrLivenessResponseApi.message) &&
                Objects.equals(this.statusCode, ocrLivenessResponseApi.statusCode) &&
                Objects.equals(this.content, ocrLivenessResponseApi.content) &&
                Objects.equals(this.liveness, ocrLivenessResponseApi.liveness);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so hash-based collections find equal instances. Mutating
        // a field after insertion changes the hash.
        return Objects.hash(serverVersion, message, statusCode, content, liveness);
    }


    @Override
    public String toString() {
        String sb = "class OcrLivenessResponseApi {\n" +
                "    serverVersion: " + toIndentedString(serverVersion) + "\n" +
                "    message: " + toIndentedString(message) + "\n" +
                "    statusCode: " + toIndentedString(statusCode) + "\n" +
                "    content: " + toIndentedString(content) + "\n" +
                "    liveness: " + toIndentedString(liveness) + "\n" +
                "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as "null" rather than throwing.
        if (o == null) {
            return "null";
        }
        // Re-indents nested multi-line output, for example "x\ny" becomes "x\n    y", so nested
        // lines line up under the field they belong to.
        return o.toString().replace("\n", "\n    ");
    }
}
