/*
 * Represents one document record deserialized by Gson: number, name, description, front and back
 * UUIDs, several numeric ids, a type, an iAL value, and two status strings. Every field is public
 * and starts as null, so a JSON key that is absent leaves its field null. Each field has a getter,
 * a setter and a same-named fluent method that returns this, so records can be built in one
 * chained expression. equals, hashCode and toString each walk all fifteen fields in declaration
 * order. Any field added later must be added to all three to keep equality and hashing consistent.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Giấy tờ liên quan
 */
public class PendingDocument {
  /**
   * documentNumber is a String, while documentId below is a BigDecimal. They map to different JSON
   * keys and hold separate values.
   */
  @SerializedName("documentNumber")
  public String documentNumber = null;

  @SerializedName("description")
  public String description = null;

  /**
   * backUUID and frontUUID are plain strings with no format check. Any JSON string is accepted
   * as-is.
   */
  @SerializedName("backUUID")
  public String backUUID = null;

  /**
   * pendingStatus and status are separate JSON keys and separate fields. Setting one never changes
   * the other.
   */
  @SerializedName("pendingStatus")
  public String pendingStatus = null;

  /**
   * Numeric fields use BigDecimal, so large or fractional JSON numbers parse without overflow.
   * Equality compares scale as well as value, so 1 and 1.0 differ.
   */
  @SerializedName("type")
  public BigDecimal type = null;

  /**
   * The JSON key and the field name are both exactly iAL; its accessors are getIAL and setIAL.
   */
  @SerializedName("iAL")
  public BigDecimal iAL = null;

  @SerializedName("name")
  public String name = null;

  /**
   * tenantId, documentId, personId, id and fileId are all BigDecimal and start as null. Nothing
   * here relates them to one another.
   */
  @SerializedName("tenantId")
  public BigDecimal tenantId = null;

  @SerializedName("frontUUID")
  public String frontUUID = null;

  @SerializedName("documentId")
  public BigDecimal documentId = null;

  @SerializedName("personId")
  public BigDecimal personId = null;

  @SerializedName("id")
  public BigDecimal id = null;

  @SerializedName("status")
  public String status = null;

  /**
   * informations holds the whole JSON value as a single String, so structured detail must arrive
   * already encoded as text.
   */
  @SerializedName("informations")
  public String informations = null;

  @SerializedName("fileId")
  public BigDecimal fileId = null;

  /**
   * Sets documentNumber and returns this. For example, new
   * PendingDocument().id(i).status(s).name(n) fills three fields in one expression.
   */
  public PendingDocument documentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
    return this;
  }

   /**
   * Mã giấy tờ
   * @return documentNumber
  **/
  public String getDocumentNumber() {
    return documentNumber;
  }

  public void setDocumentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
  }

  public PendingDocument description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Mô tả
   * @return description
  **/
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public PendingDocument backUUID(String backUUID) {
    this.backUUID = backUUID;
    return this;
  }

   /**
   * UUID tài liệu mặt sau
   * @return backUUID
  **/
  public String getBackUUID() {
    return backUUID;
  }

  public void setBackUUID(String backUUID) {
    this.backUUID = backUUID;
  }

  public PendingDocument pendingStatus(String pendingStatus) {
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

  public PendingDocument type(BigDecimal type) {
    this.type = type;
    return this;
  }

   /**
   * Loại
   * @return type
  **/
  public BigDecimal getType() {
    return type;
  }

  public void setType(BigDecimal type) {
    this.type = type;
  }

  /**
   * This fluent method shares the field's name, iAL, and writes the same public field as setIAL.
   */
  public PendingDocument iAL(BigDecimal iAL) {
    this.iAL = iAL;
    return this;
  }

   /**
   * Mức độ uy tín
   * @return iAL
  **/
  public BigDecimal getIAL() {
    // The getter's name capitalizes the whole field name, so getIAL, not getIal, returns this
    // value.
    return iAL;
  }

  public void setIAL(BigDecimal iAL) {
    this.iAL = iAL;
  }

  public PendingDocument name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Tên
   * @return name
  **/
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public PendingDocument tenantId(BigDecimal tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * Mã tenant
   * @return tenantId
  **/
  public BigDecimal getTenantId() {
    return tenantId;
  }

  public void setTenantId(BigDecimal tenantId) {
    this.tenantId = tenantId;
  }

  public PendingDocument frontUUID(String frontUUID) {
    this.frontUUID = frontUUID;
    return this;
  }

   /**
   * UUID mặt trước của tài liệu
   * @return frontUUID
  **/
  public String getFrontUUID() {
    return frontUUID;
  }

  public void setFrontUUID(String frontUUID) {
    this.frontUUID = frontUUID;
  }

  public PendingDocument documentId(BigDecimal documentId) {
    this.documentId = documentId;
    return this;
  }

   /**
   * Mã giấy tờ
   * @return documentId
  **/
  public BigDecimal getDocumentId() {
    return documentId;
  }

  public void setDocumentId(BigDecimal documentId) {
    this.documentId = documentId;
  }

  public PendingDocument personId(BigDecimal personId) {
    this.personId = personId;
    return this;
  }

   /**
   * Mã cá nhân
   * @return personId
  **/
  public BigDecimal getPersonId() {
    return personId;
  }

  public void setPersonId(BigDecimal personId) {
    this.personId = personId;
  }

  public PendingDocument id(BigDecimal id) {
    this.id = id;
    return this;
  }

   /**
   * ID
   * @return id
  **/
  public BigDecimal getId() {
    return id;
  }

  public void setId(BigDecimal id) {
    this.id = id;
  }

  public PendingDocument status(String status) {
    this.status = status;
    return this;
  }

   /**
   * Trạng thái
   * @return status
  **/
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public PendingDocument informations(String informations) {
    this.informations = informations;
    return this;
  }

   /**
   * Thông tin chi tiết
   * @return informations
  **/
  public String getInformations() {
    return informations;
  }

  public void setInformations(String informations) {
    this.informations = informations;
  }

  public PendingDocument fileId(BigDecimal fileId) {
    this.fileId = fileId;
    return this;
  }

   /**
   * Mã file
   * @return fileId
  **/
  public BigDecimal getFileId() {
    return fileId;
  }

  public void setFileId(BigDecimal fileId) {
    this.fileId = fileId;
  }


  /**
   * The class has no explicit constructor, so the compiler-supplied no-arg constructor, which Gson
   * can call, leaves all fields at null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class comparison means an instance of any subclass never equals a PendingDocument,
    // which keeps equals symmetric.
    if (o == null || PendingDocument.class != o.getClass()) {
      return false;
    }
    PendingDocument pendingDocument = (PendingDocument) o;
    // Compares all fifteen fields with null-safe Objects.equals and stops at the first mismatch.
    // Two records with every field unset are therefore equal.
    return Objects.equals(this.documentNumber, pendingDocument.documentNumber) &&
        Objects.equals(this.description, pendingDocument.description) &&
        Objects.equals(this.backUUID, pendingDocument.backUUID) &&
        Objects.equals(this.pendingStatus, pendingDocument.pendingStatus) &&
        Objects.equals(this.type, pendingDocument.type) &&
        Objects.equals(this.iAL, pendingDocument.iAL) &&
        Objects.equals(this.name, pendingDocument.name) &&
        Objects.equals(this.tenantId, pendingDocument.tenantId) &&
        Objects.equals(this.frontUUID, pendingDocument.frontUUID) &&
        Objects.equals(this.documentId, pendingDocument.documentId) &&
        Objects.equals(this.personId, pendingDocument.personId) &&
        Objects.equals(this.id, pendingDocument.id) &&
        Objects.equals(this.status, pendingDocument.status) &&
        Objects.equals(this.informations, pendingDocument.informations) &&
        Objects.equals(this.fileId, pendingDocument.fileId);
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen fields as equals, so equal records share a hash code. Changing any
    // field while the record is a map key or in a set changes its hash.
    return Objects.hash(documentNumber, description, backUUID, pendingStatus, type, iAL, name, tenantId, frontUUID, documentId, personId, id, status, informations, fileId);
  }



  @Override
  public String toString()  {
    // Builds one line per field, each label indented four spaces, in the order the fields are
    // declared.
    String sb = "class PendingDocument {\n" +
        "    documentNumber: " + toIndentedString(documentNumber) + "\n" +
        "    description: " + toIndentedString(description) + "\n" +
        "    backUUID: " + toIndentedString(backUUID) + "\n" +
        "    pendingStatus: " + toIndentedString(pendingStatus) + "\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    iAL: " + toIndentedString(iAL) + "\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    tenantId: " + toIndentedString(tenantId) + "\n" +
        "    frontUUID: " + toIndentedString(frontUUID) + "\n" +
        "    documentId: " + toIndentedString(documentId) + "\n" +
        "    personId: " + toIndentedString(personId) + "\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    status: " + toIndentedString(status) + "\n" +
        "    informations: " + toIndentedString(informations) + "\n" +
        "    fileId: " + toIndentedString(fileId) + "\n" +
        "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Any unset field prints as "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break in the value, so "u\nv" becomes "u\n    v".
    // Multi-line values then stay aligned under their label inside the braces.
    return o.toString().replace("\n", "\n    ");
  }
}
