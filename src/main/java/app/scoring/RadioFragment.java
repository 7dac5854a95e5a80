/*
 * Runs a media and radio player screen whose rows come from the local database, filtered by
 * country, category or search text, with playback done by a bound MusicService. onStart binds and
 * starts the service once. onServiceConnected can auto-play the saved station. onResume reloads
 * settings and the list. playStation hands the service the URL list and index and starts
 * progressUpdater, which reposts itself every 100 ms to mirror times, seek bar, video surface and
 * status, and to store the position. onPause saves state and stops the loop. Many fields are
 * shared scratch: values, stations, statusText and button are reused by several methods.
 */
package app.scoring;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;
import com.cesd.www.tennis.MusicService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings({"EmptyCatchBlock", "RedundantSuppression"})
public class RadioFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback, MediaListAdapter.ItemClickListener {

    // Serves as index 0, as the empty-size test and as the last queryList argument throughout the
    // class.
    public static final int ZERO = 0;
    // Shared by savePosition, saveState, saveSelection and importMediaFiles. Each clears it before
    // putting columns, so a write that skipped clear() would carry over the previous write's
    // columns.
    public ContentValues values = new ContentValues();
    public String tableName = "";

    // loadStations treats "All" in either filter case-insensitively as no filter, and "Favorites"
    // as the country filter switches to the favourites view.
    public String countryFilter = "All", categoryFilter = "All", searchText = "", stationName = "", stationUrl = "";

    // stations holds the raw "|"-separated rows from the last query, but showEditDialog refills it
    // with country names. stationUrls is kept index-aligned with the adapter items and is also
    // handed to the service.
    public ArrayList<String> stations = new ArrayList<>(), stationUrls = new ArrayList<>();

    // stationId is filled by parseStationInfo from the service summary. autoPlay is loaded from
    // the settings and must be 1 for onServiceConnected to start the saved station.
    public int stationId = -99, autoPlay = 0;

// music service fields

    public MusicService musicService;

    // Non-null once onStart has bound and started the service, which keeps later onStart calls
    // from binding again.
    public Intent serviceIntent;

    // Set true in onServiceConnected and false on disconnect or after unbinding in onDestroy. Most
    // service calls check it first.
    public boolean serviceBound = false;
    // Both are loaded in loadSettings and copied onto the service in playStation.
    public Boolean shuffle = false, continuousPlay = false;

    // Milliseconds between the updater's play-state checks. loadFilterSettings turns a stored
    // seconds value into milliseconds by appending "000", so "20" becomes 20000.
    public long connectDuration = 15000;
    // Grows by 100 on each updater tick and is reset by playStation, skipTrack and
    // scheduleProgress.
    public long pollElapsed = 0;

    // "-99" means no saved station. Otherwise the value is matched by case-insensitive substring
    // against each list item's name on connect.
    public String savedStation = "-99";
    // The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
    // progressUpdater runs on that thread.
    public Handler handler = new Handler();

    // timing and gesture detection
    public long updateInterval = 1000; // Default to 1 second

    // Made visible by the updater only while the service reports video, and hidden again when it
    // does not.
    public SurfaceView surfaceView;

    public SurfaceHolder surfaceHolder;

    // These are the station list's own layout params, edited in place. resizeVideo sets the bottom
    // margin to the video height, and the updater sets it back to zero.
    public ViewGroup.MarginLayoutParams videoMargins;

    // Tracks the surface lifetime through surfaceCreated and surfaceDestroyed. The updater
    // attaches the player's display only while it is true.
    public Boolean surfaceReady = false;

    // Built lazily on the first single tap on the video surface and reused afterwards.
    public MediaController mediaController;

    // Reassigned at every lookup, so it holds whichever button was found last.
    public  Button button;

    public  Spinner spinner;

    // Points at different views over time: txt_try in setStatus and saveState, txt_stat_name in
    // showEditDialog, txt_search in searchStations. Each user looks it up first.
    public TextView statusText;

    public ImageView coverImage;

    public CheckBox checkBox;

    public TextView totalText, elapsedText;

    public EditText stationEdit;

    public TextView issueText;

    public SeekBar seekBar;

    public  View rootView;

    // Started by showBuffering for play state 4 and stopped by updatePlayState when the state
    // becomes 1.
    public AnimationDrawable bufferAnimation;

// recycler view adapter

    public MediaListAdapter stationAdapter;

    public  Activity activity;

    // The field is used only by importMediaFiles. loadStations declares a local of the same name
    // that shadows it.
    public String whereClause, timeText = "";

    // Created in onCreateView, so any database method called before then throws.
    public  MatchDatabase dbHelper;

    public RecyclerView stationList;

    public final ActivityResultLauncher<String> permissionLauncher;

    public RadioFragment() {

        // registers the permission request launcher before the fragment is created
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));

    }

    // periodic playback progress and state update
    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {

            try {

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // With no bound service the tick does nothing and does not repost, so the loop
                // stays stopped until scheduleProgress posts it again.
                if (musicService != null && serviceBound) {

                    long duration = musicService.mediaDuration;

                    long position = musicService.getElapsedTime();

                    if (musicService.hasVideo) {

                        // The visibility test makes the display attach and resize happen once, on
                        // the first tick after video appears, rather than every 100 ms.
                        if (surfaceView.getVisibility() != View.VISIBLE) {

                            if (surfaceHolder != null && musicService.mediaPlayer != null) {

                                surfaceView.setVisibility(View.VISIBLE);

                                // When the surface does not exist yet, surfaceCreated attaches the
                                // display once it is created.
                                if (surfaceReady) {

                                    musicService.mediaPlayer.setDisplay(surfaceHolder);

                                }

                                resizeVideo();

                            }
                        }

                    } else if (surfaceView.getVisibility() == View.VISIBLE) {

                        // Hiding the surface also drops the list's bottom margin that resizeVideo
                        // set.
                        surfaceView.setVisibility(View.GONE);

                        videoMargins.setMargins(0, 0, 0, 0);

                    }

                    // The step of 100 matches the 100 ms repost delay, so the counter approximates
                    // milliseconds since the last reset. With connectDuration 15000 the check
                    // below runs every 150 ticks.
                    pollElapsed += 100;

                    if (pollElapsed >= connectDuration) {

                        try {

                            // In play state 4, with continuous play on, showStartIcon stops
                            // playback and skipTrack(true) asks the service for the next track.
                            // skipTrack's scheduleProgress then restarts the loop from a zero
                            // counter.
                            if (musicService.playState == 4) {

                                if (continuousPlay) {

                                    showStartIcon();

                                    skipTrack(Boolean.TRUE);

                                }

                                setStatus(musicService.statusText);

                            }

                        } catch (Exception ignored) {}

                        // Resetting after each check makes it recur every connectDuration, not on
                        // every tick after the first.
                        pollElapsed = 0;

                    }

                    timeText = "";
                    timeText = "" + dbHelper.formatDuration(duration);
                    totalText.setText(timeText);

                    timeText = "";
                    timeText = "" + dbHelper.formatDuration(position);
                    elapsedText.setText(timeText);

                    // Both values are truncated to whole seconds first, e.g. position 95500 and
                    // duration 190000 give 95 and 190, so 95 / 190 * 100 = 50 percent.
                    long currentSeconds = (int) (position / 1000);
                    long totalSeconds = (int) (duration / 1000);

                    // The division is done in double, so 0/0 gives NaN rather than throwing, and
                    // intValue turns NaN into 0.
                    int percent = Double.valueOf((double) currentSeconds / totalSeconds * 100.0).intValue();

                    seekBar.setProgress(percent);

                    // The repost happens before the remaining calls, so an exception from them is
                    // swallowed by the outer catch and the loop keeps running.
                    handler.postDelayed(this, 100);

                    parseStationInfo();

                    setStatus(musicService.statusText);

                    updatePlayState();

                    savePosition(RadioFragment.this);

                    // A zero duration removes the callback posted just above, so the loop ends
                    // after this tick.
                    if (duration == 0) {

                        handler.removeCallbacks(progressUpdater);

                    }
                }

            } catch (Exception ignored) {
                // Only an exception thrown before the repost ends the loop; this message is then
                // all the user sees.
                showIssue("Run Error!!");
            }
        }
    };

    // Writes the service's current position into the tbl_settings row named currposition.
    // togglePlayback reads it back when resuming. The updater calls this on every tick, so the row
    // is rewritten about ten times a second.
    public static void savePosition(RadioFragment fragment) {

        // Used as the whereArgs for "settingname = ?", so only the row with that setting name is
        // updated.
        String[] fields = new String[1];

        if (fragment.serviceBound && fragment.musicService != null) {

            fragment.values.clear();

            fields[0] = "currposition";

            int timerPosition = fragment.musicService.getCurrentPosition();

            fragment.values.put("valuetxt", timerPosition);

            fragment.dbHelper.updateRows("tbl_settings", fragment.values, "settingname = ? ", fields);

        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        try {

            // Every step below sits in one try, so a failed lookup leaves the remaining views
            // unwired and still returns the inflated root.
            rootView = inflater.inflate(R.layout.fragment_radio, container, false);

            activity = getActivity();

            dbHelper = new MatchDatabase(this.activity);

            setHasOptionsMenu(true);

            stationList = rootView.findViewById(R.id.rvMusic);

            // stationAdapter is still null on the first creation, so the list stays empty until
            // loadStations below builds an adapter.
            stationList.setAdapter(stationAdapter);

            elapsedText = rootView.findViewById(R.id.txt_elasped);

            totalText = rootView.findViewById(R.id.txt_total);

            issueText = rootView.findViewById(R.id.txt_issue);

            // Each lookup reuses the button field, and each view gets its own listener bound to
            // this fragment. Most ids here share the TagClickListener type; search, its key events
            // and clear use different listener types.
            button = rootView.findViewById(R.id.btn_prevf);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_nextf);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_search);

            button.setOnClickListener(new ViewClickDelegate(this));

            button.setOnKeyListener(new EnterKeyListener(this));

            button = rootView.findViewById(R.id.btn_clear);

            button.setOnClickListener(new SearchResetClickListener(this));

            button = rootView.findViewById(R.id.btn_save1);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_previous);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_stop);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_play);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_next);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_sounddwn);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_soundup);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_get_files);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_settings);

            button.setOnClickListener(new TagClickListener(this));

            button = rootView.findViewById(R.id.btn_get_allfiles);

            button.setOnClickListener(new TagClickListener(this));

            seekBar = rootView.findViewById(R.id.seekBar);

            // Registers this fragment as the seek bar listener: touch start stops the updater and
            // touch end seeks the service and restarts it.
            seekBar.setOnSeekBarChangeListener(this);

            // Reads the durationtime row. When it is absent the named script runs instead and
            // updateInterval keeps its default 1000.
            ArrayList<String> durationRows = dbHelper.queryList(26,"",
                    "Select valuetxt from tbl_settings where settingname = 'durationtime'", ZERO);
      
            if(durationRows.isEmpty()){

                dbHelper.runSqlScript("addcompsidscol");

            }else {

                try {

                    // A non-numeric stored value falls back to 1000 in the catch.
                    updateInterval = Long.parseLong(durationRows.get(0));

                } catch (Exception e) {

                    updateInterval = 1000;

                }

            }

            setStatus("Waiting .... ");

            // The detector is fed by TouchForwardListener on the surface, so taps on the video
            // reach GestureListener.
            GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this.activity, new GestureListener());

            videoMargins = (ViewGroup.MarginLayoutParams) stationList.getLayoutParams();

            surfaceView = rootView.findViewById(R.id.surfView);

            surfaceHolder = surfaceView.getHolder();

            // Registering this fragment as the callback is what drives surfaceReady.
            surfaceHolder.addCallback(this);

            surfaceView.setOnTouchListener(new TouchForwardListener(gestureDetector));

            // This first load uses the field defaults "All"/"All"; loadSettings in onResume
            // reloads with the saved filters.
            loadStations(categoryFilter, countryFilter, "");

        } catch (Exception ignored) {}

        return rootView;

    }

    // service connection object
    public ServiceConnection serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                // The cast assumes the binder is MusicService's own in-process MusicBinder.
                MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
                musicService = binder.getService();
                serviceBound = true;

                // Auto-play needs three things: the setting is 1, a saved station exists and the
                // service's play state is 0. A reconnect while the service is in another state
                // does not restart anything.
                if (autoPlay == 1) {

                    int playState = musicService.playState;

                    if (!savedStation.equals("-99")) {

                        if (playState == 0) {

                            // The connection can complete before any adapter exists, in which case
                            // nothing is played.
                            int itemCount = stationAdapter != null ? stationAdapter.getItemCount() : 0;
                            if (itemCount > 0) {

                                int itemIndex = -1;
                                for (int i = 0; i < itemCount; i++) {

                                    // Items are the "^"-joined strings built in loadStations, so
                                    // field 0 is the name. The first item whose lower-cased name
                                    // contains the saved text wins, e.g. saved "jazz" matches
                                    // "Smooth Jazz".
                                    String[] itemArray = stationAdapter.items.get(i).toString().split("\\^");
                                    if (itemArray[0].toLowerCase(Locale.US).trim().contains(savedStation.toLowerCase(Locale.US).trim())) {

                                        itemIndex = i;
                                        break;

                                    }
                                }

                                if (itemIndex != -1) {

                                    // The adapter's getItem value for that position is what
                                    // playStation passes on to the service's loadStation.
                                    playStation(stationAdapter.getItem(itemIndex), itemIndex);

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                // The platform calls this only when the connection is lost, not on unbindService.
                // musicService keeps its old reference and only serviceBound marks it unusable.
                serviceBound = false;

            }
    };

    // Builds a WHERE clause from the two filters, queries a station view, turns each "|" row into
    // a "^" item, and replaces the adapter. Example: category "Rock" with country "All" leaves
    // locSort false, so the clause at 487 filters by category alone.
    public final void loadStations(String catFilter, String ctyFilter, String searchFilter) {

        ArrayList<String> stationsList = new ArrayList<>();

        try {

            // The fields are updated first so showEditDialog later preselects the filters used for
            // this load.
            countryFilter = ctyFilter;

            categoryFilter = catFilter;

            // quotes are doubled so names with apostrophes keep the query valid
            String safeCountry = countryFilter.replace("'", "''");

            String safeCategory = catFilter.replace("'", "''");

           // Default case: both filters are set, so rows must match both the country and the
           // category ids.
           String whereClause = " where country = (Select iautoid from tbl_country where country = '" + safeCountry + "') and category = (Select iautoid from tbl_categories where category = '" + safeCategory + "') order by location asc ";

           boolean locSort = false;

           // Category "All" drops the category test and sets locSort, which the next two tests use
           // to tell the cases apart.
           if (catFilter.toLowerCase(Locale.US).equals("all")) {

               locSort = true;
               whereClause = " where country = (Select iautoid from tbl_country where country = '" + safeCountry + "') order by location asc ";

           }

           // Both filters "All": no WHERE at all, only the ordering.
           if (countryFilter.toLowerCase(Locale.US).equals("all") && locSort) {

               whereClause = " order by location asc ";

           }

            // Country "All" with a real category: filter by category only.
            if (countryFilter.toLowerCase(Locale.US).equals("all") && !locSort) {

                whereClause = " where category = (Select iautoid from tbl_categories where category = '" + safeCategory + "') order by location asc ";

            }

            // A non-empty searchFilter replaces the filter clause entirely; searchStations passes
            // its LIKE clause together with "All"/"All".
            if (searchFilter.length() <= 0) searchFilter = whereClause;

            if(countryFilter.toLowerCase(Locale.US).equals("favorites")){
                // favorites ignore the search text and filter by category only
                String favClause = locSort
                        ? " order by location asc "
                        : " where category = (Select iautoid from tbl_categories where category = '" + safeCategory + "') order by location asc ";

                // Category 16 takes the clause first and the view name second.
                stations = dbHelper.queryList(16, favClause, " vw_station_fav ", ZERO);

            }else {

                stations = dbHelper.queryList(16, searchFilter, " vw_station ", ZERO);

            }

            // For an empty result only the placeholder and message are added. The adapter and
            // stationUrls keep their previous contents.
            if (stations.size() == ZERO) {

                stations.add("<No Data>");

                showIssue("<No Data>");

            } else {

                // The list is cleared in place rather than replaced, so the same object the
                // service may hold is refilled.
                stationUrls.clear();

                for (int i = 0; i < stations.size(); i++) {

                    // Each row needs at least five "|" fields; a shorter one throws here into the
                    // outer catch.
                    String[] elements = stations.get(i).split("\\|");

                    // Fields are taken in the order 0, 4, 2, 3, so a row "a|b|c|d|e" becomes
                    // "a^e^c^d", putting the URL second.
                    stationsList.add(elements[ZERO].trim() + "^" + elements[0X4].trim() + "^" + elements[0X2].trim() + "^" + elements[0X3].trim());

                    // stationUrls stays parallel to the adapter items, so position i in one
                    // matches position i in the other.
                    stationUrls.add(elements[0X4].trim());

                }

                // The old adapter is detached before the new one is built, so no stale view
                // holders remain in the list.
                if (stationAdapter != null) {

                    stationList.removeAllViewsInLayout();

                    stationList.setAdapter(null);

                    stationAdapter.notifyDataSetChanged();

                }

                // A one-column vertical grid, which lays the items out as a plain list.
                stationList.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL,false));


                stationAdapter = new MediaListAdapter(this.activity, stationsList);

                // Item clicks come back to this fragment through
                // MediaListAdapter.ItemClickListener.
                stationAdapter.itemListener = this;

                stationList.setAdapter(stationAdapter);

            }

        } catch (Exception ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            getArguments().getString("param1");

            getArguments().getString("param2");

        }

    }

    public final void loadSettings() {

        try {

            // The comma list becomes a quoted IN list at 574: replacing "," with "','" and
            // wrapping in quotes gives 'randomplay','contplay',…,'sautostartrad'.
            String setIds = "randomplay,contplay,player_status,current_display,rcur_title,rdcur_track,sautostartrad";

            // Rows come back ordered by settingname, so the positions read below follow
            // alphabetical order: 0 contplay, 1 current_display, 2 player_status, 3 randomplay, 4
            // rcur_title, 5 rdcur_track, 6 sautostartrad. If a name is missing, the later
            // positions shift.
            ArrayList<String> sets = dbHelper.queryList(26,"", "select valuetxt,settingname from tbl_settings where settingname in ('" + setIds.replace(",","','") + "') order by settingname ", ZERO);

            if (!sets.isEmpty()) {

                if (sets.size() < 0X5) {

                    sets.add("-99");

                    sets.add("-99");

                }

                String fvr = sets.get(0X5);
                savedStation = sets.get(0X4);
                shuffle = sets.get(0X3).equals("1");
                continuousPlay = sets.get(0).equals("1");
                // A non-numeric auto-start value throws into the catch, so the filter load and
                // station reload below are skipped.
                autoPlay = Integer.parseInt(sets.get(0X6));
                String change = sets.get(0X2);

                switch (change) {

                    case "1":

                        break;

                    case "4":

                        break;

                }// end switch

                if (musicService != null) {

                    setStatus(musicService.statusText);

                }

            }

            // Positions 2 and 3 are read as the country and category ids; "-99" or "0" means
            // "All".
            ArrayList<String> filts = loadFilterSettings();

            ArrayList<String> cntry;

            ArrayList<String> categs = new ArrayList<>();

            if (!filts.get(0X2).equals("-99") && !filts.get(0X2).equals("0")) {

                // The stored id is concatenated into the SQL. An id with no matching row falls
                // back to "All".
                cntry = dbHelper.queryList(26,"", "select country from tbl_country where iautoid = " + filts.get(0X2), ZERO);

                if(!cntry.isEmpty()){

                    countryFilter = cntry.get(ZERO);

                }else{

                    countryFilter = "All";

                }

            } else {

                countryFilter = "All";

            }

            if (!filts.get(0X3).equals("-99") && !filts.get(0x3).equals("0")) {

                categs = dbHelper.queryList(26,"", "select category from tbl_categories where iautoid = " + filts.get(0X3), ZERO);

                if(!categs.isEmpty()){

                    categoryFilter = categs.get(ZERO);

                }else{

                    categoryFilter = "All";

                }

            } else {

                categoryFilter = "All";

            }

            // Runs on every onResume, so the list is rebuilt from the saved filters each time the
            // screen returns.
            loadStations(categoryFilter, countryFilter, "");

        } catch (Exception ignored) {}
    }

    // The service is stopped first and then unbound. A service that is both started and bound ends
    // only after the stop and the last unbind.
    @Override
    public void onDestroy() {

        try {

            super.onDestroy();

            // stop the service if not already
            try {

                if (serviceIntent != null) activity.stopService(serviceIntent);

            } catch (Exception ignored) {}

            // unbind the service when done
            if (serviceBound) {

                activity.unbindService(serviceConnection);

                serviceBound = false;
            }

        } catch (Exception ignored) {}

    }

    public final ArrayList<String> loadFilterSettings() {

        // With category 26 the clause is passed separately from the select text, in the opposite
        // order to the other calls.
        ArrayList<String> filters = dbHelper.queryList(26, " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')", "select valuetxt from tbl_settings ", ZERO);

        if (filters.isEmpty()) {

            // Four default ids when nothing is stored. connectDuration then keeps its current
            // value.
            filters.add("3");

            filters.add("2");

            filters.add("3");

            filters.add("2");

        } else {

            // Appending "000" converts the stored seconds to milliseconds without arithmetic, e.g.
            // "30" becomes 30000.
            connectDuration = filters.size() > 3 ? Long.parseLong(filters.get(0X4)+"000") : 15000;

        }

        return filters;

    }

    // Only whichScreen 3 builds a dialog; any other value returns without showing anything.
    public final void showEditDialog(String infoText, int whichScreen) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

            builder.setTitle(infoText);

            LayoutInflater inflater = this.activity.getLayoutInflater();

            View dialogView;

            // A final local with a constant initializer is a compile-time constant, which is what
            // lets it serve as the case label.
            final int choice = 0x3;

            switch (whichScreen){

                case choice:

                    dialogView = inflater.inflate(R.layout.edit_station, null);

                    // The checkBox field is reused for three boxes; the save listener gets
                    // dialogView and does not rely on this field.
                    checkBox = dialogView.findViewById(R.id.chk_unq1);

                    if(shuffle){

                        checkBox.setChecked(true);

                    }else{

                        checkBox.setChecked(false);

                    }

                    checkBox = dialogView.findViewById(R.id.chk_popup1);

                    if(continuousPlay){

                        checkBox.setChecked(true);

                    }else{

                        checkBox.setChecked(false);

                    }

                    checkBox = dialogView.findViewById(R.id.chk_auto);

                    if(autoPlay == 1){

                        checkBox.setChecked(true);

                    }else{

                        checkBox.setChecked(false);

                    }

                    Spinner durationSpinner = dialogView.findViewById(R.id.spn_duration);

                    ArrayAdapter<CharSequence> adapters = ArrayAdapter.createFromResource(
                            this.activity,
                            R.array.conect_values,
                            android.R.layout.simple_spinner_item);

                    adapters.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);

                    durationSpinner.setAdapter(adapters);

                    // Positions 0 to 5 correspond to 5000 to 30000 ms in steps of 5000, e.g. 20000
                    // selects 3. An unlisted value keeps position 2.
                    int foundIndex = 2;

                    switch (String.valueOf(connectDuration)) {

                        case "5000":

                            foundIndex = 0;

                            break;

                        case "10000":

                            foundIndex = 0x1;

                            break;

                        case "15000":

                            foundIndex = 0x2;

                            break;

                        case "20000":

                            foundIndex = 0x3;

                            break;

                        case "25000":

                            foundIndex = 0x4;

                            break;

                        case "30000":

                            foundIndex = 0x5;

                            break;

                    }// end switch

                    durationSpinner.setSelection(foundIndex, true);

                    try {

                        spinner = dialogView.findViewById(R.id.spn_country);

                        // This overwrites the stations field with country names. Ids 1, 2 and 5
                        // are left out of the query and three fixed names take positions 0 to 2
                        // instead.
                        stations = dbHelper.queryList(0x1a, "where iautoid not in (1,2,5) order by country asc", "select country,iautoid from tbl_country ", ZERO);

                        // check data in list
                        if (stations.size() == ZERO) {

                            stations.add("<No Data>");

                        }else{

                            // Inserting at 0, then 1, then 2 keeps "All", "Favorites" and
                            // "MusicVideos" in that order before the queried names.
                            stations.add(ZERO, "All");

                            stations.add(ZERO + 0x1, "Favorites");

                            stations.add(ZERO + 0x2, "MusicVideos");

                        }

                            // use activity as context
                        ArrayAdapter<String> adp2 = new ArrayAdapter<>(this.activity, R.layout.spinner_txt_1, stations);

                        adp2.setDropDownViewResource(android.R.layout.simple_list_item_1);

                        spinner.setAdapter(adp2);

                        // get the count
                        if (spinner.getAdapter().getCount() > 0) {

                            int g = 0;

                            // The match is case-insensitive against countryFilter. With no match
                            // the spinner stays at position 0.
                            while (g < spinner.getAdapter().getCount()) {

                                // get item at each curent index

                                String itemSelected = spinner.getAdapter().getItem(g).toString();

                                if (itemSelected.toLowerCase(Locale.US).equals(countryFilter.toLowerCase(Locale.US))) {

                                    // set selection to current
                                    spinner.setSelection(g, true);

                                    break;

                                }

                                g++;

                            }

                        }

                        // category section

                        spinner = dialogView.findViewById(R.id.spn_category);

                        ArrayList <String> categories = new ArrayList<>();

                        categories = dbHelper.queryList(0x11, "", " vw_categories ", ZERO);

                        // check data in list
                        if (categories.size() == ZERO) {

                            categories.add("<No Data>");

                        }

                        // use activity as context
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity,R.layout.spinner_txt_2,categories);

                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

                        spinner.setAdapter(adapter);

                        // get the count
                        if (spinner.getAdapter().getCount() > 0) {

                            int I = 0;

                            while (I < spinner.getAdapter().getCount()) {

                                // get item at each curent index

                                String itemSelected = spinner.getAdapter().getItem(I).toString();

                                if (itemSelected.toLowerCase(Locale.US).equals(categoryFilter.toLowerCase(Locale.US))) {

                                    // set selection to current
                                    spinner.setSelection(I, true);

                                    break;

                                }

                                I++;

                            }

                        }

                    } catch (Exception ignored){}

                    stationEdit = dialogView.findViewById(R.id.txt_station);

                    // Refreshes stationName and stationUrl from the service before they are shown.
                    // If parsing fails, the previous values are displayed.
                    parseStationInfo();

                    stationEdit.setText(stationName);

                    statusText = dialogView.findViewById(R.id.txt_stat_name);

                    statusText.setText("Edit Url : " + stationUrl);

                    SettingsSaveListener saveListener = new SettingsSaveListener(this, dialogView);

                    builder.setView(dialogView)
                            .setPositiveButton("ok", saveListener)
                            .setNegativeButton("Cancel", DismissN2Listener.INSTANCE);

                    builder.create();

                    // ok closes the dialog only when saveListener lets it, so a refused new station stays to be corrected
                    AlertDialog settingsDialog = builder.show();
                    // This must come after show(), because getButton returns null until the dialog
                    // has been created.
                    settingsDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> saveListener.onClick(settingsDialog, AlertDialog.BUTTON_POSITIVE));

                    break;

            }

        } catch (Exception ignored) {}

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Shows only because onCreateView called setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_info, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int choice = item.getItemId();

        // Returning false for any other item leaves it to the activity or other fragments.
        if (choice != R.id.action_help) return false;

        try {

    // help
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

            builder.setTitle("Help Notes :");

            LayoutInflater inflater = this.activity.getLayoutInflater();

            View dialogView = inflater.inflate(R.layout.view_txt_info, null);

            TextView textView = dialogView.findViewById(R.id.txt_inst_details1);

            textView.setText(R.string.lb_radio);

            builder.setView(dialogView)
                    .setPositiveButton("ok", DismissListener.instance);

            builder.create();

            builder.show();

        } catch (Exception ignored) {
            showIssue("App error. Re-start App");
        }

        // Reports the help item as handled even when building the dialog failed.
        return true;

    }

    @Override
    public void onPause() {

        super.onPause();

        try {

            // State is saved before the updater is removed, and removing it also ends the per-tick
            // position writes.
            saveState();

            handler.removeCallbacks(progressUpdater);

        } catch (Exception ignored) {}

    }

    @Override
    public void onResume() {

        try {

            super.onResume();

            // This reloads the settings and the station list on every resume, not only the first.
            loadSettings();

            // On the first resume the service connection usually has not arrived yet, so this is
            // skipped; onServiceConnected handles that start.
            if (serviceBound) {

                updatePlayState();

            }
        } catch (Exception ignored) {}
    }

    @Override
    @TargetApi(25)
    public void onStart() {

        try {

            super.onStart();

            // bind and start media service
            if (serviceIntent == null) {

                serviceIntent = new Intent(activity, MusicService.class);

                // BIND_AUTO_CREATE creates the service if needed. onServiceConnected arrives later
                // and asynchronously.
                activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

                // From API 26 (O) on, a service started with startForegroundService must call
                // startForeground within the platform's time limit.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                    activity.startService(serviceIntent);

                } else {

                    activity.startForegroundService(serviceIntent);

                }

            }

        } catch (Exception ignored) {}

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        try {

            int orientation = newConfig.orientation;

            // Both orientations re-fit the video. This callback runs only if the activity handles
            // configuration changes itself.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {

                resizeVideo();

            }
        } catch (Exception ignored) {}

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        try {

            // Stops the updater so its setProgress calls do not fight the user's drag.
            handler.removeCallbacks(progressUpdater);

        } catch (Exception ignored) {}

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        try {

            handler.removeCallbacks(progressUpdater);

            int mediaDuration =  musicService.mediaDuration;

            MatchDatabase dbHandler = this.dbHelper;

            int mediaProgress = seekBar.getProgress();

            Objects.requireNonNull(dbHandler);

            // The conversion goes through whole seconds, e.g. progress 50 with duration 185000
            // gives 0.5 × 185 = 92.5, truncated to 92, so the seek is to 92000 ms.
            int calculatedProgress = (int) ((double) mediaProgress / 100 * (mediaDuration / 1000)) * 1000;

            // A zero duration skips the seek but still restarts the updater after one second.
            if (mediaDuration > ZERO) musicService.seekInternal(calculatedProgress);

            // The updater was removed at 1105, so if anything above throws, the catch leaves it
            // stopped.
            handler.postDelayed(progressUpdater, 1000);

        } catch (Exception ignored) {}

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        MusicService service = musicService;

        if (service != null) {

            MediaPlayer mplayer = service.mediaPlayer;

            if (mplayer != null) {

                // If the player does not exist yet, the updater attaches the display when it first
                // shows the surface.
                mplayer.setDisplay(surfaceHolder);

            }
        }

        surfaceReady = true;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag keeps the updater from handing a destroyed holder to the player.
        surfaceReady = false;
    }

        public final void showStartIcon() {

        try {

            // The icon and surface change only when the service reports that stopping succeeded.
            if (musicService.stopPlayback()) {

                button = rootView.findViewById(R.id.btn_play);

                // The drawable is looked up by name at runtime, so a missing resource name yields
                // id 0.
                button.setBackgroundResource(getResources()
                        .getIdentifier("start_play", "drawable", activity.getPackageName()));

                if (musicService.hasVideo) surfaceView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}

    }

    public final void parseStationInfo() {

        try {

            // Summary fields split on "|": 0 the numeric id, 1 the name, 8 the URL. A non-numeric
            // id throws before anything is assigned.
            String[] sets = musicService.getStateSummary().split("\\|");

            if (sets.length > 0x2) {

                stationId = Integer.parseInt(sets[ZERO]);

                stationName = sets[1];

                stationUrl = sets[0x8];

            }

        } catch (Exception ignored) {}

    }

    public final void skipTrack(Boolean next) {

        try {

            if (serviceBound) {

                // The Boolean is unboxed here, so null throws into the catch and no track change
                // is made.
                boolean result = next ? musicService.playNext() : musicService.playPrevious();

                if (result) {

                    pollElapsed = 0;

                }

                // The loop is restarted whether or not the track change succeeded.
                scheduleProgress();

            }

        } catch (Exception ignored) {}
    }

    // Stores three settings rows: the service play state, the status text on screen and the
    // playback position. loadSettings reads the first two back, and togglePlayback reads the
    // position.
    public final void saveState() {

        final String CURRENT_STATION_POSITION = "player_status",
                NOW_PLAYING_TITLE = "current_display",
                PLAYBACK_TIMER_RESTORE = "currposition";

        if (serviceBound) {

            // One whereArgs array is reused, with its single element swapped before each of the
            // three updates.
            String[] fields = {CURRENT_STATION_POSITION};

            int mediaState = musicService.playState;

            // The field is re-pointed at txt_try because other methods leave it on other views.
            statusText = rootView.findViewById(R.id.txt_try);

            String playingTitle = statusText.getText().toString();

            values.clear();

            fields[0] = CURRENT_STATION_POSITION;
            values.put("valuetxt", mediaState);

            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", fields);

            values.clear();

            fields[0] = NOW_PLAYING_TITLE;
            values.put("valuetxt", playingTitle);

            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", fields);

            values.clear();

            int timerPosition = musicService.getCurrentPosition();

// save current position so long video can continue same place

            fields[0] = PLAYBACK_TIMER_RESTORE;
            values.put("valuetxt", timerPosition);

            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", fields);

        }

    }

    // Any non-empty url of three or more characters gives true. A shorter one makes substring
    // throw, and a null url also lands in the catch; both return false.
    public final Boolean isValidUrl(String url) {

        try {

            final String emptyVal = "";
            String fileType = emptyVal;

            if (!emptyVal.equals(url.toLowerCase(Locale.US))) {

                fileType = url.substring((url.length() - 3), url.length());

                // playlist
                if (fileType.equals("m3u")) {

                    return true;

                }

                return true;

            }

            return false;

        } catch (Exception ignored) {
            return false;
        }
    }

    // Choice 0 inserts a country and 1 a category; any other value leaves the tables untouched.
    public final void saveSelection(String selected, int choice) {

        try {

            tableName = "";

            values.clear();

            switch (choice) {

            case ZERO:

// country

                values.put("country", selected);

                tableName = "tbl_country";

                String.valueOf(stationId);

                dbHelper.insertRow(tableName, values);

                break;

            case 0x1:

// category

                values.put("category", selected);

                tableName = "tbl_categories";

                dbHelper.insertRow(tableName, values);

                break;

            }

        } catch (Exception ignored) {}
    }

    // Reads MediaStore audio and then video rows into tbl_radio under fixed country 5 and category
    // 8, then shows them. It returns false for a null cursor or any exception, and true otherwise.
    public final Boolean importMediaFiles() {

        try {

            ContentResolver cr = activity.getContentResolver();

            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            int titleColumn = ZERO;
            int idColumn;
            int yearColumn;
            int durationColumn;
            int albumColumn;
            int artistColumn;
            int dataColumn = 0;

            int count = 0;

            // audio first, then video
            for (int pass = ZERO; pass < 0x2; pass++) {

                if (pass > ZERO) uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                // Null projection and selection fetch every column of every row.
                Cursor iterator = cr.query(uri, null, null, null, null);

                // A null cursor ends the whole import with false.
                if (iterator == null) {

                    return false;

                } else if (!iterator.moveToFirst()) {

                    iterator.close();

                    return true;

                }

                if (pass == ZERO) {

                    // An absent column gives index -1, and the get calls below then throw into the
                    // outer catch, which returns false.
                    titleColumn = iterator.getColumnIndex(MediaStore.Audio.Media.TITLE);

                    idColumn = iterator.getColumnIndex(MediaStore.Audio.Media._ID);

                    yearColumn = iterator.getColumnIndex(MediaStore.Audio.Media.YEAR);

                    durationColumn = iterator.getColumnIndex(MediaStore.Audio.Media.DURATION);

                    albumColumn = iterator.getColumnIndex(MediaStore.Audio.Media.ALBUM);

                    artistColumn = iterator.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

                    dataColumn = iterator.getColumnIndex(MediaStore.Audio.Media.DATA);

                    // clear existing imported rows
                    String[] whereArgs = {"phone", "5"};

                    // Deletes the rows that earlier imports inserted with these same device and
                    // country values. This runs only in the audio pass, so the video pass keeps
                    // the audio rows just added.
                    whereClause = "device = ? and country = ?";

                    dbHelper.deleteRows("tbl_radio", whereClause, whereArgs);

                } else {

// video
                    titleColumn = iterator.getColumnIndex(MediaStore.Audio.Media.TITLE);

                    idColumn = iterator.getColumnIndex(MediaStore.Audio.Media._ID);

                    yearColumn = iterator.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

                    durationColumn = iterator.getColumnIndex(MediaStore.Audio.Media.DURATION);

                    albumColumn = iterator.getColumnIndex(MediaStore.Audio.Media.ALBUM);

                    artistColumn = iterator.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

                    dataColumn = iterator.getColumnIndex(MediaStore.Audio.Media.DATA);

                }

                do {

                    String thisId = String.valueOf(iterator.getLong(idColumn));

                    String timeFound = iterator.getString(yearColumn);

                    // Null values and "<unknown>" are both replaced by fixed placeholder text, so
                    // no column is inserted as null.
                    if (timeFound == null) timeFound = "1900";

                    timeFound = timeFound.replace("<unknown>", "1900");

                    String thisTitle = iterator.getString(titleColumn);

                    if (thisTitle == null) thisTitle = "Unknown Title";

                    thisTitle = thisTitle.replace("<unknown>", "Unknown Title");

                    String duratSet = iterator.getString(durationColumn);

                    if (duratSet == null) {

                        duratSet = "Unknown Duration";

                    } else {

                        duratSet = duratSet.replace("<unknown>", "Unknown Duration");

                        try {

                            // The duration goes into the shared updateInterval field for the
                            // length test below. A non-numeric value sets 1000, which passes the
                            // test, and a null duration leaves the previous row's value in place.
                            updateInterval = Long.parseLong(duratSet);

                        } catch (Exception ignored) {

                            updateInterval = 1000;

                        }

                    }

                    String albText = iterator.getString(albumColumn);

                    if (albText == null) albText = "Unknown Album";

                    albText = albText.replace("<unknown>", "Unknown Album");

                    String actText = iterator.getString(artistColumn);

                    if (actText == null) actText = "Unknown Artist";

                    actText = actText.replace("<unknown>", "Unknown Artist");

                    String locText = iterator.getString(dataColumn);

                    if (locText == null) locText = "Unknown Location";

                    locText = locText.replace("<unknown>", "Unknown Location");

                    values.clear();

// fields
                    values.put("device", "phone");
                    values.put("country", "5");
                    values.put("category", "8");
                    values.put("location", thisTitle);
                    values.put("station", locText);
                    values.put("year", timeFound);
                    values.put("duration", duratSet);
                    values.put("album", albText);
                    values.put("artist", actText);

                    // skip media shorter than one second
                    if (updateInterval > 999) {

                        boolean result = dbHelper.insertRow("tbl_radio", values);

                        // Only successful inserts are counted, and only a positive count triggers
                        // the reload below.
                        if (result) count++;

                    }

                } while (iterator.moveToNext());

                iterator.close();

            }

// reload the category data
            if (count > ZERO) {

                categoryFilter = "MusicVideos";

                countryFilter = "MusicVideos";

                // Neither name is "all" or "favorites", so loadStations filters by both the
                // country and the category named "MusicVideos".
                loadStations("MusicVideos", "MusicVideos", "");

            }

// reset
            values.clear();

        } catch (Exception ignored) {
            return false;
        }

        return true;

    }

    public final void searchStations(View view) {

        try {

            statusText = rootView.findViewById(R.id.txt_search);

            String strSearch = statusText.getText().toString();

            // Lower-cases the input and doubles quotes, e.g. "Rock 'n" becomes where Location like
            // '%rock ''n%'. SQLite LIKE ignores ASCII case by default.
            strSearch = "where Location like '%" + strSearch.toLowerCase(Locale.US).replace("'", "''") + "%'";

            // A search resets both filters to "All", so it covers every station row.
            loadStations("All", "All", strSearch);

        }catch (Exception ignored){}

    }

    public final void showIssue(String message) {

        // The view is looked up lazily, so this also works when issueText has not been set yet.
        if (issueText == null) issueText = rootView.findViewById(R.id.txt_issue);

        issueText.setText(message);

    }

    public final void showBuffering() {

        coverImage = rootView.findViewById(R.id.img_view_vw);

        coverImage.setBackgroundResource(getResources()
        .getIdentifier("buffer1", "drawable", activity.getPackageName()));

        // The cast requires the named drawable to be an animation list; anything else throws a
        // ClassCastException.
        bufferAnimation = (AnimationDrawable) coverImage.getBackground();

        bufferAnimation.start();

    }

    public final void setStatus(String s) {

        statusText = rootView.findViewById(R.id.txt_try);

        statusText.setText(s);

        // A TextView set to marquee ellipsizing scrolls only while it is selected, which is what
        // this call provides.
        statusText.setSelected(true);

    }

    public final void updatePlayState() {

        try {

            // start/pause main button reflecting current media player state
            coverImage = rootView.findViewById(R.id.img_view_vw);

            setStatus(musicService.statusText);

            // States 1 to 5 each set the play button. 1 shows the pause icon, stops the buffering
            // animation and refreshes station info. 4 shows the buffering animation. 5 also calls
            // showStartIcon, which asks the service to stop. Any other state only updates the
            // status.
            switch (musicService.playState) {

                case 0x1:

                    button = rootView.findViewById(R.id.btn_play);

                    button.setBackgroundResource(getResources()
                            .getIdentifier("pause1", "drawable", activity.getPackageName()));

                    coverImage.setBackgroundResource(getResources()
                            .getIdentifier("connect", "drawable", activity.getPackageName()));

                    if (bufferAnimation != null) {

                        if (bufferAnimation.isRunning()) bufferAnimation.stop();

                    }

                    parseStationInfo();

                    break;

                case 0x2:

                    button = rootView.findViewById(R.id.btn_play);

                    button.setBackgroundResource(getResources()
                            .getIdentifier("start_play", "drawable", activity.getPackageName()));

                    coverImage.setBackgroundResource(getResources()
                            .getIdentifier("connect", "drawable", activity.getPackageName()));

                    break;

                case 0x3:

                    button = rootView.findViewById(R.id.btn_play);

                    button.setBackgroundResource(getResources()
                            .getIdentifier("start_play", "drawable", activity.getPackageName()));

                    break;

                case 0x4:

                    button = rootView.findViewById(R.id.btn_play);

                    button.setBackgroundResource(getResources()
                            .getIdentifier("start_play", "drawable", activity.getPackageName()));

                    parseStationInfo();

                    showBuffering();

                    break;

                case 0x5:

                    button = rootView.findViewById(R.id.btn_play);

                    button.setBackgroundResource(getResources()
                            .getIdentifier("start_play", "drawable", activity.getPackageName()));

                    showStartIcon();

                    break;

            }

        } catch (Exception ignored) {}

    }

    public final void playStation(String url, int index) {

        Boolean usePlayer = true;
        try {

            // When loadStation reports failure the service's status text is shown. On success the
            // poll counter restarts.
            if (!musicService.loadStation(url)) {

                setStatus(musicService.statusText);

            } else {

                pollElapsed = 0;

            }
        } catch (Exception ignored) {
            // An exception skips handing the list and settings to the service, but the updater is
            // still scheduled below.
            usePlayer = false;

        }

        if (usePlayer) {

            // The service gets the same list object as stationUrls, so a later loadStations that
            // clears and refills stationUrls changes the service's track list too. The index
            // lines up with stationUrls because both it and the adapter items are filled in the
            // same loop.
            musicService.trackUrls = stationUrls;
            // This index is the item's position, which matches the same position in stationUrls.
            musicService.currentIndex = index;
            musicService.randomPlay = shuffle;
            musicService.contPlay = continuousPlay;
            seekBar.setProgress(0);
            // A maximum of 100 matches the percent values the updater and onStopTrackingTouch work
            // with.
            seekBar.setMax(100);
        }

        // start progress updates
        scheduleProgress();

    }

    public final void scheduleProgress() {

        try {

            pollElapsed = 0;

            // Removing before posting keeps at most one pending updater, so repeated calls never
            // run two loops. The first tick comes after one second, later ones every 100 ms.
            handler.removeCallbacks(progressUpdater);

            handler.postDelayed(progressUpdater, 1000);

        } catch (Exception ignored) {}
    }

    public final void togglePlayback() {

        ArrayList<String> trackStartPos;

        try {

            if (serviceBound) {

                boolean isPlaying;

                MusicService service = musicService;

                Objects.requireNonNull(service);

                try {

                    // "Playing" here means a player exists and the play state is 1; any error
                    // reading them counts as not playing.
                    isPlaying = service.mediaPlayer != null && service.playState == 0x1;

                } catch (Exception e) {

                    isPlaying = false;

                }

                if (isPlaying) {

                    // When playing, the icon changes only if the service reports that the pause
                    // succeeded.
                    if (musicService.pausePlayback()) {

                        button = rootView.findViewById(R.id.btn_play);

                        button.setBackgroundResource(getResources()
                                .getIdentifier("start_play", "drawable", activity.getPackageName()));

                    }

                } else {

                    button = rootView.findViewById(R.id.btn_play);

                    // The pause icon is set before the resume or play is attempted, so it shows
                    // even if that call fails.
                    button.setBackgroundResource(getResources()
                            .getIdentifier("pause1", "drawable", activity.getPackageName()));

                    parseStationInfo();

                    // A known station name means something was loaded before, so the service is
                    // resumed. Otherwise the first list item is played.
                    if (!stationName.equals("")) {

                        if (musicService.resumePlayback()) {

                            // get saved position
                            int startPos = 0;
                            try {

                                if (serviceBound) {

                                    // Reads back the position written by savePosition and
                                    // saveState. A negative value is clamped to 0, and a parse
                                    // failure leaves 0.
                                    trackStartPos = dbHelper.queryList(0x1a, "", "Select valuetxt from tbl_settings where settingname = 'currposition'", ZERO);

                                    if (!trackStartPos.isEmpty()) {

                                        startPos = Integer.parseInt(trackStartPos.get(ZERO));

                                        if (startPos < ZERO) startPos = 0;

                                    }
                                }
                            } catch (Exception ignored) {}

                            musicService.seekInternal(startPos);

                            scheduleProgress();

                            pollElapsed = 0;

                        }

                    } else if (stationAdapter.getItemCount() > 0) {

                        // nothing played yet
                        playStation(stationAdapter.getItem(0), 0);

                    }
                }
            }
        } catch (Exception ignored) {}
    }

    public final void resizeVideo() {

        try {

            if (musicService == null || !serviceBound) return;

            if (musicService.hasVideo) {

                Point size = new Point();

// Set video size to full screen
                activity.getWindowManager().getDefaultDisplay().getSize(size);

                int width = size.x;
                int height = size.y;

                //Calculate video aspect ratio
                float videoAspect = (float) musicService.mediaPlayer.getVideoWidth() /
                        musicService.mediaPlayer.getVideoHeight();

                // Fits the video inside the screen while keeping its aspect. For a 1080×1920
                // screen (0.5625) and 1280×720 video (1.78), the video is wider, so width is 1080
                // and height 1080 / 1.78 ≈ 607.
                float screenAspect = (float) width / height;
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();

                if (videoAspect > screenAspect) {

                    layoutParams.width = width;
                    layoutParams.height = (int) (width / videoAspect);

                } else {

                    // When the video is relatively taller, the height fills the screen, e.g.
                    // 720×1280 video on 1080×1920 gives 1920 × 0.5625 = 1080 wide.
                    layoutParams.width = (int) (height * videoAspect);
                    layoutParams.height = height;

                }
                surfaceView.setLayoutParams(layoutParams);

                // The list's bottom margin is set to the video height, and the updater resets it
                // to zero when the video ends.
                videoMargins.setMargins(0, 0, 0, layoutParams.height);
            }
        }catch (Exception ignored){}

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

         @Override
         public boolean onDown(MotionEvent event) {

             // Every down event is reported as handled.
             return true;
         }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            if (mediaController == null) {

                try {

                    mediaController = new MediaController(activity);

                    mediaController.setAnchorView(surfaceView);

                    // setMediaPlayer takes a MediaController.MediaPlayerControl, so the service
                    // instance serves as that control.
                    mediaController.setMediaPlayer(musicService);

                    mediaController.setEnabled(true);

                    // The platform's argument order is next, then previous, so
                    // ActionClickListener2 handles next and ResetFlagClickListener handles
                    // previous.
                    mediaController.setPrevNextListeners(new ActionClickListener2(RadioFragment.this), new ResetFlagClickListener(RadioFragment.this));

                    mediaController.show();

                } catch (Exception ignored) {}

            } else {

                mediaController.show();

            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            // A double tap re-runs the fit, for example after the video size becomes known.
            resizeVideo();

            return true;

        }
    }
}
