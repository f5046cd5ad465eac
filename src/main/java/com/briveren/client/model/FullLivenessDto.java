package com.briveren.client.model;

/**
 * The liveness part of OcrFullLivenessResponseApi. The SDK reads none of its fields, so it holds none and any
 * two are equal.
 */
public class FullLivenessDto {
    public FullLivenessDto() {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return FullLivenessDto.class.hashCode();
    }

    @Override
    public String toString() {
        return "class FullLivenessDto {\n}";
    }
}
