/*
 * Robolectric tests that fix the expected behaviour of RingtoneLoader's helpers and of Ringtone's
 * duration parsing: percent from millisecond positions, duration text from seconds, stream
 * copying, storage permission checks and parsing of millisecond text. The tests share no state.
 * Inside the permission test the steps build on each other, because each permission granted stays
 * granted for the steps after it.
 */
package com.EvdaLor.iPhoneRingtones11;

import static com.EvdaLor.iPhoneRingtones11.Host.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import app.model.Ringtone;
import app.ringtone.util.RingtoneLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingtoneLoaderTest {

    @Test
    public void computePercentOnWholeSeconds() {
        // Percent is taken on whole seconds: 2500 ms truncates to 2 s of 10 s, so 20 is expected
        // rather than 25. A total under one second is expected to give Integer.MAX_VALUE when the
        // position is above zero, and 0 when it is zero.
        assertEquals(20, RingtoneLoader.computePercent(2500, 10000));
        assertEquals(0, RingtoneLoader.computePercent(0, 500));
        assertEquals(Integer.MAX_VALUE, RingtoneLoader.computePercent(1000, 500));
    }

    @Test
    public void formatDurationShortAndLong() {
        // Seconds are always two digits. Hours appear only from 3600 up, where 3725 is 1 h 2 min 5
        // s, and only then are minutes padded.
        assertEquals("0:09", RingtoneLoader.formatDuration(app(), 9));
        assertEquals("1:05", RingtoneLoader.formatDuration(app(), 65));
        assertEquals("1:02:05", RingtoneLoader.formatDuration(app(), 3725));
    }

    @Test
    public void copyStreamCopiesPastItsBuffer() throws Exception {
        // 1.5 MiB of random bytes from a fixed seed, so every run uses the same data. A copy that
        // dropped any later read or a short final chunk would fail the array comparison.
        byte[] data = new byte[3 * 1024 * 1024 / 2];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RingtoneLoader.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void storagePermissionsRequestOnlyWhatIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing granted and the flag false, the check fails and requests nothing, so the
        // flag decides whether missing permissions are asked for.
        assertFalse(RingtoneLoader.checkStoragePermissions(activity, false));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // With read already granted, request code 45 is expected to name only the write
        // permission.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(RingtoneLoader.checkStoragePermissions(activity, true));
        assertEquals(45, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Host.allowStorage();
        assertTrue(RingtoneLoader.checkStoragePermissions(activity, false));
    }

    @Test
    public void durationSecondsFromMillisecondText() {
        // A null or empty value gives 0, "2500" ms truncates to 2 s, and text that is not a number
        // throws NumberFormatException.
        assertEquals(0, new Ringtone("t", null, "f").getDurationSeconds());
        assertEquals(0, new Ringtone("t", "", "f").getDurationSeconds());
        assertEquals(2, new Ringtone("t", "2500", "f").getDurationSeconds());
        try {
            new Ringtone("t", "abc", "f").getDurationSeconds();
            org.junit.Assert.fail();
        } catch (NumberFormatException expected) {
        }
    }
}
