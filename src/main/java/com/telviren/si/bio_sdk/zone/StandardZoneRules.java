package com.telviren.si.bio_sdk.zone;

import com.telviren.si.bio_sdk.time.Instant;
import com.telviren.si.bio_sdk.time.LocalDateTime;
import com.telviren.si.bio_sdk.time.ZoneOffset;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Zone rules whose lookups are not available; each lookup throws a NullPointerException.
 */
public final class StandardZoneRules extends ZoneRules implements Serializable {

    /**
     * The transitions between standard offsets.
     */
    public long[] standardTransitions;
    /**
     * The standard offsets.
     */
    public ZoneOffset[] standardOffsets;
    /**
     * The savings transitions.
     */
    public long[] savingsInstantTransitions;
    /**
     * The wall offsets.
     */
    public ZoneOffset[] wallOffsets;
    /**
     * The last rules.
     */
    public TransitionRule[] lastRules;

    @Override
    public boolean isFixedOffset() {
        throw null;
    }

    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSecond = instant.seconds;
        throw null;
    }

    @Override
    public List<ZoneOffset> getValidOffsets(LocalDateTime localDateTime) {
        throw null;
    }

    @Override
    public boolean isValidOffset(LocalDateTime dateTime, ZoneOffset offset) {
        throw null;
    }

    @Override
    public OffsetTransition getTransition(LocalDateTime dateTime) {
        throw null;
    }

    @Override
    public boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules) otherRules;
            // Equal only when all five arrays match element by element; two null arrays count as
            // equal. TransitionRule does not override equals, so lastRules entries must be the
            // same instances.
            return Arrays.equals(standardTransitions, other.standardTransitions) &&
                    Arrays.equals(standardOffsets, other.standardOffsets) &&
                    Arrays.equals(savingsInstantTransitions, other.savingsInstantTransitions) &&
                    Arrays.equals(wallOffsets, other.wallOffsets) &&
                    Arrays.equals(lastRules, other.lastRules);
        } else if (otherRules instanceof FixedRules) {
            throw null;
        }
        // Any other type, including null, is never equal.
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the same five array hashes that equals compares, so equal rules hash alike; a
        // null array adds 0. The arrays are public, so changing one while the rules sit in a
        // hashed collection breaks lookup.
        return Arrays.hashCode(standardTransitions) ^
                Arrays.hashCode(standardOffsets) ^
                Arrays.hashCode(savingsInstantTransitions) ^
                Arrays.hashCode(wallOffsets) ^
                Arrays.hashCode(lastRules);
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("StandardZoneRules[currentStandardOffset=");
        throw null;
    }

}
