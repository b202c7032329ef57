/*
 * Shows one ringtone handed over in the starting intent under "item", previews it with a
 * MediaPlayer and lets the user make it the default ringtone, notification or alarm tone, or a
 * contact's tone. Play/pause taps move playState, which updatePlayPauseIcon reads. Meanwhile
 * progressUpdater reposts itself on handler every 100 ms only while the player is playing.
 * Assigning copies the tone's raw resource into a folder on external storage, replaces its
 * MediaStore row and points the chosen default or contact at the new entry. Contact assignment
 * takes up to three steps: a permission check, request code 47 for the permission result and
 * request code 2115 for the picked contact.
 */
package com.EvdaLor.iPhoneRingtones11.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.model.Ringtone;
import app.ringtone.util.AppUtils;
import app.ringtone.util.DismissListener;
import app.ringtone.util.RingtoneLoader;
import app.ringtone.util.WriteSettingsListener;
import app.ui.activity.BaseActivity;
import app.ui.activity.DetailsRefreshTask;
import app.ui.activity.HideSuccessBannerTask;
import app.ui.activity.HideSuccessMessageTask;

import com.EvdaLor.iPhoneRingtones11.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RTDtlsActivity extends BaseActivity implements OnCompletionListener {

	public ImageView  playPauseButton;
	public Ringtone selectedRingtone;
	public MediaPlayer mediaPlayer;
	// 0 = stopped, 1 = playing, 2 = paused
	public int playState;
	public CircleProgressbar progressBar;
	public FrameLayout adContainer;
	public AdView adView;
	 public Handler handler = new Handler();
    /**
     * Holds the four option buttons in order, so setAnimation can give each a longer start delay
     * than the one before it.
     */
    public final ArrayList<View> optionViews = new ArrayList<>();
    

    /**
     * Reads position and duration on each run and turns them into a percent with
     * RingtoneLoader.computePercent. Once the player is paused, finished or null, the runnable
     * does not repost, so the loop ends until startProgressUpdates posts it again.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int curpos = mediaPlayer.getCurrentPosition();
                progressBar.setProgress(RingtoneLoader.computePercent(curpos, duration));
                handler.postDelayed(this, 100);
            }
        }
    };
	
@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_rtdtls);
	Intent i = getIntent();
	Bundle b = i.getExtras();
	// Precondition: the starting intent has extras with a Ringtone under "item", and the title and
	// duration views below read from it.
	selectedRingtone = (Ringtone) b.getSerializable("item");
	
	 adContainer = findViewById(R.id.ad_view_container);
	// The banner is built in code and added to the container before loadAd runs, because loadAd
	// sizes it from that container.
	adView = new AdView(this);
	    adView.setAdUnitId(getString(R.string.banner_home_footer));
	    adContainer.addView(adView);        
	    loadAd();
	
	TextView tvTime = findViewById(R.id.tvTime);
	TextView tvRingtonName = findViewById(R.id.tvName);
	tvRingtonName.setText(selectedRingtone.title);
	tvTime.setText(RingtoneLoader.formatDuration(getApplicationContext(), selectedRingtone.getDurationSeconds()));
	playPauseButton = findViewById(R.id.btnPlayPause);
	progressBar = findViewById(R.id.btnAudioProgress);
	setClickListenerById(R.id.btnPlayPause);
	setClickListenerById(R.id.btnShare);
	setClickListenerById(R.id.btnOption1);
	setClickListenerById(R.id.btnOption2);
	setClickListenerById(R.id.btnOption3);
	setClickListenerById(R.id.btnOption4);
	
	setAnimation();
	
}
/**
 * Shrinks each option button to zero and scales it back to full size. The delay starts at 230 ms
 * and is raised by 100 before each use, so buttons 1 to 4 start at 330, 430, 530 and 630 ms.
 */
private void setAnimation() {
	long delayMillis = 230L;

    View btnOption1 = findViewById(R.id.btnOption1);
    View btnOption2 =  findViewById(R.id.btnOption2);
    View btnOption3 =  findViewById(R.id.btnOption3);
    View btnOption4 =  findViewById(R.id.btnOption4);

    optionViews.add(btnOption1);
    optionViews.add(btnOption2);
    optionViews.add(btnOption3);
    optionViews.add(btnOption4);


           for (int i = 0; i < optionViews.size(); i++) {
               final View btn = optionViews.get(i);
               btn.setScaleX(0);
               btn.setScaleY(0);
               delayMillis += 100;
               btn.animate().setStartDelay(delayMillis).scaleX(1).scaleY(1);
           }
}
 public void loadAd()
    {        
   	  AdRequest adRequest = new AdRequest.Builder().build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // Fall back to the screen width when the container is not laid out yet
        if (adWidthPixels == 0) {
           
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent width for the adaptive size, e.g. 1080 pixels at
        // density 3.0 gives adWidth 360.
        int adWidth = (int) (adWidthPixels / density);
   	      AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   	  adView.setAdSize(adSize);     
         adView.loadAd(adRequest); 
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btnBack:
			hideKeyboardAndGoBack();

			break;
		// Three paths: with no player yet a fresh one is built, a playing player is paused, and a
		// paused or finished player is started again.
		case R.id.btnPlayPause:

			if (mediaPlayer == null)
				startPlaying(selectedRingtone);
			else if (mediaPlayer.isPlaying()) {
				pausePlayback();
				// The posted updater finds the player not playing, does not repost and leaves the
				// bar at the paused position.
				startProgressUpdates();
			}
			else
				resumePlayback();

			break;
		case R.id.btnShare:
			
			// Share errors are only printed, so the screen stays as it is.
			try {
				AppUtils.shareApp();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// Option numbers choose the target in assignRingtone: 1 ringtone, 2 contact, 3
		// notification, 4 alarm.
		case R.id.btnOption1:
			assignRingtone(1);
			break;
		case R.id.btnOption2:
			assignRingtone(2);
			break;
		case R.id.btnOption3:
			assignRingtone(3);
			break;
		case R.id.btnOption4:
			assignRingtone(4);

			break;

		}
	}

	@Override
	@SuppressLint("WrongConstant")
	public void onBackPressed() {
		 AdView.a();
		// Handler() binds to the main thread's looper here, so DetailsRefreshTask runs about 20 ms
		// later, after MainActivity has been started with the ringtone under "item".
		new Handler().postDelayed(new DetailsRefreshTask(this),20L);
		Intent launchNewIntent = new Intent(this, MainActivity.class);
		launchNewIntent.putExtra("item", selectedRingtone);
		startActivity(launchNewIntent);

		// Restores the progress and icon from the ringtone's own selected flag and progress, not from
		// the local player.
		if (selectedRingtone.selected == true) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(selectedRingtone.progress);

			playPauseButton.setImageResource(R.drawable.pause_ic_big);

		} else {
			progressBar.setVisibility(View.INVISIBLE);

			playPauseButton.setImageResource(R.drawable.play_ic_big);
		}
	}

	
	/**
	 * Only a playing player is paused. In any other state the call changes nothing, not even the
	 * icon.
	 */
	public void pausePlayback() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
				playState = 2;
			}
			updatePlayPauseIcon();
		}
	}

	/**
	 * Stops and releases any earlier player first, so at most one exists. prepare() is synchronous
	 * and blocks the calling thread until the source is ready. playState becomes 1 only if start
	 * succeeds; on failure it stays 0 and the icon shows play.
	 */
	private void startPlaying(Ringtone ringtone) {
		Uri ringtoneUri;

		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}

			playState = 0;
			ringtoneUri = ringtone.getUri(getActivityBase());
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(getApplicationContext(), ringtoneUri);
			mediaPlayer.prepare();
			mediaPlayer.start();
			playState = 1;

			startProgressUpdates();

		} catch (Exception e) {
			// An unprepared player is let go, so the next tap starts over instead of resuming it.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		updatePlayPauseIcon();
	}
	

	/**
	 * Also reached after onCompletion, because that player is kept. Calling start() on a completed
	 * MediaPlayer plays it again from the beginning.
	 */
	private void resumePlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
			playState = 1;
		}
		updatePlayPauseIcon();
		startProgressUpdates();
	}

	/**
	 * States 0 and 2 both show the play icon; any other value leaves the icon as it was.
	 */
	public final void updatePlayPauseIcon() {
		switch (playState) {
		case 0:
			playPauseButton.setImageResource(R.drawable.play_ic_big);
			break;
		case 1:
			playPauseButton.setImageResource(R.drawable.pause_ic_big);
			break;
		case 2:
			playPauseButton.setImageResource(R.drawable.play_ic_big);
			break;
		}
	}

	public void startProgressUpdates() {
		// Removing first keeps at most one pending updater, so quick repeated taps cannot stack
		// loops that each repost every 100 ms.
		handler.removeCallbacks(progressUpdater);
		handler.postDelayed(progressUpdater, 100);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The preview stops with the screen, and its player is freed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * The player is kept and marked as paused, so the next tap goes to resumePlayback instead of
	 * building a new player, and the bar resets to 0.
	 */
	public void onCompletion(MediaPlayer mp) {
		playState = 2;
		progressBar.setProgress(0);

		updatePlayPauseIcon();
	}

	/**
	 * Storage permission comes first, checked through RingtoneLoader.checkStoragePermissions.
	 * Options 1, 3 and 4 also need write-settings access from API 23 on; without it a dialog
	 * offers to grant it and nothing is written on this tap. Option 2 goes through the contact
	 * picker instead.
	 */
	public final void assignRingtone(int option) {
		boolean toAssign;
		String dirName;
		Uri uri;
		ContentValues cv;
		Uri newUri;
		boolean isRingtone = false, isNotification = false, isAlarm = false;
		if (!RingtoneLoader.checkStoragePermissions(this, false)) {
			return;
		}

		switch (option) {
		case 1:
		case 3:
		case 4:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				toAssign = true;
			} else {
				
				if(Settings.System.canWrite(RTDtlsActivity.this)){
					toAssign = true;
				}
				else {
					toAssign = false;
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(RTDtlsActivity.this);

					String message = getString(R.string.write_setting_text);
					alertDialog.setTitle(R.string.set_ringtone).setMessage(message)
							.setPositiveButton(R.string.alert_ok_button, new WriteSettingsListener(RTDtlsActivity.this))
							.setNegativeButton(android.R.string.cancel, new DismissListener()).setCancelable(false)
							.show();
				}
			}

			if (toAssign) {
				// Notification is the default target: option 3 keeps TYPE_NOTIFICATION and the
				// /SMSNOTIF folder, while options 1 and 4 override both.
				int type = RingtoneManager.TYPE_NOTIFICATION;
				dirName = "/SMSNOTIF";
				switch (option) {
				case 1:
					dirName = "/Ringtone";
					isRingtone = true;
					type = RingtoneManager.TYPE_RINGTONE;
					break;
				case 3:
					isNotification = true;
					break;
				case 4:
					dirName = "/Alarm";
					type = RingtoneManager.TYPE_ALARM;
					isAlarm = true;
					break;
				}
				// For option 4 the file lands in the external storage root, then the package name
				// folder, then /Alarm, named by getMp3Name(). The result of mkdirs is not checked,
				// and an existing folder is left as it is.
				String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
						+ getActivityBase().getPackageName() + dirName;
				File projDir = new File(dirPath);
				projDir.mkdirs();
				try {
					File fileToWrite = new File(projDir, selectedRingtone.getMp3Name());
					// Both streams are also closed when a step below throws.
					try (FileOutputStream fos = new FileOutputStream(fileToWrite);
							InputStream in = getResources()
									.openRawResource(selectedRingtone.getResourceId(getActivityBase()))) {
						RingtoneLoader.copyStream(in, fos);
						// Closing here flushes the copy to disk before its path is recorded in
						// MediaStore; the later close by the resource block repeats it.
						in.close();
						fos.flush();
						fos.close();
						String absPath = fileToWrite.getAbsolutePath();
						cv = new ContentValues();
						cv.put(MediaStore.MediaColumns.DATA, absPath);
						cv.put(MediaStore.MediaColumns.TITLE, selectedRingtone.fileName);
						cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
						cv.put(MediaStore.Audio.Media.ARTIST, "");
						cv.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
						cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
						cv.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
						cv.put(MediaStore.Audio.Media.IS_MUSIC, false);
						// The content URI is chosen from the path. Deleting by DATA before
						// inserting keeps one row per path when the same tone is assigned again.
						uri = MediaStore.Audio.Media.getContentUriForPath(absPath);
						// Remove any existing media entry for this path

						getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { absPath });
						newUri = getContentResolver().insert(uri, cv);
						RingtoneManager.setActualDefaultRingtoneUri(getActivityBase(), type, newUri);
					} catch (final Exception e) {
						// Any failure in copying or in the media update returns before the success
						// view, so nothing is shown to the user.
						e.printStackTrace();
						return;
					}
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
				
				SharedPreferences lockPref = getSharedPreferences("MyPref", MODE_PRIVATE);

				SharedPreferences.Editor preferencesEditor = lockPref.edit();

				// Reached only when the tone was assigned. Both branches show the same success view.
				// The "valide" flag only picks which task runs after 1000 ms.
				boolean isSubscribed = lockPref.getBoolean("valide", false);
				if (!isSubscribed) {
					findViewById(R.id.successful_set).setVisibility(View.VISIBLE);
					Handler handler = new Handler();
					handler.postDelayed(new HideSuccessMessageTask(this) , 1000);
				} else {
					findViewById(R.id.successful_set).setVisibility(View.VISIBLE);
					Handler handler = new Handler();
					handler.postDelayed(new HideSuccessBannerTask(this), 1000);
				}

			}
			break;
		case 2:
			// With READ_CONTACTS the picker opens at once. Otherwise the request uses code 47, and
			// onRequestPermissionsResult opens the picker if the permission is granted.
			boolean permissionGranted = false;
			AppCompatActivity activity = getActivityBase();
			int hasReadContactPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
			if (hasReadContactPermission == PackageManager.PERMISSION_GRANTED) {
				permissionGranted = true;
			} else {
				ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_CONTACTS },
						47);
			}

			if (permissionGranted) {
				openContactPicker();
			}
			break;

		}
	}

    /**
     * Request code 2115 is the one onActivityResult matches to handle the chosen contact.
     */
    public void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 2115);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results overwrite the preset granted entry for each permission returned. An empty
		// grantResults, as when the request is interrupted, leaves the picker closed.
		if(requestCode == 47) {
			boolean permissionGranted = false;
			Map<String, Integer> perms = new HashMap<>();
			perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
			if(grantResults.length > 0){
				for (int i = 0; i < permissions.length; i++) {
					perms.put(permissions[i], grantResults[i]);
				}
                if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
					permissionGranted = true;
				}
			}

			if(permissionGranted){
				openContactPicker();
			}
		}

	}

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        super.onActivityResult(reqCode, resultCode, data);

        // Copies the tone to /RingtoneContact, registers it in MediaStore as a ringtone, then
        // writes that media URI into the picked contact's CUSTOM_RINGTONE. The picked URI's last
        // segment is kept as the lookup key.
        if (reqCode == 2115) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String selectedContactLookupKey = uri.getLastPathSegment();

                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + getActivityBase().getPackageName() + "/RingtoneContact";
                File projDir = new File(dirPath);
                projDir.mkdirs();
                try {
                    File fileToWrite = new File(projDir, selectedRingtone.getMp3Name());
                    // The tone is written first, so that the media row below records its size.
                    try (FileOutputStream fos = new FileOutputStream(fileToWrite);
                         InputStream in = getResources().openRawResource(selectedRingtone.getResourceId(getActivityBase()))) {
                        RingtoneLoader.copyStream(in, fos);
                    }

                    ContentValues cv = new ContentValues();
                    String absPath = fileToWrite.getAbsolutePath();
                    cv.put(MediaStore.MediaColumns.DATA, absPath);
                    cv.put(MediaStore.MediaColumns.TITLE, selectedRingtone.fileName);
                    cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    cv.put(MediaStore.MediaColumns.SIZE, fileToWrite.length());
					cv.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
					cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    cv.put(MediaStore.Audio.Media.IS_ALARM, false);
                    cv.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    Uri mainuri = MediaStore.Audio.Media.getContentUriForPath(absPath);
                    // Remove any existing media entry for this path
                    getContentResolver().delete(mainuri, MediaStore.MediaColumns.DATA + "=?", new String[] { absPath });

                    Uri ringtoneMedia = getContentResolver().insert(mainuri, cv);

                    try {
                        // Only the first row of the picked contact is used. With no row nothing is
                        // updated, yet the toast below still shows.
                        Cursor c = managedQuery(uri, new String[] { ContactsContract.Data._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER }, null, null, null);
                        if (c.moveToFirst()) {

                            String displayName = c
                                    .getString(c
                                            .getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            String id = c
                                    .getString(c
                                            .getColumnIndexOrThrow(ContactsContract.Data._ID));

                            // The contact is addressed by its _ID appended to
                            // Contacts.CONTENT_URI.
                            Uri contactUri = Uri.withAppendedPath(
                                    ContactsContract.Contacts.CONTENT_URI, id);

                            ContentValues contactValues = new ContentValues();
                            contactValues.put(ContactsContract.Data.RAW_CONTACT_ID,selectedContactLookupKey);
                            contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE,ringtoneMedia.toString());

                            getContentResolver().update(contactUri, contactValues, null, null);
                        }
                    }catch (final Exception e) { e.printStackTrace(); return; }
                }catch (final Exception e) { e.printStackTrace(); return; }
                // Reached only when the copy, the media insert and the contact query finished
                // without throwing.
                Toast.makeText(this, "SuccessFully Assign", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
