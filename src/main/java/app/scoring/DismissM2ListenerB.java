/*
 * Shared stateless dialog handler in INSTANCE; pressing its button just dismisses the dialog and
 * changes nothing else.
 */
package app.scoring;

import android.content.DialogInterface;

public final class DismissM2ListenerB implements DialogInterface.OnClickListener {
    public static final DismissM2ListenerB INSTANCE = new DismissM2ListenerB();

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
