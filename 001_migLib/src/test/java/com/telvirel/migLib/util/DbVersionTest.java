/*
 * Checks that DbVersion compares dotted versions part by part as whole numbers and counts absent
 * parts as zero. "6.1.1.0.3" therefore is at least "6.1.1". A null or empty string counts as all
 * zeros.
 */
package com.telvirel.migLib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DbVersionTest {

    @Test
    public void comparesPartsAsNumbers() {
        // "11.50" is newer than "9.0.0.0" although "1" < "9" as text.
        assertTrue(new DbVersion("11.50").compareTo(new DbVersion("9.0.0.0")) > 0);
        assertTrue(new DbVersion("6.1.1.0.3").isEqualToOrHigherThan(new DbVersion("6.1.1")));
        assertFalse(new DbVersion("6.3.1.0.0").isEqualToOrHigherThan(new DbVersion("6.5.1")));
        assertTrue(new DbVersion("100.0.0.0.0").compareTo(new DbVersion("6.5.1.0.0")) > 0);
    }

    @Test
    public void missingPartsAreZero() {
        assertEquals(0, new DbVersion("6.5.1").compareTo(new DbVersion("6.5.1.0.0")));
        // Part 1 of "11.50" is 50, so parts are whole numbers rather than decimal fractions.
        assertEquals(50, new DbVersion("11.50").getVersion(1));
        assertEquals(0, new DbVersion("11.50").getVersion(3));
        assertEquals(0, new DbVersion(null).compareTo(new DbVersion("0.0.0.0")));
        assertEquals(0, new DbVersion("").getVersion(0));
        // Text after a hyphen does not stop the digits of part 2 from being read.
        assertEquals(6, new DbVersion("10.11.6-MariaDB").getVersion(2));
    }
}
