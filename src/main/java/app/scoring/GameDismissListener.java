/*
 * Closes the dialog that raised the click and does nothing else, so one static instance can serve
 * many dialogs.
 */
package app.scoring;

import android.content.DialogInterface;

public final class GameDismissListener implements DialogInterface.OnClickListener {

    public static final GameDismissListener instance = new GameDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
