package com.briveren.client.model;

/**
 * The demographic part of PersonDetails. The SDK reads none of its fields, so it holds none and any
 * two are equal.
 */
public class DemoGraphic {
    public DemoGraphic() {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return DemoGraphic.class.hashCode();
    }

    @Override
    public String toString() {
        return "class DemoGraphic {\n}";
    }
}
