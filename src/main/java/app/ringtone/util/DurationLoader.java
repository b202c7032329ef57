/*
 * Runnable that writes each ringtone's duration in place in a shared list, reading the metadata
 * through RingtoneLoader.extractDuration. RingtoneLoader runs it on a background thread.
 */
package app.ringtone.util;

import android.content.Context;

import app.model.Ringtone;

import java.util.ArrayList;

public class DurationLoader implements Runnable {

    public final ArrayList<Ringtone> ringtones;
    public final Context context;

    @Override
    public void run() {
        // Size is read once, so items appended during the run are not visited.
        int size = ringtones.size();
        for (int i = 0; i < size; i++) {
            Ringtone r = ringtones.get(i);
            r.duration = RingtoneLoader.extractDuration(context, r.fileName);
        }
    }

    public DurationLoader(RingtoneLoader ringtoneLoader, ArrayList<Ringtone> ringtones, Context context) {
        this.ringtones = ringtones;
        this.context = context;
    }
}
