package com.telviren.si.bio_sdk.time;

import java.io.Serializable;

/**
 * An offset from UTC in seconds; offsets with the same total seconds are equal.
 */
public final class ZoneOffset implements Serializable {

    /**
     * The offset from UTC in seconds, positive east of Greenwich.
     */
    public final int totalSeconds;

    public ZoneOffset(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ZoneOffset && ((ZoneOffset) obj).totalSeconds == totalSeconds;
    }

    @Override
    public int hashCode() {
        return totalSeconds;
    }

    /**
     * Written as "Z" for zero, else as "+hh:mm" or "-hh:mm", with ":ss" when there are seconds.
     */
    @Override
    public String toString() {
        if (totalSeconds == 0) {
            return "Z";
        }
        int abs = Math.abs(totalSeconds);
        String text = String.format("%s%02d:%02d", totalSeconds < 0 ? "-" : "+", abs / 3600, abs / 60 % 60);
        return abs % 60 == 0 ? text : text + String.format(":%02d", abs % 60);
    }
}
