/*
 * Robolectric tests that drive the scoring fragment through its tagged buttons, dialogs and
 * pickers, then check the screen text, the fragment's fields and the rows written to the in-play
 * and saved match tables. Each test starts the activity afresh through open(). open() stores the
 * activity and fragment in shared fields that the click, dialog and text helpers read, so it must
 * run before any of them. Every click helper idles the main looper so posted work finishes before
 * the next step. Some tests then open the Stats and Matches pages over the same database, so the
 * values written by scoring are checked as those pages show them.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MainActivity;
import com.cesd.www.tennis.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
    /**
     * Set by open(); stats() replaces the activity but leaves the fragment as it was.
     */
    MainActivity a;
    ScoreFragment f;

    // the app's start, then the "Score" menu button
    ScoreFragment open() {
        // setup() takes the activity through create, start, resume and visible, so the menu and
        // pages exist before the Score page is opened.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        f = (ScoreFragment) MainActivityTest.openPage(a, "Score");
        return f;
    }

    void click(String tag) {
        // Views are found by tag, not id; idling the main looper afterwards runs whatever the
        // click posted before the test asserts.
        f.rootView.findViewWithTag(tag).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each tap is a separate click with its own looper idle, so per-point rules such as a game or
     * match being won fire in order.
     */
    void tap(String tag, int times) {
        for (int i = 0; i < times; i++) click(tag);
    }

    AlertDialog dialog() {
        // Returns the most recently shown dialog, or an earlier one if the last click opened none;
        // rallyPointsMakeGamesAndTheMatch relies on this to show that no new dialog appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void ok() {
        // Confirms the latest dialog and lets posted work finish; with no dialog shown yet this
        // fails with a null pointer.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads a TextView by tag, while shown() below reads one by id for labels that carry no tag.
     */
    String text(String tag) {
        return ((TextView) f.rootView.findViewWithTag(tag)).getText().toString();
    }

    String shown(int id) {
        return ((TextView) f.rootView.findViewById(id)).getText().toString();
    }

    List<String> rows(String table, String where) {
        // Each row comes back as one '|'-joined string, which the tests split and read by field
        // position.
        return f.dbHelper.queryList(16, where, table, 0);
    }

    // settings dialog: sport, sets, points, doubles, tie-break, e-mails
    void settings(int sport, String sets, String points, int doubles, boolean tieBreak) {
        // The dialog is opened through the fragment's own settings button, so the guard against
        // changes after GO applies here too.
        click("btn_settings");
        ((Spinner) dialog().findViewById(R.id.spingtype)).setSelection(sport);
        // Sets and points are chosen by their text through the fragment's select helper, not by
        // spinner position.
        f.select(dialog().findViewById(android.R.id.content), R.id.spindecs, sets);
        f.select(dialog().findViewById(android.R.id.content), R.id.spinpoints, points);
        ((Spinner) dialog().findViewById(R.id.spindbls)).setSelection(doubles);
        ((CheckBox) dialog().findViewById(R.id.chk_tie_break_per_set)).setChecked(tieBreak);
        ((EditText) dialog().findViewById(R.id.txt_emails)).setText("coach@club.example");
        // Confirming saves the choices; tests read them back from the settings store and the
        // fragment fields.
        ok();
    }

    @Test
    public void settingsSaved() {
        open();
        // Sport position 2, five sets, eleven points, doubles on, tie-break on.
        settings(2, "5", "11", 1, true);
        assertEquals("5", f.dbHelper.getSetting("spin_sets"));
        assertEquals("11", f.dbHelper.getSetting("spin_points"));
        assertEquals("1", f.dbHelper.getSetting("tie_break_per_set"));
        assertEquals("coach@club.example", f.dbHelper.getSetting("emaildefault"));
        // Sport position 2 gives the tennisfree game type and doubles position 1 gives game mode
        // 1; doubles also shows the fourth player's picker and gives the second players grid 16
        // cells.
        assertEquals("tennisfree", f.gameType);
        assertEquals(1, f.gameMode);
        assertEquals(View.VISIBLE, f.rootView.findViewById(R.id.np_spn_p_4).getVisibility());
        assertEquals(16, ((RecyclerView) f.rootView.findViewById(R.id.rv_players34)).getAdapter().getItemCount());
        assertEquals("Start Match Press GO Button", shown(R.id.last_op));
    }

    @Test
    public void playersAndTeamNamesPicked() {
        open();
        NumberPicker picker = f.rootView.findViewById(R.id.np_spn_p_3);
        // setValue does not fire the change listener, so the listener is called by hand with old
        // value 2 and new value 3.
        picker.setValue(3);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 3);
        // The listener stores the picked name in matchData slot 75, which the team 2 score label
        // shows after GO.
        assertEquals("Player 4", f.matchData[75]);
        click("btn_start");
        assertEquals("Player 4", shown(R.id.score_team2));
        click("btn_teams");
        ((Spinner) dialog().findViewById(R.id.spn_team_1)).setSelection(2);
        ok();
        assertEquals("Player 2", shown(R.id.score_team1));
        assertEquals("Player 4", shown(R.id.score_team2));
    }

    @Test
    public void rallyPointsMakeGamesAndTheMatch() {
        open();
        click("btn_start");
        // At 20-21, team 2 is one point clear at 21, so no game is given yet; two more points make
        // it 22-21.
        tap("score_team1", 20);
        tap("score_team2", 21);
        tap("score_team1", 2);
        assertEquals("22", text("score_team1"));
        // 22-22, then two team 1 points make 24-22.
        tap("score_team2", 1);
        tap("score_team1", 2);
        // 24-22: the first game, won by two
        assertEquals("1", text("game_team1"));
        assertEquals("0", text("score_team1"));
        // The game's winning score goes to the completed label, and the completed string gains the
        // pair joined by '^' and closed by '~'.
        assertEquals("24", shown(R.id.score_complete));
        assertEquals("24^22~", f.completed);
        // 21-0 for team 2 levels the games at 1-1.
        tap("score_team2", 21);
        assertEquals("1", text("game_team2"));
        // 21-0 for team 1 takes the third game of the best of three.
        tap("score_team1", 21);
        // best of 3: the match is won and the result dialog opens for team 1
        AlertDialog result = dialog();
        assertEquals(1, ((Spinner) result.findViewById(R.id.spn_who_1)).getSelectedItemPosition());
        // later taps count nothing until the result is saved
        tap("score_team2", 1);
        click("btn_ace");
        ((RecyclerView) f.rootView.findViewById(R.id.rv_players12)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The scores stay at the last game's 21-0, player 1's stroke count stays zero, and no new
        // dialog has replaced the result dialog.
        assertEquals("21", text("score_team1"));
        assertEquals("0", text("score_team2"));
        assertEquals(0, f.strokes[0][0]);
        assertEquals(result, dialog());
    }

    @Test
    public void strokeCountedAndScored() {
        open();
        click("btn_start");
        RecyclerView grid = f.rootView.findViewById(R.id.rv_players12);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 of the first grid is player 1's cell tagged btn_fw_1.
        assertEquals("btn_fw_1", cell.getTag());
        cell.performClick();
        ((RecyclerView) f.rootView.findViewById(R.id.rv_players34)).findViewHolderForAdapterPosition(4).itemView.performClick();
        // a winner of player 1 and an error of player 3 both score for team 1
        assertEquals("2", text("score_team1"));
        // In-play rows are read in autoid order; fields 14 and 27 of the first row and field 34 of
        // the second row record the two strokes.
        String[] row = rows(" tblinplaymatches ", " order by autoid").get(0).split("\\|");
        assertEquals("1", row[14]);
        assertEquals("2", row[27]);
        assertEquals("1", rows(" tblinplaymatches ", " order by autoid").get(1).split("\\|")[34]);
        // the match list's upload rows: field 50 is the other side's points
        assertEquals("2", f.dbHelper.queryList(25, "", "select * from vwtblinplayexport", 0).get(1).toString().split("\\|")[50]);
    }

    @Test
    public void resetAndNewGame() {
        open();
        click("btn_start");
        tap("score_team1", 3);
        // The match key in matchData slot 133 is kept so the test can show that reset keeps the
        // same key.
        String key = f.matchData[133];
        // Reset asks for confirmation; after OK the score is zero and the in-play table is empty.
        click("btn_reset");
        ok();
        assertEquals("0", text("score_team1"));
        assertTrue(rows(" tblinplaymatches ", "").isEmpty());
        assertEquals(key, f.matchData[133]);
        click("btn_start");
        tap("score_team2", 2);
        // New game also asks for confirmation; after OK the score is cleared, the match is not
        // started and the last-operation line begins with "Match " and the key.
        click("btn_newgame");
        ok();
        assertEquals("0", text("score_team2"));
        assertFalse(f.matchStarted);
        assertTrue(shown(R.id.last_op).startsWith("Match " + f.matchData[133]));
    }

    @Test
    public void inPlayMatchRestoredAtStart() {
        open();
        click("btn_start");
        tap("score_team2", 5);
        // A second open() builds a fresh activity over the same database, so the 0-5 score and the
        // team names come back from the in-play rows.
        open();
        assertEquals("5", text("score_team2"));
        assertEquals("Player 1", shown(R.id.score_team1));
    }

    @Test
    public void competitionMatchLoadedAndItsRowsUpdated() {
        open();
        ContentValues cv = new ContentValues();
        // Two tblmatches rows, with user keys 3 and 5, share match number 7, one row per side,
        // with the names and the squash type that loading must apply.
        for (int key : new int[]{3, 5}) {
            cv.put("pautoid", key);
            cv.put("matches", 7);
            cv.put("matchno", 7);
            cv.put("player0", "Player 2");
            cv.put("opponent3", "Player 4");
            cv.put("comp_id", "Comp Example");
            cv.put("match_type", "squashfree");
            cv.put("playerserving", "1");
            f.dbHelper.insertRow("tblmatches", cv);
        }
        // Picking item 0 and pressing OK loads match 7 into slot 133, sets the game type and
        // copies both sides into the in-play table.
        click("btn_load");
        shadowOf(dialog()).clickOnItem(0);
        ok();
        assertEquals("7", f.matchData[133]);
        assertEquals("squashfree", f.gameType);
        assertEquals("Player 4", shown(R.id.score_team2));
        assertEquals(2, rows(" tblinplaymatches ", "").size());
        click("btn_start");
        tap("score_team2", 1);
        click("btn_end");
        ((Spinner) dialog().findViewById(R.id.spn_who_1)).setSelection(2);
        // The existing rows are updated in place: match 7 still has two rows, with field 8 set to
        // 0 for key 3 and 1 for key 5.
        ok();
        List<String> saved = rows(" tblmatches ", " where matches = 7 order by pautoid");
        assertEquals(2, saved.size());
        assertEquals("0", saved.get(0).split("\\|")[8]);
        assertEquals("1", saved.get(1).split("\\|")[8]);
    }

    @Test
    public void matchEndSavedAsTheStatsScreenReadsIt() {
        open();
        click("btn_start");
        tap("score_team1", 3);
        tap("score_team2", 1);
        // The match is ended at 3-1 in points.
        click("btn_end");
        ((Spinner) dialog().findViewById(R.id.spn_who_1)).setSelection(1);
        ((EditText) dialog().findViewById(R.id.txt_problem)).setText("Windy");
        ok();
        // The toast joins the winner's name and the message with no space between them.
        assertEquals("Player 1Wins the Match !!", ShadowToast.getTextOfLatestToast());
        assertEquals("Windy", shown(R.id.last_comments));
        String key = f.matchData[133];
        // the stats screen's match list (category 21) and match rows (category 20)
        List<String> listed = f.dbHelper.queryList(21, " where pautoid = 2 and result <> -99", " tblmatches ", 0);
        // Each match list entry starts with the match key and a dash.
        assertTrue(listed.get(0).startsWith(key + "-"));
        List<String> stats = f.dbHelper.queryList(20, " where matches = " + key + " order by autoid,teamno asc", " tblmatches ", 0);
        String[] p1 = stats.get(0).split("\\|"), p2 = stats.get(1).split("\\|");
        assertEquals("1", p1[1]);
        assertEquals("0", p2[1]);
        // Field 28 holds the points score as "(3) to (1)~", field 30 the comment, field 39 names
        // Player 3, field 42 the badminfree type.
        assertEquals("(3) to (1)~", p1[28]);
        assertEquals("Windy", p1[30]);
        assertEquals("Player 3", p1[39]);
        assertEquals("0", p1[47]);
        assertEquals("badminfree", p1[42]);
    }

    // doubles: one row a player, team 1 before team 2, as the stats screen pairs them (rows 0-2, 1-3)
    @Test
    public void doublesRowsInTeamOrder() {
        open();
        // Sport position 0, doubles on, no tie-break.
        settings(0, "3", "21", 1, false);
        click("btn_start");
        tap("score_team1", 2);
        click("btn_end");
        ((Spinner) dialog().findViewById(R.id.spn_who_1)).setSelection(1);
        ok();
        List<String> saved = rows(" tblmatches ", " order by autoid");
        assertEquals(4, saved.size());
        // In autoid order the rows carry user keys 2 to 5, team 1 for the first two rows in field
        // 29, and result 1 for the winners and 0 for the losers in field 8.
        String[] keys = {"2", "3", "4", "5"}, teams = {"1", "1", "2", "2"}, results = {"1", "1", "0", "0"};
        for (int i = 0; i < 4; i++) {
            String[] row = saved.get(i).split("\\|");
            assertEquals(keys[i], row[1]);
            assertEquals(teams[i], row[29]);
            assertEquals(results[i], row[8]);
        }
    }

    @Test
    public void commentsSaved() {
        open();
        click("btn_start");
        click("btn_comments");
        ((EditText) dialog().findViewById(R.id.txt_problem)).setText("Left knee");
        ok();
        assertEquals("Left knee", shown(R.id.last_comments));
        // The comment is also written to field 31 of the second in-play row.
        assertEquals("Left knee", rows(" tblinplaymatches ", "").get(1).split("\\|")[31]);
    }

    @Test
    public void exportSendsTheSummaryToThePlayersAndDefault() {
        open();
        // Singles, so the summary names Player 1 against Player 3.
        settings(0, "3", "21", 0, false);
        click("btn_start");
        click("btn_export");
        ok();
        // Export starts a chooser, and the ACTION_SEND intent is carried in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Player 1 Vs Player 3"));
        // The recipients include the default address saved by settings().
        assertTrue(String.join(",", send.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("coach@club.example"));
    }

    // tennis: deuce and advantage, games to six, a tie-break at 6-6 when chosen
    @Test
    public void tennisDeuceAdvantageAndTieBreak() {
        open();
        settings(2, "3", "21", 0, true);
        click("btn_start");
        // Three points each show 40-40.
        tap("score_team1", 3);
        tap("score_team2", 3);
        assertEquals("40", text("score_team1"));
        tap("score_team1", 1);
        assertEquals("AD", text("score_team1"));
        // A team 2 point takes the advantage away and the score returns to 40.
        tap("score_team2", 1);
        assertEquals("40", text("score_team1"));
        // Two points in a row from deuce win the game and reset the points to 0.
        tap("score_team1", 2);
        assertEquals("1", text("game_team1"));
        assertEquals("0", text("score_team1"));
        // The serve passes to index 1 after the first game.
        assertEquals(1, f.server);
        // Five pairs of games take the score from 1-0 to 6-5, and one more team 2 game makes it
        // 6-6.
        for (int g = 0; g < 5; g++) {
            tap("score_team2", 4);
            tap("score_team1", 4);
        }
        tap("score_team2", 4);
        assertEquals("6", text("game_team1"));
        assertEquals("6", text("game_team2"));
        // The tie-break counts points as 1, 2, 3 rather than 15, 30, 40, so six points show "6".
        tap("score_team1", 6);
        assertEquals("6", text("score_team1"));
        // The seventh point wins the tie-break, and the set is recorded as 7^6.
        tap("score_team1", 1);
        assertEquals("7^6~", f.completed);
    }

    @Test
    public void pointsAndSettingsGuardedByTheMatchState() {
        open();
        // A point before GO is refused with a toast, and the score stays 0.
        click("score_team1");
        assertEquals("Press GO to start the match", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text("score_team1"));
        click("btn_start");
        // After GO, confirming the settings dialog is refused, and the earlier sets and game type
        // stay.
        settings(1, "5", "11", 0, false);
        assertEquals("Settings can not be changed after match has started!", ShadowToast.getTextOfLatestToast());
        assertEquals("3", f.dbHelper.getSetting("spin_sets"));
        assertEquals("badminfree", f.gameType);
    }
    // the Stats page of a new start, Player 1's career or, with match, that match: each line of
    // the three columns, joined by "|"
    List<String> stats(int match) {
        // A fresh activity over the same database lets the Stats page load what this test saved;
        // match position 0 is career stats, and later positions are single matches.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RefreshScreen s = (RefreshScreen) MainActivityTest.openPage(a, "Stats");
        StatsScreenTest.chooseMatch(s, match);
        String[][] columns = new String[3][];
        int[] ids = {R.id.tvt_item, R.id.tvt_value, R.id.tvt_percentage};
        for (int i = 0; i < 3; i++) {
            // Each column is one TextView with its lines joined by CRLF; the limit -1 keeps
            // trailing empty lines so the three columns stay aligned.
            columns[i] = StatsScreenTest.text(s, ids[i]).split("\r\n", -1);
        }
        List<String> lines = new java.util.ArrayList<>();
        for (int l = 0; l < columns[0].length; l++) {
            // Shorter value or percentage columns are padded with empty fields, so every item line
            // gives one row.
            lines.add(columns[0][l].trim() + "|" + (l < columns[1].length ? columns[1][l].trim() : "") + "|" + (l < columns[2].length ? columns[2][l].trim() : ""));
        }
        return lines;
    }

    // tennis singles, one set: Player 1 serves games 1, 3, 5 and Player 3 games 2, 4, 6
    @Test
    public void servesVolleyErrorsAndBreakPointsShowInStats() throws Exception {
        open();
        settings(2, "1", "21", 0, false);
        click("btn_start");
        // Player 1 aces for 15-0, two faults give 15-15, a btn_fve_1 error gives 15-30, and a team
        // 2 point gives 15-40.
        click("btn_ace");
        tap("btn_fault", 2);
        click("btn_fve_1");
        tap("score_team2", 1);
        // 15-40: a break point saved, then one won
        tap("score_team1", 1);
        tap("score_team2", 1);
        // In game 2 Player 3 serves, so team 1's ace button is refused with a toast.
        click("btn_ace");
        assertEquals("Serve: Player 3", ShadowToast.getTextOfLatestToast());
        // Player 3 faults once, then aces with the second serve.
        click("btn_faultt");
        click("btn_acet");
        // Three more points close game 2, and sixteen more win four games, so team 2 takes the
        // one-set match 6-0 and the result dialog opens for ok().
        tap("score_team2", 3 + 16);
        ok();
        List<String> career = stats(0);
        // Career lines read as label|value|percentage; aces against have no percentage and show
        // N/A.
        assertTrue(career.contains("First Serve Faults:|1|7.1"));
        assertTrue(career.contains("Second Serve Faults:|1|100.0"));
        assertTrue(career.contains("Total Aces Against:|1|N/A"));
        assertTrue(career.contains("Error FHV:|1|100.0"));
        // In the match view, Player 1's figure is left of the label and Player 3's is right of it.
        List<String> match = stats(1);
        assertTrue(match.contains("1(7.1%)|1st Serve Aces:|0(0.0%)"));
        assertTrue(match.contains("0(0.0%)|2nd Serve Aces:|1(100.0%)"));
        assertTrue(match.contains("0(0.0%)|BreakPtsWon:|3(75.0%)"));
        assertTrue(match.contains("1|BreakPts Saved:|0"));
        assertTrue(match.contains("0|Total BreakPts:|4"));
        assertTrue(match.contains("*****|First Set Stats:|*****"));
        // the set's serve points: Player 1 won 2 of 13 with the 1st serve in play
        assertTrue(match.contains("13(15.4%)|1st Serves(%Win):|11(100.0%)"));

        // AsyncTasks run straight away on the calling thread, so the upload completes inside the
        // click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceStandIn server = ServiceStandIn.start();
        try {
            MatchListFragment list = (MatchListFragment) MainActivityTest.openPage(a, "Matches");
            server.pointAppAt(a);
            list.statsCheckBox.setChecked(true);
            list.rootView.findViewById(R.id.btn_upload).performClick();
            ShadowLooper.idleMainLooper();
            // Clicking the first uploaded match opens a dialog whose text lists the serve stats in
            // padded label columns.
            list.matchList.findViewHolderForAdapterPosition(0).itemView.performClick();
            String dialog = MatchListScreenTest.dialogText();
            assertTrue(dialog, dialog.contains("Double Faults :       1\r\nBreak Points Won:     0\r\nBreak Points Saved:   1\r\n"));
            assertTrue(dialog, dialog.contains("Ace 2nd Serve :       1\r\n"));
            assertTrue(dialog, dialog.contains("Total Break Points:   4\r\n"));
        } finally {
            server.stop();
        }
    }

    // doubles, one serve: a fault gives the point to the receivers; a team losing the serve
    // passes its next turn to its other player
    @Test
    public void doublesServesCountedForTheServingPlayer() {
        open();
        settings(0, "3", "21", 1, false);
        // In this mode the btn_fve_1 button is hidden.
        assertEquals(View.INVISIBLE, f.rootView.findViewWithTag("btn_fve_1").getVisibility());
        click("btn_start");
        // Team 1 aces, a fault gives team 2 the point and the serve, team 2 aces, a team 1 point
        // wins the serve back, and team 1 aces again.
        click("btn_ace");
        click("btn_fault");
        click("btn_acet");
        tap("score_team1", 1);
        click("btn_ace");
        List<String> inPlay = rows(" tblinplaymatches ", " order by autoid");
        String[] aces = {"1", "1", "1", "0"}, faults = {"1", "0", "0", "0"}, against = {"1", "0", "1", "1"};
        for (int p = 0; p < 4; p++) {
            String[] row = inPlay.get(p).split("\\|");
            // Fields 9, 12 and 18 of each in-play row, in team order, hold the aces, faults and
            // aces against counted for that player.
            assertEquals(aces[p], row[9]);
            assertEquals(faults[p], row[12]);
            assertEquals(against[p], row[18]);
        }
        // Eighteen more points take team 1 from 3 to 21, and twenty-one more win game 2, ending
        // the best of three and opening the result dialog.
        tap("score_team1", 18 + 21);
        ok();
        assertTrue(stats(0).contains("Faults:|1|50.0"));
        List<String> match = stats(1);
        // a block a set for each pair of players
        assertEquals(2, match.stream().filter(l -> l.contains("Second Set Stats:")).count());
        assertFalse(match.stream().anyMatch(l -> l.contains("Third Set Stats:")));
    }

    // table tennis: a let is counted for the player and the rally is played again
    @Test
    public void letCountedWithoutAPoint() {
        open();
        settings(1, "3", "11", 0, false);
        click("btn_start");
        // In table tennis btn_fve_3 is relabelled Let and btn_bve_1 is hidden.
        assertEquals("Let", text("btn_fve_3"));
        assertEquals(View.INVISIBLE, f.rootView.findViewWithTag("btn_bve_1").getVisibility());
        click("btn_fve_3");
        assertEquals("0", text("score_team1"));
        // The let is stored in field 50 of the second in-play row, while the score stays 0.
        assertEquals("1", rows(" tblinplaymatches ", " order by autoid").get(1).split("\\|")[50]);
    }
}
