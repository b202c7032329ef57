/*
 * Drives MainActivity through Robolectric with every tone decoded as 10 seconds long. The list
 * loads only once both storage permissions are granted. Row taps and the bottom buttons play,
 * pause and step through tones, the seek bar seeks, and completion moves on to the next tone.
 * Tabs, menu buttons and back start other screens or a rate dialog. Rows are fetched by adapter
 * position, so only rows already laid out on the phone screen can be checked.
 */
package com.EvdaLor.iPhoneRingtones11;

import static com.EvdaLor.iPhoneRingtones11.Host.app;
import static com.EvdaLor.iPhoneRingtones11.Host.idle;
import static com.EvdaLor.iPhoneRingtones11.Host.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Ringtone;
import app.ringtone.util.RingtoneLoader;
import app.ui.list.RingtoneAdapter;

import com.EvdaLor.iPhoneRingtones11.activities.AboutActivity;
import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static RingtoneLoader.instance so a test does not begin with what an earlier
        // one left there.
        RingtoneLoader.instance = null;
        Host.tones(10000);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RingtoneAdapter.RingtoneViewHolder row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        return (RingtoneAdapter.RingtoneViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheTonesInOrderWithTitlesAndTimes() throws Exception {
        Host.allowStorage();
        // Registered after tones(10000), so apex alone lasts 65 s, shown as 1:05, while the other
        // tones show 0:10.
        Host.tone("apex", 65000);
        final MainActivity activity = start();

        // 46 tones; the checks at positions 0, 3, 23 and 45 pin the order of the list.
        assertEquals(46, activity.songs.size());
        assertEquals("Apex", activity.songs.get(0).title);
        assertEquals("By the Seaside", activity.songs.get(3).title);
        assertEquals("Summit", activity.songs.get(23).title);
        assertEquals("witcher", activity.songs.get(45).fileName);
        // The time texts are filled in by background work, so the test polls for them instead of
        // asserting once.
        Host.waitFor(() -> "1:05".equals(row(activity, 0).timeText.getText().toString())
                && "0:10".equals(row(activity, 1).timeText.getText().toString()));
        assertEquals("Apex", row(activity, 0).nameText.getText().toString());
    }

    @Test
    public void withoutStorageAsksAndTheGrantLoads() {
        // Storage is not granted here, so the list stays empty and the activity asks for both
        // permissions with code 45.
        MainActivity activity = start();
        assertEquals(0, activity.songs.size());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(45, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Each of these results is ignored: a different request code, an empty result array, and
        // one permission denied (-1) while the other is granted (0). Only code 45 with both
        // granted loads the list.
        activity.onRequestPermissionsResult(44, request.requestedPermissions, new int[] {0, 0});
        activity.onRequestPermissionsResult(45, request.requestedPermissions, new int[0]);
        activity.onRequestPermissionsResult(45, request.requestedPermissions, new int[] {-1, 0});
        activity.onRequestPermissionsResult(45, request.requestedPermissions, new int[] {0, -1});
        assertEquals(0, activity.songs.size());
        activity.onRequestPermissionsResult(45, request.requestedPermissions, new int[] {0, 0});
        assertEquals(46, activity.songs.size());
    }

    @Test
    public void rowTapPlaysThenPausesAndShowsProgress() {
        Host.allowStorage();
        MainActivity activity = start();
        // Row 1 is Beacon; tapping it fills the player bar with its title and a pause icon.
        row(activity, 1).layout.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Beacon", activity.titleView.getText().toString());
        assertEquals(R.drawable.pause_btn, image(activity.playPauseButton));

        // Moves virtual time 3.2 s into the 10 s tone; the seek bar and the row's circle both
        // report progress as a percentage.
        idle(3200);
        assertEquals(30, activity.seekBar.getProgress());
        RingtoneAdapter.RingtoneViewHolder playing = row(activity, 1);
        assertEquals(View.VISIBLE, playing.audioProgress.getVisibility());
        assertEquals(30, (int) playing.audioProgress.getProgress());
        assertEquals(R.drawable.pause_btn, image(playing.playButton));

        // A second tap on the playing row pauses it, resets both its icon and the bar's icon, and
        // hides its circle.
        row(activity, 1).layout.performClick();
        idle(100);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn, image(activity.playPauseButton));
        assertEquals(View.INVISIBLE, row(activity, 1).audioProgress.getVisibility());
        assertEquals(R.drawable.play_btn, image(row(activity, 1).playButton));

        row(activity, 1).layout.performClick();
        idle(600);
        // Starting another row hands the indicators over: row 2 shows pause, while row 1 returns
        // to play with its circle hidden.
        row(activity, 2).layout.performClick();
        idle(600);
        assertEquals(R.drawable.pause_btn, image(row(activity, 2).playButton));
        assertEquals(View.INVISIBLE, row(activity, 1).audioProgress.getVisibility());
        assertEquals(R.drawable.play_btn, image(row(activity, 1).playButton));
    }

    @Test
    public void playPauseNextPreviousWithoutWraparound() {
        Host.allowStorage();
        MainActivity activity = start();
        // With no tone chosen yet, the bar's play button starts the first one.
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(0, activity.currentIndex);
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        // Pausing leaves playbackState at 2, and the next press plays again.
        assertEquals(2, activity.playbackState);
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // Previous at index 0 stays at 0, and next at the last index, 45, stays there and keeps
        // playing, so neither button wraps around.
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(0, activity.currentIndex);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals("Beacon", activity.titleView.getText().toString());
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(0, activity.currentIndex);

        activity.playSong(45);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(45, activity.currentIndex);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarSeeksAndCompletionPlaysTheNext() {
        Host.allowStorage();
        MainActivity activity = start();
        activity.playSong(0);
        // The touch callbacks bracket a drag. 40 on the seek bar of a 10 s tone seeks to 4000 ms,
        // so the position reads 4 whole seconds.
        activity.onStartTrackingTouch(activity.seekBar);
        activity.seekBar.setProgress(40);
        activity.onStopTrackingTouch(activity.seekBar);
        // idle(0) runs the posted work without moving the clock.
        idle(0);
        assertEquals(4, activity.mediaPlayer.getCurrentPosition() / 1000);

        // 6.2 s more runs from 4 s past the 10 s end, so completion starts tone 1, Beacon.
        idle(6200);
        assertEquals(1, activity.currentIndex);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Beacon", activity.titleView.getText().toString());
    }

    @Test
    public void menuButtonOpensTheDetailsOfItsTone() {
        Host.allowStorage();
        MainActivity activity = start();
        // Row 2's menu button starts the details screen with that tone, bulletin, serialized under
        // "item".
        row(activity, 2).menuButton.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RTDtlsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("bulletin", ((Ringtone) details.getSerializableExtra("item")).fileName);
    }

    @Test
    public void aboutAndDeveloperPageTabs() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.btnOption1).isSelected());
        activity.findViewById(R.id.btnOption3).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The root of the content view's layout, whose first child shows the app name.
        ViewGroup aboutRoot = (ViewGroup) ((ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app().getString(R.string.app_name), ((TextView) aboutRoot.getChildAt(0)).getText().toString());
        aboutActivity.onBackPressed();
        assertTrue(aboutActivity.isFinishing());

        activity.findViewById(R.id.btnOption4).performClick();
        // The store intent is looked up on the application's shadow, where activities started from
        // the application context are recorded.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), store.getData());

        // checkActivities(true) makes starting an intent that no activity resolves throw, and the
        // app answers that with a toast.
        shadowOf(app()).checkActivities(true);
        activity.findViewById(R.id.btnOption4).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToRateAndExitFinishes() {
        MainActivity activity = start();
        // Back first shows the rate dialog and leaves the activity running; the dialog's positive
        // button finishes it once posted work has run.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
