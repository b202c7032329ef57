// Stand-in for the ad SDK's banner view (not served by a reachable registry): an empty frame that
// loads and shows no ad, so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * A static call of the SDK's that RTDtlsActivity.onBackPressed makes; nothing to do here.
     */
    public static void a() {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
