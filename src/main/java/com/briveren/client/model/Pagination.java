/*
 * Carries paging data read from JSON by Gson: a total count, an offset, a page limit, and next and
 * previous strings. The numeric fields are BigDecimal and the links are plain strings, all null
 * until set. Values can be written through fields, setters, or chainable methods that return this.
 * equals, hashCode and toString use all five fields, in the same order.
 */
package com.briveren.client.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Thông tin phân trang
 */
public class Pagination {
    /**
     * Gson can use this no-arg constructor, so the null initializers run before JSON values are
     * assigned.
     */
    public Pagination() {
    }

    @SerializedName("next")
    public String next = null;

    /**
     * BigDecimal accepts any JSON number without overflow. Its equals depends on scale, so a total
     * of 10 and one of 10.0 do not compare equal here.
     */
    @SerializedName("total")
    public BigDecimal total = null;

    @SerializedName("offset")
    public BigDecimal offset = null;

    @SerializedName("previous")
    public String previous = null;

    @SerializedName("limit")
    public BigDecimal limit = null;


    /**
     * Sets limit and returns this, so paging values can be chained, as in new
     * Pagination().offset(o).limit(l).
     */
    public Pagination limit(BigDecimal limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Số bản ghi trên 1 trang
     *
     * @return limit
     **/
    public BigDecimal getLimit() {
        return limit;
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }


    public Pagination next(String next) {
        this.next = next;
        return this;
    }

    /**
     * get next
     *
     * @return next
     **/
    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }


    public Pagination offset(BigDecimal offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Số bỏ qua
     *
     * @return offset
     **/
    public BigDecimal getOffset() {
        return offset;
    }

    public void setOffset(BigDecimal offset) {
        this.offset = offset;
    }


    public Pagination previous(String previous) {
        this.previous = previous;
        return this;
    }

    /**
     * get previous
     *
     * @return previous
     **/
    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }


    public Pagination total(BigDecimal total) {
        this.total = total;
        return this;
    }

    /**
     * Tổng số bản ghi
     *
     * @return total
     **/
    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison: a subclass instance never equals a Pagination, which keeps
        // equality symmetric.
        if (o == null || Pagination.class != o.getClass()) {
            return false;
        }
        Pagination pagination = (Pagination) o;
        // Null-safe field-by-field comparison; two unset fields count as equal. BigDecimal values
        // must match in both value and scale.
        return Objects.equals(this.next, pagination.next) &&
                Objects.equals(this.total, pagination.total) &&
                Objects.equals(this.offset, pagination.offset) &&
                Objects.equals(this.previous, pagination.previous) &&
                Objects.equals(this.limit, pagination.limit);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal objects hash alike; BigDecimal hashing also
        // depends on scale.
        return Objects.hash(next, total, offset, previous, limit);
    }


    @Override
    public String toString() {
        // Fields print in declaration order, each through toIndentedString.
        String sb = "class Pagination {\n" +
                "    next: " + toIndentedString(next) + "\n" +
                "    total: " + toIndentedString(total) + "\n" +
                "    offset: " + toIndentedString(offset) + "\n" +
                "    previous: " + toIndentedString(previous) + "\n" +
                "    limit: " + toIndentedString(limit) + "\n" +
                "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Unset fields print as "null".
        if (o == null) {
            return "null";
        }
        // Inserts four spaces after each line break, "p\nq" → "p\n    q", so a nested value's
        // later lines indent under its label.
        return o.toString().replace("\n", "\n    ");
    }
}
