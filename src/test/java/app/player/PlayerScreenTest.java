/*
 * Drives the Players page of MainActivity under Robolectric and checks both what the user sees
 * (toasts, field colours, dialogs, started intents) and what lands in tblusernames and
 * tbluserdetails. Each test starts from a freshly set-up activity with the page open. Helpers type
 * into fields, click buttons and pick spinner entries, idling the main looper after clicks and
 * selections so posted work finishes before assertions. stored reads a player's saved columns back
 * through a separate MatchDatabase on the same context, so assertions see what the page committed.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.CalendarContract;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MainActivity;
import com.cesd.www.tennis.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import app.scoring.MatchDatabase;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * Kept so a test can drive the activity's lifecycle, as leavingTheAppSavesTheFormQuietly does
     * with pause.
     */
    ActivityController<MainActivity> controller;
    MainActivity a;
    PlayerEditFragment players;
    MatchDatabase db;

    @Before
    public void openPlayersPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // The cast fails unless the "Players" page is a PlayerEditFragment.
        players = (PlayerEditFragment) MainActivityTest.openPage(a, "Players");
        db = new MatchDatabase(a);
    }

    void type(int id, String text) {
        ((EditText) players.rootView.findViewById(id)).setText(text);
    }

    void click(int id) {
        players.rootView.findViewById(id).performClick();
        // Idling runs the handlers the click posted to the main looper before the test reads
        // results.
        ShadowLooper.idleMainLooper();
    }

    // the form starts on "--Add New Player--"
    void addPlayer(String name, boolean active) {
        // The username is derived from the display name with " Full" appended, so each player's
        // expected row can be predicted. The email is the same for every player.
        type(R.id.txt_displayname, name);
        type(R.id.txt_username, name + " Full");
        type(R.id.txt_email, "kim@example.com");
        ((CheckBox) players.rootView.findViewById(R.id.chk_active)).setChecked(active);
        click(R.id.btn_savebtm);
    }

    void select(String name) {
        // Positions come from displayNameArray, so names must match spinner entries exactly.
        players.displayNameSpinner.setSelection(Arrays.asList(players.displayNameArray).indexOf(name));
        ShadowLooper.idleMainLooper();
    }

    // active|username|email|ranking|comments|appdate| of a player
    List<String> stored(String name) {
        // The name is pasted into the SQL text, so test names must not contain a single quote.
        return db.queryList(25, "where n.displayname = '" + name + "' and u.userkey = n.userkey",
                "select n.active, n.username, u.email, u.ranking, u.comments, u.appdate from tblusernames n, tbluserdetails u", 0);
    }

    @Test
    public void addPlayerAndRefuseTheSameDisplayName() {
        addPlayer("Kim Lee", true);
        assertEquals("New Player Successfully created!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1|Kim Lee Full|kim@example.com||||"), stored("Kim Lee"));

        // After the first save the form holds the saved player, and saving again would update it,
        // as editAndSave shows; the blank entry is picked so the second save attempts a new
        // player.
        select("--Add New Player--");
        addPlayer("Kim Lee", true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Display Name already exists!"));
        assertEquals(Color.YELLOW, ((ColorDrawable) players.rootView.findViewById(R.id.txt_displayname).getBackground()).getColor());
        // The refused save leaves exactly one stored row.
        assertEquals(1, stored("Kim Lee").size());
    }

    @Test
    public void editAndSave() {
        addPlayer("Kim Lee", true);
        // The form still holds the player just added, so this save updates the ranking column
        // (fourth) instead of adding a row.
        type(R.id.txt_ranking, "7");
        click(R.id.btn_savebtm);
        assertEquals("Data Updated!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1|Kim Lee Full|kim@example.com|7|||"), stored("Kim Lee"));
    }

    @Test
    public void standardPlayersAreNotAltered() {
        select("Player 1");
        type(R.id.txt_ranking, "7");
        click(R.id.btn_savebtm);
        assertEquals("Standard Players can not be altered!", ShadowToast.getTextOfLatestToast());
        // The single "|" is one empty ranking column, so the bundled row with userkey 2 was not
        // written.
        assertEquals(Arrays.asList("|"), db.queryList(25, "where userkey = 2", "select ranking from tbluserdetails", 0));
    }

    @Test
    public void leavingTheAppSavesTheFormQuietly() {
        addPlayer("Kim Lee", true);
        type(R.id.textcomments, "left handed smash");
        // The toast count is reset so that zero after pause shows the automatic save showed no
        // toast.
        ShadowToast.reset();
        controller.pause();
        assertEquals(Arrays.asList("1|Kim Lee Full|kim@example.com||left handed smash||"), stored("Kim Lee"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void loadPlayerShowsItsDetailsAndActiveBox() {
        addPlayer("Kim Lee", false);
        // The first character of the stored row is the active flag, 0 for an unchecked box.
        assertEquals("0", stored("Kim Lee").get(0).substring(0, 1));
        // Selecting another player first makes the page reload the player from the database
        // instead of keeping the form.
        select("Player 1");
        select("Kim Lee");
        assertEquals("kim@example.com", ((EditText) players.rootView.findViewById(R.id.txt_email)).getText().toString());
        // An existing player's display name cannot be edited.
        assertFalse(players.rootView.findViewById(R.id.txt_displayname).isEnabled());
        assertFalse(((CheckBox) players.rootView.findViewById(R.id.chk_active)).isChecked());
    }

    @Test
    public void bookAnAppointment() {
        addPlayer("Kim Lee", true);
        click(R.id.btn_date_appoint);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.date_pick)).updateDate(2026, 2, 5);
        ((TimePicker) dialog.findViewById(R.id.time_pick)).setHour(15);
        ((TimePicker) dialog.findViewById(R.id.time_pick)).setMinute(7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The DatePicker month is zero-based, so month 2 shows as 03; this page writes month
        // before day and keeps a trailing space.
        assertEquals("03-05-2026 ", ((TextView) players.rootView.findViewById(R.id.txt_date_appoint)).getText().toString());
        assertEquals("15:07", ((TextView) players.rootView.findViewById(R.id.txt_time_appoint)).getText().toString());
        Intent event = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Tennis Appointment", event.getStringExtra("title"));
        // GregorianCalendar uses the same zero-based month in the default time zone, and the event
        // ends 3600000 ms (one hour) after it begins.
        long begin = new GregorianCalendar(2026, 2, 5, 15, 7).getTimeInMillis();
        assertEquals(begin, event.getLongExtra("beginTime", 0));
        assertEquals(begin + 3600000, event.getLongExtra("endTime", 0));
        assertEquals("kim@example.com", event.getStringExtra(Intent.EXTRA_EMAIL));

        click(R.id.btn_savebtm);
        // The appointment date text, trailing space included, is saved in the sixth column once
        // the form is saved.
        assertEquals(Arrays.asList("1|Kim Lee Full|kim@example.com|||03-05-2026 |"), stored("Kim Lee"));
    }

    @Test
    public void emailThePlayerCard() {
        db.saveSetting("emaildefault", "club@example.com");
        addPlayer("Kim Lee", true);
        click(R.id.btn_emailbtm);
        // The mail intent sits inside a chooser as EXTRA_INTENT. The player's address comes first
        // and the emaildefault setting second, and body lines end with \r\n.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("kim@example.com", "club@example.com"),
                Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Display Name :Kim Lee\r\n"));
    }

    @Test
    public void help() {
        shadowOf(a).clickMenuItem(R.id.action_help);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The help dialog of this page shows the lb_units text.
        assertEquals(a.getString(R.string.lb_units),
                ((TextView) dialog.findViewById(R.id.txt_inst_details1)).getText().toString());
    }
}
