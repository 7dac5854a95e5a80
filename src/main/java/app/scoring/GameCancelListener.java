/*
 * Stateless dialog button handler whose only action is to dismiss the dialog that was clicked;
 * share the static instance.
 */
package app.scoring;

import android.content.DialogInterface;

public final class GameCancelListener implements DialogInterface.OnClickListener {

    public static final GameCancelListener instance = new GameCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
