package com.briveren.client.model;

/**
 * The biometric part of PersonDetails. The SDK reads none of its fields, so it holds none and any
 * two are equal.
 */
public class BiometricDto {
    public BiometricDto() {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return BiometricDto.class.hashCode();
    }

    @Override
    public String toString() {
        return "class BiometricDto {\n}";
    }
}
