/*
 * Holds one pending-document record that Gson reads from and writes to JSON, with each field bound
 * to the JSON key named in its @SerializedName. Every field starts as null, which stands for a key
 * that was absent, and can be set three ways: directly, since the fields are public; through the
 * fluent methods, which return this for chaining; or through the get/set pairs. createdAt,
 * deletedAt and updatedAt are kept as plain strings and are never parsed. equals, hashCode and
 * toString all cover the same nineteen fields, so a new field must be added to all three to keep
 * them consistent.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

public class PendingDocumentDetails {
  /**
   * The quoted string is the JSON key Gson reads and writes, so the Java field can be renamed
   * freely but changing this string changes the wire format.
   */
  @SerializedName("documentNumber")
  public String documentNumber = null;

  @SerializedName("description")
  public String description = null;

  @SerializedName("backUUID")
  public String backUUID = null;

  @SerializedName("pendingStatus")
  public String pendingStatus = null;

  /**
   * Numeric rather than an enum or string, so any number is accepted and nothing here limits its
   * range.
   */
  @SerializedName("type")
  public BigDecimal type = null;

  @SerializedName("createdAt")
  public String createdAt = null;

  @SerializedName("deletedAt")
  public String deletedAt = null;

  /**
   * A boxed Boolean, so a missing key stays null instead of becoming false; unboxing it in a
   * condition throws NullPointerException when it is null.
   */
  @SerializedName("isDeleted")
  public Boolean isDeleted = null;

  /**
   * Held as BigDecimal like the identifiers, so it keeps whatever scale the JSON number carried.
   */
  @SerializedName("iAL")
  public BigDecimal iAL = null;

  @SerializedName("name")
  public String name = null;

  @SerializedName("tenantId")
  public BigDecimal tenantId = null;

  @SerializedName("frontUUID")
  public String frontUUID = null;

  @SerializedName("documentId")
  public BigDecimal documentId = null;

  @SerializedName("personId")
  public BigDecimal personId = null;

  /**
   * BigDecimal equality counts scale, so an id of 7 and one of 7.0 make two otherwise identical
   * records unequal in equals.
   */
  @SerializedName("id")
  public BigDecimal id = null;

  @SerializedName("status")
  public String status = null;

  @SerializedName("informations")
  public String informations = null;

  @SerializedName("updatedAt")
  public String updatedAt = null;

  @SerializedName("fileId")
  public BigDecimal fileId = null;

  /**
   * Stores the value unchecked, null included, and returns this so calls chain, e.g. new
   * PendingDocumentDetails().backUUID("b").frontUUID("f").
   */
  public PendingDocumentDetails backUUID(String backUUID) {
    this.backUUID = backUUID;
    return this;
  }

   /**
   * Get backUUID
   * @return backUUID
  **/
  public String getBackUUID() {
    return backUUID;
  }

  public void setBackUUID(String backUUID) {
    this.backUUID = backUUID;
  }

  public PendingDocumentDetails createdAt(String createdAt) {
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

  public PendingDocumentDetails deletedAt(String deletedAt) {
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

  public PendingDocumentDetails description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public PendingDocumentDetails documentId(BigDecimal documentId) {
    this.documentId = documentId;
    return this;
  }

   /**
   * Get documentId
   * @return documentId
  **/
  public BigDecimal getDocumentId() {
    return documentId;
  }

  public void setDocumentId(BigDecimal documentId) {
    this.documentId = documentId;
  }

  public PendingDocumentDetails documentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
    return this;
  }

   /**
   * Get documentNumber
   * @return documentNumber
  **/
  public String getDocumentNumber() {
    return documentNumber;
  }

  public void setDocumentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
  }

  public PendingDocumentDetails fileId(BigDecimal fileId) {
    this.fileId = fileId;
    return this;
  }

   /**
   * Get fileId
   * @return fileId
  **/
  public BigDecimal getFileId() {
    return fileId;
  }

  public void setFileId(BigDecimal fileId) {
    this.fileId = fileId;
  }

  public PendingDocumentDetails frontUUID(String frontUUID) {
    this.frontUUID = frontUUID;
    return this;
  }

   /**
   * Get frontUUID
   * @return frontUUID
  **/
  public String getFrontUUID() {
    return frontUUID;
  }

  public void setFrontUUID(String frontUUID) {
    this.frontUUID = frontUUID;
  }

  public PendingDocumentDetails iAL(BigDecimal iAL) {
    this.iAL = iAL;
    return this;
  }

   /**
   * Get iAL
   * @return iAL
  **/
  public BigDecimal getIAL() {
    return iAL;
  }

  public void setIAL(BigDecimal iAL) {
    this.iAL = iAL;
  }

  public PendingDocumentDetails id(BigDecimal id) {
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

  public PendingDocumentDetails informations(String informations) {
    this.informations = informations;
    return this;
  }

   /**
   * Get informations
   * @return informations
  **/
  public String getInformations() {
    return informations;
  }

  public void setInformations(String informations) {
    this.informations = informations;
  }

  public PendingDocumentDetails isDeleted(Boolean isDeleted) {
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

  public PendingDocumentDetails name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public PendingDocumentDetails pendingStatus(String pendingStatus) {
    this.pendingStatus = pendingStatus;
    return this;
  }

   /**
   * Get pendingStatus
   * @return pendingStatus
  **/
  public String getPendingStatus() {
    return pendingStatus;
  }

  public void setPendingStatus(String pendingStatus) {
    this.pendingStatus = pendingStatus;
  }

  public PendingDocumentDetails personId(BigDecimal personId) {
    this.personId = personId;
    return this;
  }

   /**
   * Get personId
   * @return personId
  **/
  public BigDecimal getPersonId() {
    return personId;
  }

  public void setPersonId(BigDecimal personId) {
    this.personId = personId;
  }

  public PendingDocumentDetails status(String status) {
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

  public PendingDocumentDetails tenantId(BigDecimal tenantId) {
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

  public PendingDocumentDetails type(BigDecimal type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  public BigDecimal getType() {
    return type;
  }

  public void setType(BigDecimal type) {
    this.type = type;
  }

  public PendingDocumentDetails updatedAt(String updatedAt) {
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


  /**
   * Two records are equal when they are the same object, or when both are exactly this class and
   * all nineteen fields match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison rather than instanceof, so an instance of a subclass never equals an
    // instance of this class, which keeps equals symmetric.
    if (o == null || PendingDocumentDetails.class != o.getClass()) {
      return false;
    }
    PendingDocumentDetails pendingDocumentDetails = (PendingDocumentDetails) o;
    // Objects.equals treats two nulls as equal, so two freshly built records with nothing set
    // compare equal.
    return Objects.equals(this.documentNumber, pendingDocumentDetails.documentNumber) &&
        Objects.equals(this.description, pendingDocumentDetails.description) &&
        Objects.equals(this.backUUID, pendingDocumentDetails.backUUID) &&
        Objects.equals(this.pendingStatus, pendingDocumentDetails.pendingStatus) &&
        Objects.equals(this.type, pendingDocumentDetails.type) &&
        Objects.equals(this.createdAt, pendingDocumentDetails.createdAt) &&
        Objects.equals(this.deletedAt, pendingDocumentDetails.deletedAt) &&
        Objects.equals(this.isDeleted, pendingDocumentDetails.isDeleted) &&
        Objects.equals(this.iAL, pendingDocumentDetails.iAL) &&
        Objects.equals(this.name, pendingDocumentDetails.name) &&
        Objects.equals(this.tenantId, pendingDocumentDetails.tenantId) &&
        Objects.equals(this.frontUUID, pendingDocumentDetails.frontUUID) &&
        Objects.equals(this.documentId, pendingDocumentDetails.documentId) &&
        Objects.equals(this.personId, pendingDocumentDetails.personId) &&
        Objects.equals(this.id, pendingDocumentDetails.id) &&
        Objects.equals(this.status, pendingDocumentDetails.status) &&
        Objects.equals(this.informations, pendingDocumentDetails.informations) &&
        Objects.equals(this.updatedAt, pendingDocumentDetails.updatedAt) &&
        Objects.equals(this.fileId, pendingDocumentDetails.fileId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal records share a hash; changing any field
    // after the object is used as a HashMap key or HashSet element changes its hash and lookups
    // miss it.
    return Objects.hash(documentNumber, description, backUUID, pendingStatus, type, createdAt, deletedAt, isDeleted, iAL, name, tenantId, frontUUID, documentId, personId, id, status, informations, updatedAt, fileId);
  }

  /**
   * Null becomes the text "null"; otherwise a space run of four follows every newline, so a
   * multi-line value stays indented under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // Prints each field on its own line, indented four spaces and labelled with its Java name
    // rather than its JSON key, in declaration order; a record with only id set to 7 prints "class
    // PendingDocumentDetails {", then "    documentNumber: null" and so on, with "    id: 7" in
    // its place, then "}".
    return (new StringBuilder())
        .append("class PendingDocumentDetails {\n    documentNumber: ")
        .append(toIndentedString(this.documentNumber))
        .append("\n    description: ")
        .append(toIndentedString(this.description))
        .append("\n    backUUID: ")
        .append(toIndentedString(this.backUUID))
        .append("\n    pendingStatus: ")
        .append(toIndentedString(this.pendingStatus))
        .append("\n    type: ")
        .append(toIndentedString(this.type))
        .append("\n    createdAt: ")
        .append(toIndentedString(this.createdAt))
        .append("\n    deletedAt: ")
        .append(toIndentedString(this.deletedAt))
        .append("\n    isDeleted: ")
        .append(toIndentedString(this.isDeleted))
        .append("\n    iAL: ")
        .append(toIndentedString(this.iAL))
        .append("\n    name: ")
        .append(toIndentedString(this.name))
        .append("\n    tenantId: ")
        .append(toIndentedString(this.tenantId))
        .append("\n    frontUUID: ")
        .append(toIndentedString(this.frontUUID))
        .append("\n    documentId: ")
        .append(toIndentedString(this.documentId))
        .append("\n    personId: ")
        .append(toIndentedString(this.personId))
        .append("\n    id: ")
        .append(toIndentedString(this.id))
        .append("\n    status: ")
        .append(toIndentedString(this.status))
        .append("\n    informations: ")
        .append(toIndentedString(this.informations))
        .append("\n    updatedAt: ")
        .append(toIndentedString(this.updatedAt))
        .append("\n    fileId: ")
        .append(toIndentedString(this.fileId))
        .append("\n}").toString();
  }
}
