/*
 * An AdListener whose load, failure and close callbacks are all empty, and whose constructor keeps
 * no reference to the activity it is given.
 */
package app.ui.activity;

import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MainActivityPresenter extends AdListener {

    public MainActivityPresenter(MainActivity mainActivity) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {

    }
}
