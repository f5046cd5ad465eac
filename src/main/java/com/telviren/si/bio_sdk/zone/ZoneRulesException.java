/*
 * Zone-rules error carrying only a message, catchable as the DateTimeException it extends.
 */
package com.telviren.si.bio_sdk.zone;

import com.telviren.si.bio_sdk.time.DateTimeException;

public class ZoneRulesException extends DateTimeException {

    public ZoneRulesException(String message) {
        super(message);
    }
}
