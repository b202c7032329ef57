/*
 * Drives the details screen for the apex tone. Its stored length reads 1:05, while the decoder is
 * told it lasts 2 s, so playback and completion happen quickly. Device fakes stand in for the
 * media and contacts providers: the test reads what the screen inserted and updated, and derives
 * the expected URIs from the insert counter. Grants are set per test, storage on the application
 * shadow and write-settings as an app-op mode, to reach each branch: copy and set, ask for
 * settings access, ask for contacts, or do nothing.
 */
package com.EvdaLor.iPhoneRingtones11;

import static com.EvdaLor.iPhoneRingtones11.Host.app;
import static com.EvdaLor.iPhoneRingtones11.Host.idle;
import static com.EvdaLor.iPhoneRingtones11.Host.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.model.Ringtone;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RTDtlsActivityTest {
    private Ringtone apex;
    /**
     * Two instances, so media inserts and contact updates are kept apart.
     */
    private final Device media = new Device();
    private final Device contacts = new Device();

    /**
     * Stands in for the device's media and contacts providers: keeps what is inserted and the last
     * update, and holds one contact.
     */
    public static class Device extends ContentProvider {
        /**
         * Grows by one per insert, and its size gives the id at the end of the returned URI.
         */
        final List<ContentValues> inserted = new ArrayList<>();
        Uri updatedUri;
        ContentValues updated;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one fixed row of three values whatever is asked, and the first value, "7",
            // matches the contact id the tests pick. MatrixCursor.addRow throws unless the
            // projection has exactly three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"7", "Ann", 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The first insert returns .../1 and the second .../2; the default and contact
            // ringtone URIs are checked against these.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updatedUri = uri;
            updated = values;
            return 1;
        }
    }

    @Before
    public void setUp() {
        // The duration field carries 65000 ms, shown as 1:05, while Host.tone makes the player see
        // 2000 ms. The screen's time therefore comes from the Ringtone and not from the decoder.
        apex = new Ringtone("Apex", "65000", "apex");
        Host.tone("apex", 2000);
        // Routes the content resolver's calls for these authorities to the fakes for this test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
    }

    private ActivityController<RTDtlsActivity> open() {
        Intent intent = new Intent(app(), RTDtlsActivity.class).putExtra("item", apex);
        return Robolectric.buildActivity(RTDtlsActivity.class, intent).setup();
    }

    private RTDtlsActivity start() {
        return open().get();
    }

    private static byte[] rawApex() throws Exception {
        try (InputStream in = app().getResources().openRawResource(R.raw.apex)) {
            return in.readAllBytes();
        }
    }

    /**
     * Sets this app's mode for the write-settings app op. MODE_ALLOWED lets the tones be set, and
     * MODE_ERRORED makes the screen ask for settings access.
     */
    private static void allowWriteSettings(int mode) {
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void showsTheToneAndPlaysPausesAndCompletes() {
        ActivityController<RTDtlsActivity> screen = open();
        RTDtlsActivity activity = screen.get();
        assertEquals("Apex", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1:05", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(R.drawable.play_ic_big, image(activity.playPauseButton));

        View playPause = activity.findViewById(R.id.btnPlayPause);
        playPause.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_ic_big, image(activity.playPauseButton));
        // A little past half of the 2 s tone; the circle reports progress as a percentage.
        idle(1050);
        assertEquals(50, (int) activity.progressBar.getProgress());
        playPause.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_ic_big, image(activity.playPauseButton));
        playPause.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // 1.5 s more passes the end, so completion resets the circle to 0 and the icon to play.
        idle(1500);
        assertEquals(R.drawable.play_ic_big, image(activity.playPauseButton));
        assertEquals(0, (int) activity.progressBar.getProgress());

        playPause.performClick();
        MediaPlayer player = activity.mediaPlayer;
        // Destroying the screen releases the player, which leaves the shadow in END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void setsRingtoneNotificationAndAlarm() throws Exception {
        Host.allowStorage();
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        RTDtlsActivity activity = start();
        // Each row holds a button id, a folder under the app's directory on external storage, and
        // the RingtoneManager type that button sets.
        Object[][] options = {
                {R.id.btnOption1, "Ringtone", RingtoneManager.TYPE_RINGTONE},
                {R.id.btnOption3, "SMSNOTIF", RingtoneManager.TYPE_NOTIFICATION},
                {R.id.btnOption4, "Alarm", RingtoneManager.TYPE_ALARM}};
        for (int i = 0; i < options.length; i++) {
            activity.findViewById((Integer) options[i][0]).performClick();
            // The copy lands at external storage/<package>/<folder>/apex.mp3 and must equal the
            // raw resource byte for byte.
            File copy = new File(Environment.getExternalStorageDirectory(),
                    app().getPackageName() + "/" + options[i][1] + "/apex.mp3");
            assertArrayEquals(rawApex(), Files.readAllBytes(copy.toPath()));
            // Each click inserts one row, so the i-th insert belongs to the i-th option and only
            // its own type flag is true.
            ContentValues row = media.inserted.get(i);
            assertEquals(copy.getAbsolutePath(), row.getAsString("_data"));
            assertEquals(i == 0, row.getAsBoolean("is_ringtone"));
            assertEquals(i == 1, row.getAsBoolean("is_notification"));
            assertEquals(i == 2, row.getAsBoolean("is_alarm"));
            // The default's URI is the media URI for the copy's path plus the fake's insert id, i
            // + 1, for example /1 for the ringtone.
            assertEquals(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()) + "/" + (i + 1),
                    RingtoneManager.getActualDefaultRingtoneUri(app(), (Integer) options[i][2]).toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.successful_set).getVisibility());
            // The success banner hides again after one second.
            idle(1000);
            assertEquals(View.GONE, activity.findViewById(R.id.successful_set).getVisibility());
        }
    }

    @Test
    public void aToneThatCannotBeCopiedIsNotReportedAsSet() {
        Host.allowStorage();
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        // No copy can be made for this name. So nothing is set, a contact result assigns nothing,
        // no media row is inserted and no toast is shown.
        apex.fileName = "gone";
        RTDtlsActivity activity = start();
        activity.findViewById(R.id.btnOption1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.successful_set).getVisibility());

        // 2115 is the code the contact picker is started with, as
        // setsAContactsRingtoneAfterAskingForContacts shows.
        activity.onActivityResult(2115, RTDtlsActivity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertNull(contacts.updated);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, media.inserted.size());
    }

    @Test
    public void withoutWriteSettingsAsksAndWithoutStorageDoesNothing() {
        // Without storage a click does nothing at all, not even showing the settings dialog.
        RTDtlsActivity activity = start();
        activity.findViewById(R.id.btnOption1).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Host.allowStorage();
        // With storage granted but write-settings refused, nothing is copied or set. The dialog's
        // positive button opens the system's write-settings page for this package.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.btnOption1).performClick();
        assertEquals(0, media.inserted.size());
        assertEquals(View.GONE, activity.findViewById(R.id.successful_set).getVisibility());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void setsAContactsRingtoneAfterAskingForContacts() {
        Host.allowStorage();
        RTDtlsActivity activity = start();
        activity.findViewById(R.id.btnOption2).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(47, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        // The permission request is also recorded as one activity started for result with code 47.
        // The picker is not started until the grant arrives.
        assertEquals(47, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A result for code 47 with the permission granted now starts the contact picker under
        // code 2115.
        activity.onRequestPermissionsResult(47, request.requestedPermissions, new int[] {0});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2115, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());

        Uri picked = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Contact 7 matches the fake's row, so its custom ringtone is set to the tone's media URI.
        // That URI comes from the first insert, hence /1.
        shadowOf(activity).receiveResult(picker.intent, RTDtlsActivity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, contacts.updatedUri);
        assertTrue(media.inserted.get(0).getAsBoolean("is_ringtone"));
        // Computed from the storage root, giving the same external audio URI that the copy's path
        // maps to.
        Uri mediaUri = MediaStore.Audio.Media.getContentUriForPath(Environment.getExternalStorageDirectory().getPath());
        assertEquals(mediaUri + "/1", contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("SuccessFully Assign", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserForTheStorePage() {
        // The same chooser that AppUtils.shareApp builds: text/plain with the store link, read
        // from the application's shadow.
        start().findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStartsTheListWithTheToneAndRestoresItsState() {
        // The tone arrives marked as playing at 40%, and the screen restores that state with the
        // circle shown at 40 and a pause icon.
        apex.selected = true;
        apex.progress = 40;
        RTDtlsActivity activity = start();
        activity.onBackPressed();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("apex", ((Ringtone) list.getSerializableExtra("item")).fileName);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, (int) activity.progressBar.getProgress());
        assertEquals(R.drawable.pause_ic_big, image(activity.playPauseButton));

        // Clearing selected on the screen's own Ringtone and going back again hides the circle and
        // shows play, so back also redraws from that object's state.
        activity.selectedRingtone.selected = false;
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(R.drawable.play_ic_big, image(activity.playPauseButton));
    }
}
