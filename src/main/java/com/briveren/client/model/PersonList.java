/*
 * Holds one page of PersonDetails records together with a count and pagination data, as Gson maps
 * them to and from JSON. The list starts empty rather than null, so addListItem can append at
 * once; the other two fields start as null. count and pagination are stored separately and nothing
 * ties count to the list's size.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonList {
  @SerializedName("pagination")
  public Pagination pagination = null;

  @SerializedName("count")
  public BigDecimal count = null;

  /**
   * Starts as an empty ArrayList; list(...) and setList replace the reference, so the initial list
   * is then dropped.
   */
  @SerializedName("list")
  public List<PersonDetails> list = new ArrayList<>();

  /**
   * Appends to whatever list is currently held; after setList(null) this throws
   * NullPointerException, and after setList with the caller's own list it adds to that list.
   */
  public PersonList addListItem(PersonDetails listItem) {
    this.list.add(listItem);
    return this;
  }

  public PersonList count(BigDecimal count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  public BigDecimal getCount() {
    return count;
  }

  public void setCount(BigDecimal count) {
    this.count = count;
  }

  public PersonList list(List<PersonDetails> list) {
    // Keeps the caller's reference, not a copy, so later changes on either side are shared.
    this.list = list;
    return this;
  }

   /**
   * Get list
   * @return list
  **/
  public List<PersonDetails> getList() {
    return list;
  }

  public void setList(List<PersonDetails> list) {
    this.list = list;
  }

  public PersonList pagination(Pagination pagination) {
    this.pagination = pagination;
    return this;
  }

   /**
   * Get pagination
   * @return pagination
  **/
  public Pagination getPagination() {
    return pagination;
  }

  public void setPagination(Pagination pagination) {
    this.pagination = pagination;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PersonList.class != o.getClass()) {
      return false;
    }
    PersonList personList = (PersonList) o;
    // List equality is element by element and order-sensitive, so the same people in a different
    // order make two lists unequal.
    return Objects.equals(this.pagination, personList.pagination) &&
        Objects.equals(this.count, personList.count) &&
        Objects.equals(this.list, personList.list);
  }

  @Override
  public int hashCode() {
    return Objects.hash(pagination, count, list);
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // The list prints through its own toString on one line; only embedded newlines get the
    // four-space indent.
    return (new StringBuilder())
        .append("class PersonList {\n    pagination: ")
        .append(toIndentedString(this.pagination))
        .append("\n    count: ")
        .append(toIndentedString(this.count))
        .append("\n    list: ")
        .append(toIndentedString(this.list))
        .append("\n}").toString();
  }
}
