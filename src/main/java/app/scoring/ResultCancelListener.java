/*
 * Dialog button handler that only dismisses its dialog; it keeps no state, so the static instance
 * can be shared freely.
 */
package app.scoring;

import android.content.DialogInterface;

public final class ResultCancelListener implements DialogInterface.OnClickListener {

    public static final ResultCancelListener instance = new ResultCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
