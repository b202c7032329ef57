/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.ringtone.util;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
