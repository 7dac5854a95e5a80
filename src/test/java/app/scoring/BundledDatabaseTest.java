/*
 * Checks the database MatchDatabase installs on first start, its step-by-step upgrade and a refill
 * script. Each test builds MainActivity first so the database exists, reads rows through
 * queryList, changes them through updateRows or deleteRows, and closes the helper.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.cesd.www.tennis.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {

    @Test
    public void firstStartInstallsTheBundledDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MatchDatabase db = new MatchDatabase(activity);
        ArrayList players = db.queryList(17, " where active = 1", "vwtblusernames", 3);
        assertEquals(4, players.size());
        assertEquals("Open", db.getSetting("id_code"));
        // A fresh install already holds version 17.
        assertEquals("17", db.queryList(18, "", "", 0).get(0));
        db.close();
    }

    // each stored version runs its script, which moves the version on
    @Test
    public void upgradeRunsTheScriptOfTheStoredVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MatchDatabase db = new MatchDatabase(activity);
        // Setting each older version in turn and upgrading moves it on by one, except 15, which
        // goes straight to 17; for example, 1 becomes 2 and 16 becomes 17.
        for (int version = 1; version < 17; version++) {
            ContentValues cv = new ContentValues();
            cv.put("dbversion", version);
            assertTrue(db.updateRows("tbl_dbversion", cv, "", null));
            assertTrue(db.upgradeDatabase());
            assertEquals(version == 15 ? "17" : String.valueOf(version + 1), db.queryList(18, "", "", 0).get(0));
        }
        db.close();
    }

    // the game's refill script puts the boards back and is safe to run twice
    @Test
    public void boardScriptRefillsAnEmptyBoardTable() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MatchDatabase db = new MatchDatabase(activity);
        // The bundled count is taken before deleting, so the refill is compared with it. A second
        // run leaving the same count shows that repeating the script adds no duplicate boards.
        int boards = db.queryList(17, "", "tbl_suokudo", 0).size();
        assertTrue(db.deleteRows("tbl_suokudo", "", null));
        assertEquals(0, db.queryList(17, "", "tbl_suokudo", 0).size());
        assertTrue(db.runSqlScript("sudupdate"));
        assertTrue(db.runSqlScript("sudupdate"));
        assertEquals(boards, db.queryList(17, "", "tbl_suokudo", 0).size());
        db.close();
    }
}
