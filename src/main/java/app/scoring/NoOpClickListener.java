/*
 * Do-nothing dialog button handler, shared through one static instance, for buttons that only need
 * to close the dialog.
 */
package app.scoring;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
	public static final NoOpClickListener instance = new NoOpClickListener();

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}
