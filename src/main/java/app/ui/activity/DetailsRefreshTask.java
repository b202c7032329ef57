/*
 * A Runnable whose only work is to call pausePlayback on the details activity it was built with,
 * leaving the timing to whoever runs it.
 */
package app.ui.activity;

import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;

public class DetailsRefreshTask implements Runnable {
    public final RTDtlsActivity activity;

    public DetailsRefreshTask(RTDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pausePlayback();
    }
}
