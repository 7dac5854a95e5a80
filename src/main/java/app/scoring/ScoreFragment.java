package app.scoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The match scoring screen: players and team names, points, games and sets by the chosen sport's
 * rules, stroke stats per player through the two grids, and the result saved in tblinplaymatches /
 * tblmatches for the match list and stats screens.
 */
public class ScoreFragment extends Fragment implements PlayerAdapter.ItemClickListener, PlayerSlotAdapter.RowClickListener {

    // players 0-3: team 1 player 1, team 1 player 2, team 2 player 1, team 2 player 2; their names
    // sit in these matchData slots, their win flags one slot further
    public static final int[] SLOTS = {16, 46, 75, 104};
    public static final int[] PICKERS = {R.id.np_spn_p_1, R.id.np_spn_p_2, R.id.np_spn_p_3, R.id.np_spn_p_4};
    public static final String[] SPORTS = {"badminfree", "tbltennisfree", "tennisfree", "picklefree", "squashfree"};
    // grid tag stroke -> tblmatches column -> field of queryList category 23; after the strokes
    // the serve and the volley error / let counts
    public static final String[] STROKES = {"fw", "bw", "fv", "bv", "fe", "be", "fu", "bu"};
    public static final String[] COLUMNS = {"winforehand", "winbackhand", "winfvolley", "winbvolley",
            "errorforehand", "errorbackhand", "unfforehand", "unfbackhand", "totfirstserves", "totsecondserves",
            "aces", "acessecondserve", "faults", "doublefaults", "acesagainst", "errorfvolley", "errorbvolley"};
    public static final int[] FIELDS = {13, 14, 31, 32, 33, 34, 9, 10, 44, 45, 8, 42, 11, 12, 17, 49, 50};
    // a set's stats as the stats screens read them, 67 slots joined by "^": a column's first slot
    // of four, one a player (-1: not kept per set), and per player the slots of the serve points won
    // and lost with the 1st serve, then won and lost with the 2nd
    public static final int[] SET_SLOTS = {39, 35, 31, 27, 4, 12, 8, 0, -1, -1, 43, 47, -1, -1, -1, 23, 19};
    public static final int[][] SERVE_SLOTS = {{63, 66, 65, 64}, {56, 58, 55, 57}, {52, 54, 51, 53}, {60, 62, 59, 61}};
    public static final String[] SET_COLUMNS = {"firstsetstats", "secondsetstats", "thirdsetstats", "fourthsetstats", "fifthsetstats"};
    // the views ViewClickListener2 hands on for team 2; the others are team 1's
    public static final List<String> TEAM2 = Arrays.asList("score_team2", "btn_acet", "btn_faultt", "btn_fve_3", "btn_bve_3");
    // onSettingChecked: 0 tie-break per set, 1 tie-break in the final set, 2 image mode of the grids
    public static final String[] OPTIONS = {"tie_break_per_set", "games_break_final_set", "img_mode"};
    public static final String[] TENNIS = {"0", "15", "30", "40"};

    public Activity activity;
    public MatchDatabase dbHelper;
    public View rootView;
    public ContentValues values = new ContentValues();
    public String[] matchData = new String[134];
    public String[] labels = {}, userKeys = {};
    public int gameMode = 0;
    public String gameType = "badminfree";
    public boolean matchStarted = false, exportEnabled = false;
    public String selectedMatch = "";
    public Spinner winnerSpinner, matchSpinner;
    public TextView scoreView;
    public CheckBox breakCheckBox;
    public EditText emailsEditText;
    public String whereClause = "";

    // the settings (OPTIONS, spin_sets, spin_points) and the match: per team the points, the games
    // of the current tennis set and the sets won (a rally sport's games count as sets); the serving
    // team (0, 1); counts per player in COLUMNS order for the match and for the set in play, the
    // set's serve points (SERVE_SLOTS order) after them; finished sets "a^b~"; start in ms
    public boolean[] options = new boolean[3];
    public int bestOf = 3, pointsToWin = 21, server = 0;
    public int[] points = new int[2], games = new int[2], sets = new int[2];
    public int[][] strokes = new int[4][COLUMNS.length], setCounts = new int[4][COLUMNS.length + 4];
    public String completed = "";
    // per team the player whose turn it is to serve (doubles) and the break points "total~won~saved";
    // a tennis 2nd serve to come; the finished sets' stats strings
    public int[] turn = new int[2];
    public int[][] breaks = new int[2][3];
    public boolean secondServe = false;
    public String[] setStats = {"0", "0", "0", "0", "0"};
    public long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_score, container, false);
        activity = getActivity();
        dbHelper = new MatchDatabase(activity);
        try {
            labels = (String[]) dbHelper.queryList(17, " where active = 1 order by displayname asc", " vwtblusernames ", 3).toArray(new String[0]);
            userKeys = (String[]) dbHelper.queryList(17, " where active = 1 order by displayname asc", " vwtblusernames ", 1).toArray(new String[0]);
            NumberPicker.OnValueChangeListener[] pickerListeners = {new PickerChangeListener(this),
                    new ValuePickerListener(this), new PickerValueListener(this), new PickerValueListener2(this)};
            for (int i = 0; i < 4; i++) {
                NumberPicker picker = rootView.findViewById(PICKERS[i]);
                picker.setMaxValue(labels.length - 1);
                picker.setDisplayedValues(labels);
                picker.setValue(i);
                matchData[SLOTS[i]] = labels[picker.getValue()];
                picker.setOnValueChangedListener(pickerListeners[i]);
            }
            for (String tag : new String[]{"btn_start", "btn_newgame", "btn_reset", "btn_load"}) {
                rootView.findViewWithTag(tag).setOnClickListener(new ActionClickListener(this));
            }
            for (String tag : new String[]{"btn_settings", "btn_teams", "btn_end", "btn_comments", "btn_export"}) {
                rootView.findViewWithTag(tag).setOnClickListener(new ViewClickListener(this));
            }
            for (String tag : new String[]{"score_team1", "score_team2", "btn_ace", "btn_acet", "btn_fault", "btn_faultt",
                    "btn_fve_1", "btn_fve_3", "btn_bve_1", "btn_bve_3"}) {
                rootView.findViewWithTag(tag).setOnClickListener(new ViewClickListener2(this));
            }
            loadSettings();
            loadMatch();
        } catch (Exception e) {
            Toast.makeText(activity, "Error! Loading match. " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    // the match flow buttons
    public void onButtonClick(View view) {
        try {
            switch (view.getTag().toString()) {
                case "btn_start":
                    if (!matchStarted) {
                        // the helper also moves pickers off a player chosen twice
                        ArrayList<String> names = dbHelper.loadDisplayNamesFromPickers(rootView, gameMode, labels);
                        int n = names.size() - 4;
                        matchData[16] = names.get(n);
                        matchData[75] = names.get(n + 1);
                        matchData[46] = names.get(n + 2);
                        matchData[104] = names.get(n + 3);
                        ((TextView) rootView.findViewById(R.id.score_team1)).setText(teamName(0));
                        ((TextView) rootView.findViewById(R.id.score_team2)).setText(teamName(1));
                        matchStarted = true;
                        saveMatch(false);
                        ((TextView) rootView.findViewById(R.id.last_op)).setText("Match under way. Serve: " + teamName(server));
                    }
                    break;
                case "btn_newgame":
                    showDialog("Start a new match?", null, new ConfirmDeleteListener(this, 0), new IntegerConstantClickListener(0));
                    break;
                case "btn_reset":
                    showDialog("Reset this match's scores?", null, new ConfirmDeleteListener(this, 1), new IntegerConstantClickListener(1));
                    break;
                case "btn_load":
                    String[] items = (String[]) dbHelper.queryList(24, "", " vwcompmatchesselect ", 0).toArray(new String[0]);
                    selectedMatch = "";
                    new AlertDialog.Builder(activity).setTitle("Load match")
                            .setSingleChoiceItems(items, -1, new MatchChoiceListener(this, items))
                            .setPositiveButton("OK", new InPlayImportListener(this))
                            .setNegativeButton("Cancel", MatchCancelListener.instance).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // the dialog buttons
    public void onDialogButtonClick(View view) {
        try {
            String tag = view.getTag().toString();
            View dialog;
            switch (tag) {
                case "btn_settings":
                    dialog = activity.getLayoutInflater().inflate(R.layout.dialog_score_settings, null);
                    ((Spinner) dialog.findViewById(R.id.spingtype)).setSelection(Arrays.asList(SPORTS).indexOf(gameType));
                    select(dialog, R.id.spindecs, String.valueOf(bestOf));
                    select(dialog, R.id.spinpoints, String.valueOf(pointsToWin));
                    ((Spinner) dialog.findViewById(R.id.spindbls)).setSelection(gameMode);
                    int[] checks = {R.id.chk_tie_break_per_set, R.id.chk_games_break_final_set, R.id.chk_img_mode};
                    for (int i = 0; i < 3; i++) {
                        ((CheckBox) dialog.findViewById(checks[i])).setChecked(options[i]);
                    }
                    ((EditText) dialog.findViewById(R.id.txt_emails)).setText(dbHelper.getSetting("emaildefault"));
                    showDialog("Match settings", dialog, new SettingsSaveListener2(this, dialog, Boolean.TRUE), MatchCancelListener.instance);
                    break;
                case "btn_teams":
                    dialog = activity.getLayoutInflater().inflate(R.layout.dialog_score_teams, null);
                    ArrayList<String> teams = dbHelper.queryList(17, "", " vwtbluserclubs ", 0);
                    teams.addAll(Arrays.asList(labels));
                    teams.add(0, "--Select--");
                    ((Spinner) dialog.findViewById(R.id.spn_team_1)).setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, teams));
                    ((Spinner) dialog.findViewById(R.id.spn_team_2)).setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, teams));
                    showDialog("Team names", dialog, new TeamSelectDialogListener(this, dialog), MatchDismissListener.instance);
                    break;
                case "btn_end":
                    dialog = activity.getLayoutInflater().inflate(R.layout.dialog_score_result, null);
                    winnerSpinner = dialog.findViewById(R.id.spn_who_1);
                    winnerSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{"Draw",
                            ((TextView) rootView.findViewById(R.id.score_team1)).getText().toString(),
                            ((TextView) rootView.findViewById(R.id.score_team2)).getText().toString()}));
                    // position 1 team 1 won, 2 team 2 won, 0 a draw
                    winnerSpinner.setSelection(sets[0] > sets[1] ? 1 : sets[1] > sets[0] ? 2 : 0);
                    ((TextView) dialog.findViewById(R.id.matchno)).setText(matchData[133]);
                    showDialog("End of match", dialog, new SaveMatchResultListener(this, dialog), MatchDismissListener2.instance);
                    break;
                case "btn_comments":
                case "btn_export":
                    dialog = activity.getLayoutInflater().inflate(R.layout.dialog_score_result, null);
                    dialog.findViewById(R.id.spn_who_1).setVisibility(View.GONE);
                    ((TextView) dialog.findViewById(R.id.matchno)).setText(matchData[133]);
                    ((TextView) dialog.findViewById(R.id.txt_problem)).setText(((TextView) rootView.findViewById(R.id.last_comments)).getText());
                    if (tag.equals("btn_comments")) {
                        showDialog("Match comments", dialog, new ProblemSaveListener(this, dialog), DismissM2Listener.INSTANCE);
                    } else {
                        showDialog("Export match", dialog, new ExportConfirmListener(this, dialog), DismissM2ListenerB.INSTANCE);
                    }
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog(String title, View view, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(activity).setTitle(title).setView(view)
                .setPositiveButton("OK", ok).setNegativeButton("Cancel", cancel).show();
    }

    // selects the spinner entry with this text
    public void select(View view, int id, String text) {
        Spinner spinner = view.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
            }
        }
    }

    /**
     * The team buttons showing the points: a tap is a point (rally) won by that team. The serving
     * team's ace (the point to the server) and fault: in tennis a fault on the 1st serve brings the
     * 2nd; a fault on the 2nd (a double fault) or in a sport with one serve gives the point to the
     * receiver. The volley error / let buttons of players 1 and 3: a tennis volley error loses the
     * point; a let (table tennis, pickleball, squash) is counted and played again.
     */
    public void handleServeClick(View view) {
        String tag = view.getTag().toString();
        int team = TEAM2.contains(tag) ? 1 : 0, player = servingPlayer();
        boolean tennis = gameType.startsWith("tennis");
        if (!inPlay()) {
            return;
        }
        if (tag.startsWith("score_team")) {
            handlePoint(team);
        } else if (tag.contains("ve_")) {
            count(team * 2, tag.startsWith("btn_fve") ? "errorfvolley" : "errorbvolley");
            if (tennis) {
                handlePoint(1 - team);
            } else {
                saveMatch(false);
            }
        } else if (team != server) {
            Toast.makeText(activity, "Serve: " + teamName(server), Toast.LENGTH_SHORT).show();
        } else if (tag.startsWith("btn_ace")) {
            // no rule names the receiver: the plainest, the player facing the server (singles:
            // the opponent)
            count(player, secondServe ? "acessecondserve" : "aces");
            count(player ^ 2, "acesagainst");
            handlePoint(team);
        } else if (tennis && !secondServe) {
            count(player, "totfirstserves");
            count(player, "faults");
            secondServe = true;
            saveMatch(false);
            ((TextView) rootView.findViewById(R.id.last_op)).setText("2nd serve: " + teamName(server));
        } else {
            count(player, secondServe ? "doublefaults" : "faults");
            handlePoint(1 - team);
        }
    }

    // a stroke cell: counted for its player; a winner scores for the player's team, an error for
    // the other team
    public void onPlayerRowClicked(View view, int position) {
        String[] tag = view.getTag().toString().split("_");
        int player = Integer.parseInt(tag[2]) - 1, stroke = Arrays.asList(STROKES).indexOf(tag[1]);
        if (inPlay()) {
            count(player, COLUMNS[stroke]);
            handlePoint(stroke < 4 ? player / 2 : 1 - player / 2);
        }
    }

    // points, strokes and serves count from GO until the match is won
    public boolean inPlay() {
        if (!matchStarted) {
            Toast.makeText(activity, "Press GO to start the match", Toast.LENGTH_SHORT).show();
        }
        return matchStarted && sets[0] <= bestOf / 2 && sets[1] <= bestOf / 2;
    }

    // doubles: the serving team's player whose turn it is
    public int servingPlayer() {
        return server * 2 + gameMode * turn[server];
    }

    public void count(int player, String column) {
        int c = Arrays.asList(COLUMNS).indexOf(column);
        strokes[player][c]++;
        setCounts[player][c]++;
    }

    // the set in play's counts in the 67 slots, "0" in those not kept
    public String buildSetStats() {
        String[] slots = new String[67];
        Arrays.fill(slots, "0");
        for (int p = 0; p < 4; p++) {
            for (int c = 0; c < COLUMNS.length; c++) {
                if (SET_SLOTS[c] >= 0) {
                    slots[SET_SLOTS[c] + p] = String.valueOf(setCounts[p][c]);
                }
            }
            for (int k = 0; k < 4; k++) {
                slots[SERVE_SLOTS[p][k]] = String.valueOf(setCounts[p][COLUMNS.length + k]);
            }
        }
        return TextUtils.join("^", slots);
    }

    /**
     * Rally sports (badminton, table tennis, pickleball, squash): a game goes to spin_points, won by
     * two; the rally winner serves; the match is best of spin_sets games. Tennis: 0-15-30-40, deuce
     * and advantage; a set to six games won by two, with a tie-break to seven at 6-6 when chosen
     * for the set; the serve changes each game; best of spin_sets sets. Each point counts the
     * serve it was played with for the server, won or lost; a tennis game's point that the receiver
     * would win it with is a break point, won by the receiver or saved by the server. No rule names
     * the doubles server: the plainest, a team losing the serve passes its next turn to its other
     * player.
     */
    public void handlePoint(int team) {
        boolean tennis = gameType.startsWith("tennis"), tieBreak = tieBreak(), setWon = false;
        int player = servingPlayer(), serving = server, receiving = 1 - server;
        count(player, secondServe ? "totsecondserves" : "totfirstserves");
        setCounts[player][COLUMNS.length + (secondServe ? 2 : 0) + (team == server ? 0 : 1)]++;
        secondServe = false;
        if (tennis && !tieBreak && points[receiving] >= 3 && points[receiving] > points[server]) {
            breaks[receiving][0]++;
            breaks[team][team == receiving ? 1 : 2]++;
        }
        points[team]++;
        if (points[team] >= (tennis ? (tieBreak ? 7 : 4) : pointsToWin) && points[team] - points[1 - team] >= 2) {
            setWon = !tennis;
            if (tennis) {
                games[team]++;
                points = new int[2];
                server = 1 - server;
                setWon = tieBreak || games[team] >= 6 && games[team] - games[1 - team] >= 2;
            }
        }
        if (!tennis) {
            server = team;
        }
        if (server != serving) {
            turn[serving] = 1 - turn[serving];
        }
        // the deciding set stays on screen: the result dialog records it (recordEvent)
        boolean matchWon = setWon && ++sets[team] > bestOf / 2;
        if (setWon) {
            setStats[sets[0] + sets[1] - 1] = buildSetStats();
            setCounts = new int[4][COLUMNS.length + 4];
        }
        if (setWon && !matchWon) {
            completed += (tennis ? games[0] + "^" + games[1] : points[0] + "^" + points[1]) + "~";
            points = new int[2];
            games = new int[2];
        }
        showScores();
        ((TextView) rootView.findViewById(R.id.last_op)).setText("Serve: " + teamName(server));
        saveMatch(false);
        if (matchWon) {
            onDialogButtonClick(rootView.findViewWithTag("btn_end"));
        }
    }

    public boolean tieBreak() {
        return gameType.startsWith("tennis") && games[0] == 6 && games[1] == 6 && options[sets[0] + sets[1] == bestOf - 1 ? 1 : 0];
    }

    public void showScores() {
        for (int i = 0; i < 2; i++) {
            int p = points[i], q = points[1 - i];
            dbHelper.setTextByTag("score_team" + (i + 1), !gameType.startsWith("tennis") || tieBreak() ? String.valueOf(p)
                    : p >= 3 && q >= 3 ? (p > q ? "AD" : "40") : TENNIS[p], rootView);
            dbHelper.setTextByTag("game_team" + (i + 1), String.valueOf(gameType.startsWith("tennis") ? games[i] : sets[i]), rootView);
        }
        ((TextView) rootView.findViewById(R.id.score_complete)).setText("");
        ((TextView) rootView.findViewById(R.id.score_complete1)).setText("");
        dbHelper.showScore(rootView, completed);
    }

    public String teamName(int team) {
        return gameMode == 0 ? matchData[SLOTS[team * 2]] : matchData[SLOTS[team * 2]] + "/" + matchData[SLOTS[team * 2 + 1]];
    }

    public void onSettingChecked(int option, CheckBox checkBox) {
        options[option] = checkBox.isChecked();
        dbHelper.saveSetting(OPTIONS[option], checkBox.isChecked() ? "1" : "0");
    }

    public void saveSetting(String value, String name) {
        dbHelper.saveSetting(name, value);
    }

    public void loadSettings() {
        bestOf = Integer.parseInt(dbHelper.getSetting("spin_sets"));
        pointsToWin = Integer.parseInt(dbHelper.getSetting("spin_points"));
        for (int i = 0; i < 3; i++) {
            options[i] = dbHelper.getSetting(OPTIONS[i]).equals("1");
        }
    }

    // the second player of each team only in doubles
    public void updateBasicButtons() {
        dbHelper.setControlVisible("np_spn_p_2", rootView, gameMode == 1, "spn");
        dbHelper.setControlVisible("np_spn_p_4", rootView, gameMode == 1, "spn");
        // the serve buttons in every sport; players 1 and 3's volley errors in tennis, lets in
        // table tennis, pickleball and squash
        boolean tennis = gameType.startsWith("tennis");
        for (String tag : new String[]{"btn_fve_1", "btn_fve_3"}) {
            dbHelper.setControlVisible(tag, rootView, !gameType.equals("badminfree"), "btn");
            ((Button) rootView.findViewWithTag(tag)).setText(tennis ? "FV err" : "Let");
        }
        dbHelper.setControlVisible("btn_bve_1", rootView, tennis, "btn");
        dbHelper.setControlVisible("btn_bve_3", rootView, tennis, "btn");
    }

    // rebuilds the stroke grids: team 1's players 1-2 and team 2's players 3-4, 8 cells a player
    public void resizeButtons(boolean flatCells) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        String[] items = new String[8 + 8 * gameMode];
        String labelMode = options[2] ? "0" : "1";
        PlayerSlotAdapter team1 = new PlayerSlotAdapter(activity, items, gameType, "" + gameMode, width, flatCells, labelMode);
        team1.setListener(this);
        RecyclerView grid = rootView.findViewById(R.id.rv_players12);
        grid.setLayoutManager(new GridLayoutManager(activity, team1.columns));
        grid.setAdapter(team1);
        PlayerAdapter team2 = new PlayerAdapter(activity, items, gameType, "" + gameMode, width, flatCells, labelMode);
        team2.setListener(this);
        grid = rootView.findViewById(R.id.rv_players34);
        grid.setLayoutManager(new GridLayoutManager(activity, team2.spanCount));
        grid.setAdapter(team2);
    }

    public boolean deleteInPlayMatches() {
        return dbHelper.deleteRows("tblinplaymatches", "", null);
    }

    // imported: carry on with match key's rows copied into tblinplaymatches; else a new match key
    public void startGame(Boolean imported, int key) {
        matchData[133] = imported ? String.valueOf(key) : (String) dbHelper.queryList(17, "", " vwnextmatchgame ", 0).get(0);
        resetMatch(false);
        ((TextView) rootView.findViewById(R.id.last_op)).setText("Match " + matchData[133] + ": pick players, then GO");
    }

    public void resetMatch(boolean started) {
        points = new int[2];
        games = new int[2];
        sets = new int[2];
        strokes = new int[4][COLUMNS.length];
        setCounts = new int[4][COLUMNS.length + 4];
        turn = new int[2];
        breaks = new int[2][3];
        secondServe = false;
        setStats = new String[]{"0", "0", "0", "0", "0"};
        completed = "";
        server = 0;
        matchStarted = started;
        startTime = System.currentTimeMillis();
        showScores();
    }

    // the in-play rows back into the screen; none: a new match
    public void loadMatch() {
        ArrayList<String> rows = dbHelper.queryList(23, " order by autoid", " tblinplaymatches ", 0);
        if (rows.isEmpty()) {
            startGame(Boolean.FALSE, 0);
        } else {
            String[] first = rows.get(0).split("\\|"), last = rows.get(rows.size() - 1).split("\\|");
            matchData[133] = first[1];
            gameMode = Integer.parseInt(first[4]);
            completed = first[6];
            server = Integer.parseInt(first[20]) - 1;
            startTime = System.currentTimeMillis() - Long.parseLong(first[27]) * 1000;
            ((TextView) rootView.findViewById(R.id.last_comments)).setText(first[30]);
            gameType = first[65];
            String[] names = {first[48], first[5], first[47], first[46]};
            for (int i = 0; i < 4; i++) {
                matchData[SLOTS[i]] = names[i];
                ((NumberPicker) rootView.findViewById(PICKERS[i])).setValue(Math.max(0, Arrays.asList(labels).indexOf(names[i])));
                for (int s = 0; i < rows.size() && s < COLUMNS.length; s++) {
                    strokes[i * (2 - gameMode)][s] = Integer.parseInt(rows.get(i).split("\\|")[FIELDS[s]]);
                }
            }
            points = new int[]{Integer.parseInt(first[26]), Integer.parseInt(last[26])};
            games = new int[]{Integer.parseInt(first[24]), Integer.parseInt(last[24])};
            sets = new int[]{Integer.parseInt(first[3]), Integer.parseInt(last[3])};
            System.arraycopy(first, 66, setStats, 0, 5);
            for (int t = 0; t < 2; t++) {
                String[] triple = (t == 0 ? first : last)[62].split("~");
                for (int k = 0; triple.length == 3 && k < 3; k++) {
                    breaks[t][k] = Integer.parseInt(triple[k]);
                }
            }
            ((TextView) rootView.findViewById(R.id.score_team1)).setText(teamName(0));
            ((TextView) rootView.findViewById(R.id.score_team2)).setText(teamName(1));
            showScores();
        }
        updateBasicButtons();
        resizeButtons(false);
    }

    // the final line of the result dialog, "team1^team2", as the last set
    public void recordEvent(String event) {
        completed += event + "~";
        showScores();
    }

    /**
     * One row a player (team 1 player 1, team 1 player 2, team 2 player 1, team 2 player 2) in
     * tblinplaymatches; with finalResult also in tblmatches, result from the win flags. A
     * scheduled competition match's tblmatches rows are updated, not added to.
     */
    public void saveMatch(boolean finalResult) {
        boolean scheduled = finalResult && DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "tblmatches", "matches = ?", new String[]{matchData[133]}) > 0;
        dbHelper.deleteRows("tblinplaymatches", "", null);
        for (int p = 0; p < 4; p += 2 - gameMode) {
            int team = p / 2;
            values.clear();
            values.put("pautoid", userKeys[Arrays.asList(labels).indexOf(matchData[SLOTS[p]])]);
            values.put("matches", matchData[133]);
            values.put("matchno", matchData[133]);
            values.put("gametype", gameMode);
            values.put("teamno", team + 1);
            values.put("player0", matchData[16]);
            values.put("teamplayer", gameMode == 1 ? matchData[46] : "");
            values.put("opponent3", matchData[75]);
            values.put("opponent2", gameMode == 1 ? matchData[104] : "");
            values.put("completedscore", completed);
            values.put("result", finalResult ? matchData[SLOTS[p] + 1] : "-99");
            values.put("games", sets[0] + sets[1]);
            values.put("gameswon", sets[team]);
            values.put("gamesgame", games[team]);
            values.put("gamescore", points[team]);
            values.put("gameset", sets[0] + sets[1] + 1);
            values.put("bestofsets", bestOf);
            values.put("playerserving", server + 1);
            values.put("dateofmatch", dbHelper.currentDateTime());
            values.put("matchtime", (System.currentTimeMillis() - startTime) / 1000);
            values.put("match_type", gameType);
            values.put("comments", ((TextView) rootView.findViewById(R.id.last_comments)).getText().toString());
            for (int s = 0; s < COLUMNS.length; s++) {
                values.put(COLUMNS[s], strokes[p][s]);
            }
            values.put("breakptsset1", breaks[team][0] + "~" + breaks[team][1] + "~" + breaks[team][2]);
            values.put("breakptstotal", values.getAsString("breakptsset1"));
            for (int k = 0; k < 5; k++) {
                values.put(SET_COLUMNS[k], setStats[k]);
            }
            dbHelper.insertRow("tblinplaymatches", values);
            if (scheduled) {
                dbHelper.updateRows("tblmatches", values, "matches = ? and pautoid = ? ", new String[]{matchData[133], values.getAsString("pautoid")});
            } else if (finalResult) {
                dbHelper.insertRow("tblmatches", values);
            }
        }
    }

    public void handleMatchEnd(boolean saved, String result) {
        ((TextView) rootView.findViewById(R.id.last_op)).setText("Match over: " + result);
        matchStarted = false;
        exportEnabled = saved;
    }

    public void saveComments(String comments, String matchno) {
        values.clear();
        values.put("comments", comments);
        ((TextView) rootView.findViewById(R.id.last_comments)).setText(comments);
        dbHelper.updateRows("tblinplaymatches", values, "", null);
        dbHelper.updateRows("tblmatches", values, "matches = ? ", new String[]{matchno});
    }

    // the match summary by e-mail to the players and the default addresses
    public void exportMatchData() throws Exception {
        StringBuilder text = new StringBuilder(teamName(0) + " Vs " + teamName(1) + "\r\nScore: " + completed + "\r\n");
        for (int p = 0; p < 4; p += 2 - gameMode) {
            text.append(matchData[SLOTS[p]]).append(":");
            for (int s = 0; s < 8; s++) {
                text.append(" ").append(COLUMNS[s]).append(" ").append(strokes[p][s]);
            }
            text.append("\r\n");
        }
        text.append(((TextView) rootView.findViewById(R.id.last_comments)).getText());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, dbHelper.buildEmailList(matchData[16], matchData[46], matchData[75], matchData[104]).split(","));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Match : " + matchData[133] + ". " + getResources().getString(R.string.app_name) + " App");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
    }
}
