package app.scoring;

import android.content.DialogInterface;

/**
 * A shared stateless dialog button handler; clicking only lets the dialog close.
 */
public final class NoOpClickListenerB implements DialogInterface.OnClickListener {
	public static final NoOpClickListenerB instance = new NoOpClickListenerB();

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// we don't do anything but close the dialogue
	}
}
