package com.telviren.si.bio_sdk.time;

import java.io.Serializable;

/**
 * A date and time without an offset, in the proleptic Gregorian calendar.
 */
public final class LocalDateTime implements Serializable {

    public final int year, month, day, hour, minute, second;

    public LocalDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * The epoch seconds of the instant this date-time names at the given offset.
     */
    public long toEpochSecond(ZoneOffset offset) {
        // Days from 1970-01-01 of a civil date, counting years from March so the leap day is last.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        long epochDay = era * 146097 + dayOfEra - 719468;
        return epochDay * 86400 + hour * 3600 + minute * 60 + second - offset.totalSeconds;
    }
}
