package com.telviren.si.bio_sdk.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telviren.si.bio_sdk.time.Instant;
import com.telviren.si.bio_sdk.time.LocalDateTime;
import com.telviren.si.bio_sdk.time.ZoneOffset;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ZoneRulesTest {

    static final ZoneOffset UTC = new ZoneOffset(0), PLUS1 = new ZoneOffset(3600), PLUS2 = new ZoneOffset(7200);
    // Spring forward at 01:00Z (local 02:00 -> 03:00, a gap) and fall back at 01:00Z (local 03:00 -> 02:00, an overlap).
    static final long SPRING = java.time.Instant.parse("2020-03-29T01:00:00Z").getEpochSecond();
    static final long AUTUMN = java.time.Instant.parse("2020-10-25T01:00:00Z").getEpochSecond();

    /** Named in src/test/resources/META-INF/services. */
    public static class Provider extends ZoneRulesProvider {
        @Override
        protected Set<String> provideZoneIds() {
            return new HashSet<>(Arrays.asList("Test/Summer", "Test/Fixed"));
        }

        @Override
        protected ZoneRules provideRules(String zoneId) {
            return zoneId.equals("Test/Fixed") ? new ZoneRules.FixedRules(PLUS1) : summerRules();
        }
    }

    static StandardZoneRules rules(long[] transitions, ZoneOffset... wallOffsets) {
        StandardZoneRules rules = new StandardZoneRules();
        rules.standardTransitions = new long[] {java.time.Instant.parse("2000-01-01T00:00:00Z").getEpochSecond()};
        rules.standardOffsets = new ZoneOffset[] {UTC, PLUS1};
        rules.savingsInstantTransitions = transitions;
        rules.wallOffsets = wallOffsets;
        rules.lastRules = new TransitionRule[0];
        return rules;
    }

    static StandardZoneRules summerRules() {
        return rules(new long[] {SPRING, AUTUMN}, PLUS1, PLUS2, PLUS1);
    }

    static LocalDateTime local(int month, int day, int hour, int minute, int second) {
        return new LocalDateTime(2020, month, day, hour, minute, second);
    }

    @Test
    public void standardRulesAnswerByInstantAndLocalTime() {
        StandardZoneRules rules = summerRules();
        assertFalse(rules.isFixedOffset());
        assertEquals(PLUS1, rules.getOffset(new Instant(SPRING - 1)));
        assertEquals(PLUS2, rules.getOffset(new Instant(SPRING)));
        assertEquals(PLUS2, rules.getOffset(new Instant(AUTUMN - 1)));
        assertEquals(PLUS1, rules.getOffset(new Instant(AUTUMN)));

        assertEquals(Collections.singletonList(PLUS2), rules.getValidOffsets(local(6, 1, 12, 0, 0)));
        assertNull(rules.getTransition(local(6, 1, 12, 0, 0)));
        // Gap: local 02:00 to 02:59:59 on 29 March does not exist.
        assertEquals(Collections.singletonList(PLUS1), rules.getValidOffsets(local(3, 29, 1, 59, 59)));
        assertEquals(Collections.emptyList(), rules.getValidOffsets(local(3, 29, 2, 30, 0)));
        assertFalse(rules.isValidOffset(local(3, 29, 2, 0, 0), PLUS1));
        OffsetTransition gap = rules.getTransition(local(3, 29, 2, 30, 0));
        assertEquals(PLUS1, gap.before);
        assertEquals(PLUS2, gap.after);
        assertEquals(Collections.singletonList(PLUS2), rules.getValidOffsets(local(3, 29, 3, 0, 0)));
        // Overlap: local 02:00 to 02:59:59 on 25 October happens twice.
        assertEquals(Collections.singletonList(PLUS2), rules.getValidOffsets(local(10, 25, 1, 59, 59)));
        assertEquals(Arrays.asList(PLUS2, PLUS1), rules.getValidOffsets(local(10, 25, 2, 30, 0)));
        assertTrue(rules.isValidOffset(local(10, 25, 2, 0, 0), PLUS1));
        OffsetTransition overlap = rules.getTransition(local(10, 25, 2, 59, 59));
        assertEquals(PLUS2, overlap.before);
        assertEquals(PLUS1, overlap.after);
        assertEquals(Collections.singletonList(PLUS1), rules.getValidOffsets(local(10, 25, 3, 0, 0)));
        assertFalse(rules.isValidOffset(local(12, 1, 0, 0, 0), PLUS2));

        assertEquals("StandardZoneRules[currentStandardOffset=+01:00]", rules.toString());
    }

    @Test
    public void localDateTimesArePlacedLikeJavaTimeOnEveryDay() {
        for (java.time.LocalDate d = java.time.LocalDate.of(1899, 1, 1); d.getYear() < 2101; d = d.plusDays(1)) {
            long expected = d.atTime(13, 45, 30).toEpochSecond(java.time.ZoneOffset.ofHours(2));
            assertEquals(d.toString(), expected, new LocalDateTime(d.getYear(), d.getMonthValue(),
                    d.getDayOfMonth(), 13, 45, 30).toEpochSecond(PLUS2));
        }
    }

    @Test
    public void fixedAndStandardRulesAreEqualOnlyWithTheSameOffsetAtEveryInstant() {
        ZoneRules.FixedRules fixed = new ZoneRules.FixedRules(PLUS1);
        assertEquals(Collections.singletonList(PLUS1), fixed.getValidOffsets(local(3, 29, 2, 30, 0)));
        assertNull(fixed.getTransition(local(3, 29, 2, 30, 0)));

        StandardZoneRules noChange = rules(new long[0], PLUS1);
        assertTrue(noChange.isFixedOffset());
        assertEquals(PLUS1, noChange.getOffset(new Instant(SPRING)));
        assertEquals(fixed, noChange);
        assertEquals(noChange, fixed);
        assertEquals(fixed.hashCode(), noChange.hashCode());
        assertNotEquals(new ZoneRules.FixedRules(PLUS2), noChange);
        assertNotEquals(noChange, new ZoneRules.FixedRules(PLUS2));
        assertNotEquals(fixed, summerRules());
        assertNotEquals(summerRules(), fixed);
        assertEquals(summerRules(), summerRules());
    }

    @Test
    public void serviceLoaderRegistersTheProvidersNamedInMetaInf() {
        new ZoneRulesInitializer.ServiceLoaderInitializer().load();
        assertEquals(new ZoneRules.FixedRules(PLUS1), ZoneRulesProvider.getRules("Test/Fixed"));
        assertEquals(PLUS2, ZoneRulesProvider.getRules("Test/Summer").getOffset(new Instant(SPRING)));
        try {
            ZoneRulesProvider.registerProvider(new Provider());
            fail("an id registered twice");
        } catch (ZoneRulesException expected) {
            assertTrue(expected.getMessage().contains("Test/"));
        }
        try {
            ZoneRulesProvider.getRules("Test/Unknown");
            fail("an unknown id");
        } catch (ZoneRulesException expected) {
            assertTrue(expected.getMessage().contains("Test/Unknown"));
        }
    }
}
