/*
 * Confirm handler for a dialog that holds a DatePicker and a TimePicker. It reads the chosen date
 * and time and uses pickerTarget to pick one of three text views on the competition screen: start
 * date, end date or match date. It stores that view as the fragment's txtDate and writes the value
 * there as day-month-year hour:minute.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cesd.www.badminfree.R;

public final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    public final CompetitionFragment activity;
    public final View dialogView;
    public final Integer pickerTarget;

    public DatePickerConfirmListener(final CompetitionFragment activity
            , final View dialogView
            , final Integer pickerTarget) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.pickerTarget = pickerTarget;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_pick);
        // DatePicker months count from zero, so one is added when formatting. For example, month
        // index 2 is written as 03.
        final int month = datePicker.getMonth();
        final int year = datePicker.getYear();
        final int dayOfMonth = datePicker.getDayOfMonth();
        TimePicker timePicker = dialogView.findViewById(R.id.time_pick);
        // getCurrentHour returns 0 to 23 whatever the picker displays, so the text always holds a
        // 24-hour time.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        String twoDigitsHour = MatchDatabase.twoDigits(hour);
        String twoDigitsMin = MatchDatabase.twoDigits(minute);
        TextView textView = null;
        // Unboxing throws if pickerTarget is null.
        switch (pickerTarget) {
            case 0: {
                textView = (TextView) activity.rootView.findViewById(R.id.txt_start_dates);
                activity.txtDate = textView;
                break;
            }
            case 1: {
                textView = (TextView) activity.rootView.findViewById(R.id.txt_end_dates);
                activity.txtDate = textView;
                break;
            }
            case 2: {
                textView = (TextView) activity.rootView.findViewById(R.id.txt_match_Date);
                activity.txtDate = textView;
                break;
            }
            default: {
                // Any other target returns before anything is written, leaving every field and
                // txtDate unchanged.
                return;
            }
        }

        // Each part except the year goes through twoDigits. The dashes matter: btn_add treats a
        // date field without "-" as unset and substitutes the current time.
        textView.setText(MatchDatabase.twoDigits(dayOfMonth)+"-" + MatchDatabase.twoDigits(month + 1) + "-" + year+" "+twoDigitsHour+":"+twoDigitsMin);

    }
}
