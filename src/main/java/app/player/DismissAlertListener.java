/*
 * Stateless dialog button handler that only dismisses its dialog, shared through the one static
 * instance.
 */
package app.player;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {

    public static final DismissAlertListener instance = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
