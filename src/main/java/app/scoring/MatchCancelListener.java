/*
 * Stateless handler that only dismisses the dialog whose button was pressed; use the single shared
 * instance.
 */
package app.scoring;

import android.content.DialogInterface;

public final class MatchCancelListener implements DialogInterface.OnClickListener {

    public static final MatchCancelListener instance = new MatchCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
