/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses its dialog for any
 * button.
 */
package app.scoring;

import android.content.DialogInterface;

public final class DismissN2Listener implements DialogInterface.OnClickListener {
    public static final DismissN2Listener INSTANCE = new DismissN2Listener();

    @Override
    public void onClick(final DialogInterface dialog, final int n) {
        dialog.dismiss();
    }
}
