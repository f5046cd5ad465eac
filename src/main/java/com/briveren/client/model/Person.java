/*
 * Holds the contact and status data of a person that Gson maps to and from JSON through the keys
 * in each @SerializedName. All six fields start as null and can be set directly, by the fluent
 * methods, which return this for chaining, or by the setters. equals, hashCode and toString each
 * cover all six fields.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Person {
  @SerializedName("registrationStatus")
  public String registrationStatus = null;

  @SerializedName("identification")
  public String identification = null;

  @SerializedName("phone")
  public String phone = null;

  /**
   * Boxed so an absent key stays null; callers that unbox it must check for null first.
   */
  @SerializedName("isPending")
  public Boolean isPending = null;

  @SerializedName("email")
  public String email = null;

  @SerializedName("status")
  public String status = null;

  public Person email(String email) {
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

  public Person identification(String identification) {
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

  /**
   * Stores the value as given, null included, and returns this for chaining.
   */
  public Person isPending(Boolean isPending) {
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

  public Person phone(String phone) {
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

  public Person registrationStatus(String registrationStatus) {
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

  public Person status(String status) {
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


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so subclass instances are never equal to a Person.
    if (o == null || Person.class != o.getClass()) {
      return false;
    }
    Person person = (Person) o;
    // Two Person objects with every field null compare equal, since Objects.equals treats two
    // nulls as equal.
    return Objects.equals(this.registrationStatus, person.registrationStatus) &&
        Objects.equals(this.identification, person.identification) &&
        Objects.equals(this.phone, person.phone) &&
        Objects.equals(this.isPending, person.isPending) &&
        Objects.equals(this.email, person.email) &&
        Objects.equals(this.status, person.status);
  }

  @Override
  public int hashCode() {
    // Covers the same six fields as equals, so equal objects hash alike; mutating a field while
    // the object sits in a hash-based collection breaks lookups.
    return Objects.hash(registrationStatus, identification, phone, isPending, email, status);
  }

  /**
   * Turns null into "null" and indents the lines after each newline by four spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // One field per line, labelled with its Java name, e.g. "    email: null" when no email was
    // set.
    return (new StringBuilder())
        .append("class Person {\n    registrationStatus: ")
        .append(toIndentedString(this.registrationStatus))
        .append("\n    identification: ")
        .append(toIndentedString(this.identification))
        .append("\n    phone: ")
        .append(toIndentedString(this.phone))
        .append("\n    isPending: ")
        .append(toIndentedString(this.isPending))
        .append("\n    email: ")
        .append(toIndentedString(this.email))
        .append("\n    status: ")
        .append(toIndentedString(this.status))
        .append("\n}").toString();
  }
}
