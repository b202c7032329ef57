/*
 * Robolectric test of WelcomeActivity's splash flow on the paused main looper. The progress circle
 * fills over about two seconds, back presses during that time are swallowed, and once the circle
 * is full MainActivity starts and the welcome screen finishes.
 */
package com.EvdaLor.iPhoneRingtones11;

import static com.EvdaLor.iPhoneRingtones11.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.EvdaLor.iPhoneRingtones11.activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void circleFillsThenMainStartsAndBackIsIgnored() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(0, (int) activity.progressBar.getProgress());
        // After 600 ms, 30 is expected: a linear fill to 100 over the 2000 ms of both idles is 30
        // at this point.
        idle(600);
        assertEquals(30, (int) activity.progressBar.getProgress());
        // Back returns true, meaning it is consumed, so the activity neither finishes nor starts
        // anything early.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The further 1400 ms brings the total to 2000 ms, where the fill ends and the hand-off to
        // MainActivity happens.
        idle(1400);
        assertEquals(100, (int) activity.progressBar.getProgress());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
