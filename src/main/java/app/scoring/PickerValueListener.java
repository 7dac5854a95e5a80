package app.scoring;

import android.widget.NumberPicker;

/**
 * Stores the label matching the picker's new value. The picker's range must stay within the bounds
 * of host.labels.
 */
final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    private final ScoreFragment settingsHost;

    PickerValueListener(final ScoreFragment settingsHost) {
        this.settingsHost = settingsHost;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // newValue is used directly as the array index.
        // Stores the selected label in slot 75 of the match data.
        settingsHost.matchData[75] = settingsHost.labels[newValue];
    }
}
