/*
 * Pair of zone offsets around a change, before and after, used to describe a gap or an overlap in
 * local time.
 */
package com.telviren.si.bio_sdk.zone;

import com.telviren.si.bio_sdk.time.ZoneOffset;

import java.io.Serializable;

public final class OffsetTransition implements Comparable<OffsetTransition>, Serializable {

    public ZoneOffset before;
    public ZoneOffset after;

    @Override
    public int compareTo(OffsetTransition other) {
        // Any call throws, so instances cannot be sorted or kept in sorted collections.
        throw new UnsupportedOperationException();
    }

}
