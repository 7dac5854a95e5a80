/*
 * Drives the Games page (EmailFragment) under Robolectric: the sudoku board, noughts and crosses
 * for one or two players, undo, hint, reveal and clear, the timer, saving on pause, animations,
 * help, and upload and download through the score service. Helpers open the page and idle the main
 * looper 100 ms, tap grid cells through their view holders, press buttons of the newest dialog,
 * and read the page's text fields and tbl_settings values. Tests check both the views and the
 * fragment's public state, such as solution, cellStates, shownCells and board, where "y" marks an
 * empty cell.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;


import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MainActivity;
import com.cesd.www.tennis.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

/** The game screen (EmailFragment), driven from the app's start through its "Games" page. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    MainActivity a;
    EmailFragment g;

    static void idle() {
        // Runs the tasks due now on the main looper, not later delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    EmailFragment open(ActivityController<MainActivity> c) {
        // Takes a controller so savedOnPauseAndRestoredWithItsTime can pause and destroy the same
        // activity. The 100 ms idle lets delayed work from opening the page run before tests touch
        // the grid.
        a = c.setup().get();
        g = (EmailFragment) MainActivityTest.openPage(a, "Games");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return g;
    }

    EmailFragment open() {
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    TextView cell(int i) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // index must be laid out.
        return (TextView) g.grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
    }

    void tap(int i) {
        g.grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    void click(int id) {
        g.rootView.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    String issue() {
        return ((TextView) g.rootView.findViewById(R.id.txt_issue)).getText().toString();
    }

    String info() {
        return ((TextView) g.rootView.findViewById(R.id.txt_possiblevalues)).getText().toString();
    }

    // picks symbol v with its button, then enters it in cell i
    void enter(int i, String v) {
        // Symbol v picks button txt_v, for example "5" gives txt_5, so v must be 1 to 9.
        click(new int[]{R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7,
                R.id.txt_8, R.id.txt_9}[Integer.parseInt(v) - 1]);
        tap(i);
    }

    int firstEmpty() {
        // -1 once no cell is empty.
        return g.cellStates.indexOf("y");
    }

    static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    String setting(String name) {
        // The setting name is pasted into the SQL text.
        return (String) g.database.queryList(31, "", "select valuetxt from tbl_settings where settingname = '" + name + "'", 0).get(0);
    }

    String timer() {
        return ((TextView) g.rootView.findViewById(R.id.txt_timer)).getText().toString();
    }

    void tick() {
        // Each broadcast moves the shown timer on by one, so three give 0:03.
        a.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    // New game -> (delete the running game) -> start dialog: game kind, level and size positions
    void startKind(int kind, int level, int size) {
        click(R.id.txt_newgame);
        // The delete prompt appears only while a game is in progress. The kind is idled before
        // level and size are set so its selection handler has run.
        if (message().startsWith("Game in Progress")) {
            press(AlertDialog.BUTTON_POSITIVE);
        }
        AlertDialog d = dialog();
        ((Spinner) d.findViewById(R.id.spingame)).setSelection(kind);
        idle();
        ((Spinner) d.findViewById(R.id.spindecs)).setSelection(level);
        ((Spinner) d.findViewById(R.id.spinsize)).setSelection(size);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void startDialogBuildsEachGameKind() {
        open();
        startKind(0, 0, 0);
        // Kind 0 with size position 0 gives a 16-cell board and stores size "2x2".
        assertEquals(16, g.grid.getAdapter().getItemCount());
        assertEquals("2x2", setting("bstr_size"));
        assertEquals("Ok", setting("astr_level"));
        startKind(1, 0, 2);
        assertEquals(9, g.grid.getAdapter().getItemCount());
        assertEquals(10, g.lineCount.intValue());
        assertEquals("X Human player, O Android.", info());
        startKind(2, 0, 2);
        assertEquals("X Player 1, O Player 2.", info());
        assertEquals("2", setting("dstr_game_control"));
        startKind(3, 0, 2);
        // Kind 3 shows the tblselect table in place of the grid.
        assertEquals(View.VISIBLE, g.rootView.findViewById(R.id.tblselect).getVisibility());
        assertEquals(View.GONE, g.grid.getVisibility());
    }

    @Test
    public void sudokuEntryAndFullBoardCheck() {
        open();
        assertEquals(81, g.grid.getAdapter().getItemCount());
        // shownCells holds the indexes of the given cells as strings, and tapping one is refused.
        int given = Integer.parseInt(g.shownCells.get(0));
        tap(given);
        assertEquals("Default Solution value!", issue());
        // Fills every empty cell but the last with its right value, so only the final entry can
        // complete the board.
        while (g.cellStates.indexOf("y") != g.cellStates.lastIndexOf("y")) {
            int i = firstEmpty();
            enter(i, g.solution.get(i));
            assertEquals(g.solution.get(i), cell(i).getText().toString());
        }
        int last = firstEmpty();
        String right = g.solution.get(last);
        // A wrong value for the last cell, "2" when the right one is "1" and "1" otherwise,
        // completes a board that is incorrect.
        enter(last, right.equals("1") ? "2" : "1");
        assertEquals("Incorrect values in Solution, Do you want to check values ?", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Incorrect values have RED center text!", issue());
        assertEquals(Color.RED, cell(last).getCurrentTextColor());
        enter(last, right);
        assertEquals("Solution is CORRECT. Congratulations!", issue());
    }

    @Test
    public void noughtsAndCrosses() {
        open();
        startKind(1, 0, 2);
        tap(4);
        // After X takes the centre, the phone answers with exactly one O.
        assertEquals("x", g.board[4]);
        int o = 0;
        for (String c : g.board) {
            o += c.equals("o") ? 1 : 0;
        }
        assertEquals(1, o);
        assertEquals("Player X turn", info());
        startKind(2, 0, 2);
        // X takes 0, 1 and 2 while O takes 3 and 4, so X completes the top row. A further tap only
        // asks for a restart, and btn_go empties the board.
        for (int c : new int[]{0, 3, 1, 4, 2}) {
            tap(c);
        }
        assertEquals("X Player Wins Game !", info());
        tap(5);
        assertEquals("Restart Game!", info());
        click(R.id.btn_go);
        assertEquals("X Player 1, O Player 2.", info());
        assertEquals("y", g.board[0]);
    }

    @Test
    public void userPlayingOBeatsThePhone() {
        open();
        startKind(1, 0, 2);
        click(R.id.txt_2);
        // Picking txt_2 makes the user O.
        assertEquals("o", g.playerX);
        String[] b = {"o", "o", "y", "x", "x", "y", "x", "y", "y"};
        // The board is overwritten in place, so tapping 2 completes O's top row of 0, 1 and 2.
        System.arraycopy(b, 0, g.board, 0, 9);
        tap(2);
        assertEquals("O Player Wins Game !", info());
    }

    @Test
    public void undoHintCountsRevealClear() {
        open();
        int i = firstEmpty();
        enter(i, g.solution.get(i));
        click(R.id.txt_undo);
        assertEquals("", cell(i).getText().toString());
        assertEquals("y", g.cellStates.get(i));
        String saved = (String) g.database.queryList(12, "", "", 0).get(0);
        // The stored game's third ^-separated field lists the cell states by index, and the undo
        // reached it too.
        assertEquals("y", saved.split("\\^")[2].split(",")[i]);
        click(R.id.txt_hint);
        assertEquals("Reveal a value to help solve the game.?", message());
        press(AlertDialog.BUTTON_POSITIVE);
        // The hint fills cell i, the first empty cell, in blue.
        assertEquals(g.solution.get(i), cell(i).getText().toString());
        assertEquals(Color.BLUE, cell(i).getCurrentTextColor());
        click(R.id.txt_hidecounts);
        // The count shown for symbol 1 equals its occurrences in cellStates.
        assertTrue(message().startsWith("Current counts : 1(" + java.util.Collections.frequency(g.cellStates, "1") + "),2("));
        click(R.id.txt_reveal);
        press(AlertDialog.BUTTON_POSITIVE);
        for (int k = 0; k < 81; k++) {
            assertEquals(g.solution.get(k), cell(k).getText().toString());
        }
        click(R.id.txt_clear);
        assertEquals("Do you Really want to clear the Game ?", message());
        press(AlertDialog.BUTTON_POSITIVE);
        // Clearing removes the stored game, so a later tap reports that no game is loaded.
        assertTrue(g.database.queryList(12, "", "", 0).isEmpty());
        tap(i);
        assertEquals("No game loaded!", issue());
    }

    @Test
    public void savedOnPauseAndRestoredWithItsTime() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        open(c);
        int i = firstEmpty();
        String v = g.solution.get(i);
        enter(i, v);
        tick();
        tick();
        tick();
        assertEquals("0:03", timer());
        // Pausing, stopping and destroying the same activity saves the game; the new activity
        // restores the entered cell and the timer, which then continues from 0:03.
        c.pause().stop().destroy();
        open();
        assertEquals(v, cell(i).getText().toString());
        assertEquals(v, g.cellStates.get(i));
        assertEquals("0:03", timer());
        tick();
        assertEquals("0:04", timer());
    }

    @Test
    public void animationButtonPlaysThePickedAnimation() {
        open();
        ((Spinner) g.rootView.findViewById(R.id.spn_animate)).setSelection(1);
        click(R.id.txt_go);
        assertTrue(((AnimationDrawable) g.rootView.findViewById(R.id.img_view_vw1).getBackground()).isRunning());
    }

    @Test
    public void helpShowsTheGameNotes() {
        open();
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertEquals("Help Notes :", shadowOf(dialog()).getTitle());
        assertEquals(a.getString(R.string.lb_sud_game),
                ((TextView) dialog().findViewById(R.id.txt_inst_details1)).getText().toString());
    }

    @Test
    public void uploadDownloadAndLoadAGameThroughTheScoreService() throws Exception {
        ServiceStandIn s = ServiceStandIn.start();
        try {
            // AsyncTasks run inline, so network results arrive before the next assertion.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            open();
            s.pointAppAt(a);
            // a game downloaded earlier, so that the load dialog opens
            g.values.clear();
            // values is the fragment's ContentValues, cleared so only these two keys are written
            // to board 3.
            g.values.put("gamecreate", "usercreated");
            g.values.put("gamelevel", "fair");
            g.database.updateRows("tbl_suokudo", g.values, "isolution = ?", new String[]{"3"});
            click(R.id.txt_upload);
            ((CheckBox) dialog().findViewById(R.id.chk_upload)).setChecked(true);
            press(AlertDialog.BUTTON_POSITIVE);
            // Confirming the upload offers a notice to a friend, sent through a chooser whose
            // subject carries the game number.
            assertEquals("Send game notice to friend ?", message());
            press(AlertDialog.BUTTON_POSITIVE);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals("Sudoku Game No. 0-500-Uploaded . " + a.getString(R.string.app_name),
                    chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
            click(R.id.txt_upload);
            Spinner games = dialog().findViewById(R.id.spinload);
            int pos = -1;
            for (int k = 0; k < games.getCount(); k++) {
                // Keeps the last entry whose label matches; -1 if none does.
                pos = games.getItemAtPosition(k).toString().equals("500-fair-number-Size 9") ? k : pos;
            }
            games.setSelection(pos);
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals("Game in Progress, Load selected game ?", message());
            press(AlertDialog.BUTTON_POSITIVE);
            // Loading stores nine rows in tbl_suokudosln with 500 first, and every given cell then
            // shows its solution value.
            ArrayList<String> rows = g.database.queryList(38, "", "select isolution from tbl_suokudosln", 0);
            assertEquals(9, rows.size());
            assertEquals("500", rows.get(0));
            for (String k : g.shownCells) {
                assertEquals(g.solution.get(Integer.parseInt(k)), g.cellStates.get(Integer.parseInt(k)));
            }
            s.stop();
            // After s.process has exited, the next upload reports an error in txt_issue.
            s.process.waitFor();
            click(R.id.txt_upload);
            ((CheckBox) dialog().findViewById(R.id.chk_upload)).setChecked(true);
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(issue(), issue().startsWith("error!"));
        } finally {
            // Runs even when an assertion fails, so no process outlives the test.
            s.stop();
        }
    }
}
