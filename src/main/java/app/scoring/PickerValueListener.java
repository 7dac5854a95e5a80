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
        ScoreFragment host = this.settingsHost;
        // newValue is used directly as the array index.
        String[] labels = host.labels;
        // Stores the selected label in slot 75 of the match data.
        host.matchData[75] = labels[newValue];
    }
}
