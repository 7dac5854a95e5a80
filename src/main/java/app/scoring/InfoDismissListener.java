/*
 * Shared, stateless dialog button handler that just closes the dialog it is attached to; one
 * static instance serves every caller.
 */
package app.scoring;

import android.content.DialogInterface;

public final class InfoDismissListener implements DialogInterface.OnClickListener
{
    public static final InfoDismissListener instance = new InfoDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
