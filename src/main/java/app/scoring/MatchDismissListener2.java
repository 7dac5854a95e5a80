/*
 * Stateless click handler whose single shared instance closes whatever dialog the clicked button
 * belongs to.
 */
package app.scoring;

import android.content.DialogInterface;

public final class MatchDismissListener2 implements DialogInterface.OnClickListener
{
    public static final MatchDismissListener2 instance = new MatchDismissListener2();

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
