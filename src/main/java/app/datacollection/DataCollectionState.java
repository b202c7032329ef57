/*
 * Decides whether data collection starts out enabled and holds that flag in an AtomicBoolean,
 * together with the context and preferences it was read from. The constructor first picks a
 * storage context, then opens a preferences file named after persistenceKey. It takes the stored
 * value if there is one, otherwise the manifest metadata entry under the same key, otherwise true.
 */
package app.datacollection;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.common.firebase.config.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionState {
    public final Context appContext;
    public final AtomicBoolean dataCollectionEnabled;
    public final SharedPreferences prefs;

    public DataCollectionState(Context context, String persistenceKey, AppConfig persistenceFactoryInterface) {
        // On API 24+ switch to device-protected storage unless the given context already uses it
        appContext =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !ContextCompat.isDeviceProtectedStorage(context) ? maybeGetDeviceContext(context) : context;
        // The file name ends with persistenceKey, so each key reads and writes its own preferences
        // file.
        prefs = appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

        boolean enabled = true;
        // A stored preference wins over manifest metadata. For example, stored false with manifest
        // true gives false.
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(
                            "firebase_data_collection_default_enabled")) {
                        // Bundle.getBoolean returns false when the entry is not a boolean, so a
                        // wrongly typed manifest value disables collection.
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
                // No application info available; the default stays enabled.
            }
        }

        // Holding the flag in an AtomicBoolean lets any thread read or flip it without extra
        // locking.
        dataCollectionEnabled = new AtomicBoolean(enabled);
    }

    /**
     * Only reached from the constructor after its API 24 check, so the API level this call needs
     * is already guaranteed.
     */
    @TargetApi(24)
    private static Context maybeGetDeviceContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
