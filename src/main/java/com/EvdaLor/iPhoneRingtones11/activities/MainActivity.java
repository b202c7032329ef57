/*
 * Lists ringtones, plays the tapped one in a MediaPlayer, and drives the title, play/pause button
 * and seek bar around it, with banner and interstitial ads alongside. Playback state lives in
 * three shared fields: mediaPlayer, currentIndex and playbackState. playSong replaces the player,
 * updatePlayerUi renders from playbackState, and progressRunnable polls the position every 500 ms
 * while audio plays. When a track finishes, playback moves to the next one. Pressing back opens a
 * rate-or-exit dialog.
 */
package com.EvdaLor.iPhoneRingtones11.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.activity.BaseActivity;
import app.ui.activity.MainActivityPresenter;
import app.ui.list.RingtoneAdapter;
import app.model.Ringtone;
import app.ringtone.util.AppUtils;
import app.ringtone.util.RingtoneLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.EvdaLor.iPhoneRingtones11.R;
import com.EvdaLor.iPhoneRingtones11.utility.AppController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles its own track-completion and seek-bar callbacks, and button clicks are routed through
 * onClick.
 */
public class MainActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Reposts itself only while the player is playing. Once playback pauses or the player is
     * released it stops, so startProgressUpdates must be called to restart it.
     */
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run()
        {
            if ((mediaPlayer != null) && (mediaPlayer.isPlaying()))
            {
                // The same percent drives both the seek bar and the progress shown on the current
                // row in the list.
                int percent = RingtoneLoader.computePercent(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                seekBar.setProgress(percent);

                adapter.updateProgress(currentIndex, percent);
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * A Handler built with no arguments uses the creating thread's looper, so the progress ticks
     * run on the UI thread.
     */
    public Handler handler = new Handler();
    // 0 = idle, 1 = playing, 2 = paused
    public int playbackState;
    public TextView titleView;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public ArrayList<Ringtone> songs;
    /**
     * A value of -1 means no song is current. Every lookup also checks it against songs.size(),
     * because the list can be reloaded underneath it.
     */
    public int currentIndex;
    public MediaPlayer mediaPlayer;
    public RingtoneAdapter adapter;
    public AdView bannerAd;
    public FrameLayout adContainer;

    public MediaPlayer exitPlayer;
    public static InterstitialAd interstitialAd;

    /**
     * Adaptive banner width is in dp: pixels divided by density. Example: the container is not yet
     * laid out (width 0) on a 1080 px screen with density 2.75, so 1080 / 2.75 = 392.7, which
     * truncates to 392 dp.
     */
    public void loadBannerAd() {
        AdRequest request = new AdRequest.Builder().build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        float density = metrics.density;
        float adWidthPixels = adContainer.getWidth();
        // fall back to the screen width while the container has not been laid out yet
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) ((adWidthPixels == 0.0F ? metrics.widthPixels : adWidthPixels) / density));
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(request);
    }

    /**
     * The player is released while currentIndex still points at the old song, so that row is reset
     * before the index drops to -1. When the check fails it is called again with true, and the
     * songs then load only from onRequestPermissionsResult.
     */
    public void checkPermissionAndLoad() {

        releasePlayer();
        currentIndex = -1;
        if (RingtoneLoader.checkStoragePermissions(this, false)) {
            loadSongs();
        } else {
            RingtoneLoader.checkStoragePermissions(this, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        currentIndex = -1;

        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));

        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
        titleView = findViewById(R.id.tvName);
        adContainer = findViewById(R.id.ad_view_container);
        // The banner is created in code and attached before its size is computed. Here the
        // container's width is usually still 0, so the screen width is used.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_home_footer));

        adContainer.addView(bannerAd);
        loadBannerAd();


        playPauseButton = findViewById(R.id.btnPlayPause);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.btnOption1).setSelected(true);

        setClickListenerById(R.id.btnOption1);
        setClickListenerById(R.id.btnOption3);
        setClickListenerById(R.id.btnOption4);
        setClickListenerById(R.id.btnPrev);
        setClickListenerById(R.id.btnPlayPause);
        setClickListenerById(R.id.btnNext);

        songs = new ArrayList<>();
        RecyclerView songView = findViewById(R.id.rvList);
        songView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        songView.setItemAnimator(new DefaultItemAnimator());
        songView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter shares the songs list, and loadSongs refills that same list in place.
        adapter = new RingtoneAdapter(this, songs);
        songView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        songView.setAdapter(adapter);
        titleView.setText("");
        checkPermissionAndLoad();
        // The presenter becomes the interstitial's AdListener.
        MainActivityPresenter mainActivityPresenter = new MainActivityPresenter(this);
        initializeInterstitialAd(mainActivityPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing when there is no player or it is already paused.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                playbackState = 2;
            }
            updatePlayerUi();
        }
    }

    public void openAbout() {
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
    }


    /**
     * Launched from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK
     * is required. A missing store app shows a toast instead of crashing.
     */
    public void openDeveloperPage() {
        Context applicationContext = AppController.getInstance().getApplicationContext();
        String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(i);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(applicationContext, "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the shared RingtoneLoader on first use, then replaces the list contents so the
     * adapter keeps the same list object.
     */
    public final void loadSongs() {
        songs.clear();
        if (RingtoneLoader.instance == null) {
            RingtoneLoader.instance = new RingtoneLoader();
        }
        songs.addAll(RingtoneLoader.instance.loadRingtones(getApplicationContext()));
        adapter.ringtones = songs;
        adapter.notifyDataSetChanged();
    }

    /**
     * The player is stopped before it is released, and the field is nulled so later calls see that
     * no player exists. The state is always reset to idle, even when there was no player.
     */
    public final void releasePlayer()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        playbackState = 0;
        updatePlayerUi();
    }

    /**
     * Removing the callback before posting keeps a single copy queued. Without it, each call would
     * add another chain of ticks.
     */
    public void startProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 0L);
    }

    public final void updatePlayerUi()
    {
        // With no current song, or an index past a reloaded list, nothing is redrawn.
        if ((currentIndex > -1) && (songs.size() > currentIndex))
        {
            Ringtone current = songs.get(currentIndex);
            switch (playbackState)
            {
                case 0:
                    titleView.setText("");
                    current.selected = false;
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    seekBar.setProgress(0);
                    current.progress = 0;
                    // playSong deselects the previous song before releasing; its row is redrawn here.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    titleView.setText(current.title);
                    current.selected = true;
                    playPauseButton.setImageResource(R.drawable.pause_btn);
                    // Resuming from pause restarts the ticks that stopped when playback paused.
                    startProgressUpdates();
                    break;
                case 2:
                    titleView.setText(current.title);
                    current.selected = false;
                    adapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    break;
            }

        }
    }

    /**
     * Tapping the song that is already loaded only toggles pause and play. Example: while index 2
     * plays, tapping 2 pauses it, and tapping 3 builds a new player for 3. An out-of-range index
     * still deselects the old song but starts nothing.
     */
    public void playSong(int index)
    {
        if ((mediaPlayer != null) && (currentIndex == index) && (songs.size() > currentIndex))
        {
            togglePlayback();
            return;
        }

        if ((currentIndex > -1) && (songs.size() > currentIndex))
        {
            songs.get(currentIndex).selected = false;
        }

        if (songs.size() > index)
        {
            currentIndex = index;

            Ringtone current = songs.get(currentIndex);

            try
            {
                // This release runs after currentIndex has moved, so its idle redraw resets the
                // new song's row. Its notifyDataSetChanged also repaints the old row deselected
                // above.
                releasePlayer();
                Uri uri = current.getUri(MainActivity.this.getActivityBase());

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getApplicationContext(), uri);
                // prepare() is synchronous and blocks this (UI) thread until the source is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                playbackState = 1;
                current.progress = 0;
                startProgressUpdates();
            }
            catch (Exception e)
            {
                // playback failed; an unprepared player is let go, so the next tap builds a new one
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            // On success this shows state 1. On failure the state stays 0 from releasePlayer, so
            // the song shows as idle.
            updatePlayerUi();
        }
    }

    /**
     * With no player it starts the first song. If the list is empty, playSong(0) starts nothing.
     */
    public final void togglePlayback()
    {
        if (mediaPlayer == null)
        {
            playSong(0);
        }
        else
        {
            if (mediaPlayer.isPlaying())
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.pause();
                    playbackState = 2;
                }
            }
            else
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.start();
                    playbackState = 1;
                }
            }
            updatePlayerUi();
        }
    }

    /**
     * Stays inside the list. Forward on the last song and back on the first do nothing. From
     * currentIndex -1, forward plays index 0.
     */
    public final void skipTrack(boolean forward)
    {
        if (forward)
        {
            if (this.currentIndex + 1 < this.songs.size()) {
                playSong(this.currentIndex + 1);
            }
        }
        else if (this.currentIndex > 0) {
            playSong(this.currentIndex - 1);
        }
    }

    /**
     * Moves on to the next song. After the last one, no new song is started.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        if (this.mediaPlayer != null) {
            skipTrack(true);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releasing here stops audio once the activity is gone.
        releasePlayer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    /**
     * Stops the ticks during a drag so they do not pull the thumb away from the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if (this.mediaPlayer != null)
        {
            this.handler.removeCallbacks(this.progressRunnable);
            // The duration is cut to whole seconds before scaling, so seeks land on whole seconds.
            // Example: progress 50 with 185400 ms gives 185 s × 0.5 = 92.5, truncated to 92, so it
            // seeks to 92000 ms.
            this.mediaPlayer.seekTo((int) (seekBar.getProgress() / 100.0 * (this.mediaPlayer.getDuration() / 1000)) * 1000);
            startProgressUpdates();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back, so one of its two
     * buttons must be chosen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        final String message = "Do you have a few seconds to rate this app? We want to hear your opinion. Thanks";
        final String title = "Like This App";
        final String firstButton = "EXIT";
        final String secondButton = "Rate 5 Stars";
        builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(firstButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (exitPlayer != null && exitPlayer.isPlaying()) {
                            exitPlayer.release();
                        }
                        finish();
                    }
                });
        builder.setNegativeButton(secondButton,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String str = "market://details?id=" + getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(str)));
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles the store link; the app still closes below.
                        }
                        dialog.cancel();
                        // Ends the whole process rather than only finishing this activity.
                        System.exit(0);
                    }
                });

        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one action. btnOption1 has a click listener but no case here, so
        // clicking it does nothing.
        switch (v.getId()) {
            case R.id.btnOption3:
                openAbout();
                break;
            case R.id.btnOption4:
                openDeveloperPage();
                break;
            case R.id.btnShare:
                AppUtils.shareApp();
                break;
            case R.id.btnNext:
                skipTrack(true);
                break;
            case R.id.btnPlayPause:
                togglePlayback();
                break;
            case R.id.btnPrev:
                skipTrack(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only results for request code 45 are handled.
        if (requestCode == 45)
        {
            // Entries start at PackageManager.PERMISSION_GRANTED and are overwritten by each
            // reported result.
            HashMap<String, Integer> grants = new HashMap<>();
            grants.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            grants.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // An empty result array, as on a cancelled request, loads nothing.
            if (grantResults.length > 0)
            {
                for (int i = 0; i < permissions.length; i++)
                {
                    grants.put(permissions[i], grantResults[i]);
                }
                if ((grants.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (grants.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    loadSongs();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The interstitial is built on the application context and kept in the static field, replacing
     * any earlier one. Loading starts before the listener is attached.
     */
    private void initializeInterstitialAd(final AdListener screenAdCloseListener) {
        final Context applicationContext = AppController.getInstance().getApplicationContext();
        interstitialAd = new InterstitialAd(applicationContext);
        interstitialAd.setAdUnitId(applicationContext.getString(R.string.Interstitial_ad));

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(screenAdCloseListener);
    }


}
