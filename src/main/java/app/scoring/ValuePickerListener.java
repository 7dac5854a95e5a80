/*
 * Copies the label at the picker's new index into slot 46 of matchData, so the picker's value
 * range must stay within the bounds of labels.
 */
package app.scoring;

import android.widget.NumberPicker;

public final class ValuePickerListener implements NumberPicker.OnValueChangeListener {
	public final ScoreFragment settingsScreen;

	public ValuePickerListener(ScoreFragment settingsScreen) {
		this.settingsScreen = settingsScreen;
	}

	@Override
	public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
		settingsScreen.matchData[46] = settingsScreen.labels[newVal];
	}
}
