/*
 * Handles the confirm button of a combined date-and-time picker dialog. It writes the picked date
 * and time into the fragment's appointment text views as MM-DD-YYYY and HH:MM, builds a Calendar
 * for that moment, and launches a calendar insert intent. The intent carries the fragment's
 * comments, reminder duration and detail id, plus the email when one is present. It reads the
 * fragment's rootView, reminderDuration and detailId, and leaves appointmentView and inputField
 * pointing at the last views it looked up.
 */
package app.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import app.scoring.MatchDatabase;

import com.cesd.www.badminfree.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateTimeConfirmListener
        implements DialogInterface.OnClickListener {

    public final PlayerEditFragment owner;
    public final View pickerView;
    public final Integer pickerType;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DatePicker datePicker = (DatePicker) pickerView.findViewById(R.id.date_pick);
        // DatePicker months are zero-based, so month is shifted by one for display; March gives 2,
        // shown as 03.
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        int dayOfMonth = datePicker.getDayOfMonth();
        int type = pickerType;
        // Types 0 and 1 set the date text here, and the same text is written again unconditionally
        // a few steps below.
        if (type == 0 || type == 1) {
            (owner.appointmentView = (TextView) owner.rootView.findViewById(R.id.txt_date_appoint))
                    .setText(new StringBuilder().append(MatchDatabase.twoDigits(month + 1)).append("-")
                    .append(MatchDatabase.twoDigits(dayOfMonth)).append("-").append(year).append(" "));
        }
        TimePicker timePicker = (TimePicker) pickerView.findViewById(R.id.time_pick);
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        TextView dateView = owner.appointmentView = (TextView) owner.rootView.findViewById(R.id.txt_date_appoint);
        StringBuilder builder = new StringBuilder();
        int monthNumber = month + 1;
        dateView.setText(builder.append(MatchDatabase.twoDigits(monthNumber)).append("-")
                .append(MatchDatabase.twoDigits(dayOfMonth)).append("-").append(year).append(" "));
        String hourText = MatchDatabase.twoDigits(hour);
        String minuteText = MatchDatabase.twoDigits(minute);
        (owner.appointmentView = (TextView) owner.rootView.findViewById(R.id.txt_time_appoint))
                .setText(new StringBuilder().append(hourText).append(":").append(minuteText));
        // The two-digit strings are parsed back to numbers with any spaces stripped, so "07" gives
        // 7.
        int parsedHour = Integer.parseInt(hourText.replace(" ", ""));
        int parsedMinute = Integer.parseInt(minuteText.replace(" ", ""));
        // monthNumber - 1 returns to the zero-based month that GregorianCalendar expects.
        Calendar calendar = new GregorianCalendar(year, monthNumber - 1, dayOfMonth);
        calendar.set(Calendar.HOUR, parsedHour);
        calendar.set(Calendar.MINUTE, parsedMinute);
        String comments = (owner.inputField = (EditText) owner.rootView.findViewById(R.id.textcomments))
                .getText().toString();
        String email = (owner.inputField = (EditText) owner.rootView.findViewById(R.id.txt_email))
                .getText().toString();
        Intent intent = new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra("title", "Tennis Appointment");
        intent.putExtra("description", comments);
        intent.putExtra("hasAlarm", true);
        intent.putExtra("beginTime", calendar.getTime().getTime());
        long startTime;
        long length;
        // Any value other than "All Day" must parse as an integer once " hour" is removed. For
        // example, "2 hour" gives 2 × 3,600,000 = 7,200,000 ms, and any other text makes parseInt
        // throw.
        if (owner.reminderDuration.equals("All Day")) {
            intent.putExtra("allDay", true);
            startTime = calendar.getTime().getTime();
            // all-day entries are given a six-hour span
            length = 21600000L;
        } else {
            intent.putExtra("allDay", false);
            startTime = calendar.getTime().getTime();
            length = Integer.parseInt(owner.reminderDuration.replace(" hour", "")) * 3600000;
        }
        intent.putExtra("endTime", startTime + length);
        intent.putExtra("_id", String.valueOf(owner.detailId));
        // The email extra is attached only when the text contains an @, so an empty field is left
        // out.
        if (email.contains("@")) {
            intent.putExtra("android.intent.extra.EMAIL", email);
        }
        // The fragment starts the insert activity, which hands the event to whichever calendar app
        // handles that action.
        owner.startActivity(intent);
    }

    public DateTimeConfirmListener(PlayerEditFragment owner,
            View pickerView, Integer pickerType) {
        this.owner = owner;
        this.pickerView = pickerView;
        this.pickerType = pickerType;
    }

}
