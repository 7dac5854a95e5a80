/*
 * Closes the dialog that raised the click and does nothing more; the single static instance serves
 * every dialog it is set on.
 */
package app.scoring;

import android.content.DialogInterface;

public final class ResultDismissListener implements DialogInterface.OnClickListener {

    public static final ResultDismissListener instance = new ResultDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
