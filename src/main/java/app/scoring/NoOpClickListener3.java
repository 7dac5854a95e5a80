/*
 * Dialog button handler whose onClick has an empty body, shared through one static instance; a
 * click runs no code of its own.
 */
package app.scoring;

import android.content.DialogInterface;

public final class NoOpClickListener3 implements DialogInterface.OnClickListener
{
    public static final NoOpClickListener3 instance = new NoOpClickListener3();

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
