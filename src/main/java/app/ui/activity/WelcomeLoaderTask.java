/*
 * A Runnable that makes sure the shared RingtoneLoader exists and then asks it to load ringtones
 * for the welcome activity.
 */
package app.ui.activity;

import app.ringtone.util.RingtoneLoader;

import com.EvdaLor.iPhoneRingtones11.activities.WelcomeActivity;

public class WelcomeLoaderTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeLoaderTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The singleton is created on first run and reused afterwards, so later loads go through
        // the same RingtoneLoader.
        if (RingtoneLoader.instance == null) {
            RingtoneLoader.instance = new RingtoneLoader();
        }
        RingtoneLoader.instance.loadRingtones(activity);
    }
}
