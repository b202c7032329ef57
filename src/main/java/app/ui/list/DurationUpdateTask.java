/*
 * RingtoneAdapter starts this Runnable on its own thread. It reads one ringtone's duration from
 * its file, stores it on the model, and then writes the formatted text into that row's duration
 * view on the UI thread.
 */
package app.ui.list;

import android.widget.TextView;

import app.model.Ringtone;
import app.ringtone.util.RingtoneLoader;

public class DurationUpdateTask implements Runnable {
    public final RingtoneAdapter adapter;
    public final Ringtone ringtone;
    public final TextView durationView;

    public DurationUpdateTask(RingtoneAdapter adapter, Ringtone ringtone, TextView durationView) {
        this.adapter = adapter;
        this.ringtone = ringtone;
        this.durationView = durationView;
    }

    @Override
    public void run() {
        // The result is stored on the ringtone, so later binds skip this work unless the value is
        // still "0".
        ringtone.duration = RingtoneLoader.extractDuration(adapter.activity, ringtone.fileName);
        // Views may only be changed on the UI thread, so the text update goes back there after the
        // read on the background thread.
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                durationView.setText(RingtoneLoader.formatDuration(adapter.activity.getApplicationContext(), ringtone.getDurationSeconds()));
            }
        });
    }
}
