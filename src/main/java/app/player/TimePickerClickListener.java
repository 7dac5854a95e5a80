/*
 * Dialog button handler that keeps the dialog's inflated view. On click it looks up the time_pick
 * TimePicker and reads its current hour and minute, and it keeps no state beyond that view.
 */
package app.player;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import com.cesd.www.badminfree.R;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {

    public final View dialogView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_pick);
        timePicker.getCurrentHour().intValue();
        timePicker.getCurrentMinute().intValue();
    }

    public TimePickerClickListener(View dialogView) {
        this.dialogView = dialogView;
    }

}
