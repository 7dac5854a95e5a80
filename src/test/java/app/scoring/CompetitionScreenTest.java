/*
 * Drives the Comps page of MainActivity under Robolectric: creating and selecting competitions,
 * setting dates, scheduling singles and doubles from the two player lists, listing and deleting
 * matches, and e-mailing the schedule. Helpers click buttons and return the newest AlertDialog,
 * tick list rows, and read the result line txtres. matchRows and vwcompmatchesselect read back
 * what was stored. Each test begins on the bundled "Comp Example", which the page refuses to
 * change, so tests that save matches first create their own competition.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompetitionScreenTest {

    MainActivity a;
    CompetitionFragment comps;
    MatchDatabase db;

    @Before
    public void openCompsPage() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        comps = (CompetitionFragment) MainActivityTest.openPage(a, "Comps");
        db = new MatchDatabase(a);
    }

    /**
     * Returns the latest dialog shown, which is the one this click opened only if the click opens
     * a dialog.
     */
    AlertDialog click(int id) {
        comps.rootView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    void createComp(String name) {
        // The new competition becomes the selected and current one, as createAndSelectCompetition
        // asserts.
        AlertDialog dialog = click(R.id.btn_comp_new);
        ((EditText) dialog.findViewById(R.id.file_name)).setText(name);
        ok(dialog);
    }

    // ticks rows of a player list as a user's taps do
    void tick(int listId, int... rows) {
        ListView list = comps.rootView.findViewById(listId);
        for (int row : rows) {
            // The row serves as both position and id. getChildAt needs the row laid out, so only
            // rows that are on screen can be ticked.
            list.performItemClick(list.getChildAt(row), row, row);
        }
        ShadowLooper.idleMainLooper();
    }

    String message() {
        return ((TextView) comps.rootView.findViewById(R.id.txtres)).getText().toString();
    }

    String player(int row) {
        return ((ListView) comps.rootView.findViewById(R.id.lst_players1)).getAdapter().getItem(row).toString();
    }

    // gametype|matchno|court| of each match row of a competition
    List<String> matchRows(String comp) {
        // The competition name is pasted into the SQL text, so test names must not contain a
        // quote.
        return db.queryList(25, " where comp_id = '" + comp + "' order by autoid", "select gametype, matchno, court from tblmatches", 0);
    }

    @Test
    public void createAndSelectCompetition() {
        createComp("Club Open");
        Spinner spinner = comps.rootView.findViewById(R.id.spn_comp);
        assertEquals("Club Open", spinner.getSelectedItem());
        // current = 1 marks the selected competition; after the switch below only the newly
        // selected one carries it.
        assertEquals(Arrays.asList("Club Open"), db.queryList(17, " where current = 1", " tbl_comps ", 1));

        EditText address = comps.rootView.findViewById(R.id.mtxt_comp_address);
        address.setText("Town Hall");
        // With no players ticked the add is refused, but the typed address is stored against "Club
        // Open" on switching away and shown again when it is reselected, while "Comp Example"
        // shows an empty address.
        comps.rootView.findViewById(R.id.btn_add).performClick();
        assertEquals("Incorrect player data,recheck!", message());

        spinner.setSelection(Arrays.asList(comps.compArray).indexOf("Comp Example"));
        ShadowLooper.idleMainLooper();
        assertEquals("Comp Example", comps.compName);
        assertEquals(Arrays.asList("Comp Example"), db.queryList(17, " where current = 1", " tbl_comps ", 1));
        assertEquals("", address.getText().toString());
        spinner.setSelection(Arrays.asList(comps.compArray).indexOf("Club Open"));
        ShadowLooper.idleMainLooper();
        assertEquals("Town Hall", address.getText().toString());
    }

    @Test
    public void setStartEndAndMatchDates() {
        // Each pair is a date button and the field it fills. This page writes day before month, so
        // month index 2 shows as 03.
        int[][] buttonAndField = {{R.id.btn_start_dates, R.id.txt_start_dates},
                {R.id.btn_end_dates, R.id.txt_end_dates}, {R.id.btn_match_date, R.id.txt_match_Date}};
        for (int[] pair : buttonAndField) {
            AlertDialog dialog = click(pair[0]);
            ((DatePicker) dialog.findViewById(R.id.date_pick)).updateDate(2026, 2, 5);
            ((TimePicker) dialog.findViewById(R.id.time_pick)).setHour(9);
            ((TimePicker) dialog.findViewById(R.id.time_pick)).setMinute(7);
            ok(dialog);
            assertEquals("05-03-2026 09:07", ((TextView) comps.rootView.findViewById(pair[1])).getText().toString());
        }
    }

    @Test
    public void scheduleSinglesThenDoubles() {
        createComp("Spring Cup");
        ((EditText) comps.rootView.findViewById(R.id.mtxt_court_no)).setText("Court 2,");
        tick(R.id.lst_players1, 0);
        tick(R.id.lst_players2, 1);
        comps.rootView.findViewById(R.id.btn_add).performClick();
        assertEquals("Match Saved!", message());
        // One singles match stores two rows with gametype 0 and match number 1. The doubles match
        // below adds four rows with gametype 1 and match number 2.
        assertEquals(Arrays.asList("0|1|Court 2|", "0|1|Court 2|"), matchRows("Spring Cup"));

        // Clearing removes the previous ticks before the doubles pairs are chosen.
        comps.rootView.findViewById(R.id.btn_clear).performClick();
        tick(R.id.lst_players1, 0, 1);
        tick(R.id.lst_players2, 2, 3);
        comps.rootView.findViewById(R.id.btn_add).performClick();
        assertEquals("Match Saved!", message());
        assertEquals(Arrays.asList("0|1|Court 2|", "0|1|Court 2|", "1|2|Court 2|", "1|2|Court 2|", "1|2|Court 2|", "1|2|Court 2|"),
                matchRows("Spring Cup"));
    }

    @Test
    public void exampleCompetitionIsNotAltered() {
        assertEquals("Comp Example", comps.compName);
        tick(R.id.lst_players1, 0);
        tick(R.id.lst_players2, 1);
        comps.rootView.findViewById(R.id.btn_add).performClick();
        assertEquals("Default Comps not altered!", message());
        // The refused match leaves no rows for the example competition.
        assertTrue(matchRows("Comp Example").isEmpty());
    }

    void scheduleSingles(int p1, int p2) {
        tick(R.id.lst_players1, p1);
        tick(R.id.lst_players2, p2);
        comps.rootView.findViewById(R.id.btn_add).performClick();
        assertEquals("Match Saved!", message());
    }

    @Test
    public void listAndDeleteTheTappedMatch() {
        createComp("Autumn Cup");
        scheduleSingles(0, 1);
        scheduleSingles(2, 3);
        AlertDialog dialog = click(R.id.btn_comp_view);
        ListView list = dialog.findViewById(R.id.lst_res);
        assertEquals(2, list.getAdapter().getCount());
        String second = list.getAdapter().getItem(1).toString();
        // tap the first, change the mind, tap the second: only the second goes
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        ok(dialog);
        List<String> left = db.queryList(24, " where comp_id = 'Autumn Cup'", " vwcompmatchesselect ", 0);
        assertEquals(1, left.size());
        // The stored view text must equal the dialog's item text for this check to hold.
        assertTrue(!left.contains(second));
    }

    @Test
    public void leavingTheMatchListWithBackDeletesNothingAndFreesTeamOne() {
        createComp("Winter Cup");
        scheduleSingles(0, 1);
        AlertDialog dialog = click(R.id.btn_comp_view);
        ListView list = dialog.findViewById(R.id.lst_res);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Cancelling the list deletes nothing. Afterwards, ticking row 2 makes that player the
        // first of team one, so the dialog tap left no team-one choice behind.
        dialog.cancel();
        ShadowLooper.idleMainLooper();

        comps.rootView.findViewById(R.id.btn_clear).performClick();
        tick(R.id.lst_players1, 2);
        assertEquals(player(2), comps.players1[0]);
        // OK on a fresh list with nothing tapped also leaves both rows.
        ok(click(R.id.btn_comp_view));
        assertEquals(2, matchRows("Winter Cup").size());
    }

    @Test
    public void emailTheSchedule() {
        db.saveSetting("emaildefault", "club@example.com");
        createComp("Summer Cup");
        for (int i = 0; i < 2; i++) {
            ContentValues cv = new ContentValues();
            cv.put("email", "p" + i + "@example.com");
            // Each player's email is set through a subquery that finds the userkey by display
            // name.
            db.updateRows("tbluserdetails", cv, "userkey = (select userkey from tblusernames where displayname = ?)",
                    new String[]{player(i)});
        }
        scheduleSingles(0, 1);

        shadowOf(a).clickMenuItem(R.id.action_email);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Event : Summer Cup"));
        assertTrue(text, text.contains("Players : " + player(0) + " Vs " + player(1)));
        List<String> to = Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The two players' addresses plus emaildefault, in any order.
        assertEquals(3, to.size());
        assertTrue(to.toString(), to.containsAll(Arrays.asList("p0@example.com", "p1@example.com", "club@example.com")));
    }

    @Test
    public void help() {
        shadowOf(a).clickMenuItem(R.id.action_help);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The help dialog of this page shows the lb_comps text.
        assertEquals(a.getString(R.string.lb_comps),
                ((TextView) dialog.findViewById(R.id.txt_inst_details1)).getText().toString());
    }
}
