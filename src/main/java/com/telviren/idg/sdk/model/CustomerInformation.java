/*
 * Holds one customer's identity record: document numbers, personal details, a nested
 * ExtraInfoObject and four boolean step flags. Gson fills the annotated fields from the JSON keys
 * named in @SerializedName. toJSON builds an org.json object by hand and toStringJson turns that
 * into text. The four flags carry no @Expose or @SerializedName and toJSON never writes them, so
 * they stay local to the object. A Gson set to keep only @Expose fields skips them too.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telviren.idg.sdk.utils.FunctionUtils;

import org.json.JSONObject;

public class CustomerInformation {
    /**
     * The string fields from here through other_type map one JSON key each. Gson leaves a field
     * null when its key is missing from the input, and toJSON then writes that key with an
     * explicit JSON null.
     */
    @SerializedName("customer_id")
    @Expose
    public String customer_id;
    @SerializedName("card_id")
    @Expose
    public String card_id;
    @SerializedName("passport_id")
    @Expose
    public String passport_id;
    @SerializedName("driver_license_id")
    @Expose
    public String driver_license_id;
    @SerializedName("military_id")
    @Expose
    public String military_id;
    @SerializedName("police_id")
    @Expose
    public String police_id;
    @SerializedName("other_id")
    @Expose
    public String other_id;
    @SerializedName("fullname")
    @Expose
    public String fullname;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("hometown")
    @Expose
    public String hometown;
    @SerializedName("ipfs")
    @Expose
    public String ipfs;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("other_type")
    @Expose
    public String other_type;

    /**
     * Gson builds this from the nested "extra_info" object, which runs ExtraInfoObject's
     * constructor and so stamps a date. toJSON serializes it through ExtraInfoObject.toJSON rather
     * than reading its fields here.
     */
    @SerializedName("extra_info")
    @Expose
    public ExtraInfoObject extra_info;

    public boolean isOcrSuccess = false;
    public boolean isCompareSuccess = false;
    public boolean isLivenessSuccess = false;
    public boolean isMarkedSucess = false;

    public boolean isOcrSuccess() {
        return isOcrSuccess;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        isOcrSuccess = ocrSuccess;
    }

    public boolean isCompareSuccess() {
        return isCompareSuccess;
    }

    public void setCompareSuccess(boolean compareSuccess) {
        isCompareSuccess = compareSuccess;
    }

    public boolean isLivenessSuccess() {
        return isLivenessSuccess;
    }

    public void setLivenessSuccess(boolean livenessSuccess) {
        isLivenessSuccess = livenessSuccess;
    }

    public boolean isMarkedSucess() {
        return isMarkedSucess;
    }

    public void setMarkedSucess(boolean markedSucess) {
        isMarkedSucess = markedSucess;
    }

    /**
     * The accessors from here down only read or write the matching public field, with no checks.
     * Setting null is accepted and shows up as a JSON null in toJSON.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getDriver_license_id() {
        return driver_license_id;
    }

    public void setDriver_license_id(String driver_license_id) {
        this.driver_license_id = driver_license_id;
    }

    public String getMilitary_id() {
        return military_id;
    }

    public void setMilitary_id(String military_id) {
        this.military_id = military_id;
    }

    public String getPolice_id() {
        return police_id;
    }

    public void setPolice_id(String police_id) {
        this.police_id = police_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIpfs() {
        return ipfs;
    }

    public void setIpfs(String ipfs) {
        this.ipfs = ipfs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public ExtraInfoObject getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(ExtraInfoObject extra_info) {
        this.extra_info = extra_info;
    }

    /**
     * Builds a fresh JSONObject on each call with one key per string field, plus "extra_info".
     * Later edits to this object do not change a JSONObject that was already returned.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.NULL is used instead of a plain null because org.json's put with a null
            // value removes the key. Using it keeps every key present, so a missing customer_id
            // comes out as "customer_id":null.
            object.put("customer_id", this.customer_id == null ? JSONObject.NULL : this.customer_id);
            object.put("card_id", this.card_id == null ? JSONObject.NULL : this.card_id);
            object.put("passport_id", this.passport_id == null ? JSONObject.NULL : this.passport_id);
            object.put("driver_license_id", this.driver_license_id == null ? JSONObject.NULL : this.driver_license_id);
            object.put("military_id", this.military_id == null ? JSONObject.NULL : this.military_id);
            object.put("police_id", this.police_id == null ? JSONObject.NULL : this.police_id);
            object.put("other_id", this.other_id == null ? JSONObject.NULL : this.other_id);
            object.put("fullname", this.fullname == null ? JSONObject.NULL : this.fullname);
            object.put("dob", this.dob == null ? JSONObject.NULL : this.dob);
            object.put("gender", this.gender == null ? JSONObject.NULL : this.gender);
            object.put("address", this.address == null ? JSONObject.NULL : this.address);
            object.put("hometown", this.hometown == null ? JSONObject.NULL : this.hometown);
            object.put("nationality", this.nationality == null ? JSONObject.NULL : this.nationality);
            object.put("ipfs", this.ipfs == null ? JSONObject.NULL : this.ipfs);
            object.put("title", this.title == null ? JSONObject.NULL : this.title);
            object.put("other_type", this.other_type == null ? JSONObject.NULL : this.other_type);
            // extra_info becomes a nested JSON object, or JSON null when unset. Its own toJSON
            // catches its failures and returns whatever it managed to fill.
            object.put("extra_info", this.extra_info == null ? JSONObject.NULL : this.extra_info.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Gives the JSON text of toJSON. It returns an empty string if building or stringifying fails,
     * so callers never get null from it.
     */
    public String toStringJson() {
        try {
            return toJSON().toString();
        } catch (Exception ex) {
            // The failure goes to FunctionUtils.handleException with this label, then control
            // falls through to the empty-string return.
            FunctionUtils.handleException("CustomerInformation toString", ex);
        }
        return "";
    }
}
