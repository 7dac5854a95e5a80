/*
 * Handles the storage-permission answer. When granted, it imports media files and shows nothing if
 * that succeeds; otherwise it shows the fragment's issue message for a failed search or a denial.
 */
package app.scoring;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {

	public final RadioFragment mainScreen;

	public PermissionResultCallback(RadioFragment mainScreen) {
		this.mainScreen = mainScreen;
	}

	@Override
	public void onActivityResult(Boolean result) {
		String message;

		if (result) {
			if (mainScreen.importMediaFiles()) {
				return;
			}

			message = "Error! Searching files!";
		} else {
			message = "Permission denied, can't search for music files!";
		}

		mainScreen.showIssue(message);
	}
}
