package com.telviren.si.bio_sdk.time;

import java.io.Serializable;

/**
 * An instant on the time-line, as seconds from 1970-01-01T00:00:00Z.
 */
public final class Instant implements Serializable {

    /**
     * The epoch seconds.
     */
    public final long seconds;

    public Instant(long seconds) {
        this.seconds = seconds;
    }
}
