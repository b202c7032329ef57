/*
 * A Runnable that sets the details activity's successful_set view to GONE, so it stops taking
 * layout space.
 */
package app.ui.activity;

import android.view.View;

import com.EvdaLor.iPhoneRingtones11.R;
import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;

public class HideSuccessBannerTask implements Runnable {
    public final RTDtlsActivity activity;

    public HideSuccessBannerTask(RTDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run on the UI thread, after the layout holding successful_set is set, or the
        // lookup yields null.
        View successView = activity.findViewById(R.id.successful_set);
        successView.setVisibility(View.GONE);
    }
}
