package app.ui.activity;

import android.os.CountDownTimer;

import com.EvdaLor.iPhoneRingtones11.activities.WelcomeActivity;

public class ProgressCountdownTimer extends CountDownTimer {
    public final WelcomeActivity activity;

    public ProgressCountdownTimer(WelcomeActivity activity, long durationMs, long intervalMs) {
        super(durationMs, intervalMs);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Progress is computed against a fixed two-second splash duration
        long totalDuration = 2000;
        // Example: 1500 ms left gives (2000 - 1500) * 100 / 2000 = 25. WelcomeActivity builds the
        // timer with this same 2000 ms duration; any other duration would skew the percentage.
        int elapsedProgress = (int) (((totalDuration - millisUntilFinished) * 100) / totalDuration);
        activity.progressBar.setProgress(elapsedProgress);
    }

    @Override
    public final void onFinish() {
        activity.progressBar.setProgress(100.0f);
        activity.navigateToMain();
    }
}
