/*
 * Shared static helpers: a null check that throws with the given name, error logging under the
 * "AppUtils" tag, and sharing a store link built from the running package's name. shareApp takes
 * its context from AppController's singleton, so that instance must exist before the call.
 */
package app.ringtone.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.EvdaLor.iPhoneRingtones11.R;
import com.EvdaLor.iPhoneRingtones11.utility.AppController;

/**
 * Static helpers that the app's classes share.
 */
public final class AppUtils {

    /**
     * Throws NullPointerException carrying name when value is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    /**
     * Logs the message and the throwable at error level.
     */
    public static void logError(String message, Throwable thrown) {
        Log.e("AppUtils", message, thrown);
    }

    /**
     * Shares the app's store page as plain text through a chooser. It starts from the application
     * context, so the chooser needs its own task.
     */
    public static void shareApp() {
        Context applicationContext = AppController.getInstance().getApplicationContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The link ends in the package name, so a package a.b gives ...details?id=a.b;
        // RTDtlsActivityTest checks this exact text.
        send.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName());
        Intent chooser = Intent.createChooser(send, applicationContext.getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(chooser);
    }
}
