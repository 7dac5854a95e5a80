/*
 * Dialog button handler that only dismisses its dialog; it holds no state, so the shared instance
 * is reused.
 */
package app.scoring;

import android.content.DialogInterface;

public final class GameExitListener implements DialogInterface.OnClickListener {

    public static final GameExitListener instance = new GameExitListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
