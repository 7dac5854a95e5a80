/*
 * Stores host.labels[newVal] into host.matchData[104] each time the NumberPicker's value changes,
 * so the picker's value range must stay within labels.
 */
package app.scoring;

import android.widget.NumberPicker;

public final class PickerValueListener2 implements NumberPicker.OnValueChangeListener {
    public final ScoreFragment host;

    public PickerValueListener2(ScoreFragment host) { this.host = host; }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        host.matchData[104] = host.labels[newVal];
    }
}
