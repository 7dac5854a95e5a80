/*
 * Stores the label at the picker's new value into slot 16 of the fragment's matchData on each
 * change; newVal must index into labels.
 */
package app.scoring;

import android.widget.NumberPicker;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final ScoreFragment screen;

    public PickerChangeListener(ScoreFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.screen.matchData[16] = this.screen.labels[newVal];
    }
}
