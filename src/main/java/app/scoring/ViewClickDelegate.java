/*
 * Forwards every click to RadioFragment.searchStations, passing the clicked view along unchanged.
 */
package app.scoring;

import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {
	public final RadioFragment mainScreen;

	public ViewClickDelegate(RadioFragment mainScreen) {
		this.mainScreen = mainScreen;
	}

	@Override
	public void onClick(View view) {
		mainScreen.searchStations(view);
	}
}
