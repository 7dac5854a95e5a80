/*
 * Robolectric tests for the Matches page. Each test seeds a MatchDatabase with optional in-play
 * rows and stored rows in tbl_upd_matches, then starts MainActivity and opens the page through
 * `open`. The tests then check the list rows, the upload form filled from the match in play, and
 * an upload and download round trip against the process that ServiceStandIn starts. They also
 * check a failed upload, a refresh with no network, and the help dialog. The helpers keep no state
 * between tests, and every test reads results only after idling the main looper.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MatchListScreenTest {

    @Before
    public void runSyncTasksInPlace() {
        // Runs the background half of each AsyncTask at once on the calling thread. The work is
        // therefore done by the time a click returns, and only its posted results wait for
        // idleMainLooper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // one side of the match in play, as the scoring screen writes tblinplaymatches (each row
    // names team 1 in player0 and team 2 in opponent3)
    static ContentValues inPlay(int team) {
        ContentValues v = new ContentValues();
        // Gives each side's row its own key: team 1 gets 2 and team 2 gets 3.
        v.put("pautoid", team + 1);
        v.put("matches", 1);
        v.put("matchno", 1);
        v.put("teamno", team);
        v.put("gametype", 0);
        v.put("player0", "Ann");
        v.put("opponent3", "Bob");
        v.put("result", -99);
        v.put("dateofmatch", "2026-12-01");
        // This value comes out as Match Duration 10:00 in the stats dialog of the upload test.
        v.put("matchtime", "600");
        v.put("bestofsets", 3);
        v.put("completedscore", "6^4~3^2~");
        // The two sides get different games, points and aces, so the test can tell which side's
        // numbers land in the form's comments.
        v.put("gamesgame", team == 1 ? "3" : "2");
        v.put("gamescore", team == 1 ? "30" : "15");
        v.put("match_type", "tennisfree");
        v.put("aces", team == 1 ? 4 : 1);
        return v;
    }

    /**
     * Seeds the database before the activity starts, then opens the Matches page. Each listed name
     * becomes one stored row whose date ends in 2 followed by its index and whose sys_id is 40
     * plus its index. So "Cid Vs Dee" then "Ann Vs Dee" give rows #40 dated 2026-11-20 and #41
     * dated 2026-11-21.
     */
    static MatchListFragment open(boolean matchInPlay, String... listed) {
        // Only create() runs here, which gives MatchDatabase a Context while the rows are inserted
        // before start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MatchDatabase db = new MatchDatabase(c.get());
        if (matchInPlay) {
            db.insertRow("tblinplaymatches", inPlay(1));
            db.insertRow("tblinplaymatches", inPlay(2));
        }
        for (int i = 0; i < listed.length; i++) {
            ContentValues v = new ContentValues();
            v.put("m_date", "2026-11-2" + i);
            v.put("m_players", listed[i]);
            v.put("m_description", "badminfree");
            v.put("m_score", "");
            v.put("sys_id", 40 + i);
            v.put("m_completed", "1");
            v.put("m_id_code", "club7");
            v.put("m_contact", "Nice match");
            db.insertRow("tbl_upd_matches", v);
        }
        // Closes this helper's connection before the activity goes on to read the same tables.
        db.close();
        MainActivity a = c.start().postCreate(null).resume().visible().get();
        return (MatchListFragment) MainActivityTest.openPage(a, "Matches");
    }

    /**
     * Joins a row's title and id, for example "2026-11-20 club7 Cid Vs Dee Final #40".
     * findViewHolderForAdapterPosition gives null for rows not laid out, so only visible positions
     * can be read.
     */
    static String row(MatchListFragment f, int position) {
        View item = f.matchList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.title)).getText() + " #" + ((TextView) item.findViewById(R.id.titleid)).getText();
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener, so reflection calls
     * onRefresh as a pull gesture would. Refreshing is set first so the test can check that the
     * fragment turns the spinner off.
     */
    static void pullDown(MatchListFragment f) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        f.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.swipeRefresh)).onRefresh();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The details dialogs use one of two layouts, so this reads tvt_item and falls back to
     * txt_inst_details1 when tvt_item is absent.
     */
    static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View v = shadowOf(d).getView();
        TextView t = v.findViewById(R.id.tvt_item);
        return (t != null ? t : (TextView) v.findViewById(R.id.txt_inst_details1)).getText().toString();
    }

    @Test
    public void listShowsStoredMatchesAndFormTakesTheMatchInPlay() {
        MatchListFragment f = open(true, "Cid Vs Dee", "Ann Vs Dee");
        assertEquals(2, f.matchList.getAdapter().getItemCount());
        assertEquals("2026-11-20 club7 Cid Vs Dee Final #40", row(f, 0));
        assertEquals("2026-11-21 club7 Ann Vs Dee Final #41", row(f, 1));
        // With no code entered, the id code field reads Open, and the time field takes the in-play
        // dateofmatch.
        assertEquals("Open", f.idCodeInput.getText().toString());
        assertEquals("2026-12-01", f.timeInput.getText().toString());
        // Built from player0 and opponent3 of the in-play rows.
        assertEquals("Ann Vs Bob", f.playersInput.getText().toString());
        String comments = f.commentsInput.getText().toString();
        assertTrue(comments, comments.startsWith("Tennis  Sets: 3 Progress Score Sets Team1: 6  3  Games: 3 Points: 30\r\n"
                + "Progress Score Sets Team2:  4  2 Games: 2 Points: 15"));
    }

    @Test
    public void uploadTheMatchInPlayThenDownloadItBack() throws Exception {
        ServiceStandIn server = ServiceStandIn.start();
        try {
            MatchListFragment f = open(true, "Cid Vs Dee");
            server.pointAppAt(f.getActivity());
            // The '$' is dropped: both the listed row and the saved id_code setting come back as
            // club9.
            f.idCodeInput.setText("club$9");
            f.statsCheckBox.setChecked(true);
            f.progressCheckBox.setChecked(true);
            f.rootView.findViewById(R.id.btn_upload).performClick();
            ShadowLooper.idleMainLooper();
            // the server's list for club9 replaces the stored one
            assertEquals(1, f.matchList.getAdapter().getItemCount());
            assertTrue(row(f, 0), row(f, 0).startsWith("2026-12-01 club9 Ann Vs Bob Final #"));
            assertEquals(View.GONE, f.progressBar.getVisibility());
            assertEquals("club9", f.database.getSetting("id_code"));

            // Tapping the uploaded row opens a dialog with that match's details.
            f.matchList.findViewHolderForAdapterPosition(0).itemView.performClick();
            String stats = dialogText();
            assertTrue(stats, stats.contains("Match Type : Tennis\r\nMatch Duration : 10:00\r\nMatch Best of Sets : 3\r\n"));
            assertTrue(stats, stats.contains("Players : Team 1 :Ann Vs Team 2 : Bob\r\n"));
            assertTrue(stats, stats.contains("Player :Ann\r\n"));
            assertTrue(stats, stats.contains("Player :Bob\r\n"));

            // a phone that has not got it downloads it by id code
            f.database.deleteRows("tbl_upd_matches", "", new String[0]);
            f.idCodeInput.setText("club9");
            pullDown(f);
            assertFalse(f.swipeRefresh.isRefreshing());
            assertEquals(1, f.matchList.getAdapter().getItemCount());
            assertTrue(row(f, 0).startsWith("2026-12-01 club9 Ann Vs Bob Final #"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedUploadKeepsTheListAndNoNetworkStopsTheSpinner() throws Exception {
        ServiceStandIn server = ServiceStandIn.start();
        MatchListFragment f = open(false, "Cid Vs Dee");
        server.pointAppAt(f.getActivity());
        // The server is stopped and its process is awaited, so the upload finds nothing to connect
        // to. The stored row must stay listed and the progress bar must be hidden.
        server.stop();
        server.process.waitFor();
        f.rootView.findViewById(R.id.btn_upload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, f.matchList.getAdapter().getItemCount());
        assertEquals(View.GONE, f.progressBar.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) f.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the device report no active network, so the refresh shows the toast instead of
        // going online.
        shadowOf(cm).setActiveNetworkInfo(null);
        pullDown(f);
        assertEquals("No Network found", ShadowToast.getTextOfLatestToast());
        assertFalse(f.swipeRefresh.isRefreshing());
    }

    @Test
    public void helpShowsTheUploadNotes() {
        MatchListFragment f = open(false);
        f.rootView.findViewById(R.id.btn_info).performClick();
        assertEquals(f.getString(R.string.lb_upload), dialogText());
        // Closes the button's dialog before opening the same help text from the menu item.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(f.getActivity()).clickMenuItem(R.id.action_help);
        assertEquals(f.getString(R.string.lb_upload), dialogText());
    }
}
