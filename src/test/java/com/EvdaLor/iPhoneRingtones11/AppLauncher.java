/*
 * main runs only the launch method through JUnit, so the Robolectric runner sets up the app, and
 * then exits with 0 or 1. launch first gives Host's shadows each raw tone's real MP3 length and
 * the storage grant. It then walks the chain of activities: it builds the launcher activity,
 * prints its visible view tree, lets two seconds of real and looper time pass, and moves on to
 * whatever activity that one started. It stops when none was started.
 */
package com.EvdaLor.iPhoneRingtones11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javazoom.jl.decoder.Bitstream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric and does the device's part only: it reads each tone's length
 * as the media decoder would, allows storage as the user would in the system dialog, lets time
 * pass, follows each started activity and prints what every screen shows. Not a test: surefire's
 * name patterns skip it, and main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
public class AppLauncher {

    public static void main(String[] args) {
        // Makes Robolectric instrument the Android framework jar itself rather than look for a
        // preinstrumented one.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's worker threads would keep the JVM alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each public static field of R.raw is one raw resource id, which getInt(null) reads.
        for (Field raw : R.raw.class.getFields()) {
            try (InputStream in = app.getResources().openRawResource(raw.getInt(null))) {
                // The size is taken before any frame is read. total_ms estimates the length from
                // the first frame's bitrate and that size, so 160000 bytes at 128 kbit/s give
                // 10000 ms.
                int size = in.available();
                Host.tone(raw.getName(), (int) new Bitstream(in).readFrame().total_ms(size));
            }
        }
        // The grant comes before the first activity starts, so the list can load without a
        // permission request.
        Host.allowStorage();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            print(activity);
            // real time too, for the app's background threads
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skips an invisible or gone view together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A direct child of a RecyclerView is one row, so its texts are joined on one line instead
        // of each view being printed.
        if (view.getParent() instanceof RecyclerView) {
            System.out.println("  row: " + texts((ViewGroup) view, new StringBuilder()).toString().trim());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof CircleProgressbar) {
            System.out.println("  circle " + (int) ((CircleProgressbar) view).getProgress() + "%");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static StringBuilder texts(ViewGroup group, StringBuilder sb) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                sb.append(((TextView) child).getText()).append("  ");
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, sb);
            }
        }
        return sb;
    }
}
