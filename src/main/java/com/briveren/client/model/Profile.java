/*
 * Holds a template id and its attributes, mapped by Gson to and from the JSON keys "attributes"
 * and "templateId". Both fields start as null and can be set directly, fluently, or by setters;
 * equals, hashCode and toString cover both fields.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

public class Profile {
  /**
   * A single string, so whatever structure the attributes have is neither parsed nor checked here.
   */
  @SerializedName("attributes")
  public String attributes = null;

  @SerializedName("templateId")
  public BigDecimal templateId = null;

  public Profile attributes(String attributes) {
    this.attributes = attributes;
    return this;
  }

   /**
   * Get attributes
   * @return attributes
  **/
  public String getAttributes() {
    return attributes;
  }

  public void setAttributes(String attributes) {
    this.attributes = attributes;
  }

  public Profile templateId(BigDecimal templateId) {
    this.templateId = templateId;
    return this;
  }

   /**
   * Get templateId
   * @return templateId
  **/
  public BigDecimal getTemplateId() {
    return templateId;
  }

  public void setTemplateId(BigDecimal templateId) {
    this.templateId = templateId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so subclass instances are never equal to a Profile.
    if (o == null || Profile.class != o.getClass()) {
      return false;
    }
    Profile profile = (Profile) o;
    // BigDecimal equality counts scale, so a templateId of 3 and one of 3.0 make the profiles
    // unequal.
    return Objects.equals(this.attributes, profile.attributes) &&
        Objects.equals(this.templateId, profile.templateId);
  }

  @Override
  public int hashCode() {
    // Hashes both fields, matching equals.
    return Objects.hash(attributes, templateId);
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    return (new StringBuilder())
        .append("class Profile {\n    attributes: ")
        .append(toIndentedString(this.attributes))
        .append("\n    templateId: ")
        .append(toIndentedString(this.templateId))
        .append("\n}").toString();
  }
}
