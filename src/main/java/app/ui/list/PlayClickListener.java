package app.ui.list;

import android.view.View;

import app.model.Ringtone;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;

/**
 * There is one listener per row, bound to a single ringtone. It reads the static
 * MainActivity.interstitialAd, which must be set before any click.
 */
public class PlayClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;
    public final Ringtone ringtone;


    public PlayClickListener(RingtoneAdapter adapter, Ringtone ringtone) {
        this.adapter = adapter;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(View v) {
        // Show the interstitial if it is ready, otherwise open the details right away
        if (MainActivity.interstitialAd.a_5.b()) {
            MainActivity.interstitialAd.a_5.c();
        } else {
            adapter.openDetails(ringtone);
        }
        MainActivity.interstitialAd.a(new c.c.b.a.a.b_2() {
            @Override
            public void a() {
                adapter.openDetails(ringtone);
            }
        });
    }
}
