/*
 * A Runnable that sets the details activity's successful_set view to GONE, with the same effect as
 * HideSuccessBannerTask.
 */
package app.ui.activity;

import android.view.View;

import com.EvdaLor.iPhoneRingtones11.R;
import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;

public class HideSuccessMessageTask implements Runnable {
    public final RTDtlsActivity activity;

    public HideSuccessMessageTask(RTDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run on the UI thread once the layout containing successful_set is in place.
        View successView = activity.findViewById(R.id.successful_set);
        successView.setVisibility(View.GONE);
    }
}
