/*
 * Checks the order in which DataCollectionState settles its flag: with nothing set it is enabled,
 * manifest meta-data overrides that, and a stored preference overrides both, whether it is true or
 * false.
 */
package com.EvdaLor.iPhoneRingtones11;

import static com.EvdaLor.iPhoneRingtones11.Host.app;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.datacollection.DataCollectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionStateTest {
    private static final String KEY = "firebase_data_collection_default_enabled";

    private static boolean enabled() {
        // A new instance per call, so each read sees the meta-data and the preference as they are
        // now. The name "app" is also the suffix of the preference file used below.
        return new DataCollectionState(app(), "app", null).dataCollectionEnabled.get();
    }

    @Test
    public void preferenceWinsOverMetaDataWhichWinsOverEnabled() {
        assertTrue(enabled());

        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(enabled());

        // The flag is kept in device-protected storage.
        SharedPreferences stored = app().createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:app", 0);
        // commit writes synchronously, so the next read already sees the value.
        stored.edit().putBoolean(KEY, true).commit();
        assertTrue(enabled());
        stored.edit().putBoolean(KEY, false).commit();
        assertFalse(enabled());
    }
}
