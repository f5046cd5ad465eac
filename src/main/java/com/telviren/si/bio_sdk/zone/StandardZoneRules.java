package com.telviren.si.bio_sdk.zone;

import com.telviren.si.bio_sdk.time.Instant;
import com.telviren.si.bio_sdk.time.LocalDateTime;
import com.telviren.si.bio_sdk.time.ZoneOffset;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Zone rules from transition arrays: the wall offset in force is wallOffsets[i + 1] from
 * savingsInstantTransitions[i] (epoch seconds) on, wallOffsets[0] before the first; the standard
 * offsets follow standardTransitions alike.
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
        return onlyWallOffset() != null;
    }

    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSecond = instant.seconds;
        return offsetAt(savingsInstantTransitions, wallOffsets, epochSecond);
    }

    @Override
    public List<ZoneOffset> getValidOffsets(LocalDateTime localDateTime) {
        Object info = offsetInfo(localDateTime);
        if (info instanceof ZoneOffset) {
            return Collections.singletonList((ZoneOffset) info);
        }
        OffsetTransition transition = (OffsetTransition) info;
        // None in a gap, both in an overlap.
        return transition.after.totalSeconds > transition.before.totalSeconds
                ? Collections.<ZoneOffset>emptyList() : Arrays.asList(transition.before, transition.after);
    }

    @Override
    public boolean isValidOffset(LocalDateTime dateTime, ZoneOffset offset) {
        return getValidOffsets(dateTime).contains(offset);
    }

    @Override
    public OffsetTransition getTransition(LocalDateTime dateTime) {
        Object info = offsetInfo(dateTime);
        return info instanceof OffsetTransition ? (OffsetTransition) info : null;
    }

    /**
     * The one offset valid for a local date-time, or the transition whose gap or overlap holds it.
     */
    private Object offsetInfo(LocalDateTime dateTime) {
        for (int i = 0; i < savingsInstantTransitions.length; i++) {
            long transition = savingsInstantTransitions[i];
            boolean beforeValid = dateTime.toEpochSecond(wallOffsets[i]) < transition;
            boolean afterValid = dateTime.toEpochSecond(wallOffsets[i + 1]) >= transition;
            if (beforeValid && !afterValid) {
                return wallOffsets[i];
            }
            if (beforeValid || !afterValid) {
                OffsetTransition result = new OffsetTransition();
                result.before = wallOffsets[i];
                result.after = wallOffsets[i + 1];
                return result;
            }
        }
        return wallOffsets[wallOffsets.length - 1];
    }

    /**
     * The offset in force at an instant: offsets[i + 1] from transitions[i] on, offsets[0] before.
     */
    private static ZoneOffset offsetAt(long[] transitions, ZoneOffset[] offsets, long epochSecond) {
        int index = Arrays.binarySearch(transitions, epochSecond);
        return offsets[index < 0 ? -index - 1 : index + 1];
    }

    /**
     * The wall offset when it is the same at every instant, else null.
     */
    private ZoneOffset onlyWallOffset() {
        if (wallOffsets == null || wallOffsets.length == 0) {
            return null;
        }
        for (ZoneOffset wallOffset : wallOffsets) {
            if (!wallOffset.equals(wallOffsets[0])) {
                return null;
            }
        }
        return wallOffsets[0];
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
            // Equal when the wall offset is the fixed offset at every instant.
            return ((FixedRules) otherRules).offset.equals(onlyWallOffset());
        }
        // Any other type, including null, is never equal.
        return false;
    }

    @Override
    public int hashCode() {
        // Rules with one wall offset equal a FixedRules, so they hash like it. Otherwise the XOR of
        // the same five array hashes that equals compares, so equal rules hash alike; a null array
        // adds 0. The arrays are public, so changing one while the rules sit in a hashed
        // collection breaks lookup.
        ZoneOffset onlyOffset = onlyWallOffset();
        if (onlyOffset != null) {
            return new FixedRules(onlyOffset).hashCode();
        }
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
        buf.append(offsetAt(standardTransitions, standardOffsets, System.currentTimeMillis() / 1000));
        return buf.append(']').toString();
    }

}
