/*
 * Click handler for a row's menu button. It shows the shared interstitial ad when one is loaded
 * and otherwise opens the ringtone's details at once. When the ad is shown, the details open only
 * after the ad is closed.
 */
package app.ui.list;

import android.view.View;

import app.model.Ringtone;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.google.android.gms.ads.AdListener;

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
        if (MainActivity.interstitialAd.isLoaded()) {
            MainActivity.interstitialAd.show();
        } else {
            adapter.openDetails(ringtone);
        }
        // This is set on every click and replaces the ad's previous listener, so the close
        // callback opens details for the ringtone from this click.
        MainActivity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adapter.openDetails(ringtone);
            }
        });
    }
}
