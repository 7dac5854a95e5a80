package app.scoring;

import android.content.DialogInterface;

/**
 * A shared stateless dialog button handler; clicking only lets the dialog close.
 */
public final class NoOpClickListenerC implements DialogInterface.OnClickListener {
	public static final NoOpClickListenerC instance = new NoOpClickListenerC();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// we don't do anything but close the dialogue
	}
}
