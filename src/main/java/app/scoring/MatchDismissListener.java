/*
 * Dismisses the clicked dialog and nothing more; holding no fields, the one static instance serves
 * every dialog it is set on.
 */
package app.scoring;

import android.content.DialogInterface;

public final class MatchDismissListener implements DialogInterface.OnClickListener {

    public static final MatchDismissListener instance = new MatchDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
