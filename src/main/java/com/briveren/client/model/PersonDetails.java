/*
 * Holds a fuller person record than Person, adding record timestamps, deletion state, tenant and
 * id, and two nested objects, DemoGraphic and BiometricDto, that Gson fills from the JSON objects
 * under "demoGraphic" and "biometric". Every field starts as null and can be set directly,
 * fluently, or through setters; the fluent methods and setters store the caller's reference as
 * given. equals and hashCode compare all fourteen fields, and for the two nested fields they rely
 * on whatever equals and hashCode DemoGraphic and BiometricDto provide. toString embeds the nested
 * objects' own toString output, shifted four spaces so it nests under its label.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

public class PersonDetails {
  @SerializedName("registrationStatus")
  public String registrationStatus = null;

  /**
   * Nested object; it stays null when the JSON has no "demoGraphic" key.
   */
  @SerializedName("demoGraphic")
  public DemoGraphic demoGraphic = null;

  @SerializedName("isPending")
  public Boolean isPending = null;

  @SerializedName("createdAt")
  public String createdAt = null;

  @SerializedName("deletedAt")
  public String deletedAt = null;

  @SerializedName("identification")
  public String identification = null;

  @SerializedName("isDeleted")
  public Boolean isDeleted = null;

  @SerializedName("phone")
  public String phone = null;

  @SerializedName("tenantId")
  public BigDecimal tenantId = null;

  @SerializedName("id")
  public BigDecimal id = null;

  @SerializedName("email")
  public String email = null;

  @SerializedName("status")
  public String status = null;

  /**
   * Nested object; the reference is kept as is, so changes made through it later also show up in
   * this record.
   */
  @SerializedName("biometric")
  public BiometricDto biometric = null;

  @SerializedName("updatedAt")
  public String updatedAt = null;

  /**
   * Stores the given reference, not a copy, and returns this for chaining.
   */
  public PersonDetails biometric(BiometricDto biometric) {
    this.biometric = biometric;
    return this;
  }

   /**
   * Get biometric
   * @return biometric
  **/
  public BiometricDto getBiometric() {
    return biometric;
  }

  public void setBiometric(BiometricDto biometric) {
    this.biometric = biometric;
  }

  public PersonDetails createdAt(String createdAt) {
    this.createdAt = createdAt;
    return this;
  }

   /**
   * Get createdAt
   * @return createdAt
  **/
  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public PersonDetails deletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
    return this;
  }

   /**
   * Get deletedAt
   * @return deletedAt
  **/
  public String getDeletedAt() {
    return deletedAt;
  }

  public void setDeletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
  }

  public PersonDetails demoGraphic(DemoGraphic demoGraphic) {
    this.demoGraphic = demoGraphic;
    return this;
  }

   /**
   * Get demoGraphic
   * @return demoGraphic
  **/
  public DemoGraphic getDemoGraphic() {
    return demoGraphic;
  }

  public void setDemoGraphic(DemoGraphic demoGraphic) {
    this.demoGraphic = demoGraphic;
  }

  public PersonDetails email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public PersonDetails id(BigDecimal id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  public BigDecimal getId() {
    return id;
  }

  public void setId(BigDecimal id) {
    this.id = id;
  }

  public PersonDetails identification(String identification) {
    this.identification = identification;
    return this;
  }

   /**
   * Get identification
   * @return identification
  **/
  public String getIdentification() {
    return identification;
  }

  public void setIdentification(String identification) {
    this.identification = identification;
  }

  public PersonDetails isDeleted(Boolean isDeleted) {
    this.isDeleted = isDeleted;
    return this;
  }

   /**
   * Get isDeleted
   * @return isDeleted
  **/
  public Boolean isIsDeleted() {
    return isDeleted;
  }

  public void setIsDeleted(Boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  public PersonDetails isPending(Boolean isPending) {
    this.isPending = isPending;
    return this;
  }

   /**
   * Get isPending
   * @return isPending
  **/
  public Boolean isIsPending() {
    return isPending;
  }

  public void setIsPending(Boolean isPending) {
    this.isPending = isPending;
  }

  public PersonDetails phone(String phone) {
    this.phone = phone;
    return this;
  }

   /**
   * Get phone
   * @return phone
  **/
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public PersonDetails registrationStatus(String registrationStatus) {
    this.registrationStatus = registrationStatus;
    return this;
  }

   /**
   * Get registrationStatus
   * @return registrationStatus
  **/
  public String getRegistrationStatus() {
    return registrationStatus;
  }

  public void setRegistrationStatus(String registrationStatus) {
    this.registrationStatus = registrationStatus;
  }

  public PersonDetails status(String status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public PersonDetails tenantId(BigDecimal tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * Get tenantId
   * @return tenantId
  **/
  public BigDecimal getTenantId() {
    return tenantId;
  }

  public void setTenantId(BigDecimal tenantId) {
    this.tenantId = tenantId;
  }

  public PersonDetails updatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

   /**
   * Get updatedAt
   * @return updatedAt
  **/
  public String getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so subclass instances are never equal to a PersonDetails.
    if (o == null || PersonDetails.class != o.getClass()) {
      return false;
    }
    PersonDetails personDetails = (PersonDetails) o;
    // Nested fields compare through their own equals; if a nested type does not override equals,
    // two separately built but identical nested objects make the records unequal.
    return Objects.equals(this.registrationStatus, personDetails.registrationStatus) &&
        Objects.equals(this.demoGraphic, personDetails.demoGraphic) &&
        Objects.equals(this.isPending, personDetails.isPending) &&
        Objects.equals(this.createdAt, personDetails.createdAt) &&
        Objects.equals(this.deletedAt, personDetails.deletedAt) &&
        Objects.equals(this.identification, personDetails.identification) &&
        Objects.equals(this.isDeleted, personDetails.isDeleted) &&
        Objects.equals(this.phone, personDetails.phone) &&
        Objects.equals(this.tenantId, personDetails.tenantId) &&
        Objects.equals(this.id, personDetails.id) &&
        Objects.equals(this.email, personDetails.email) &&
        Objects.equals(this.status, personDetails.status) &&
        Objects.equals(this.biometric, personDetails.biometric) &&
        Objects.equals(this.updatedAt, personDetails.updatedAt);
  }

  @Override
  public int hashCode() {
    // Hashes the same fourteen fields that equals compares; since the nested objects are hashed
    // too, mutating them after the record is placed in a hash-based collection also breaks
    // lookups.
    return Objects.hash(registrationStatus, demoGraphic, isPending, createdAt, deletedAt, identification, isDeleted, phone, tenantId, id, email, status, biometric, updatedAt);
  }

  /**
   * Null becomes "null"; otherwise four spaces follow every newline, so a nested object that
   * prints "class X {" then "    a: 1" then "}" appears with its inner lines at eight spaces and
   * its closing brace at four.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // Fields print in declaration order, one per line, labelled with their Java names; the two
    // nested objects print as indented blocks through toIndentedString.
    return (new StringBuilder())
        .append("class PersonDetails {\n    registrationStatus: ")
        .append(toIndentedString(this.registrationStatus))
        .append("\n    demoGraphic: ")
        .append(toIndentedString(this.demoGraphic))
        .append("\n    isPending: ")
        .append(toIndentedString(this.isPending))
        .append("\n    createdAt: ")
        .append(toIndentedString(this.createdAt))
        .append("\n    deletedAt: ")
        .append(toIndentedString(this.deletedAt))
        .append("\n    identification: ")
        .append(toIndentedString(this.identification))
        .append("\n    isDeleted: ")
        .append(toIndentedString(this.isDeleted))
        .append("\n    phone: ")
        .append(toIndentedString(this.phone))
        .append("\n    tenantId: ")
        .append(toIndentedString(this.tenantId))
        .append("\n    id: ")
        .append(toIndentedString(this.id))
        .append("\n    email: ")
        .append(toIndentedString(this.email))
        .append("\n    status: ")
        .append(toIndentedString(this.status))
        .append("\n    biometric: ")
        .append(toIndentedString(this.biometric))
        .append("\n    updatedAt: ")
        .append(toIndentedString(this.updatedAt))
        .append("\n}").toString();
  }
}
