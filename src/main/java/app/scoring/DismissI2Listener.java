/*
 * Shared stateless handler held in INSTANCE; any button press on its dialog simply dismisses that
 * dialog.
 */
package app.scoring;

import android.content.DialogInterface;

public final class DismissI2Listener implements DialogInterface.OnClickListener {
    public static final DismissI2Listener INSTANCE = new DismissI2Listener();

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
