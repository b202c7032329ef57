/*
 * Dialog button handler that opens the system screen for granting this app permission to modify
 * system settings, addressed to this package through a "package:" URI, and then closes the dialog.
 */
package app.ringtone.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class WriteSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public WriteSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
