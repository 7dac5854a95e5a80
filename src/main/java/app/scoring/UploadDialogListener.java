/*
 * Handles the confirm button of the upload/load dialog. It first reads the chosen spinner entry
 * into selectedGameId. If the upload box is checked, it sends all stored game rows through a
 * background ServerTask; otherwise it asks to load the chosen game. The upload runs only when rows
 * exist and a network is active, and either failure is reported through showwarning.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.cesd.www.badminfree.R;

/*this is one of the alerterdialog button onclick listeners, it do checks if other previous game data is available
before saving or despatching the new game for upload
 */
public final class UploadDialogListener implements DialogInterface.OnClickListener {
	public final EmailFragment matchScreen;
	public final View dialogView;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CheckBox checkBox = dialogView.findViewById(R.id.chk_upload);

		matchScreen.spinner = dialogView.findViewById(R.id.spinload);
		String selectedItem = matchScreen.spinner.getSelectedItem().toString();
		// An entry containing a dash yields its text before the first dash, trimmed, e.g. "12 -
		// easy" gives "12"; an entry without a dash gives "-99", which skips loading below.
		boolean hasNumber = selectedItem.contains("-");

		if (hasNumber) {
			String[] lineSplit = selectedItem.split("\\-");
			matchScreen.selectedGameId = lineSplit[0].trim();
		} else {
			matchScreen.selectedGameId = "-99";
		}

		if (checkBox.isChecked()) {
			matchScreen.uploadList.clear();

			String query = "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber";
			matchScreen.uploadList = matchScreen.database.queryList(37, "", query, 0);

			EmailFragment.ServerTask task = matchScreen.new ServerTask();

			String message;

			if (!matchScreen.uploadList.isEmpty()) {
				// gameSize and gameStyle, joined by "^", are appended as the last entry after
				// the queried rows.
				String sizeAndStyle = matchScreen.gameSize + "^" + matchScreen.gameStyle;
				matchScreen.uploadList.add(sizeAndStyle);

				matchScreen.taskMode = 0;

				// A null connectivityManager counts as no network, so the warning is shown instead
				// of uploading.
				if (matchScreen.connectivityManager != null) {
					matchScreen.networkInfo = matchScreen.connectivityManager.getActiveNetworkInfo();
					matchScreen.isConnected = ((matchScreen.networkInfo != null) && (matchScreen.networkInfo.isConnectedOrConnecting()));

					if (matchScreen.isConnected) {
						// Returning right after starting the task keeps the no-network warning
						// from being shown.
						task.execute();
						return;
					}
				}

				message = "No Network found";
			} else {
				message = "No current game to upload!";
			}

			matchScreen.showwarning(message);
		} else if (!matchScreen.selectedGameId.equals("-99")) {
			matchScreen.confirmloadgame(matchScreen.selectedGameId);
		}
	}

	public UploadDialogListener(EmailFragment matchScreen, View dialogView) {
		this.matchScreen = matchScreen;
		this.dialogView = dialogView;
	}
}
