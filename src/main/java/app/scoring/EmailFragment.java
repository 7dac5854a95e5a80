/*
 * Runs two games on one RecyclerView grid: a Sudoku board of 4, 6 or 9 columns drawn as numbers,
 * letters or pictures, and a three-by-three noughts-and-crosses board played against the device or
 * by two players. Settings and stored puzzle rows live in a local database reached through
 * MatchDatabase. initgame applies the saved choices; generateboard shuffles a stored solution,
 * picks the starting cells, writes both to tbl_suokudosln and calls setupgrid, which hands the
 * cell arrays to GridAdapter. restorestate rebuilds the board from that table at view creation and
 * on rotation, and savegamestate writes cell states and elapsed time on pause. ServerTask runs
 * upload and download calls off the main thread.
 */
package app.scoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * Implements GridAdapter.CellListener so the adapter can reach onSolutionIncorrect and
 * onSolutionMissing. Most state sits in public fields because the separate listener classes are
 * each built with this fragment and work on it directly.
 */
public class EmailFragment extends Fragment implements GridAdapter.CellListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Remote client that ServerTask uses: callMultiParam for the upload and callAndStore for the
     * download.
     */
    public SoapSyncClient webClient;
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    /**
     * Made visible in ServerTask.onPreExecute and hidden again in onPostExecute, so it spans
     * exactly one background call.
     */
    public ProgressBar progressBar;
    public Spinner optionSpinner;
    public Button button;
    /**
     * Replaced with a new GridAdapter on every setupgrid call; the old one is detached first so
     * two adapters never feed the grid.
     */
    public GridAdapter adapter;
    /**
     * Shared by both games: setupgrid gives it a grid of 4, 6 or 9 columns for the board puzzle
     * and 3 columns for the three-by-three game, and checkwinner reads cell views back from it.
     */
    public RecyclerView grid;
    public String animationName;
    /**
     * Shown only under control "3"; initgame hides it for every other control.
     */
    public ImageView selectImage;
    public TextView infoText;
    /**
     * Inflated layout; every view lookup in this class goes through it, so any method that touches
     * views needs onCreateView to have run first.
     */
    public View rootView;
    /**
     * Host activity cached in onCreateView; dialogs, drawables, receivers and the database helper
     * are all built from it.
     */
    public Activity activity;
    /**
     * The single database helper created in onCreateView; every read and write in this class goes
     * through it.
     */
    public MatchDatabase database;
    public Resources resources;
    public NestedScrollView scrollView;
    public TextView textView;
    /**
     * Pull-to-refresh wrapper; the pull is handed to RefreshReloadListener, and
     * RefreshChildScrollListener decides when a pull counts as a refresh.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Warning line written by showwarning; an empty string clears it.
     */
    public TextView issueText;
    /**
     * Fields of the last stored row split on "^"; generateboard uses it as scratch and cleargrid
     * empties it.
     */
    public String[] rowParts;
    /**
     * Receiver for the system time tick that drives the timer; every registration in this class
     * first unregisters the previous one, so at most one is live.
     */
    public BroadcastReceiver timeReceiver;
    /**
     * Reassigned by each dialog that is built: the load dialog points it at its game list, and
     * showstartdialog leaves it on the style spinner.
     */
    public Spinner spinner;
    /**
     * Filter text built by generateboard from gameStyle and extended with the size before the row
     * query.
     */
    public String whereClause = "";
    /**
     * Cell indices, as text, that are revealed when the board starts; filled by generateboard or
     * by restorestate from the saved list.
     */
    public ArrayList<String> shownCells = new ArrayList<>();
    /**
     * Stored rows for the current board, each a "^"-separated record. In generateboard field 0
     * holds the symbols as "|"-separated parts of ","-separated values, field 1 the puzzle id and
     * field 2 the row number. A non-empty list is how confirmloadgame tells that a game is in
     * progress.
     */
    public ArrayList<String> gameRows = new ArrayList<>();
    public ArrayList<String> undoHistory = new ArrayList<>();
    /**
     * Flat solution in row-major order, one symbol per cell; generateboard also uses it as a
     * one-slot temporary while swapping rows, so it is cleared before the real fill.
     */
    public ArrayList<String> solution = new ArrayList<>();
    /**
     * Level text saved with each solution row and read back by restorestate.
     */
    public String gameLevel = "";
    /**
     * One entry per cell, parallel to solution: "y" for a cell still open, otherwise the symbol
     * placed there; savegamestate persists it.
     */
    public ArrayList<String> cellStates = new ArrayList<>();
    public Boolean isActive = Boolean.TRUE;
    public Boolean isReady = Boolean.TRUE;
    public Boolean isEditable = Boolean.TRUE;
    /**
     * Elapsed seconds; set from the saved text in setupgrid and written back by savegamestate.
     */
    public Integer elapsedTime = 0;
    /**
     * Board geometry for the current size; the starting values match the 9-column board, and
     * initgame sets all of them when the size is "3x3".
     */
    public int boxRows = 3;
    public int rowOffset = 0;
    public int colOffset = 0;
    public int rowCount = 9;
    public int cellsPerPart = 3;
    public int cellCount = 81;
    public String gameStyle = "";
    public String gameSize = "";
    /**
     * Shared scratch row for database writes; each use clears it first so keys from an earlier
     * write cannot leak into the next one.
     */
    public ContentValues values = new ContentValues();
    /**
     * Single argument for the "?" in where texts; each write sets element 0 just before its
     * update.
     */
    public String[] whereArgs = new String[1];
    /**
     * Text from the last remote call, written in ServerTask.doInBackground and read in
     * onPostExecute; it keeps its old value when a call throws.
     */
    public String serverResult = "";
    public boolean isConnected = false;
    /**
     * Chooses the ServerTask call: 0 uploads, 1 downloads, and the starting value 2 makes the task
     * run neither call and only toggle the progress bar.
     */
    public int taskMode = 2;
    /**
     * Parameters for the upload call; ServerTask clears the list after an upload finishes.
     */
    public ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Id text passed to the download call.
     */
    public String downloadId = "499";
    /**
     * Control code from the saved settings: initgame treats "0" as the board puzzle, "1" and "2"
     * as the three-by-three game and "3" as a view with the grid hidden.
     */
    public String gameControl = "0";
    /**
     * Cells 0 to 8 of the three-by-three game in row-major order, each "y" when empty, "x" or "o";
     * reset refills it with "y".
     */
    public String[] board = new String[9];
    public String playerX = "x";
    public String playerO = "o";
    /**
     * Pairs of cells, written as "a,b", that findblockercell searches for as text in a comma list
     * of marked cells; a pair's position in this array selects, through findblockercell's switch,
     * the cell that completes the line. The 22 entries are scanned from the front and lineCount
     * limits how far.
     */
    public String[] winLines = new String[]{"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6", "4,7",
            "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
    /**
     * How many winLines entries the move search scans, set by level in initgame: easy 10, medium
     * 17, hard all 22. A value equal to winLines.length is also how generatemove recognises the
     * hard level.
     */
    public Integer lineCount = 0;
    /**
     * Puzzle id picked for loading; "-99" means none, and ServerTask only offers to load after an
     * upload when it holds a real id.
     */
    public String selectedGameId = "-99";
    /**
     * Set by checkwinner when a line or a draw is found, cleared by reset.
     */
    public Boolean gameOver = Boolean.FALSE;
    /**
     * Screen width and orientation, refreshed by updatescreensize and passed into each
     * GridAdapter.
     */
    public int screenWidth = 0;
    public boolean landscape = false;

    /**
     * The platform re-creates fragments through a public no-argument constructor, so state is set
     * up in onCreateView rather than here.
     */
    public EmailFragment() { }

    /**
     * Lists user-created puzzles from tbl_suokudo in a dialog so one can be picked; ServerTask
     * calls it after a download. Each entry is the text id-level-type-Size n built by the select
     * and sorted by id, for example "12-fair-number-Size 9". The fragment's activity and database
     * must already be set, and any exception is swallowed, so a failure simply shows no dialog.
     */
    public static void showLoadGameDialog(EmailFragment fragment) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            builder.setTitle("Start Game:");
            View v = fragment.getLayoutInflater().inflate(R.layout.load_game, null);
            fragment.spinner = (Spinner) v.findViewById(R.id.spinload);
            ArrayList<String> games = fragment.database.queryList(26, " where gamecreate = 'usercreated' order by isolution asc",
                    "select distinct isolution || '-' || gamelevel || '-' || game_type || '-Size ' || game_size,isolution from tbl_suokudo ", 0);
            // With no stored user puzzles only the warning appears and no dialog is built.
            if (games.size() == 0) {
                fragment.showwarning("No Uploaded Game Exists");
            } else {
                // The fixed download entry goes first, so stored puzzles sit at spinner positions
                // 1 and up.
                games.add(0, "Download Sudoku game");
                ArrayAdapter<String> gameAdapter = new ArrayAdapter<>(fragment.activity, R.layout.spinner_txt_1, games);
                gameAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                fragment.spinner.setAdapter(gameAdapter);
                // UploadDialogListener receives the fragment and the inflated view, from which the
                // chosen spinner entry can be read when Ok is pressed.
                builder.setView(v).setPositiveButton("Ok:", new UploadDialogListener(fragment, v)).setNegativeButton("Cancel", NoOpClickListener2.INSTANCE);
                builder.create(); builder.show();
            }
        } catch (Exception e) { }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs because onCreateView calls setHasOptionsMenu(true); the help item it adds is handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_info, menu);
    }

    /**
     * Builds the screen in a fixed order: layout, activity and database, the seed check, button
     * wiring, the grid, swipe refresh, then screen size and restorestate("0"), which loads the
     * saved board or starts a new one. A RuntimeException in the inner block shows a toast and
     * skips the remaining setup; any other exception goes to the outer catch. Both paths return
     * rootView, which may then be only partly wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        try {
            // false leaves attaching the view to the fragment host, as Fragment.onCreateView
            // expects.
            rootView = inflater.inflate(R.layout.fragment_games, container, false);
            activity = getActivity();
            // One MatchDatabase per view creation; later methods reuse this instance through the
            // field.
            database = new MatchDatabase(activity);
            try {
                // The options-menu flag makes the platform call onCreateOptionsMenu; resources is
                // cached for updatescreensize's orientation check.
                setHasOptionsMenu(true); resources = getResources();
                NumberPicker np = rootView.findViewById(R.id.numpick);
                // The picker starts at 1 to 9, the range for the 9-column board; setboardimages
                // narrows it to 4, 6 or 2 for the other sizes and for the three-by-three game.
                np.setMaxValue(9);  np.setMinValue(1); np.setValue(1);
                np.setScaleX(0.8f); np.setScaleY(0.65f);
                issueText = rootView.findViewById(R.id.txt_issue);
                TableLayout t1 = rootView.findViewById(R.id.tbl_options);
                webClient = new SoapSyncClient();
                // An empty result from this query on tbl_suokudo means no stored puzzles yet, so
                // the "sudupdate" script runs before any board is generated or loaded.
                if (database.queryList(38, "",
                        "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0).isEmpty()) {
                    database.runSqlScript("sudupdate");
                }
                progressBar = rootView.findViewById(R.id.progressBar1);
                connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                selectImage = (ImageView) rootView.findViewById(R.id.img_view_vw1);
                ((Button) rootView.findViewById(R.id.txt_go)).setOnClickListener(new AnimateClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_newgame)).setOnClickListener(new GameProgressClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_clear)).setOnClickListener(new ClearGameClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_undo)).setOnClickListener(new UndoClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_check)).setOnClickListener(new CheckValuesClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_reveal)).setOnClickListener(new RevealSolutionClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_hidecounts)).setOnClickListener(new CountsClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_hint)).setOnClickListener(new HintClickListener(this));
                ((Button) rootView.findViewById(R.id.txt_upload)).setOnClickListener(new NetworkCheckListener(this));
                // Each of the nine symbol views gets its own BoardClickListener; textView is
                // reused as a cursor and ends on txt_9.
                textView = (TextView) rootView.findViewById(R.id.txt_1); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_2); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_3); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_4); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_5); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_6); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_7); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_8); textView.setOnClickListener(new BoardClickListener(this));
                textView = (TextView) rootView.findViewById(R.id.txt_9); textView.setOnClickListener(new BoardClickListener(this));
                // On a fresh view adapter is still null, so the grid first binds nothing;
                // setupgrid, reached through restorestate at the end of this block, installs the
                // real adapter.
                grid = (RecyclerView) rootView.findViewById(R.id.rvNumbers);
                // bind the gridview.
                grid.setAdapter(adapter);
                ((Button) rootView.findViewById(R.id.btn_go)).setOnClickListener(new ReloadClickListener(this));
                swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
                // Four colours that the refresh spinner cycles through while a refresh is shown.
                swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                        android.R.color.holo_orange_light, android.R.color.holo_red_light);
                swipeRefresh.setOnRefreshListener(new RefreshReloadListener(this));
                scrollView = (NestedScrollView) rootView.findViewById(R.id.vscroll);
                // SwipeRefreshLayout asks this callback whether its child can still scroll up;
                // while it can, a downward pull scrolls instead of starting a refresh.
                swipeRefresh.setOnChildScrollUpCallback(new RefreshChildScrollListener(this));
                // Width and orientation must be read before restorestate so the first GridAdapter
                // receives them; false avoids a second restore from inside updatescreensize.
                updatescreensize(false);
                // Mode "0" rebuilds the board puzzle from tbl_suokudosln, or starts a new game
                // when the table holds no rows.
                restorestate("0");
            } catch (RuntimeException e) {
                // Reached when a view id is missing or the database fails; the toast is the only
                // sign, and setup after the failing step is skipped.
                Toast.makeText(activity, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();
            }
            return rootView;
        } catch (Exception e) {
            return rootView;
        }
    }

    /**
     * Rotation and other handled configuration changes re-read the screen size and rebuild the
     * grid from saved data so cells fit the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try { updatescreensize(true); } catch (Exception e) { }
    }

    /**
     * Safe to call at any point in the lifecycle: unregistering a receiver that is not registered
     * throws IllegalArgumentException, which is ignored here.
     */
    public final void unregisterReceiver() {
        try {
            if (timeReceiver != null) {
                // timeReceiver keeps its reference after unregistering, so a second call reaches
                // the platform again and ends in the ignored exception.
                activity.unregisterReceiver(timeReceiver);
            }
        } catch (IllegalArgumentException ex) {
            //ignore
        }
    }

    /**
     * Re-registers the timer receiver on every resume, because onPause and onStop unregister it.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            try {
                // Unregistering first matters because setupgrid may already have registered a
                // receiver; without it two receivers would both advance the timer.
                unregisterReceiver(); timeReceiver = new TimeTickReceiver(this);
                // ACTION_TIME_TICK is sent by the system once a minute and can only be received by
                // a receiver registered in code, as here.
                activity.registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            } catch (Exception e1) { }
            // Clears any warning left on screen from before the pause.
            showwarning("");
        } catch (Exception e) { }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the unregister done in onPause; the ignored exception covers the case where it
        // is already gone.
        try { unregisterReceiver(); } catch (Exception e) { }
    }

    @Override
    public void onPause() {
        // The board is saved before the receiver is unregistered. Both sit in one try, so a
        // failure in savegamestate skips the unregister, and onStop then does it.
        try { super.onPause(); savegamestate(); unregisterReceiver(); } catch (Exception e) { }
    }

    /**
     * Records the display width in pixels and whether the screen is landscape, both handed to
     * GridAdapter; with restore true it then rebuilds the board so the new values take effect.
     */
    public final void updatescreensize(Boolean restore) {
        try {
            Point size = new Point();
            // getSize fills the Point with the display's width and height; only x is kept.
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Only the configuration-change path passes true; onCreateView passes false because it
            // calls restorestate itself right after.
            if (restore) { restorestate("0"); }
        } catch (Exception e) { }
    }

    public final void showwarning(String text) {
        // onCreateView normally sets issueText; this lookup covers calls that come before that,
        // though it still needs rootView to exist.
        if (issueText == null) {
            issueText = (TextView) rootView.findViewById(R.id.txt_issue);
        }
        issueText.setText(text);
    }

    /**
     * Called by GridAdapter when a full board holds a wrong value, just before it asks to check
     * the values; that dialog already tells the user.
     */
    public final void onSolutionIncorrect() { }

    /**
     * Called by GridAdapter when a cell is tapped while no board is loaded (after Clear).
     */
    public final void onSolutionMissing() {
        showwarning("No game loaded!");
    }

    /**
     * Places mark in a three-by-three cell only when that cell still holds "y", and returns
     * whether it did. A cell outside 0 to 8 matches no case and returns false; a null board entry
     * throws inside the try and also returns false. Example: with board[4] = "x", placemark("o",
     * 4) returns false and leaves the board unchanged.
     */
    public final boolean placemark(String mark, int cell) {
        boolean placed = false;
        switch (cell) {
            case 0:
                try {
                    if (board[0].equals("y")) {
                        placed = true;
                        board[0] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 1:
                try {
                    if (board[1].equals("y")) {
                        placed = true;
                        board[1] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 2:
                try {
                    if (board[2].equals("y")) {
                        placed = true;
                        board[2] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 3:
                try {
                    if (board[3].equals("y")) {
                        placed = true;
                        board[3] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 4:
                try {
                    if (board[4].equals("y")) {
                        placed = true;
                        board[4] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 5:
                try {
                    if (board[5].equals("y")) {
                        placed = true;
                        board[5] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 6:
                try {
                    if (board[6].equals("y")) {
                        placed = true;
                        board[6] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 7:
                try {
                    if (board[7].equals("y")) {
                        placed = true;
                        board[7] = mark;
                    }
                } catch (Exception e) { }
                break;
            case 8:
                try {
                    if (board[8].equals("y")) {
                        placed = true;
                        board[8] = mark;
                    }
                } catch (Exception e) { }
                break;
        }
        return placed;
    }

    /**
     * Starts the game chosen by control: it resets the three-by-three board, shows or hides
     * controls, and for "0" sets the board size, style and number of starting cells before
     * generateboard builds the puzzle. The four choices are then written to tbl_settings whatever
     * the control, so loadsettings and newgame reuse them. Size, level or style texts that match
     * no case leave the earlier values in place.
     */
    public final void initgame(String level, String size, String style, String control) {
        reset();
        // Every control first shows the timer and games tables and hides the selection table,
        // image and instruction texts; each branch below then hides what its game does not use.
        TableLayout t1 = (TableLayout) rootView.findViewById(R.id.tbl_timer);
        String[] cells = new String[9];
        String[] shown = new String[9];
        t1.setVisibility(View.VISIBLE);
        t1 = (TableLayout) rootView.findViewById(R.id.tblselect); t1.setVisibility(View.GONE);
        selectImage.setVisibility(View.GONE);
        infoText = rootView.findViewById(R.id.txt_possiblevalues); infoText.setVisibility(View.GONE);
        infoText = rootView.findViewById(R.id.txt_inst); infoText.setVisibility(View.GONE);
        TableLayout games = (TableLayout) rootView.findViewById(R.id.tbl_games); games.setVisibility(View.VISIBLE);
        grid.setVisibility(View.VISIBLE);
        switch (control) {
            case "0": {
                games.setVisibility(View.VISIBLE);
                // Control "0" shows the undo, check, reveal, counts, hint and upload buttons that
                // the other three controls hide.
                button = rootView.findViewById(R.id.txt_undo); button.setVisibility(View.VISIBLE);
                button = rootView.findViewById(R.id.txt_check); button.setVisibility(View.VISIBLE);
                button = rootView.findViewById(R.id.txt_reveal); button.setVisibility(View.VISIBLE);
                button = rootView.findViewById(R.id.txt_hidecounts); button.setVisibility(View.VISIBLE);
                button = rootView.findViewById(R.id.txt_hint); button.setVisibility(View.VISIBLE);
                button = rootView.findViewById(R.id.txt_upload); button.setVisibility(View.VISIBLE);
                // Kept so generateboard can save the level with each solution row.
                gameLevel = level;
                // The size text sets the rows, cells and the size code that setboardimages,
                // generateboard and setupgrid read; an unknown text keeps the previous geometry.
                switch (size) {
                    case "2x2":
                        // "2x2" gives 4 rows of 4: two parts of two symbols per row and 16 cells,
                        // under size code "2".
                        boxRows = 2;
                        colOffset = 1;
                        rowCount = 4;
                        cellsPerPart = 2;
                        cellCount = 16;
                        gameSize = "2";
                        break;
                    case "2x3":
                        // "2x3" gives 6 rows of 6: two parts of three symbols per row and 36
                        // cells, under size code "6".
                        boxRows = 2;
                        rowOffset = 3;
                        colOffset = 1;
                        rowCount = 6;
                        cellsPerPart = 2;
                        cellCount = 36;
                        gameSize = "6";
                        break;
                    case "3x3":
                        // "3x3" gives 9 rows of 9 and 81 cells under code "9"; offsets 6 and 3
                        // mark the starts of the two bands whose rows generateboard swaps.
                        boxRows = 3;
                        rowOffset = 6;
                        colOffset = 3;
                        rowCount = 9;
                        cellsPerPart = 3;
                        cellCount = 81;
                        gameSize = "9";
                        break;
                }
                // Lower-casing with Locale.US lets saved text such as "Numbers" match whatever the
                // device language; an unknown style keeps the previous gameStyle.
                switch (style.toLowerCase(Locale.US)) {
                    case "numbers":
                        gameStyle = "number";
                        break;
                    case "fruits":
                        gameStyle = "fruits";
                        break;
                    case "animals":
                        gameStyle = "animals";
                        break;
                    case "letters":
                        gameStyle = "letters";
                        break;
                    case "faces":
                        gameStyle = "faces";
                        break;
                    case "flags":
                        gameStyle = "flags";
                        break;
                    case "roman":
                        // "roman" is stored as "roman no", and generateboard then filters rows by
                        // that exact type, since only "number" and the picture styles share rows.
                        gameStyle = "roman no";
                        break;
                }
                // number of cells shown at the start, by level and board size
                int count = 0;
                // Starting cells by level and size: "ok" gives 8, 22 or 36, "fair" 9, 26 or 40,
                // "mild" 6, 20 or 30, "hard" 5, 18 or 25, and "tough" 3 or 14, with the 9-column
                // count read from the database. For example fair on 3x3 reveals 40 of 81 cells; an
                // unknown level gives 0.
                switch (level.toLowerCase(Locale.US)) {
                    case "ok":
                        switch (gameSize) {
                            case "2": count = 8; break;
                            case "6": count = 22; break;
                            case "9": count = 36; break;
                            default: count = 0; break;
                        }
                        break;
                    case "fair":
                        switch (gameSize) {
                            case "2": count = 9; break;
                            case "6": count = 26; break;
                            case "9": count = 40; break;
                            default: count = 0; break;
                        }
                        break;
                    case "hard":
                        switch (gameSize) {
                            case "2": count = 5; break;
                            case "6": count = 18; break;
                            case "9": count = 25; break;
                            default: count = 0; break;
                        }
                        break;
                    case "mild":
                        switch (gameSize) {
                            case "2": count = 6; break;
                            case "6": count = 20; break;
                            case "9": count = 30; break;
                            default: count = 0; break;
                        }
                        break;
                    case "tough":
                        switch (gameSize) {
                            case "2": count = 3; break;
                            case "6": count = 14; break;
                            case "9": {
                                // Scans the rows of this query for the last one whose first "^"
                                // field is "suotough" and takes its second field as the count.
                                ArrayList<String> rows = database.queryList(13, "", "", 0);
                                String tough = "";
                                if (rows.size() > 0) {
                                    for (int i = 0; i < rows.size(); i++) {
                                        String[] parts = rows.get(i).split("\\^");
                                        if (parts.length > 1 && "suotough".equals(parts[0])) {
                                            tough = parts[1];
                                        }
                                    }
                                }
                                // With no such row the count is 18; a row "suotough^22" gives 22.
                                // Text that is not a number throws NumberFormatException out of
                                // initgame, and newgame's catch ends the start.
                                count = Integer.parseInt(tough.equals("") ? "18" : tough);
                                break;
                            }
                            default: count = 0; break;
                        }
                        break;
                    default:
                        count = 0;
                        break;
                }
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_3)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_4)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_5)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_6)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_7)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_8)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_9)).setEnabled(true);
                // Zeroed before generateboard because generateboard saves the board, and the saved
                // elapsed time must start from zero.
                elapsedTime = 0;
                // Runs before generateboard so the symbol views and the picker range match the new
                // size when the grid appears.
                setboardimages(gameSize);
                // Builds the shuffled board, reveals count cells, saves it and shows it.
                generateboard(count);
                break;
            }
            case "1": {
                switch (level.toLowerCase(Locale.US)) {
                    // Levels set how many winLines pairs the move search uses: easy 10, medium 17,
                    // hard all 22. An unknown level keeps the previous lineCount.
                    case "medium": lineCount = 17; break;
                    case "easy": lineCount = 10; break;
                    case "hard": lineCount = winLines.length; break;
                }
                // Code "10" tells setboardimages to keep two symbol views; setupgrid does not
                // parse it because modes "1" and "2" use a fixed 3-column grid.
                gameSize = "10";
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(true);
                TextView inst = (TextView) rootView.findViewById(R.id.txt_inst);
                inst.setVisibility(View.VISIBLE);
                inst.setText("Start Game or Choose player");
                TextView possible = (TextView) rootView.findViewById(R.id.txt_possiblevalues);
                possible.setVisibility(View.VISIBLE);
                possible.setText("X Human player, O Android.");
                gameStyle = "cross";
                // With style "cross" setboardimages puts the x and o pictures on the two remaining
                // symbol views and sets the picker to 1 to 2.
                setboardimages(gameSize);
                games.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_undo); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_check); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_reveal); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hidecounts); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hint); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_upload); button.setVisibility(View.GONE);
                // Both arrays hold nine nulls; mode "1" gives the 3-column grid and starts no
                // timer.
                setupgrid(cells, shown, "1", "0");
                break;
            }
            // Two-player play: the same layout as control "1" but with both symbol views disabled
            // and a two-player hint.
            case "2": {
                gameSize = "10";
                ((TextView) rootView.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) rootView.findViewById(R.id.txt_2)).setEnabled(false);
                TextView inst = (TextView) rootView.findViewById(R.id.txt_inst);
                inst.setVisibility(View.VISIBLE);
                inst.setText("Start Game");
                gameStyle = "cross";
                setboardimages(gameSize);
                games.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_undo); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_check); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_reveal); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hidecounts); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hint); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_upload); button.setVisibility(View.GONE);
                TextView possible = (TextView) rootView.findViewById(R.id.txt_possiblevalues);
                possible.setVisibility(View.VISIBLE);
                possible.setText("X Player 1, O Player 2.");
                // setupgrid treats modes "1" and "2" the same.
                setupgrid(cells, shown, "2", "0");
                break;
            }
            // Control "3" hides the grid, the game tables and the board buttons and shows only the
            // selection table and image.
            case "3":
                games.setVisibility(View.GONE);
                t1 = (TableLayout) rootView.findViewById(R.id.tblselect); t1.setVisibility(View.VISIBLE);
                selectImage.setVisibility(View.VISIBLE);
                infoText = rootView.findViewById(R.id.txt_possiblevalues); infoText.setVisibility(View.GONE);
                infoText = rootView.findViewById(R.id.txt_inst); infoText.setVisibility(View.GONE);
                t1 = (TableLayout) rootView.findViewById(R.id.tbl_games); t1.setVisibility(View.GONE);
                grid.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_undo); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_check); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_reveal); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hidecounts); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_hint); button.setVisibility(View.GONE);
                button = rootView.findViewById(R.id.txt_upload); button.setVisibility(View.GONE);
                break;
        }
        // Writes the four choices by setting name. loadsettings reads them back sorted by name,
        // and the prefixes a, b, c and d make that order level, size, style, control.
        try {
            values.clear();
            // whereArgs[0] supplies the "?" in "settingname = ? ", so it must be set before each
            // update.
            whereArgs[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "bstr_size";
            values.put("valuetxt", size);
            database.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "cstr_spin_style";
            values.put("valuetxt", style);
            database.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "dstr_game_control";
            values.put("valuetxt", control);
            database.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
        } catch (Exception e) { }
    }

    /**
     * Only the help item is handled; it opens a dialog with the help string, and any other item
     * returns false so other handlers can take it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_help) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Help Notes :");
                View v = activity.getLayoutInflater().inflate(R.layout.view_txt_info, null);
                TextView tv = (TextView) v.findViewById(R.id.txt_inst_details1);
                tv.setText(R.string.lb_sud_game);
                builder.setView(v).setPositiveButton("ok", DismissI2Listener.INSTANCE);
                builder.create(); builder.show();
            } catch (Exception e) {
                showwarning("Error on Btn Options!");
            }
            return true;
        }
        return false;
    }

    /**
     * Tests the eight lines of the three-by-three board, all x lines before any o line. The first
     * full line has its three cells painted with the "xwin" or "owin" drawable, sets gameOver and
     * returns the cells and winner as "a,b,c|x" or "a,b,c|0". Otherwise it returns "99" when no
     * cell holds "y" and "-99" while play can go on. findViewHolderForAdapterPosition returns null
     * for a cell that is not laid out; the exception that follows is caught and "-99" is returned
     * without gameOver being set.
     */
    public final String checkwinner() {
        String result = "-99";
        try {
            // Top row 0, 1, 2; the drawable is looked up by name at run time through
            // getIdentifier.
            if (board[0].equals("x") && board[1].equals("x") && board[2].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                // The text before "|" lists the winning cells and the text after it names the
                // winner.
                return "0,1,2|x";
            }
            if (board[0].equals("x") && board[4].equals("x") && board[8].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,4,8|x";
            }
            if (board[0].equals("x") && board[3].equals("x") && board[6].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,3,6|x";
            }
            if (board[3].equals("x") && board[4].equals("x") && board[5].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "3,4,5|x";
            }
            if (board[1].equals("x") && board[4].equals("x") && board[7].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "1,4,7|x";
            }
            if (board[2].equals("x") && board[5].equals("x") && board[8].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,5,8|x";
            }
            if (board[2].equals("x") && board[4].equals("x") && board[6].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,4,6|x";
            }
            if (board[6].equals("x") && board[7].equals("x") && board[8].equals("x")) {
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "6,7,8|x";
            }
            if (board[0].equals("o") && board[1].equals("o") && board[2].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                // An o win ends in the digit 0, not the letter; generatemove turns it back into
                // "o".
                return "0,1,2|0";
            }
            if (board[0].equals("o") && board[4].equals("o") && board[8].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,4,8|0";
            }
            if (board[0].equals("o") && board[3].equals("o") && board[6].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "0,3,6|0";
            }
            if (board[3].equals("o") && board[4].equals("o") && board[5].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "3,4,5|0";
            }
            if (board[1].equals("o") && board[4].equals("o") && board[7].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "1,4,7|0";
            }
            if (board[2].equals("o") && board[5].equals("o") && board[8].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,5,8|0";
            }
            if (board[2].equals("o") && board[4].equals("o") && board[6].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "2,4,6|0";
            }
            if (board[6].equals("o") && board[7].equals("o") && board[8].equals("o")) {
                ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView) grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver = true;
                return "6,7,8|0";
            }
            // Counts empty cells; a board with no line and no "y" left is a draw.
            int emptyCount = 0;
            for (int i = 0; i < board.length; i++) {  //check if the game is drawn.
                if (board[i].equals("y")) {
                    emptyCount++;
                }
            }
            if (emptyCount == 0) {
                gameOver = true;
                result = "99";
            }
            return result;
        } catch (Exception e) { }
        return result;
    }

    /**
     * Empties the in-memory game: the three-by-three board, stored rows, cell states, undo list
     * and solution, and stops the timer. The database is not touched, so callers that want a fresh
     * game delete tbl_suokudosln themselves, as newgame does.
     */
    public final void cleargrid() {
        showwarning("");
        reset();
        gameRows.clear();
        rowParts = new String[0];
        cellStates.clear();
        undoHistory.clear();
        solution.clear();
        // Stops the timer ticks; setupgrid in mode "0" or the next onResume registers a new
        // receiver.
        unregisterReceiver();
        ((TextView) rootView.findViewById(R.id.txt_timer)).setText(R.string.lb_timer);
    }

    /**
     * Returns the saved choices in the order level, size, style, control. When the table has none
     * it runs the "addsettings" script and returns fair, 3x3, Numbers and 0 from memory for this
     * call. On an exception the text "No good" is appended to whatever list is held.
     */
    public final ArrayList<String> loadsettings() {
        ArrayList<String> settings = new ArrayList<String>();
        try {
            // Sorting by setting name puts astr_level, bstr_size, cstr_spin_style and
            // dstr_game_control in that order.
            settings = database.queryList(31, "", "select valuetxt from tbl_settings where settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ", 0);
            if (settings.isEmpty()) {
                database.runSqlScript("addsettings");
                settings.add("fair");
                settings.add("3x3");
                settings.add("Numbers");
                settings.add("0");
            }
            return settings;
        } catch (Exception e) {
            settings.add("No good");
            return settings;
        }
    }

    /**
     * Copies every row of the stored puzzle with this id into tbl_suokudosln and rebuilds the
     * board from it. The select's columns map as snumbers 0, rownumber 1, game_type 2, game_size
     * 3, compnumids 4, gamelevel 5, slnnumbers 6, and the level goes into the gametype column. An
     * id with no rows changes nothing.
     */
    public final void loadgame(String gameId) {
        try {
            // The id is parsed to an int before it is joined into the where text, so an id that is
            // not a number throws here and is swallowed below.
            ArrayList<String> rows = database.queryList(37, " where isolution = " + Integer.parseInt(gameId),
                    "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ", 0);
            if (!rows.isEmpty()) {
                values.clear();
                // values is cleared once before the loop; each row puts the same keys again, so
                // every insert carries only this row's data.
                for (int i = 0; i < rows.size(); i++) {
                    String[] parts = rows.get(i).split("\\^");
                    values.put("snumbers", parts[0]);
                    values.put("isolution", Integer.valueOf(gameId));
                    values.put("rownumber", parts[1]);
                    values.put("compnumids", parts[4]);
                    values.put("slnnumbers", parts[6]);
                    values.put("gametype", parts[5]);
                    // The first failed insert shows a warning and stops copying; restorestate
                    // still runs on whatever rows were written.
                    if (!database.insertRow("tbl_suokudosln", values)) {
                        showwarning("Error creating solution!");
                        break;
                    }
                }
                // Reads the just-written rows back to show the board and restart the timer.
                restorestate("0");
            }
        } catch (Exception e) { }
    }

    /**
     * Records the chosen id, then either asks before replacing a game in progress or loads at
     * once. A non-empty gameRows counts as a game in progress; ResetListener receives this
     * fragment and acts on selectedGameId.
     */
    public final void confirmloadgame(String gameId) {
        selectedGameId = gameId;
        try {
            if (gameRows.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Game in Progress, Load selected game ?");
                builder.setPositiveButton("Yes", new ResetListener(this));
                builder.setNegativeButton("Cancel", NoOpClickListenerB.instance);
                builder.create().show();
            } else {
                loadgame(gameId);
            }
        } catch (Exception e) { }
    }

    /**
     * Starts a fresh game from the saved settings: the old solution rows are deleted, the
     * in-memory state is cleared, and initgame builds the new board. Any exception, including one
     * raised in initgame, is swallowed.
     */
    public final void newgame() {
        try {
            ArrayList<String> settings = loadsettings();
            // A list with fewer than two entries gets the default choices appended so the four
            // reads below have something to read.
            if (settings.size() < 2) {
                settings.add("fair");
                settings.add("3x3");
                settings.add("Numbers");
                settings.add("0");
            }
            // Deleting the saved solution first means a restore during the rest of this start
            // cannot bring back the old board.
            database.deleteRows("tbl_suokudosln", "", null);
            cleargrid();
            // Kept in the field so other handlers know which game is running.
            gameControl = settings.get(3);
            initgame(settings.get(0), settings.get(1), settings.get(2), settings.get(3));
        } catch (Exception e) { }
    }

    /**
     * action is handed to the yes listener and not used here.
     */
    public final void showconfirmdialog(String text, Integer action) {
        // action is passed to ValueActionListener, which runs when yes is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        builder.setPositiveButton("yes", new ValueActionListener(this, action));
        builder.setNegativeButton("No", NoOpClickListener3.instance);
        builder.create().show();
    }

    /**
     * Builds a board puzzle showing count cells. It reads stored rows of the current style and
     * size, swaps rows within bands on the 9-column board, flattens the rows into solution, picks
     * count distinct cells to reveal, writes one tbl_suokudosln row per stored row, then saves the
     * state and shows the grid. It relies on cellStates starting empty, as cleargrid leaves it.
     * Any RuntimeException, such as no matching rows, ends in the "Error! on Load" warning.
     */
    public final void generateboard(Integer count) {
        try {
            solution.clear();
            Random random = new Random();
            // Numbers and the picture styles share rows, so any of those four types is accepted;
            // every other style, such as "letters" or "roman no", must match exactly.
            switch (gameStyle) {
                case "fruits":
                case "number":
                case "animals":
                case "flags":
                    whereClause = " where game_type in ('animals','number','fruits','flags')";
                    break;
                default:
                    whereClause = " where game_type = '" + gameStyle + "'";
                    break;
            }
            // The size code must match the game_size column, for example '9' for the 9-column
            // board.
            gameRows = database.queryList(9, whereClause + " and game_size = '" + gameSize + "'", "", 0);
            values.clear();
            // With no matching rows this get throws and the catch shows the load warning.
            String[] first = gameRows.get(0).split("\\^");
            values.put("game_type", gameStyle);
            whereArgs[0] = first[1];
            // Field 1 of the first row is the puzzle id; that puzzle's game_type in tbl_suokudo is
            // set to the current style.
            if (!database.updateRows("tbl_suokudo", values, "isolution = ?", whereArgs)) {
                showwarning("Error saving user info!");
            }
            if (gameSize.equals("9")) {
                // shuffle rows inside the bands to vary the board
                int nextInt = random.nextInt(boxRows);
                int nextInt1 = random.nextInt(boxRows);
                solution.add(gameRows.get(nextInt));
                gameRows.set(nextInt, gameRows.get(nextInt1));
                gameRows.set(nextInt1, solution.get(0));
                int nextInt2 = random.nextInt(boxRows);
                // Example with boxRows 3: nextInt 1 and nextInt1 2 swap rows 1 and 2; nextInt2 0
                // then swaps row 7 with row 6; nextInt3 2 then swaps row 4 with row 5. Each swap
                // stays inside one band, which keeps every row, column and box complete.
                int to = nextInt2 + rowOffset;
                int from = rowOffset + nextInt;
                solution.clear();
                solution.add(gameRows.get(from));
                gameRows.set(from, gameRows.get(to));
                gameRows.set(to, solution.get(0));
                int nextInt3 = random.nextInt(boxRows);
                to = nextInt3 + colOffset;
                from = nextInt + colOffset;
                solution.clear();
                solution.add(gameRows.get(from));
                gameRows.set(from, gameRows.get(to));
                gameRows.set(to, solution.get(0));
            }
            // Drops the swap temporary and the previous saved board before the real solution is
            // collected.
            solution.clear();
            database.deleteRows("tbl_suokudosln", "", null);
            solution.clear();
            // Flattens rows in order: field 0 of each row is split on "|" into cellsPerPart parts,
            // and each part on "," into its symbols.
            for (int row = 0; row < rowCount; row++) {
                rowParts = new String[0];
                // rowParts keeps the full "^" split of the row; only field 0 feeds the symbols.
                String[] parts = (rowParts = gameRows.get(row).split("\\^"))[0].split("\\|");
                for (int part = 0; part < cellsPerPart; part++) {
                    String[] cells = parts[part].split("\\,");
                    solution.add(cells[0]);
                    solution.add(cells[1]);
                    cellStates.add("y");
                    cellStates.add("y");
                    // Parts carry three symbols on the 6- and 9-column boards and two on the
                    // 4-column board, so a row gives 9, 6 or 4 cells; for example 9 rows of 3
                    // parts of 3 give 81.
                    if (gameSize.equals("9") || gameSize.equals("6")) {
                        solution.add(cells[2]);
                        cellStates.add("y");
                    }
                }
            }
            // Picks count distinct cell indices to reveal; picked holds them as a comma list for
            // the repeat test.
            shownCells.clear();
            Random random1 = new Random();
            StringBuilder picked = new StringBuilder();
            int added = 0;
            for (int i3 = 0; i3 < count.intValue(); i3++) {
                int nextInt = random1.nextInt(cellCount);
                // On the 6-column board the first draw only chooses a bucket, and a second draw
                // picks a cell from a narrower range: a first draw of 20 falls in 17 to 26 and
                // becomes 15 plus a value below 16, so 15 to 30. A draw from 0 to 3 is kept as it
                // is.
                if (gameSize.equals("6")) {
                    if (nextInt >= 4 && nextInt <= 8) {
                        nextInt = random1.nextInt(8);
                    } else if (nextInt >= 8 && nextInt <= 17) {
                        nextInt = random1.nextInt(7) + 10;
                    } else if (nextInt >= 17 && nextInt <= 26) {
                        nextInt = random1.nextInt(16) + 15;
                    } else if (nextInt >= 26 && nextInt <= 30) {
                        nextInt = random1.nextInt(20) + 8;
                    } else if (nextInt >= 30 && nextInt <= 36) {
                        nextInt = random1.nextInt(7) + 18;
                    }
                } else if (gameSize.equals("2")) {
                    if (nextInt >= 0 && nextInt <= 4) {
                        nextInt = random1.nextInt(4);
                    } else if (nextInt >= 4 && nextInt <= 8) {
                        nextInt = random1.nextInt(4) + 3;
                    } else if (nextInt >= 8 && nextInt <= 12) {
                        nextInt = random1.nextInt(6) + 8;
                    } else if (nextInt >= 12 && nextInt <= 16) {
                        nextInt = random1.nextInt(5) + 10;
                    }
                }
                // skip cells that were already picked
                boolean isNew;
                // The first pick leaves picked without a comma and is always new; later picks are
                // compared with each recorded index as whole text, so 1 does not match 12.
                if (picked.toString().contains(",")) {
                    String[] used = picked.toString().split(",");
                    int k = 0;
                    isNew = false;
                    while (k < used.length) {
                        if (used[k].equals(Integer.toString(nextInt))) {
                            isNew = false;
                            break;
                        }
                        k++;
                        isNew = true;
                    }
                } else {
                    isNew = true;
                }
                // The loop ends once the count-th distinct cell is added; with count 3 the third
                // new index breaks out.
                if (isNew) {
                    shownCells.add(String.valueOf(nextInt));
                    picked.append(Integer.toString(nextInt));
                    picked.append(",");
                    if (added == count.intValue() - 1) {
                        break;
                    }
                    added++;
                } else if (--i3 < 0) {
                    i3 = 0;
                }
            }
            StringBuilder solutionJoined = new StringBuilder();
            for (int i3 = 0; i3 < solution.size(); i3++) {
                solutionJoined.append(solution.get(i3));
                solutionJoined.append(",");
            }
            // Solution symbols become one comma list, for example "5,3,4,...", stored with each
            // row.
            StringBuilder solutionText = new StringBuilder(solutionJoined.substring(0, solutionJoined.length() - 1));
            StringBuilder shownJoined = new StringBuilder();
            for (int i3 = 0; i3 < shownCells.size(); i3++) {
                shownJoined.append(shownCells.get(i3));
                shownJoined.append(",");
            }
            // With count 0 nothing was picked, shownJoined is empty, substring(0, -1) throws and
            // the catch shows the load warning.
            StringBuilder shownText = new StringBuilder(shownJoined.substring(0, shownJoined.length() - 1));
            String[] shown = shownText.toString().split(",");
            Integer.parseInt(gameSize);
            // Every cell starts open as "y"; the reveal loop below fills the picked ones.
            String[] cells = new String[cellStates.size()];
            for (int i3 = 0; i3 < cellStates.size(); i3++) {
                cells[i3] = "y";
            }
            values.clear();
            // Writes one row per stored row, each carrying the same shown-cell list, full solution
            // text and level; the first failed insert warns and stops.
            for (int i3 = 0; i3 < gameRows.size(); i3++) {
                rowParts = new String[0];
                String[] parts = rowParts = gameRows.get(i3).split("\\^");
                values.put("snumbers", parts[0]);
                values.put("isolution", Integer.valueOf(rowParts[1]));
                values.put("rownumber", rowParts[2]);
                values.put("compnumids", shownText.toString());
                values.put("slnnumbers", solutionText.toString());
                values.put("gametype", gameLevel);
                if (!database.insertRow("tbl_suokudosln", values)) {
                    showwarning("Error creating solution!");
                    break;
                }
            }
            // Revealed cells take their solution symbol in both the saved states and the array
            // handed to the grid; for example picked index 10 copies solution[10].
            for (int i3 = 0; i3 < shownCells.size(); i3++) {
                int cell = Integer.parseInt(shownCells.get(i3));
                cellStates.set(cell, solution.get(cell));
                cells[cell] = solution.get(cell);
            }
            // Saved before the grid is shown so an immediate pause or restore finds this board.
            savegamestate();
            // Mode "0" with time "0" draws the board and starts the timer from zero.
            setupgrid(cells, shown, "0", "0");
        } catch (RuntimeException e) {
            showwarning("Error! on Load");
        }
    }

    /**
     * Chooses a cell for the side named by mark on the three-by-three board, or reports the end of
     * play. When x holds more than one mark, checkwinner is asked first: a win shows the winner
     * and returns -1, a draw returns -2. Otherwise the order is complete own line, block the other
     * side, then the first empty cell, with fixed openings and answers on the hard level. An
     * exception returns 0.
     */
    public final Integer generatemove(String mark) {
        StringBuilder empty = new StringBuilder();
        StringBuilder message = new StringBuilder();
        try {
            TextView info = (TextView) rootView.findViewById(R.id.txt_possiblevalues);
            // lineCount decides how many winLines pairs findblockercell may scan, which is what
            // makes lower levels play weaker.
            int linesToScan = lineCount;
            StringBuilder xCells = new StringBuilder();
            StringBuilder oCells = new StringBuilder();
            int xCount = 0, oCount = 0;
            // Builds ascending comma lists of empty, x and o cells, for example empty "2,5,6,7", x
            // "0,4", o "1,3,8", and counts each mark.
            for (int j = 0; j < board.length; j++) {
                if (board[j].equals("y")) {
                    empty.append(j);
                    empty.append(",");
                }
                if (board[j].equals("x")) {
                    xCells.append(j);
                    xCells.append(",");
                    xCount++;
                }
                if (board[j].equals("o")) {
                    oCells.append(j);
                    oCells.append(",");
                    oCount++;
                }
            }
            String oList = oCells.toString();
            String xList = xCells.toString();
            if (xList.endsWith(",")) {
                xList = xList.substring(0, xList.length() - 1);
            }
            if (oList.endsWith(",")) {
                oList = oList.substring(0, oList.length() - 1);
            }
            if (empty.toString().endsWith(",")) {
                empty = new StringBuilder(empty.substring(0, empty.length() - 1));
            }
            // The winner check waits until x has two marks, since checkwinner paints cells and no
            // line can exist earlier.
            if (xCount > 1) {
                String winner = checkwinner();
                if (winner.contains("|") || winner.equals("99")) {
                    String player = "";
                    if (winner.contains("|")) {
                        // The text after the bar names the winner. An o line ends in the digit 0,
                        // which is read as the letter o.
                        player = winner.split("\\|")[1].replace("0", "o");
                    }
                    if (!winner.equals("99")) {
                        // Example: "0,4,8|0" gives player "o" and the text "O Player Wins Game !".
                        info.setText(message.append(player.toUpperCase()).append(" Player Wins Game !"));
                        return -1;
                    }
                    // "99" means all cells are full with no line.
                    info.setText("Drawn game!");
                    return -2;
                }
            }
            // With no marks of a kind the array keeps nine nulls; the length tests below therefore
            // hold in every case.
            String[] xMarks = new String[9], oMarks = new String[9];
            if (xList.length() > 0) {
                xMarks = xList.split(",");
            }
            if (oList.length() > 0) {
                oMarks = oList.split(",");
            }
            // Centre is the starting choice; most paths below replace it.
            int ix = 4;
            // Branch for moves made as x.
            if (mark.equals("x")) {
                if (xCount != 0) {
                    //Attack
                    int move = findblockercell(xList, empty.toString(), linesToScan);
                    if (move != -99) { return move; }
                    // Then blocks any empty cell that would complete two o marks.
                    move = findtwoinrow(empty.toString(), "o");
                    if (move != -99) { return move; }
                    // Then blocks the third cell of an o pair found among winLines; failing all
                    // three, the first empty cell is taken.
                    ix = findblockercell(oList, empty.toString(), linesToScan);
                    if (ix != -99) { return ix; }
                    for (int j = 0; j < board.length; j++) {
                        if (board[j].equals("y")) {
                            return j;
                        }
                    }
                } else if (oCount == 0) {
                    // Opening move on the hardest level: the value from randomInt(9) is mapped to
                    // the centre or a corner, and any value not listed opens at cell 0. Easier
                    // levels take randomInt(9) unchanged as the cell.
                    if (lineCount.intValue() == winLines.length) {
                        // Example: a draw of 3 opens in the centre 4, a draw of 1 in corner 8, and
                        // a draw of 5 falls to the default corner 0.
                        switch (database.randomInt(9)) {
                            case 0: case 3: case 6: ix = 4; break;
                            case 1: ix = 8; break;
                            case 7: ix = 2; break;
                            case 8: ix = 6; break;
                            default: ix = 0; break;
                        }
                        return ix;
                    }
                    // On the easier levels the random value is used as the cell itself.
                    return database.randomInt(9).intValue();
                } else if (oCount == 1 && oMarks.length > 0) {
                    // Answer to a single opposing mark on the hard level: a corner gets the
                    // centre, the centre gets corner 8, and an edge gets an adjacent corner, for
                    // example 1 gets 2 and 3 gets 0.
                    int first = Integer.parseInt(oMarks[0]);
                    if (lineCount.intValue() == winLines.length) {
                        switch (first) {
                            case 0: ix = 4; break;
                            case 1: ix = 2; break;
                            case 2: ix = 4; break;
                            case 3: ix = 0; break;
                            case 4: ix = 8; break;
                            case 5: ix = 8; break;
                            case 6: ix = 4; break;
                            case 7: ix = 6; break;
                            case 8: ix = 4; break;
                            default: ix = 0; break;
                        }
                    } else {
                        // Below the hard level the reply is simply the first empty cell.
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("y")) {
                                return j;
                            }
                        }
                        ix = 0;
                    }
                } else {
                    // Reached when x has no marks and o has two or more; cell 0 is returned.
                    ix = 0;
                }
            } else if (oCount != 0) {
                //Attack
                int move = findblockercell(oList, empty.toString(), linesToScan);
                if (move != -99) { return move; }
                move = findtwoinrow(empty.toString(), "x");
                if (move != -99) { return move; }
                ix = findblockercell(xList, empty.toString(), linesToScan);
                if (ix != -99) { return ix; }
                for (int j = 0; j < board.length; j++) {
                    if (board[j].equals("y")) {
                        return j;
                    }
                }
            } else if (xCount == 0) {
                // Opening for o when the board is empty, with the same mapping as for x.
                if (lineCount.intValue() == winLines.length) {
                    switch (database.randomInt(9)) {
                        case 0: case 3: case 6: ix = 4; break;
                        case 1: ix = 8; break;
                        case 7: ix = 2; break;
                        case 8: ix = 6; break;
                        default: ix = 0; break;
                    }
                    return ix;
                }
                return database.randomInt(9).intValue();
            } else if (xCount == 1 && xMarks.length > 0) {
                // Answer for o to a single x mark, with the same table as for x.
                int first = Integer.parseInt(xMarks[0]);
                if (lineCount.intValue() == winLines.length) {
                    switch (first) {
                        case 0: ix = 4; break;
                        case 1: ix = 2; break;
                        case 2: ix = 4; break;
                        case 3: ix = 0; break;
                        case 4: ix = 8; break;
                        case 5: ix = 8; break;
                        case 6: ix = 4; break;
                        case 7: ix = 6; break;
                        case 8: ix = 4; break;
                        default: ix = 0; break;
                    }
                } else {
                    for (int j = 0; j < board.length; j++) {
                        if (board[j].equals("y")) {
                            return j;
                        }
                    }
                    ix = 0;
                }
            } else {
                // Reached when o has no marks and x has two or more; cell 0 is returned.
                ix = 0;
            }
            return ix;
        } catch (Exception e) { }
        return 0;
    }

    /**
     * Empties the three-by-three board, restores the player marks and clears the game-over flag;
     * it touches no board-puzzle state.
     */
    public final void reset() {
        try {
            playerX = "x"; playerO = "o"; gameOver = false; int i4; i4 = 0;
            while (i4 < board.length) {
                board[i4] = "y";
                i4++;
            }
        } catch (Exception e) { }
    }

    /**
     * Mode "1" or "2" shows an empty 3-column grid. Mode "0" rebuilds the board puzzle from
     * tbl_suokudosln, whose first row's "^" fields are read as shown list 0, solution 1, cell
     * states 2, level 3, elapsed time 4, style 5 and size code 6. With no saved rows it starts a
     * new game. A row with fewer than seven fields throws and ends in the "Error! Resume!"
     * warning.
     */
    public final void restorestate(String mode) {
        try {
            switch (mode) {
                case "1":
                case "2":
                    // Both arrays hold nine nulls, so every cell of the three-by-three grid starts
                    // empty.
                    setupgrid(new String[9], new String[9], "1", "0");
                    break;
                case "0":
                    // Cleared first so the restored board is not appended to the previous one.
                    solution.clear();
                    cellStates.clear();
                    gameRows.clear();
                    gameRows = database.queryList(12, "", "", 0);
                    // Called for its side effect: when no settings exist it runs the script that
                    // creates them.
                    loadsettings();
                    if (gameRows.size() > 0) {
                        String[] parts = gameRows.get(0).split("\\^");
                        String time = parts.length > 4 ? parts[4] : "0";
                        gameStyle = parts[5];
                        // The saved size code drives both the symbol views and, through setupgrid,
                        // the column count.
                        setboardimages(gameSize = parts[6]);
                        String[] states = parts[2].split("\\,");
                        String[] numbers = parts[1].split("\\,");
                        String[] cells = new String[numbers.length];
                        for (int j = 0; j < numbers.length; j++) {
                            solution.add(numbers[j]);
                            // Saved states are used only when their count equals the solution
                            // count. Otherwise every cell restarts as "y", except the shown cells,
                            // which take their solution symbol, and the solution itself is kept.
                            if (states.length == numbers.length) {
                                cellStates.add(states[j]);
                                cells[j] = states[j];
                            } else {
                                // Example: with shown list "3,10", cell 3 finds ",3," inside
                                // ",3,10," and takes numbers[3], while cell 1 finds no ",1," and
                                // stays "y"; the padding commas stop 1 from matching inside 10.
                                cellStates.add(("," + parts[0] + ",").contains("," + j + ",") ? numbers[j] : "y");
                                cells[j] = cellStates.get(j);
                            }
                        }
                        // The shown list is handed to GridAdapter and also kept in shownCells.
                        String[] shown = parts[0].split("\\,");
                        shownCells.clear();
                        Collections.addAll(shownCells, shown);
                        Integer.parseInt(gameSize);
                        gameLevel = parts[3];
                        // Passing the saved time text resumes the timer where it stopped;
                        // setupgrid also re-registers the tick receiver.
                        setupgrid(cells, shown, "0", time);
                    } else {
                        // No saved board means a new game is built from the saved settings.
                        newgame();
                    }
                    break;
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught, which covers short rows and numbers that fail to
            // parse.
            showwarning("Error! Resume!");
        }
    }

    /**
     * Scans the empty cells listed in cells, in list order, for one that would complete a line of
     * two s marks, and returns the first such cell. The centre, when reached in the scan, is
     * returned at once without a check. A corner next to any s mark is remembered, and the last
     * one scanned is returned when nothing better is found; otherwise -99. An exception returns 0.
     */
    public final Integer findtwoinrow(String cells, String s) {
        try {
            // Example: with empty "0,2,4" and only board[1] holding s, corners 0 and 2 are
            // remembered in turn and then 4 is returned. With board[4] and board[8] holding s and
            // empty "0,5,7", the pair 4-8 returns 0.
            int fallback = -99;
            if (cells.length() > 0) {
                String[] emptyCells = cells.split(",");
                for (int i = 0; i < emptyCells.length; i++) {
                    // Each case lists the lines through that cell; edges 1, 3, 5 and 7 have two
                    // lines each and set no fallback.
                    switch (emptyCells[i]) {
                        case "0":
                            if (board[1].equals(s) || board[3].equals(s) || board[4].equals(s)) {
                                fallback = 0;
                            }
                            if ((board[4].equals(s) && board[8].equals(s))
                                    || (board[3].equals(s) && board[6].equals(s))
                                    || (board[1].equals(s) && board[2].equals(s))) {
                                return 0;
                            }
                            break;
                        case "1":
                            if ((board[0].equals(s) && board[2].equals(s))
                                    || (board[4].equals(s) && board[7].equals(s))) {
                                return 1;
                            }
                            break;
                        case "2":
                            if (board[1].equals(s) || board[4].equals(s) || board[5].equals(s)) {
                                fallback = 2;
                            }
                            if ((board[0].equals(s) && board[1].equals(s))
                                    || (board[4].equals(s) && board[6].equals(s))
                                    || (board[5].equals(s) && board[8].equals(s))) {
                                return 2;
                            }
                            break;
                        case "3":
                            if ((board[0].equals(s) && board[6].equals(s))
                                    || (board[4].equals(s) && board[5].equals(s))) {
                                return 3;
                            }
                            break;
                        case "4":
                            return 4;
                        case "5":
                            if ((board[2].equals(s) && board[8].equals(s))
                                    || (board[3].equals(s) && board[4].equals(s))) {
                                return 5;
                            }
                            break;
                        case "6":
                            if (board[3].equals(s) || board[4].equals(s) || board[7].equals(s)) {
                                fallback = 6;
                            }
                            if ((board[0].equals(s) && board[3].equals(s))
                                    || (board[4].equals(s) && board[2].equals(s))
                                    || (board[7].equals(s) && board[8].equals(s))) {
                                return 6;
                            }
                            break;
                        case "7":
                            if ((board[8].equals(s) && board[6].equals(s))
                                    || (board[1].equals(s) && board[4].equals(s))) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (board[7].equals(s) || board[4].equals(s) || board[5].equals(s)) {
                                fallback = 8;
                            }
                            if ((board[0].equals(s) && board[4].equals(s))
                                    || (board[6].equals(s) && board[7].equals(s))
                                    || (board[5].equals(s) && board[2].equals(s))) {
                                return 8;
                            }
                            break;
                    }
                }
            }
            // Holds the last corner remembered during the scan, or -99 when none was.
            return fallback;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Finds the first winLines pair, among the first size entries, that appears as text in the
     * comma list marked, and returns the cell that completes that line when the empty list
     * contains it; otherwise -99. Only the first pair found is considered. An exception returns 0.
     */
    public final Integer findblockercell(String marked, String empty, int size) {
        int ix = 0;
        try {
            // find the first two-in-line pair held by the marks
            for (; ix < size && !marked.contains(winLines[ix]); ix++) { }
            // Each case maps a pair's index to its line's third cell. Example: marked "4,8" first
            // matches entry 12, "4,8", which maps to cell 0 if 0 is empty; on easy, where size is
            // 10, the scan stops before entry 12.
            switch (ix) {
                case 0: if (empty.contains("2")) { return 2; } break;
                case 1: if (empty.contains("6")) { return 6; } break;
                case 2: if (empty.contains("8")) { return 8; } break;
                case 3: if (empty.contains("0")) { return 0; } break;
                case 4: if (empty.contains("7")) { return 7; } break;
                case 5: if (empty.contains("6")) { return 6; } break;
                case 6: if (empty.contains("8")) { return 8; } break;
                case 7: if (empty.contains("5")) { return 5; } break;
                case 8: if (empty.contains("0")) { return 0; } break;
                case 9: if (empty.contains("3")) { return 3; } break;
                case 10: if (empty.contains("2")) { return 2; } break;
                case 11: if (empty.contains("1")) { return 1; } break;
                case 12: if (empty.contains("0")) { return 0; } break;
                case 13: if (empty.contains("8")) { return 8; } break;
                case 14: if (empty.contains("6")) { return 6; } break;
                case 15: if (empty.contains("1")) { return 1; } break;
                case 16: if (empty.contains("3")) { return 3; } break;
                case 17: if (empty.contains("4")) { return 4; } break;
                case 18: if (empty.contains("5")) { return 5; } break;
                case 19: if (empty.contains("4")) { return 4; } break;
                case 20: if (empty.contains("4")) { return 4; } break;
                case 21: if (empty.contains("7")) { return 7; } break;
            }
            // The pair's third cell is already taken, so no cell is offered.
            return -99;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Saves the cell states as one comma list, together with the elapsed seconds, to
     * tbl_suokudosln. It reads one state per solution entry, so cellStates must be at least as
     * long as solution. Nothing is written when solution is empty, for example after cleargrid or
     * on the three-by-three game.
     */
    public final void savegamestate() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < solution.size(); i++) {
            builder.append(cellStates.get(i));
            builder.append(",");
        }
        // An empty builder means no board is loaded, so the saved table is left alone.
        if (builder.length() > 0) {
            StringBuilder statesText = new StringBuilder(builder.substring(0, builder.length() - 1));
            values.clear();
            values.put("cnumbers", statesText.toString());
            values.put("elapsedtime", elapsedTime.toString());
            // The where text is empty rather than naming a row, so no row filter is applied here.
            whereArgs[0] = "";
            if (!database.updateRows("tbl_suokudosln", values, "", whereArgs)) {
                showwarning("Error saving user info!");
            }
        }
    }

    /**
     * Asks before sharing the upload result; EmailShareListener receives the fragment and the text
     * and runs on yes.
     */
    public final void confirmsendnotice(String text) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Send game notice to friend ?");
            builder.setPositiveButton("Yes", new EmailShareListener(this, text));
            builder.setNegativeButton("Cancel", NoOpClickListenerC.instance);
            builder.create().show();
        } catch (Exception e) { }
    }

    /**
     * Maps a symbol "1" to "9" to a drawable name for the fruits, animals and flags styles, for
     * example "2" under fruits gives "cherry". Any other style or symbol gives "".
     */
    public final String getimagename(String number) {
        String name = "";
        switch (gameStyle) {
            case "fruits":
                switch (number) {
                    case "1":
                        name = "watermelon";
                        break;
                    case "2":
                        name = "cherry";
                        break;
                    case "3":
                        name = "orange";
                        break;
                    case "4":
                        name = "plum";
                        break;
                    case "5":
                        name = "peach";
                        break;
                    case "6":
                        name = "kiwi";
                        break;
                    case "7":
                        name = "apple";
                        break;
                    case "8":
                        name = "pineapple";
                        break;
                    case "9":
                        name = "banana";
                        break;
                }
                break;
            case "animals":
                switch (number) {
                    case "1":
                        name = "cheetah";
                        break;
                    case "2":
                        name = "cowh";
                        break;
                    case "3":
                        name = "dogh";
                        break;
                    case "4":
                        name = "frogh";
                        break;
                    case "5":
                        name = "horseh";
                        break;
                    case "6":
                        name = "lionh";
                        break;
                    case "7":
                        name = "monh";
                        break;
                    case "8":
                        name = "snakeh";
                        break;
                    case "9":
                        name = "tigerh";
                        break;
                }
                break;
            case "flags":
                switch (number) {
                    case "1":
                        name = "australia";
                        break;
                    case "2":
                        name = "canada";
                        break;
                    case "3":
                        name = "brazil";
                        break;
                    case "4":
                        name = "beliguim";
                        break;
                    case "5":
                        name = "italy";
                        break;
                    case "6":
                        name = "uk";
                        break;
                    case "7":
                        name = "germany";
                        break;
                    case "8":
                        name = "japn";
                        break;
                    case "9":
                        name = "usa";
                        break;
                }
                break;
        }
        return name;
    }

    public final void settxtimage(TextView view, String number) {
        try {
            String name = getimagename(number);
            // getIdentifier returns 0 for an empty or unknown name, and a background resource of 0
            // clears the background.
            view.setBackgroundResource(getResources().getIdentifier(name, "drawable", activity.getPackageName()));
            // Transparent text leaves only the picture visible while the symbol stays in the
            // view's text.
            view.setTextColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    /**
     * Shows seconds as minutes and two-digit seconds; 125 gives "2:05" and 59 gives "0:59".
     * textView is left pointing at the timer view.
     */
    public final void updatetimerdisplay(int seconds) {
        TextView timer = textView = (TextView) rootView.findViewById(R.id.txt_timer);
        timer.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        textView = (TextView) rootView.findViewById(R.id.txt_timer);
    }

    /**
     * Opens the start dialog with a game-type spinner and level, size and style spinners. Choosing
     * a type shows only the spinners that game uses. Select Game passes the dialog view to
     * GameSettingsDialogListener; Cancel goes to GameActionClickListener with this fragment.
     */
    public final void showstartdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Start Game:");
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.start_layout, null);
        spinner = (Spinner) dialogView.findViewById(R.id.spingame);
        ArrayAdapter<CharSequence> gameAdapter = ArrayAdapter.createFromResource(activity, R.array.game_types, R.layout.spinner_txt_1);
        gameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(gameAdapter);
        // Reacts to each game-type choice by reshaping the dialog; it only changes visibility and
        // the level list.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows level, size and style, with the Sudoku levels.
                if (position == 0) {
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spindecs);
                    optionSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> levels = ArrayAdapter.createFromResource(activity, R.array.game_levels, android.R.layout.simple_spinner_item);
                    levels.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    optionSpinner.setAdapter(levels);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinsize);
                    optionSpinner.setVisibility(View.VISIBLE);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinstyle);
                    optionSpinner.setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.txt_size)).setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.txt_style)).setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    // Position 1 keeps only the level spinner and swaps in the three-by-three
                    // levels.
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spindecs);
                    optionSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> levels = ArrayAdapter.createFromResource(activity, R.array.game_ti_tac_levels, android.R.layout.simple_spinner_item);
                    levels.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    optionSpinner.setAdapter(levels);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinsize);
                    optionSpinner.setVisibility(View.GONE);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinstyle);
                    optionSpinner.setVisibility(View.GONE);
                    ((TextView) dialogView.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                    ((TextView) dialogView.findViewById(R.id.txt_level)).setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                } else if (position == 2 || position == 3) {
                    // Positions 2 and 3 hide every option spinner and label.
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spindecs);
                    optionSpinner.setVisibility(View.GONE);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinsize);
                    optionSpinner.setVisibility(View.GONE);
                    optionSpinner = (Spinner) dialogView.findViewById(R.id.spinstyle);
                    optionSpinner.setVisibility(View.GONE);
                    ((TextView) dialogView.findViewById(R.id.txt_size)).setVisibility(View.GONE);
                    ((TextView) dialogView.findViewById(R.id.txt_level)).setVisibility(View.GONE);
                    ((TextView) dialogView.findViewById(R.id.txt_style)).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Default adapters for the option spinners, filled before any game-type choice is handled.
        spinner = (Spinner) dialogView.findViewById(R.id.spindecs);
        ArrayAdapter<CharSequence> levelAdapter = ArrayAdapter.createFromResource(activity, R.array.game_levels, R.layout.spinner_txt_1);
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(levelAdapter);
        spinner = (Spinner) dialogView.findViewById(R.id.spinsize);
        ArrayAdapter<CharSequence> sizeAdapter = ArrayAdapter.createFromResource(activity, R.array.size_values, R.layout.spinner_txt_2);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sizeAdapter);
        spinner = (Spinner) dialogView.findViewById(R.id.spinstyle);
        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(activity, R.array.style_values, R.layout.spinner_txt_3);
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(styleAdapter);
        // The listeners read the spinners from dialogView, so the spinner field ends up pointing
        // at the style spinner without affecting them.
        builder.setView(dialogView).setPositiveButton("Select Game:", new GameSettingsDialogListener(this, dialogView)).setNegativeButton("Cancel", new GameActionClickListener(this));
        builder.create();
        builder.show();
    }

    /**
     * Matches the symbol views and the picker to a size code: it shows the first 4, 6 or 9 views
     * for codes "2", "6" and "9" and the first two for "10", hiding the rest. The visible views
     * get the pictures of gameStyle and the picker gets the range 1 to n. Letters also label the
     * picker a, b, c and so on. A style with no case returns early and keeps the previous range.
     */
    public final void setboardimages(String size) {
        NumberPicker picker = (NumberPicker) rootView.findViewById(R.id.numpick);
        // Clears any labels from an earlier size first, so a new range never meets a label array
        // of another length.
        picker.setDisplayedValues(null);
        switch (size) {
            case "2":
                textView = rootView.findViewById(R.id.txt_3); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_4); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_5); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_6); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_7); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_8); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_9); textView.setVisibility(View.GONE);
                // Example: code "2" with "fruits" puts watermelon, cherry, orange and plum on the
                // four visible views and sets the picker to 1 to 4.
                switch (gameStyle) {
                    case "fruits":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.plum));
                        break;
                    case "number":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c1));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c2));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c3));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c4));
                        break;
                    case "animals":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.frogh));
                        break;
                    case "letters":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.d));
                        // Letters return early because they set the range together with the a to d
                        // labels.
                        picker.setMaxValue(4);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
                        return;
                    case "flags":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.beliguim));
                        break;
                    // Styles such as "roman no" have no pictures here, so the views keep their
                    // earlier backgrounds and the picker keeps its range.
                    default:
                        return;
                }
                // Shared end for picture styles: the picker covers one value per visible symbol
                // view.
                picker.setMaxValue(4);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            case "6":
                textView = rootView.findViewById(R.id.txt_3); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_4); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_5); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_6); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_7); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_8); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_9); textView.setVisibility(View.GONE);
                switch (gameStyle) {
                    case "fruits":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.plum));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.peach));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.kiwi));
                        break;
                    case "number":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c1));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c2));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c3));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c4));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c5));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c6));
                        break;
                    case "animals":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.frogh));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.horseh));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.lionh));
                        break;
                    case "letters":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.d));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.e));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.f));
                        picker.setMaxValue(6);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    case "flags":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.beliguim));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.italy));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.uk));
                        break;
                    default:
                        return;
                }
                picker.setMaxValue(6);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            case "9":
                textView = rootView.findViewById(R.id.txt_3); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_4); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_5); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_6); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_7); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_8); textView.setVisibility(View.VISIBLE);
                textView = rootView.findViewById(R.id.txt_9); textView.setVisibility(View.VISIBLE);
                switch (gameStyle) {
                    case "fruits":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.orange));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.plum));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.peach));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.kiwi));
                        textView = rootView.findViewById(R.id.txt_7); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.apple));
                        textView = rootView.findViewById(R.id.txt_8); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.pineapple));
                        textView = rootView.findViewById(R.id.txt_9); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.banana));
                        break;
                    case "number":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c1));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c2));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c3));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c4));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c5));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c6));
                        textView = rootView.findViewById(R.id.txt_7); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c7));
                        textView = rootView.findViewById(R.id.txt_8); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c8));
                        textView = rootView.findViewById(R.id.txt_9); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c9));
                        break;
                    case "animals":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.dogh));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.frogh));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.horseh));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.lionh));
                        textView = rootView.findViewById(R.id.txt_7); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.monh));
                        textView = rootView.findViewById(R.id.txt_8); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.snakeh));
                        textView = rootView.findViewById(R.id.txt_9); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.tigerh));
                        break;
                    case "letters":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.d));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.e));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.f));
                        textView = rootView.findViewById(R.id.txt_7); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.g));
                        textView = rootView.findViewById(R.id.txt_8); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.h));
                        textView = rootView.findViewById(R.id.txt_9); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.i));
                        picker.setMaxValue(9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
                        return;
                    case "flags":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        textView = rootView.findViewById(R.id.txt_3); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.brazil));
                        textView = rootView.findViewById(R.id.txt_4); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.beliguim));
                        textView = rootView.findViewById(R.id.txt_5); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.italy));
                        textView = rootView.findViewById(R.id.txt_6); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.uk));
                        textView = rootView.findViewById(R.id.txt_7); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.germany));
                        textView = rootView.findViewById(R.id.txt_8); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.japn));
                        textView = rootView.findViewById(R.id.txt_9); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.usa));
                        break;
                    default:
                        return;
                }
                picker.setMaxValue(9);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // Code "10" is the three-by-three game: only the first two symbol views remain.
            case "10":
                textView = rootView.findViewById(R.id.txt_3); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_4); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_5); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_6); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_7); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_8); textView.setVisibility(View.GONE);
                textView = rootView.findViewById(R.id.txt_9); textView.setVisibility(View.GONE);
                switch (gameStyle) {
                    case "fruits":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.watermelon));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cherry));
                        break;
                    case "number":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c1));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.c2));
                        break;
                    case "animals":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cheetah));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.cowh));
                        textView = rootView.findViewById(R.id.txt_3);
                        break;
                    case "letters":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
                        picker.setMaxValue(2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // The label array is longer than the range 1 to 2; only a and b are used.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    // The "cross" style set by initgame for both three-by-three controls puts the
                    // x and o pictures on the two views.
                    case "cross":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.x));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.o));
                        break;
                    case "flags":
                        textView = rootView.findViewById(R.id.txt_1); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.australia));
                        textView = rootView.findViewById(R.id.txt_2); textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.canada));
                        break;
                    default:
                        return;
                }
                picker.setMaxValue(2);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // Unknown codes change nothing.
            default:
                break;
        }
    }

    /**
     * Rebuilds the grid with a new GridAdapter from the cell array, the shown list and the current
     * style, size, solution, width and orientation. Mode "0" is the board puzzle: its column count
     * follows the size code, and it restarts the timer from time, the elapsed seconds as text.
     * Modes "1" and "2" give a 3-column grid and leave the timer alone. Other modes only detach
     * the old adapter.
     */
    public final void setupgrid(String[] cells, String[] shown, String mode, String time) {
        if (adapter != null) {
            // Views and adapter are detached before the new adapter is set, so old cells are
            // dropped rather than recycled into a board of a different size.
            grid.removeAllViewsInLayout();
            grid.setAdapter(null);
            adapter.notifyDataSetChanged();
        }
        switch (mode) {
            case "0":
                // The size code becomes the column count; code "10" is never parsed because only
                // mode "0" reaches here.
                int columns = Integer.parseInt(gameSize);
                // Code "2" stands for the 4-column board, while codes "6" and "9" already equal
                // their column counts.
                if (columns == 2) { columns = 4; }
                grid.setLayoutManager(new GridLayoutManager(activity, columns, GridLayoutManager.VERTICAL, false));
                adapter = new GridAdapter(activity, cells, shown, gameStyle, gameSize, solution, screenWidth, landscape);
                // The adapter reports back through the CellListener methods of this fragment.
                adapter.setClickListener(this);
                grid.setAdapter(adapter);
                // time is the elapsed time in seconds as text. Text that is not a number throws
                // out of this method.
                elapsedTime = Integer.parseInt(time); updatetimerdisplay(elapsedTime);
                try {
                    // Re-registering here restarts timer ticks after cleargrid or a pause had
                    // unregistered them.
                    unregisterReceiver(); timeReceiver = new TimeTickReceiver(this);
                    activity.registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
                } catch (Exception e) { }
                break;
            case "1":
            case "2":
                // Three columns form the three-by-three board for both one-player and two-player
                // play.
                grid.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
                adapter = new GridAdapter(activity, cells, shown, gameStyle, gameSize, solution, screenWidth, landscape);
                adapter.setClickListener(this);
                grid.setAdapter(adapter);
                break;
        }
    }

    /**
     * Runs one remote call, chosen by taskMode, on a background thread, then updates the screen on
     * the main thread, as AsyncTask does for doInBackground and onPostExecute. It shares
     * serverResult, uploadList, downloadId and selectedGameId with the fragment, so those fields
     * must be set before execute is called.
     */
    public class ServerTask extends AsyncTask<String, Void, Void> {
        public ServerTask() { }

        @Override
        public Void doInBackground(String... params) {
            try {
                // taskMode 0 sends uploadList and 1 sends downloadId; any other value skips the
                // call. If a call throws, serverResult keeps its previous text.
                if (taskMode == 0) {
                    serverResult = webClient.callMultiParam("Setuploadsudoku", activity, uploadList);
                } else if (taskMode == 1) {
                    serverResult = webClient.callAndStore("Getsudoku", activity, downloadId);
                }
            } catch (Exception e) { }
            return null;
        }

        /**
         * Hides the progress bar, then finishes the chosen action: after an upload, the list is
         * emptied and the result is offered for sharing or shown as a warning; after a download,
         * the load dialog opens. Exceptions are swallowed.
         */
        @Override
        public void onPostExecute(Void result) {
            try {
                progressBar.setVisibility(View.GONE);
                if (taskMode == 0) {
                    uploadList.clear();
                    // A result containing the lower-case text "error" is shown as a warning;
                    // anything else is offered for sharing.
                    if (!serverResult.contains("error")) {
                        confirmsendnotice(serverResult);
                    } else {
                        showwarning(serverResult);
                    }
                    // A puzzle chosen before the upload is then offered for loading; "-99" means
                    // none was chosen.
                    if (!selectedGameId.equals("-99")) {
                        confirmloadgame(selectedGameId);
                    }
                } else if (taskMode == 1) {
                    // The load dialog lists the stored user puzzles.
                    showLoadGameDialog(EmailFragment.this);
                }
            } catch (Exception e) { }
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background call, so the bar shows for the whole
            // call.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Void... progress) { }
    }
}
