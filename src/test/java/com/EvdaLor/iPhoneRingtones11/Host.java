/*
 * Static helpers that the tests and AppLauncher share to play the device's part. They grant
 * permissions on the application shadow, register tone lengths with the media shadows, and drive
 * the main looper in fixed or polled steps.
 */
package com.EvdaLor.iPhoneRingtones11;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part in the tests: the user's grants, the media decoder and the passing of time.
 */
public final class Host {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void allowStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Every raw tone decodes as lasting ms milliseconds. */
    public static void tones(int ms) throws IllegalAccessException {
        for (Field raw : R.raw.class.getFields()) {
            tone(raw.getName(), ms);
        }
    }

    public static void tone(String name, int ms) {
        // Both shadows match on this exact data source, so a player or retriever gets the length
        // only when it is given the same android.resource URI for the tone.
        DataSource source = DataSource.toDataSource(app(),
                Uri.parse("android.resource://" + app().getPackageName() + "/raw/" + name));
        // A preparation delay of 0 makes the tone prepare at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(ms));
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the app's background threads have brought about the condition. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 polls of 20 ms, about five seconds of real time. idle runs the main-thread
        // work that is due but does not move the clock forward.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static int image(ImageView view) {
        // Gives the resource id the drawable was created from, so tests compare icons with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
