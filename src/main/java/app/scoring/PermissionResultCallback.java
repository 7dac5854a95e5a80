package app.scoring;

public final class PermissionResultCallback implements b.a.e.b_2 {

	public final RadioFragment mainScreen;

	public PermissionResultCallback(RadioFragment mainScreen) {
		this.mainScreen = mainScreen;
	}

	@Override
	public void a(Object result) {
		String message;

		// result carries the grant outcome. A successful import shows nothing, while a denial or a
		// failed import shows an issue.
		if ((Boolean) result) {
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
