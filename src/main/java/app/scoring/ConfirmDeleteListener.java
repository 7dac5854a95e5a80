/*
 * Confirms deletion of in-play matches through the ScoreFragment. Depending on choice, it then
 * starts a new game or resets the match, and shows a toast if the deletion fails.
 */
package app.scoring;

import android.content.DialogInterface;
import android.widget.Toast;

/*
this is one of the alertdialog buttons onclick listeners
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	public final ScoreFragment settingsScreen;

	public final Integer choice;

	public ConfirmDeleteListener(ScoreFragment settingsScreen, Integer choice) {
		this.settingsScreen = settingsScreen;
		this.choice = choice;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean success = false;

		// choice is unboxed here, so it must not be null; values other than 0 and 1 return
		// silently with no toast.
		switch (choice) {
			case 0:
				if (settingsScreen.deleteInPlayMatches()) {
					settingsScreen.startGame(Boolean.FALSE, 0);
					success = true;
				}

				break;
			case 1:
				if (settingsScreen.deleteInPlayMatches()) {
					settingsScreen.resetMatch(false);
					success = true;
				}

				break;
			default:
				return;
		}

		if (!success) {
			Toast.makeText(settingsScreen.activity, "Error! Deleting match data. Restart App and try again.", Toast.LENGTH_SHORT).show();
		}
	}
}
