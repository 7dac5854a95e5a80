/*
 * Dialog button listener that does nothing; its single shared INSTANCE serves any dialog needing
 * one.
 */
package app.scoring;

import android.content.DialogInterface;

final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
