/*
 * Robolectric tests for the Stats page. Static helpers seed tblmatches with both sides of a
 * finished match and save player and default e-mail settings, then start the activity and open the
 * page, so the seeded rows are there on first load. Tests drive the player and match spinners, the
 * pull-to-refresh listener, the mail, delete and save buttons and the help menu. They check the
 * text columns, the send intent and the table rows. ScoreScreenTest reuses chooseMatch and text to
 * read the page over rows written by scoring.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MainActivity;
import com.cesd.www.tennis.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatsScreenTest {

    /**
     * Sixty-seven ones joined by '^' give each per-set stats column a full list of values.
     */
    static final String SETS = String.join("^", Collections.nCopies(67, "1"));

    // one side of a saved match, as the scoring screen writes tblmatches (each row names team 1
    // in player0 and team 2 in opponent3)
    static ContentValues side(int match, int userKey, int result, String sport) {
        ContentValues v = new ContentValues();
        v.put("pautoid", userKey);
        v.put("matches", match);
        v.put("matchno", match);
        v.put("result", result);
        v.put("player0", "Player 1");
        v.put("opponent3", "Player 2");
        // The winning side, with result 1, is stored as team 1 and the losing side as team 2.
        v.put("teamno", result == 1 ? 1 : 2);
        // The match number is appended as the final digit of the date string, so it gives a valid
        // day only for one-digit match numbers.
        v.put("dateofmatch", "2026-12-0" + match);
        v.put("matchtime", "3725");
        // Five sets, so the match view has a block for each set up to the fifth.
        v.put("completedscore", "6^4~4^6~6^3~3^6~7^5~");
        v.put("match_type", sport);
        v.put("aces", 2);
        v.put("totfirstserves", 40);
        v.put("totsecondserves", 10);
        v.put("winfvolley", 7);
        v.put("errorfvolley", 3);
        v.put("errorbvolley", 1);
        v.put("comments", "Windy day");
        for (String set : new String[]{"firstsetstats", "secondsetstats", "thirdsetstats", "fourthsetstats", "fifthsetstats"}) {
            v.put(set, SETS);
        }
        return v;
    }

    static void saveMatch(MainActivity a, int match, String sport) {
        MatchDatabase db = new MatchDatabase(a);
        // Player 1, user key 2, won and Player 2, key 3, lost; both rows share the match number.
        db.insertRow("tblmatches", side(match, 2, 1, sport));
        db.insertRow("tblmatches", side(match, 3, 0, sport));
        db.close();
    }

    // starts the app with the saved match(es) of Player 1 (userkey 2) against Player 2 (3) and
    // opens the Stats page
    static RefreshScreen open(String sport, int... matches) {
        // Only create() runs at first, so the database can be seeded before start and resume load
        // the Stats data.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MatchDatabase db = new MatchDatabase(c.get());
        ContentValues mail = new ContentValues();
        mail.put("email", "p1@club.example");
        // Player 1's address and the default address let the export tests check both recipients.
        db.updateRows("tbluserdetails", mail, "userkey = 2", null);
        db.saveSetting("emaildefault", "coach@club.example");
        db.close();
        for (int m : matches) {
            saveMatch(c.get(), m, sport);
        }
        MainActivity a = c.start().postCreate(null).resume().visible().get();
        return (RefreshScreen) MainActivityTest.openPage(a, "Stats");
    }

    static String text(RefreshScreen s, int id) {
        return ((TextView) s.rootView.findViewById(id)).getText().toString();
    }

    static void chooseMatch(RefreshScreen s, int position) {
        // Position 0 is career stats; idling lets the selection listener refill the columns before
        // they are read.
        s.matchSpinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static Intent sentMail(RefreshScreen s) {
        s.rootView.findViewById(R.id.btn_filebtm).performClick();
        // The mail button starts a chooser, and the send intent is carried in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(s.getActivity()).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void careerStatsThenMatchStatsWithAllFiveSets() throws Exception {
        RefreshScreen s = open("tennisfree", 1);
        assertEquals("Player 1", s.playerSpinner.getSelectedItem());
        assertEquals("Career Stats", s.matchSpinner.getSelectedItem());
        assertTrue(text(s, R.id.tvt_item).contains("Matches Played"));
        // The value column starts with the sport name, then the match counts, here 1 and 1.
        assertTrue(text(s, R.id.tvt_value).startsWith("Tennis\r\n1\r\n1\r\n"));

        chooseMatch(s, 1);
        // The selected match reads as match number, date and opponent, joined by dashes.
        assertEquals("1-2026-12-01-Player 2", s.selectedMatch);
        assertTrue(text(s, R.id.tvt_item).startsWith("Match Type\r\nPlayer 1\r\nWin\r\n"));
        // matchtime 3725 seconds shows as 62:05, since 3725 = 62 × 60 + 5.
        assertTrue(text(s, R.id.tvt_general).startsWith("Date:2026-12-01 Time:62:05"));
        String labels = text(s, R.id.tvt_value);
        assertTrue(labels.contains("First Set Stats:"));
        assertTrue(labels.contains("Fifth Set Stats:"));
        assertEquals("Windy day", text(s, R.id.tvt_match_comments));

        // a match saved later shows after a pull-down
        saveMatch((MainActivity) s.getActivity(), 2, "tennisfree");
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called directly to stand for a pull-down.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s.swipeRefresh)).onRefresh();
        ShadowLooper.idleMainLooper();
        // Career plus two matches gives three spinner entries, and the counts rise to 2.
        assertEquals(3, s.matchSpinner.getCount());
        assertTrue(text(s, R.id.tvt_value).startsWith("Tennis\r\n2\r\n2\r\n"));
    }

    @Test
    public void exportMatchStatsMailsAllSetsToThePlayers() {
        RefreshScreen s = open("tennisfree", 1);
        chooseMatch(s, 1);
        Intent mail = sentMail(s);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("Match : 1-2026-12-01-Player 2\r\n"));
        // no break points saved: the export goes on past them
        assertTrue(body.contains("Total Break Points:"));
        assertTrue(body.contains("Fourth Sets Stats:"));
        assertTrue(body.contains("Fifth Sets Stats:"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Match : 1-2026-12-01-Player 2."));
        ArrayList<String> to = new ArrayList<>();
        Collections.addAll(to, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(to.contains("p1@club.example"));
        assertTrue(to.contains("coach@club.example"));
    }

    @Test
    public void careerExportOfSquashHasLetWins() {
        RefreshScreen s = open("squashfree", 1);
        String body = sentMail(s).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Squash"));
        // lets are counted in errorfvolley (3), volley winners in winfvolley (7)
        assertTrue(body, body.matches("(?s).*Let Wins: +3 .*Winners FV: +7 .*"));
    }

    @Test
    public void deleteMatchRecords() {
        RefreshScreen s = open("tennisfree", 1);
        // With Career Stats selected there is no match to delete, so a toast is shown.
        s.rootView.findViewById(R.id.btn_deletebtm).performClick();
        assertEquals("No match record to delete!", ShadowToast.getTextOfLatestToast());

        chooseMatch(s, 1);
        s.rootView.findViewById(R.id.btn_deletebtm).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete match No. 1 records. Are you sure ?", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Records deleted!", ShadowToast.getTextOfLatestToast());
        // Both sides' rows of match 1 are gone, and only Career Stats is left in the spinner.
        assertTrue(s.dbHelper.queryList(16, " where matches = 1", " tblmatches ", 0).isEmpty());
        assertEquals(1, s.matchSpinner.getCount());
    }

    @Test
    public void saveReviewComments() {
        RefreshScreen s = open("tennisfree", 1);
        chooseMatch(s, 1);
        ((TextView) s.rootView.findViewById(R.id.textcomments)).setText("Work on the backhand");
        s.rootView.findViewById(R.id.btn_save).performClick();
        // Saving writes the review comment to both rows of the match.
        assertEquals(2, s.dbHelper.queryList(16, " where reviewcomments = 'Work on the backhand'", " tblmatches ", 0).size());

        // Moving to career stats and back reloads the comment from the table.
        chooseMatch(s, 0);
        chooseMatch(s, 1);
        assertEquals("Work on the backhand", text(s, R.id.textcomments));
    }

    @Test
    public void helpShowsTheStatsNotes() {
        // No match is seeded, and the help item shows the equations notes string.
        RefreshScreen s = open("tennisfree");
        shadowOf(s.getActivity()).clickMenuItem(R.id.action_help);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View v = shadowOf(d).getView();
        assertEquals(s.getString(R.string.lb_equationsinstru),
                ((TextView) v.findViewById(R.id.txt_inst_details1)).getText().toString());
    }
}
