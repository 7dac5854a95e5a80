/*
 * Robolectric tests for the Radio page. Each test opens the page, drives its buttons, list rows,
 * dialogs and seek bar, and checks the bound MusicService's currentUrl and playState. It also
 * checks settings and tbl_radio rows read back through MatchDatabase. ShadowMediaPlayer gives
 * every source a 60 s length unless a test sets another, and idling the main looper for a time
 * moves playback and the page's ticks forward in that virtual time. `open` sets the shared fields
 * controller, a and f, so it must run before any helper. MediaRows answers media store queries for
 * the device import tests.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;


import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MainActivity;
import com.cesd.www.tennis.MainActivityTest;
import com.cesd.www.tennis.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone screen: the station list gets room below the controls
public class RadioScreenTest {

    static final String NEWS = "http://radio.example.com/news.mp3", POP = "http://radio.example.com/pop.mp3", ROCK = "http://radio.example.com/rock.mp3";

    ActivityController<MainActivity> controller;
    MainActivity a;
    RadioFragment f;

    @Before
    public void mediaLasts60s() {
        // The first argument is the track length in ms and the second the preparation delay. A
        // length of 60000 is why the total shows 1:00 and why seek bar progress 50 lands at 30000
        // ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    // starts the app and opens the Radio page by its menu button
    RadioFragment open() {
        // setup() runs create, start, resume and visible before the page is opened.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        f = (RadioFragment) MainActivityTest.openPage(a, "Radio");
        return f;
    }

    /**
     * Idles the looper after the click so that work the click posted has run before the
     * assertions.
     */
    void click(int id) {
        f.rootView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void tapRow(int position) {
        // The first idle lets the list lay out its rows, because findViewHolderForAdapterPosition
        // gives null for rows not laid out yet.
        ShadowLooper.idleMainLooper();
        f.stationList.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    String text(int id) {
        return ((TextView) f.rootView.findViewById(id)).getText().toString();
    }

    /**
     * Opens a new MatchDatabase on each call, so it reads whatever the page has saved by then.
     */
    String setting(String name) {
        return new MatchDatabase(a).getSetting(name);
    }

    ArrayList<String> rows(String sql) {
        // Rows come back as their columns joined by '|' with a trailing '|', for example "Example
        // Rock|1|".
        return new MatchDatabase(a).queryList(25, "", sql, 0);
    }

    ArrayList<String> titles() {
        ArrayList<String> titles = new ArrayList<>();
        // Each item's text holds fields split by '^'; the first field is the station title shown
        // in the list.
        for (Object item : f.stationAdapter.items) titles.add(item.toString().split("\\^")[0]);
        return titles;
    }

    @Test
    public void stationListFollowsTheSavedFilter() {
        open();
        assertEquals("[Example News, Example Pop, Example Rock]", titles().toString());
        View row = f.stationList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Example News", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.list_image)).getDrawable());

        // Once resumed, the list is rebuilt with the saved country filter, and only Example Pop
        // remains.
        new MatchDatabase(a).saveSetting("usr_fil_country", "4");
        controller.pause().resume();
        assertEquals("[Example Pop]", titles().toString());
    }

    @Test
    public void tappingAStationMakesTheServicePlayIt() {
        open();
        tapRow(1);
        MusicService service = f.musicService;
        assertEquals(POP, service.currentUrl);
        // In these tests playState is 1 while playing, 2 after pause or the end of a track, 0
        // after stop, and 4 while a station has not connected.
        assertEquals(1, service.playState);
        assertEquals("Example Pop", setting("rcur_title"));
        // The playing text and total time appear only after the page's timed update has run.
        waitMs(1000);
        assertEquals("Playing: Example Pop", text(R.id.txt_try));
        assertEquals("1:00", text(R.id.txt_total));
    }

    @Test
    public void playPausesAndResumesAtTheSavedPosition() {
        open();
        click(R.id.btn_play); // nothing loaded yet: plays the first row
        assertEquals(NEWS, f.musicService.currentUrl);
        assertEquals(1, f.musicService.playState);
        waitMs(4000);
        click(R.id.btn_play);
        assertEquals(2, f.musicService.playState);
        int paused = f.musicService.getCurrentPosition();
        // The 4 s wait is a lower-bound check, because the exact position depends on when playback
        // started within the idled time.
        assertTrue(paused >= 3000);
        // The pause position is written to currposition by a later step, so the test waits before
        // reading it.
        waitMs(500);
        assertEquals(String.valueOf(paused), setting("currposition"));

        click(R.id.btn_play);
        assertEquals(1, f.musicService.playState);
        // Resuming continues from the saved position instead of restarting the track.
        assertEquals(paused, f.musicService.getCurrentPosition());

        waitMs(1100);
        controller.pause(); // leaving the app saves the player's state
        assertEquals("1", setting("player_status"));
        assertEquals("Playing: Example News", setting("current_display"));
    }

    @Test
    public void stopNextAndPrevious() {
        open();
        tapRow(0);
        click(R.id.btn_stop);
        assertEquals(0, f.musicService.playState);
        // Stop also clears the stored track length.
        assertEquals(0, f.musicService.mediaDuration);

        click(R.id.btn_next);
        assertEquals(POP, f.musicService.currentUrl);
        assertEquals(1, f.musicService.playState);
        click(R.id.btn_previous);
        assertEquals(NEWS, f.musicService.currentUrl);
        click(R.id.btn_previous); // wraps round to the last row
        assertEquals(ROCK, f.musicService.currentUrl);
    }

    @Test
    public void videoControllerNextAndPrevious() {
        open();
        tapRow(0);
        // Called directly as the player would report a video track; the 1.1 s wait lets the page
        // react and show the surface.
        f.musicService.onVideoSizeChanged(f.musicService.mediaPlayer, 640, 360);
        waitMs(1100);
        View surface = f.rootView.findViewById(R.id.surfView); // a tap on the video shows the controller
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Gives the MediaController time to appear before its buttons are looked up.
        waitMs(400);
        // MediaController's next and previous buttons use the framework ids "next" and "prev" in
        // the android package, so the ids are looked up by name.
        View next = f.mediaController.findViewById(a.getResources().getIdentifier("next", "id", "android"));
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(POP, f.musicService.currentUrl);
        f.mediaController.findViewById(a.getResources().getIdentifier("prev", "id", "android")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NEWS, f.musicService.currentUrl);
    }

    @Test
    public void fiveSecondButtonsAndSeekBarMoveWithinTheTrack() {
        open();
        tapRow(0);
        // Each five-second button moves 5000 ms. From 5000, the first back press reaches 0 and the
        // second stays at 0.
        click(R.id.btn_nextf);
        assertEquals(5000, f.musicService.getCurrentPosition());
        click(R.id.btn_prevf);
        click(R.id.btn_prevf); // clamped at the start
        assertEquals(0, f.musicService.getCurrentPosition());

        SeekBar bar = f.rootView.findViewById(R.id.seekBar);
        // setProgress alone does not seek, so the listener method is called directly. Progress 50
        // lands at 30000 of 60000 ms, so the bar counts in percent of the track.
        bar.setProgress(50);
        f.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        assertEquals(30000, f.musicService.getCurrentPosition());
    }

    @Test
    public void aVideoTrackShowsTheVideoSurfaceUntilStopped() {
        open();
        tapRow(0);
        f.musicService.onVideoSizeChanged(f.musicService.mediaPlayer, 640, 360); // the player found a video track
        waitMs(1100);
        assertEquals(View.VISIBLE, f.rootView.findViewById(R.id.surfView).getVisibility());
        click(R.id.btn_stop);
        waitMs(200);
        assertEquals(View.GONE, f.rootView.findViewById(R.id.surfView).getVisibility());
    }

    @Test
    public void thePageStartsAndBindsTheServiceAndStopsItWhenDestroyed() {
        open();
        // Opening the page both starts the service and binds it, and destroying the page both
        // stops it and unbinds it.
        assertEquals(MusicService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(f.serviceBound);
        controller.pause().stop().destroy();
        assertEquals(MusicService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertFalse(f.serviceBound);
    }

    @Test
    public void searchClearAndShowAll() {
        open();
        ((TextView) f.rootView.findViewById(R.id.txt_search)).setText("POP");
        // The search ignores case: "POP" finds Example Pop.
        click(R.id.btn_search);
        assertEquals("[Example Pop]", titles().toString());

        click(R.id.btn_clear);
        assertEquals("", text(R.id.txt_search));
        assertEquals(3, titles().size());

        ((TextView) f.rootView.findViewById(R.id.txt_search)).setText("rock");
        click(R.id.btn_search);
        // Show all lists every station even though the search box still holds "rock".
        click(R.id.btn_get_allfiles);
        assertEquals(3, titles().size());
    }

    @Test
    public void favouriteMarksThePlayingStationAndListsFavourites() {
        open();
        tapRow(2);
        waitMs(1100);
        // Marks the playing station with favorite = 1, and the list then shows only favourites.
        click(R.id.btn_save1);
        assertEquals("[Example Rock|1|]", rows("select location, favorite from tbl_radio where favorite = 1").toString());
        assertEquals("[Example Rock]", titles().toString());
    }

    /** Stands in for the device's media store: the rows a test adds are its audio and video files. */
    public static class MediaRows extends ContentProvider {
        static final String[] COLUMNS = {"title", "_id", "year", "datetaken", "duration", "album", "artist", "_data"};
        /**
         * The cursors are static so tests can fill them before the provider is created;
         * deviceHasMedia replaces both each time.
         */
        static MatrixCursor audio = new MatrixCursor(COLUMNS), video = new MatrixCursor(COLUMNS);

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The video store's URIs contain "/video/", and any other URI gets the audio rows.
            MatrixCursor rows = uri.toString().contains("/video/") ? video : audio;
            // The same cursor is returned on every query, so it is rewound; without this a second
            // import would start past the last row and read nothing.
            rows.moveToPosition(-1);
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    void deviceHasMedia() {
        MediaRows.audio = new MatrixCursor(MediaRows.COLUMNS);
        MediaRows.video = new MatrixCursor(MediaRows.COLUMNS);
        MediaRows.audio.addRow(new Object[]{"Song A", 1, "2001", null, "180000", "Album", "Artist", "/sdcard/Music/a.mp3"});
        // Blip is not imported, as the first import test shows, even though the audio cursor lists
        // it.
        MediaRows.audio.addRow(new Object[]{"Blip", 2, "2001", null, "500", "Album", "Artist", "/sdcard/Music/blip.mp3"});
        // The video row has datetaken instead of year and no album or artist.
        MediaRows.video.addRow(new Object[]{"Clip B", 3, null, "1600000000000", "60000", null, null, "/sdcard/Movies/b.mp4"});
        // Registers the provider under the "media" authority, which MediaStore URIs use, so the
        // page's queries reach these rows.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
    }

    @Test
    public void importsDeviceMediaWhenReadingIsAllowed() {
        deviceHasMedia();
        open();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.btn_get_files);
        // Imported files are stored with device = 'phone' and their file path as the station.
        assertEquals("[Clip B, Song A]", titles().toString());
        assertEquals("[Clip B|/sdcard/Movies/b.mp4|5|8|, Song A|/sdcard/Music/a.mp3|5|8|]",
                rows("select location, station, country, category from tbl_radio where device = 'phone' order by location").toString());

        click(R.id.btn_get_files); // a second import replaces the first
        // Still two rows after the second import, so the earlier rows were replaced, not added to.
        assertEquals(2, rows("select iautoid from tbl_radio where device = 'phone'").size());
    }

    @Test
    public void importAsksForPermissionAndRespectsTheAnswer() {
        deviceHasMedia();
        open();
        click(R.id.btn_get_files);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Answers the permission request as the system would. A denial shows the message and
        // imports nothing.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Permission denied, can't search for music files!", text(R.id.txt_issue));
        assertEquals(0, rows("select iautoid from tbl_radio where device = 'phone'").size());

        click(R.id.btn_get_files);
        request = shadowOf(a).getLastRequestedPermission();
        // The permission is granted before the result is delivered, so that a check the page makes
        // at that point also sees it.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows("select iautoid from tbl_radio where device = 'phone'").size());
    }

    /**
     * Selects the item whose text matches, and if several match the last one wins. With no match
     * the spinner keeps its selection.
     */
    void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
    }

    @Test
    public void settingsDialogSavesSettingsAndAddsCountryCategoryAndStation() {
        open();
        tapRow(0);
        click(R.id.btn_settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView station = dialog.findViewById(R.id.txt_station);
        assertEquals(NEWS, station.getText().toString());
        // Typed with a capital N and stored lower-cased.
        station.setText("http://radio.example.com/News2.mp3");
        ((CheckBox) dialog.findViewById(R.id.chk_unq1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chk_auto)).setChecked(true);
        select(dialog.findViewById(R.id.spn_duration), "20");
        select(dialog.findViewById(R.id.spn_country), "USA");
        select(dialog.findViewById(R.id.spn_category), "All");
        ((TextView) dialog.findViewById(R.id.txt_new_cat)).setText("Ireland");
        ((TextView) dialog.findViewById(R.id.txt_new_sub)).setText("Jazz");
        ((TextView) dialog.findViewById(R.id.txt_new_stat_name)).setText("Jazz FM");
        ((TextView) dialog.findViewById(R.id.txt_direct)).setText("http://radio.example.com/jazz.mp3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The country and category spinners save ids, not names: USA is saved as 4 and All as 6.
        // The duration "20" is saved as typed and applied as 20000 ms.
        assertEquals("1 1 1 20 4 6", setting("randomplay") + " " + setting("contplay") + " " + setting("sautostartrad")
                + " " + setting("conect_duration") + " " + setting("usr_fil_country") + " " + setting("usr_fil_cat"));
        assertEquals(20000, f.connectDuration);
        // The edited address replaces the station of the row that was playing.
        assertEquals("[http://radio.example.com/news2.mp3|]", rows("select station from tbl_radio where location = 'Example News'").toString());
        // The typed country and category are added to their own tables.
        assertEquals(1, rows("select iautoid from tbl_country where country = 'Ireland'").size());
        assertEquals(1, rows("select iautoid from tbl_categories where category = 'Jazz'").size());
        // The new station takes the ids selected in the spinners, not the country and category
        // typed in the same dialog.
        assertEquals("[4|6|]", rows("select country, category from tbl_radio where location = 'Jazz FM' and station = 'http://radio.example.com/jazz.mp3'").toString());
        // The list now follows the saved 4 and 6 filter.
        assertEquals("[Example Pop, Jazz FM]", titles().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void volumeButtonsChangeTheMusicVolume() {
        open();
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Sets a known start volume of 5. One step down gives 4, and two steps up from there give
        // 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int before = 5;
        click(R.id.btn_sounddwn);
        assertEquals(before - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.btn_soundup);
        click(R.id.btn_soundup);
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void helpShowsTheRadioNotes() {
        open();
        shadowOf(a).clickMenuItem(R.id.action_help);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The help menu item shows the lb_radio text in txt_inst_details1.
        assertEquals(a.getString(R.string.lb_radio), ((TextView) dialog.findViewById(R.id.txt_inst_details1)).getText().toString());
    }

    @Test
    public void autoStartPlaysTheLastStationOnTheNextStart() {
        open();
        tapRow(2);
        // The last station was saved by the tap. With autostart on, the next open plays it even
        // though it was stopped before the page was destroyed.
        new MatchDatabase(a).saveSetting("sautostartrad", "1");
        click(R.id.btn_stop);
        controller.pause().stop().destroy();

        open();
        assertEquals(ROCK, f.musicService.currentUrl);
        assertEquals(1, f.musicService.playState);
    }

    // faults in the rules the jobs rest on

    @Test
    public void aStationThatNeverConnectsIsSkippedWithContinuousPlay() {
        // A preparation delay of -1 means the player never finishes preparing, so News never
        // connects while the other sources prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo(60000, source.equals(DataSource.toDataSource(NEWS)) ? -1 : 0));
        open();
        new MatchDatabase(a).saveSetting("contplay", "1");
        // The resume makes the page read the contplay setting that was just saved.
        controller.pause().resume();
        tapRow(0);
        assertEquals(4, f.musicService.playState);
        waitMs(20000); // ticks run about every 100 ms: the 15 s timeout passes after some 150 ticks
        assertEquals(POP, f.musicService.currentUrl);
        assertEquals(1, f.musicService.playState);
    }

    @Test
    public void eachStationRowShowsItsOwnFlagAndARowWithNoCategoryStillShows() {
        open();
        MatchDatabase db = new MatchDatabase(a);
        ContentValues row = new ContentValues();
        row.put("location", "Jazz Bare");
        row.put("country", 4);
        row.put("category", "");
        row.put("station", "http://radio.example.com/bare.mp3");
        db.insertRow("tbl_radio", row);
        row.put("location", "Jazz Two");
        row.put("country", 2);
        row.put("category", 3);
        db.insertRow("tbl_radio", row);
        ((TextView) f.rootView.findViewById(R.id.txt_search)).setText("jazz");
        click(R.id.btn_search);
        assertEquals("[Jazz Bare, Jazz Two]", titles().toString());
        MediaListAdapter.RowHolder second = (MediaListAdapter.RowHolder) f.stationList.findViewHolderForAdapterPosition(1);
        // Country 2 must give this row its own drawable, R.drawable.all, and the row above with an
        // empty category must still be listed.
        assertEquals(R.drawable.all, shadowOf(second.countryImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theEndOfATrackPlaysTheNextOnlyWithContinuousPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        open();
        tapRow(0);
        // With continuous play off, the 2 s track ends paused at position 0 on the same station.
        waitMs(2500);
        assertEquals(NEWS, f.musicService.currentUrl);
        assertEquals(2, f.musicService.playState);
        assertEquals(0, f.musicService.getCurrentPosition());

        new MatchDatabase(a).saveSetting("contplay", "1");
        controller.pause().resume();
        tapRow(0);
        waitMs(2500);
        // With continuous play on, the end of the track moves to the next row.
        assertEquals(POP, f.musicService.currentUrl);
    }

    @Test
    public void aPlayerErrorStopsPlaybackAndShowsTheError() {
        open();
        tapRow(1);
        // what 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN and extra -1004 is MEDIA_ERROR_IO. After the
        // wait the service is stopped with no length and the page shows the error text.
        shadowOf(f.musicService.mediaPlayer).invokeErrorListener(1, -1004);
        waitMs(1200);
        assertEquals(0, f.musicService.playState);
        assertEquals(0, f.musicService.mediaDuration);
        assertTrue(text(R.id.txt_try).startsWith("Error!"));
    }
}
