package com.telviren.si.bio_sdk.time;

/**
 * Unchecked exception for a date-time that cannot be computed or looked up.
 */
public class DateTimeException extends RuntimeException {

    public DateTimeException(String message) {
        super(message);
    }
}
