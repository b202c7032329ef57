/*
 * Robolectric tests of StringUtils: how its concat and build helpers join values,
 * length-plus-offset arithmetic, a remote exception whose message stays null, scaled integer
 * arithmetic that fails on a zero divisor, and putChecked, which stores into a map only when both
 * checked values are non-null.
 */
package com.EvdaLor.iPhoneRingtones11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.text.StringUtils;

import c.c.b.a.h.a.um1;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void textRules() {
        // The leading int argument never appears in the joined text.
        assertEquals("x3-4", StringUtils.concat5(0, "x", 3, "-", 4));
        assertEquals("a7", StringUtils.concat3(1, "a", 7));
        assertEquals("abcdefgh", StringUtils.buildString(1, "ab", "cd", "ef", "gh"));
        // Length plus offset: "abc" gives 3 + 2 = 5. A null string is expected to count as 4, the
        // length of "null".
        assertEquals(6, StringUtils.getLengthOffset(null, 2));
        assertEquals(5, StringUtils.getLengthOffset("abc", 2));
        assertNull(StringUtils.createRemoteException("key", new IllegalStateException()).getMessage());
    }

    @Test
    public void scaledArithmetic() {
        // A zero third argument throws ArithmeticException, so that argument acts as an integer
        // divisor.
        assertEquals(11, StringUtils.computeScaled(7, 3, 2, 1));
        try {
            StringUtils.computeScaled(7, 3, 0, 1);
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void putCheckedStoresOnlyWithBothValues() {
        LinkedHashMap<String, um1> map = new LinkedHashMap<>();
        um1 value = new um1();
        StringUtils.putChecked("s", "first", value, "second", map, "name", value);
        assertSame(value, map.get("name"));
        try {
            // A null third argument throws before anything is stored, with "second" as the
            // message. That is why the map still holds one entry afterwards.
            StringUtils.putChecked("s", "first", null, "second", map, "other", value);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("second", expected.getMessage());
        }
        assertEquals(1, map.size());
    }
}
