/*
 * Shows match statistics for one player at a time from the local match database, and lets them be
 * emailed or annotated with comments. onCreateView wires the buttons, spinners and swipe refresh.
 * onResume calls loadPlayers, which fills the player spinner and calls loadMatches, which fills
 * the match spinner and shows the career entry through showStats. showStats builds three parallel
 * text columns (values, labels, values or percentages) through buildStatsList and buildStatsText,
 * while exportStats builds padded plain-text lines through buildSummary and buildComparison and
 * hands them to shareByEmail. showStats sets matchId (-99 for career totals) and playerId, and
 * exportStats and saveComments read them afterwards, so both rely on showStats having run for the
 * current selection.
 */
package app.scoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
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
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.SqlText;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;

/**
 * The three action buttons, the swipe refresh, its scroll callback and the confirm dialog's yes
 * button each receive a listener built with a reference to this fragment, and most state lives in
 * public fields rather than locals.
 */
public class RefreshScreen extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflated fragment_stats layout. Every view lookup in this class goes through it, so
     * onCreateView must have set it before any other method runs.
     */
    public View rootView;
    /**
     * Host activity captured in onCreateView. It is the context for dialogs, toasts, spinner
     * adapters and the database helper.
     */
    public Activity activity;
    /**
     * Database helper created in onCreateView from the activity. All queries, percentage
     * conversion, number and duration formatting and the email list go through it.
     */
    public MatchDatabase dbHelper;

    public TextView textView;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;
    public Spinner playerSpinner;
    public Spinner matchSpinner;

    /**
     * Raw query rows, each a single string of fields separated by "|". showStats and exportStats
     * replace it with fresh query results, so its content only means something inside the method
     * that last filled it.
     */
    public ArrayList<String> resultRows = new ArrayList<>();
    /**
     * Match entries for the selected player as returned by query 21, with "Career Stats" inserted
     * at index 0 by loadMatches.
     */
    public ArrayList<String> matchList = new ArrayList<>();
    /**
     * Column texts for the second pair of a four-row match, produced by buildStatsList and
     * appended by showStats under the first pair. Entries 0, 1 and 2 are the left values, the
     * labels and the right values.
     */
    public ArrayList<String> extraLines = new ArrayList<>();

    /**
     * Where and from fragments for the next queryList or update call. Each method that uses them
     * assigns both first, so their value between calls carries no meaning.
     */
    public String whereClause = "";
    public String fromTables = "";
    /**
     * Key of the selected player, -99 until showStats has run. showStats takes it from the first
     * field of the player lookup rows, and the career queries in showStats and exportStats filter
     * pautoid on it.
     */
    public int playerId = -99;

    // Currently selected match and player
    public String selectedMatch = "";
    /**
     * Display name of the chosen player. It feeds the career lookup in showStats, the Player line
     * of buildSummary and the recipient list built in exportStats.
     */
    public String selectedPlayer = "";
    /**
     * -99 marks career mode; any other value is the match number parsed from the chosen match
     * entry. As an Integer it is unboxed in each == -99 comparison.
     */
    public Integer matchId = -99;

    /**
     * Lower-case app name from the helper. "sportsallfree" and "sportsallpro" select query ids 27
     * and 28 instead of 19 and 20 for the match rows; it stays empty, and so the default ids are
     * used, if onCreateView fails before assigning it.
     */
    public String appType = "";

    /**
     * Spinner contents indexed by spinner position. Both start as one-element placeholders until
     * fillPlayerSpinner and loadMatches replace them with arrays of the loaded size.
     */
    public String[] playerNames = new String[1];
    public String[] matchNames = new String[1];
    /**
     * Last positions chosen in the two spinners. exportStats uses them to recover a name when
     * selectedPlayer or selectedMatch is still empty.
     */
    public int playerIndex = 0;
    public int matchIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read the params
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Handles only the help item, showing a dialog whose body is the lb_equationsinstru string
     * placed in the view_txt_info layout. It returns true whenever the help item was chosen, even
     * if building the dialog failed and an error was shown, and false for every other item so the
     * activity or other fragments can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_help) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Help Notes :");
                // Inflated with no parent because the dialog attaches the view itself through
                // setView.
                final View layout = activity.getLayoutInflater().inflate(R.layout.view_txt_info, null);
                TextView tvt = layout.findViewById(R.id.txt_inst_details1);
                tvt.setText(R.string.lb_equationsinstru);

                builder.setView(layout).setPositiveButton("ok", InfoDismissListener.instance);
                builder.create();
                builder.show();
            } catch (Exception e) {
                SqlText.showError(e, SqlText.message("Error on Btn Options! Check App file access. Re-start App."),
                        activity, Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads the player list on every resume, which cascades into loadMatches and showStats, so
     * the spinners and stats are rebuilt from the current database contents each time the fragment
     * returns. Most errors in that chain are caught inside the called methods; this catch only
     * covers what escapes them.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadPlayers();
        } catch (Exception e) {
            Toast.makeText(activity, "Issue onresume", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the stats views for one match spinner entry. Text containing "Career Stats" selects
     * career mode; any other text is split on "-" and its first part is the match number, so an
     * entry "12-..." gives matchId 12. The method first looks up the player rows to set playerId,
     * then queries the match rows, formats them through buildStatsList and writes five text views.
     * An exception anywhere ends in the catch with an error message and leaves any view not yet
     * written unchanged.
     */
    public final void showStats(String matchSelected) {
        String[] myResults;
        try {

            if (!matchSelected.contains("Career Stats")) {
                myResults = matchSelected.split("\\-");
                // Integer.valueOf throws NumberFormatException when the text before the first
                // hyphen is not a number, which sends control to the catch before any view is
                // touched.
                matchId = Integer.valueOf(myResults[0]);
                fromTables = " tbluserdetails u , tblmatches n";
                // The single-match lookup joins user details to the match row whose pautoid
                // belongs to that match number; the number is compared as a quoted text value.
                whereClause = " where u.userkey = n.pautoid and n.pautoid = (select " +
                        "pautoid from tblmatches where matchno = '" +
                        myResults[0] + "') order by u.username ";
            } else {
                matchId = -99;
                // The career lookup joins user details to the user-name row of the selected
                // display name. Doubling each single quote keeps a name containing an apostrophe a
                // valid SQL string literal.
                fromTables = " tbluserdetails u , tblusernames n";
                whereClause = " where u.userkey = n.userkey and n.userkey = (select " +
                        "userkey from tblusernames where displayname = '" +
                        selectedPlayer.replace("'", "''") + "')";
            }

            // Query 16 returns the joined rows. Each row is split on "|" and its first field
            // parsed into playerId, so with several rows the last one decides playerId and with no
            // rows playerId keeps the value from the previous call.
            resultRows = dbHelper.queryList(16, whereClause, fromTables, 0);

            if (resultRows.size() > 0) {
                for (int i = 0; i < resultRows.size(); i++) {
                    myResults = (resultRows.get(i).split("\\|"));
                    if (myResults.length > 0) {
                        playerId = Integer.parseInt(myResults[0]);
                        Integer.parseInt(myResults[9]);
                    }
                }
            }

            // Empties the lookup rows before the list is replaced by the match query below.
            resultRows.clear();

            // Career mode reads every row of this player whose result is not -99; single-match
            // mode reads every row of the match, ordered by autoid and then teamno. buildStatsList
            // pairs rows by index, so this order decides which rows are shown against each other.
            if (matchId == -99) {
                whereClause = " where pautoid = " + playerId + " and result <> -99";
                fromTables = " tblmatches ";
                switch (appType) {
                    case "sportsallfree":
                    case "sportsallpro":
                        resultRows = dbHelper.queryList(27, whereClause, fromTables, 0);
                        break;
                    default:
                        resultRows = dbHelper.queryList(19, whereClause, fromTables, 0);
                }
            } else {
                whereClause = " where matches = " + matchId + " order by autoid,teamno asc";
                fromTables = " tblmatches ";
                switch (appType) {
                    case "sportsallfree":
                    case "sportsallpro":
                        resultRows = dbHelper.queryList(28, whereClause, fromTables, 0);
                        break;
                    default:
                        resultRows = dbHelper.queryList(20, whereClause, fromTables, 0);
                }
            }

            //loop thru and display
            StringBuilder mainStats = new StringBuilder();
            StringBuilder stats = new StringBuilder();
            StringBuilder percent = new StringBuilder();
            // Cleared before buildStatsList, which only replaces extraLines for a four-row match,
            // so lines left from an earlier four-row view are not appended to a singles or career
            // view.
            extraLines.clear();
            String displayStr = "";
            String comments;

            // The table is made visible only when rows exist; with no rows the no-data text is
            // shown and the table keeps whatever visibility it already had.
            if (!resultRows.isEmpty()) {
                TableLayout tableLayout = rootView.findViewById(R.id.tbl_main_stats);
                tableLayout.setVisibility(View.VISIBLE);
                // With showPlayer false each career row carries the match type, played and won
                // lines. In career mode the list holds six entries per row; in match mode it holds
                // the eight entries of buildStatsText, or none when the match has a row count
                // other than 2 or 4.
                ArrayList<String> resultLines = buildStatsList(resultRows, false);
                if (!resultLines.isEmpty()) {
                    if (matchId == -99) {
                        // Steps by three over six-entry groups, so each group is visited twice:
                        // once at its three columns and once at its three empty padding strings,
                        // which fail the empty check and are skipped. For two career rows i takes
                        // 0, 3, 6 and 9, and only 0 and 6 are appended. Value columns starting
                        // with "0" are skipped as well, and each kept block ends with a "====="
                        // line in all three columns so they stay aligned.
                        for (int i = 0; i < resultLines.size(); i = i + 3) {

                            String valueColumn = resultLines.get(i + 1);
                            if (!valueColumn.startsWith("0") && !valueColumn.equals("")) {
                                mainStats.append(resultLines.get(i));
                                stats.append(resultLines.get(i + 1));
                                percent.append(resultLines.get(i + 2));
                                mainStats.append("=====\r\n");
                                stats.append("=====\r\n");
                                percent.append("=====\r\n");
                            }
                        }
                    } else {
                        // Match mode uses the eight entries of buildStatsText by position: 0 to 2
                        // are the columns, 5 the date, 6 the stored duration, 7 the score line and
                        // 3 further text, combined into the header for tvt_general.
                        mainStats = new StringBuilder(resultLines.get(0));
                        stats = new StringBuilder(resultLines.get(1));
                        percent = new StringBuilder(resultLines.get(2));
                        // formatMinutesSeconds turns entry 6 into the Time text; the date and time
                        // line, the score line and entry 3 then follow one another on separate
                        // lines.
                        String duration = dbHelper.formatMinutesSeconds(resultLines.get(6));
                        String mydate = "Date:" + resultLines.get(5) + " Time:" +
                                duration + "\r\n";
                        mydate = mydate + resultLines.get(7) + "\r\n";
                        displayStr = mydate + resultLines.get(3);
                    }

                    // Entry 3 goes to tvt_match_comments and entry 4 to the textcomments view
                    // whose text saveComments stores. In career mode both are padding strings, so
                    // both views are emptied.
                    String matchComments = resultLines.get(3);
                    comments = resultLines.get(4);
                    // tvt_general gets the date, time and score header in match mode and an empty
                    // string in career mode; displayStr is then reused to carry the match comments
                    // to tvt_match_comments.
                    textView = rootView.findViewById(R.id.tvt_general);
                    textView.setText(displayStr);
                    displayStr = matchComments;
                } else {
                    comments = "";
                }

                // For a four-row match the second pair's columns follow a blank line in each of
                // the three columns, so every column gains the same number of lines and the rows
                // stay level.
                if (!extraLines.isEmpty()) {
                    mainStats.append("\r\n");
                    mainStats.append(extraLines.get(0));

                    stats.append("\r\n");
                    stats.append(extraLines.get(1));

                    percent.append("\r\n");
                    percent.append(extraLines.get(2));
                }

                // Covers career mode when every group was skipped, which leaves mainStats empty,
                // so the table shows the no-data text instead of blank columns.
                if (mainStats.length() < 2) {
                    mainStats = new StringBuilder("No Player Match Data Exists. Player must complete a match.");
                }
            } else {
                mainStats = new StringBuilder("No Player Match Data Exists. Player must complete a match.");
                comments = "";
            }

            // The columns are separate TextViews that line up row by row only because every
            // builder step adds exactly one line to each of the three texts.
            textView = rootView.findViewById(R.id.tvt_item);
            textView.setText(mainStats.toString());
            textView = rootView.findViewById(R.id.tvt_value);
            textView.setText(stats.toString());
            textView = rootView.findViewById(R.id.tvt_percentage);
            textView.setText(percent.toString());
            textView = rootView.findViewById(R.id.tvt_match_comments);
            textView.setText(displayStr);
            textView = rootView.findViewById(R.id.textcomments);
            textView.setText(comments);
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Displaying Stats ! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Turns one career row into export lines, each three padLabel columns: label, count and
     * percentage. Every percentage divides one numeric field by another and passes the ratio to
     * toPercent before formatting with "%1.1f". A zero denominator gives NaN or Infinity from
     * double division rather than an exception, while a non-numeric field throws and the catch
     * returns the lines built so far.
     */
    public final ArrayList<String> buildSummary(String[] myResults) {
        StringBuilder value;
        ArrayList<String> stringList = new ArrayList<>();
        double num;
        String temp;
        try {

            String sportName, tempSport;

            // Field 31 counts as a sport code only when longer than five characters; shorter or
            // empty values fall back to the app name.
            if (myResults[31].length() > 5)
                tempSport = myResults[31];
            else
                tempSport = dbHelper.getLowerAppName();

            // Known codes map to a display name; any other text, tennis codes included, falls to
            // the default "Tennis".
            switch (tempSport) {
                case "badminpro":
                case "badminfree":
                    sportName = "Badminton";
                    break;
                case "squashfree":
                case "squashpro":
                    sportName = "Squash";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    sportName = "Table Tennis";
                    break;
                case "picklefree":
                case "picklepro":
                    sportName = "Pickle Ball";
                    break;
                default:
                    sportName = "Tennis";
                    break;
            }

            // Each line is three padLabel columns of at least 30 characters, so the exported text
            // lines up when shown in a fixed-width font.
            value = new StringBuilder(padLabel("Player: ") + padLabel(selectedPlayer) + padLabel(" "));
            stringList.add(value.toString());
            value = new StringBuilder(padLabel("Match Type: ") + padLabel(sportName) + padLabel(" "));
            stringList.add(value.toString());

            // Matches played has no ratio, so its third column holds " % " instead. Matches won is
            // field 1 over field 0: 3 won of 4 played gives the ratio 0.75 for toPercent.
            value = new StringBuilder(padLabel("Matches Played: ") + padLabel(myResults[0]) + padLabel(" % "));
            stringList.add(value.toString());
            num = dbHelper.toPercent(Double.parseDouble(myResults[1]) / Double.parseDouble(myResults[0]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Matches Won: ") + padLabel(myResults[1]) + padLabel(temp));
            stringList.add(value.toString());

            // Field 21 is the denominator for aces, first serves and faults; field 19 for
            // first-serve aces and tennis first-serve faults; field 20 for the tennis second-serve
            // lines.
            num = dbHelper.toPercent(Double.parseDouble(myResults[22]) / Double.parseDouble(myResults[21]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Number of Aces: ") + padLabel(myResults[22]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[19]) / Double.parseDouble(myResults[21]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Total 1st Serves: ") + padLabel(myResults[19]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[2]) / Double.parseDouble(myResults[19]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("First Serve Aces: ") + padLabel(myResults[2]) + padLabel(temp));
            stringList.add(value.toString());

            // Only the listed codes add sport-specific lines; any other code, pro codes and
            // all-sports names included, gets just the shared lines.
            switch (tempSport) {
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[20]) / Double.parseDouble(myResults[21]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Total 2nd Serves: ") + padLabel(myResults[20]) + padLabel(temp));
                    stringList.add(value.toString());
                    num = dbHelper.toPercent(Double.parseDouble(myResults[4]) / Double.parseDouble(myResults[20]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Second Serve Aces: ") + padLabel(myResults[4]) + padLabel(temp));
                    stringList.add(value.toString());
                    break;
            }

            value = new StringBuilder(padLabel("Total Aces Against: ") + padLabel(myResults[3]) + padLabel("N/A"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[23]) / Double.parseDouble(myResults[21]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Faults: ") + padLabel(myResults[23]) + padLabel(temp));
            stringList.add(value.toString());

            switch (tempSport) {
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[12]) / Double.parseDouble(myResults[19]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("First Serve Faults: ") + padLabel(myResults[12]) + padLabel(temp));
                    stringList.add(value.toString());
                    num = dbHelper.toPercent(Double.parseDouble(myResults[13]) / Double.parseDouble(myResults[20]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Second Serve Faults: ") + padLabel(myResults[13]) + padLabel(temp));
                    stringList.add(value.toString());
                    break;
            }

            // Winners use field 24 as denominator, errors field 26 and unforced errors field 25.
            num = dbHelper.toPercent(Double.parseDouble(myResults[6]) / Double.parseDouble(myResults[24]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Winners FH: ") + padLabel(myResults[6]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[7]) / Double.parseDouble(myResults[24]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Winners BH: ") + padLabel(myResults[7]) + padLabel(temp));
            stringList.add(value.toString());

            // Field 27 is labelled Let Serves for table tennis, Let Wins for squash and, further
            // down, Error ForeHand Volley for tennis, always over field 29. Volley winners use
            // fields 15 and 16 over field 30; squash adds them inside its own case rather than by
            // falling through.
            switch (tempSport) {
                case "tbltennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[27]) / Double.parseDouble(myResults[29]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Let Serves: ") + padLabel(myResults[27]) + padLabel(temp));
                    stringList.add(value.toString());
                    break;
                case "squashfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[27]) / Double.parseDouble(myResults[29]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Let Wins: ") + padLabel(myResults[27]) + padLabel(temp));
                    stringList.add(value.toString());
                    num = dbHelper.toPercent(Double.parseDouble(myResults[15]) / Double.parseDouble(myResults[30]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Winners FV: ") + padLabel(myResults[15]) + padLabel(temp));
                    stringList.add(value.toString());
                    num = dbHelper.toPercent(Double.parseDouble(myResults[16]) / Double.parseDouble(myResults[30]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Winners BV: ") + padLabel(myResults[16]) + padLabel(temp));
                    stringList.add(value.toString());
                    break;
                case "picklefree":
                case "badminfree":
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[15]) / Double.parseDouble(myResults[30]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Winners FV: ") + padLabel(myResults[15]) + padLabel(temp));
                    stringList.add(value.toString());
                    num = dbHelper.toPercent(Double.parseDouble(myResults[16]) / Double.parseDouble(myResults[30]));
                    temp = dbHelper.formatNumber(num, "%1.1f");
                    value = new StringBuilder(padLabel("Winners BV: ") + padLabel(myResults[16]) + padLabel(temp));
                    stringList.add(value.toString());
                    break;
            }

            num = dbHelper.toPercent(Double.parseDouble(myResults[17]) / Double.parseDouble(myResults[26]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Errors FH:") + padLabel(myResults[17]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[18]) / Double.parseDouble(myResults[26]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Errors BH:") + padLabel(myResults[18]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[10]) / Double.parseDouble(myResults[25]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Unforced ForeHand:") + padLabel(myResults[10]) + padLabel(temp));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[11]) / Double.parseDouble(myResults[25]));
            temp = dbHelper.formatNumber(num, "%1.1f");
            value = new StringBuilder(padLabel("Unforced BackHand:") + padLabel(myResults[11]) + padLabel(temp));
            stringList.add(value.toString());

            if ("tennisfree".equals(tempSport)) {

                num = dbHelper.toPercent(Double.parseDouble(myResults[27]) / Double.parseDouble(myResults[29]));
                temp = dbHelper.formatNumber(num, "%1.1f");
                value = new StringBuilder(padLabel("Error ForeHand Volley:") + padLabel(myResults[27]) + padLabel(temp));
                stringList.add(value.toString());

                num = dbHelper.toPercent(Double.parseDouble(myResults[28]) / Double.parseDouble(myResults[29]));
                temp = dbHelper.formatNumber(num, "%1.1f");
                value = new StringBuilder(padLabel("Error BackHand Volley:") + padLabel(myResults[28]) + padLabel(temp));
                stringList.add(value.toString());

            }
            return stringList;
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Accessing Stats! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
            return stringList;
        }
    }

    /**
     * Builds export lines that set two match rows side by side: the left player's value, the label
     * and the right player's value, each padded by padLabel, with the percentage in brackets after
     * each count. Match rows carry the sport code in field 42 instead of 31. playerstats adds a
     * date, type, duration and score header and selects which set counters are read; exportStats
     * passes true for the first pair and false for the second pair of a four-row match. Any
     * exception returns the lines built so far.
     */
    public final ArrayList<String> buildComparison(String[] myResults, String[] myResults2,
                                                   String player1, String player2, Boolean playerstats) {
        String sportName, tempSport;

        String[] myResults5, myResults6;
        double num;

        StringBuilder value;
        String temp;

        ArrayList<String> stringList = new ArrayList<>();
        try {

            if (myResults[42].length() > 5)
                tempSport = myResults[42];
            else
                tempSport = dbHelper.getLowerAppName();

            switch (tempSport) {
                case "tennisfree":
                case "tennispro":
                    sportName = "Tennis";
                    break;
                case "badminpro":
                case "badminfree":
                    sportName = "Badminton";
                    break;
                case "squashfree":
                case "squashpro":
                    sportName = "Squash";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    sportName = "Table Tennis";
                    break;
                case "picklefree":
                case "picklepro":
                    sportName = "Pickle Ball";
                    break;
                default:
                    sportName = "Tennis";
                    break;
            }

            // The header uses field 32 as the date, field 33 as the duration passed to
            // formatMinutesSeconds and field 28 as the score.
            if (playerstats) {
                //get date, time, score
                temp = myResults[32];
                value = new StringBuilder(padLabel("Match Date : ") + padLabel(temp) + padLabel(""));
                stringList.add(value.toString());
                value = new StringBuilder(padLabel("Match Type : ") + padLabel(sportName) + padLabel(""));
                stringList.add(value.toString());
                String displayStr = dbHelper.formatMinutesSeconds(myResults[33]);
                value = new StringBuilder(padLabel("Match Duration : ") + padLabel(displayStr) + padLabel(""));
                stringList.add(value.toString());
                // Every "to" becomes "-" and every "~" becomes ", ". For "6to4~6to3~" this gives
                // "6-4, 6-3, "; the trailing separator is trimmed to "6-4, 6-3," and its last
                // character dropped, leaving "6-4, 6-3".
                displayStr = myResults[28].replace("to", "-").replace("~", ", ");
                if (displayStr.endsWith(", ")) {
                    displayStr = displayStr.trim();
                    displayStr = displayStr.substring(0, displayStr.length() - 1);
                }
                value = new StringBuilder(padLabel("Score :") + padLabel(displayStr) + padLabel(""));
                stringList.add(value.toString());
            }

            // The first line names both players around the "Players" label, and field 29 of each
            // row fills the Win/Loss line.
            value = new StringBuilder(padLabel(player1) + padLabel("Players") + padLabel(player2));
            stringList.add(value.toString());
            temp = myResults[29];
            value = new StringBuilder(padLabel(temp) + padLabel("Win/Loss") + padLabel(myResults2[29]));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[22]) / Double.parseDouble(myResults[21]));
            // Each side shows its count followed by the formatted percentage in brackets, such as
            // a count of 4 followed by "(", the formatted value and "%)"; the right side's text is
            // built inline in the same pattern.
            temp = myResults[22] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[22]) / Double.parseDouble(myResults2[21]));
            value = new StringBuilder(padLabel(temp) + padLabel("Aces: ") + padLabel(myResults2[22] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            // 1st serve
            num = dbHelper.toPercent(Double.parseDouble(myResults[19]) / Double.parseDouble(myResults[21]));
            temp = myResults[19] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[19]) / Double.parseDouble(myResults2[21]));
            value = new StringBuilder(padLabel(temp) + padLabel("Total 1st Serves: ") + padLabel(myResults2[19] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            switch (tempSport) {
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[20]) / Double.parseDouble(myResults[21]));
                    temp = myResults[20] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[20]) / Double.parseDouble(myResults2[21]));
                    value = new StringBuilder(padLabel(temp) + padLabel("Total 2nd Serves: ") + padLabel(myResults2[20] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                    break;
            }

            num = dbHelper.toPercent(Double.parseDouble(myResults[2]) / Double.parseDouble(myResults[19]));
            temp = myResults[2] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[2]) / Double.parseDouble(myResults2[19]));
            value = new StringBuilder(padLabel(temp) + padLabel("1st Serve Aces: ") + padLabel(myResults2[2] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            switch (tempSport) {
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[4]) / Double.parseDouble(myResults[20]));
                    temp = myResults[4] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[4]) / Double.parseDouble(myResults2[20]));
                    value = new StringBuilder(padLabel(temp) + padLabel("2nd Serve Aces: ") + padLabel(myResults2[4] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                    break;
            }

            // Aces against has no denominator, so both sides show "(N/A%)" after the count.
            temp = myResults[3] + "(N/A%)";
            value = new StringBuilder(padLabel(temp) + padLabel("Aces Against: ") + padLabel(myResults2[3] + "(N/A%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[23]) / Double.parseDouble(myResults[21]));
            temp = myResults[23] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[23]) / Double.parseDouble(myResults2[21]));
            value = new StringBuilder(padLabel(temp) + padLabel("Faults: ") + padLabel(myResults2[23] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[12]) / Double.parseDouble(myResults[19]));
            temp = myResults[12] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[12]) / Double.parseDouble(myResults2[19]));
            value = new StringBuilder(padLabel(temp) + padLabel("1st Serve Faults: ") + padLabel(myResults2[12] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            switch (tempSport) {
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[13]) / Double.parseDouble(myResults[20]));
                    temp = myResults[13] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[13]) / Double.parseDouble(myResults2[20]));
                    value = new StringBuilder(padLabel(temp) + padLabel("2nd Serve Faults: ") + padLabel(myResults2[13] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());

                    String[] breakpointText1;
                    String[] breakpointText2;
                    // A value without "~" is treated as three "0.0" parts, whose 0/0 ratio is NaN.
                    // With "5~2~1" the won count is 2 and the ratio passed to toPercent is 2/5 =
                    // 0.4.
                    if (myResults[41].contains("~"))
                        breakpointText1 = myResults[41].split("~"); //break pts created ~ won ~ saved
                    else
                        breakpointText1 = new String[]{"0.0", "0.0", "0.0"};
                    num = dbHelper.toPercent(Double.parseDouble(breakpointText1[1]) / Double.parseDouble(breakpointText1[0]));
                    temp = breakpointText1[1] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    if (myResults2[41].contains("~"))
                        breakpointText2 = myResults2[41].split("~");
                    else
                        breakpointText2 = new String[]{"0.0", "0.0", "0.0"};
                    num = dbHelper.toPercent(Double.parseDouble(breakpointText2[1]) / Double.parseDouble(breakpointText2[0]));
                    value = new StringBuilder(padLabel(temp) + padLabel("Break Points Won ") + padLabel(breakpointText2[1] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());

                    // Saved and total break points are printed as the raw parts at positions 2 and
                    // 0, with no percentage.
                    value = new StringBuilder(padLabel(breakpointText1[2]) + padLabel("Break Points Saved:") + padLabel(breakpointText2[2]));
                    stringList.add(value.toString());

                    value = new StringBuilder(padLabel(breakpointText1[0]) + padLabel("Total Break Points:") + padLabel(breakpointText2[0]));
                    stringList.add(value.toString());
                    break;
            }

            num = dbHelper.toPercent(Double.parseDouble(myResults[6]) / Double.parseDouble(myResults[24]));
            temp = myResults[6] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[6]) / Double.parseDouble(myResults2[24]));
            value = new StringBuilder(padLabel(temp) + padLabel("WinnersFH: ") + padLabel(myResults2[6] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[7]) / Double.parseDouble(myResults[24]));
            temp = myResults[7] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[7]) / Double.parseDouble(myResults2[24]));
            value = new StringBuilder(padLabel(temp) + padLabel("WinnersBH: ") + padLabel(myResults2[7] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            // Table tennis gets only its let line, squash and pickleball add a let line with
            // different labels and fall through to the volley winners, and badminton and tennis
            // get only the volley winners. Lets use field 34 over 36 and volley winners fields 15
            // and 16 over 40; other codes add nothing here.
            switch (tempSport) {
                case "tbltennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                    temp = myResults[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                    value = new StringBuilder(padLabel(temp) + padLabel("Let Serves:") + padLabel(myResults2[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                    break;
                case "squashfree":
                case "picklefree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                    temp = myResults[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                    if (tempSport.equals("squashfree"))
                        value = new StringBuilder(padLabel(temp) + padLabel("Let Wins:") + padLabel(myResults2[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    else
                        value = new StringBuilder(padLabel(temp) + padLabel("Let Serves:") + padLabel(myResults2[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                    // fall through to the volley winners
                case "badminfree":
                case "tennisfree":
                    num = dbHelper.toPercent(Double.parseDouble(myResults[15]) / Double.parseDouble(myResults[40]));
                    temp = myResults[15] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[15]) / Double.parseDouble(myResults2[40]));
                    value = new StringBuilder(padLabel(temp) + padLabel("WinnersFV: ") + padLabel(myResults2[15] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());

                    num = dbHelper.toPercent(Double.parseDouble(myResults[16]) / Double.parseDouble(myResults[40]));
                    temp = myResults[16] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[16]) / Double.parseDouble(myResults2[40]));
                    value = new StringBuilder(padLabel(temp) + padLabel("WinnersBV: ") + padLabel(myResults2[16] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                    break;
            }

            num = dbHelper.toPercent(Double.parseDouble(myResults[17]) / Double.parseDouble(myResults[26]));
            temp = myResults[17] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[17]) / Double.parseDouble(myResults2[26]));
            value = new StringBuilder(padLabel(temp) + padLabel("ErrorsFH:") + padLabel(myResults2[17] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[18]) / Double.parseDouble(myResults[26]));
            temp = myResults[18] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[18]) / Double.parseDouble(myResults2[26]));
            value = new StringBuilder(padLabel(temp) + padLabel("ErrorsBH:") + padLabel(myResults2[18] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[10]) / Double.parseDouble(myResults[25]));
            temp = myResults[10] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[10]) / Double.parseDouble(myResults2[25]));
            value = new StringBuilder(padLabel(temp) + padLabel("Uf FH:") + padLabel(myResults2[10] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            num = dbHelper.toPercent(Double.parseDouble(myResults[11]) / Double.parseDouble(myResults[25]));
            temp = myResults[11] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
            num = dbHelper.toPercent(Double.parseDouble(myResults2[11]) / Double.parseDouble(myResults2[25]));
            value = new StringBuilder(padLabel(temp) + padLabel("Uf BH:") + padLabel(myResults2[11] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
            stringList.add(value.toString());

            // Tennis volley errors use fields 34 and 35 over 36, the same fields the let lines use
            // for other sports.
            if ("tennisfree".equals(tempSport)) {

                num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                temp = myResults[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                value = new StringBuilder(padLabel(temp) + padLabel("Error FHV:") + padLabel(myResults2[34] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                stringList.add(value.toString());

                num = dbHelper.toPercent(Double.parseDouble(myResults[35]) / Double.parseDouble(myResults[36]));
                temp = myResults[35] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                num = dbHelper.toPercent(Double.parseDouble(myResults2[35]) / Double.parseDouble(myResults2[36]));
                value = new StringBuilder(padLabel(temp) + padLabel("Error BHV:") + padLabel(myResults2[35] + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                stringList.add(value.toString());
            }

            // Placeholders of 70 slots; each is replaced by the split of a set field before any
            // read, because a set that was not split is skipped by the displayFlag check.
            myResults5 = new String[70];
            myResults6 = new String[70];
            boolean displayFlag = false;
            //per set displays, when sets exist
            if (myResults.length > 42) {
                // Sets one to five come from fields 43 to 47 of each row. A set is shown only when
                // both players' field is longer than two characters. Each field is split on "^"
                // into per-set counters, which are read by fixed position below.
                for (int i = 0; i < 5; i++) {
                    switch (i) {
                        case 0:
                            if (myResults[43].length() > 2 && myResults2[43].length() > 2) {
                                stringList.add("First Sets Stats:");
                                myResults5 = myResults[43].split("\\^");
                                myResults6 = myResults2[43].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 1:
                            if (myResults[44].length() > 2 && myResults2[44].length() > 2) {
                                stringList.add("Second Sets Stats:");
                                myResults5 = myResults[44].split("\\^");
                                myResults6 = myResults2[44].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 2:
                            if (myResults[45].length() > 2 && myResults2[45].length() > 2) {
                                stringList.add("Third Sets Stats:");
                                myResults5 = myResults[45].split("\\^");
                                myResults6 = myResults2[45].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 3:
                            if (myResults[46].length() > 2 && myResults2[46].length() > 2) {
                                stringList.add("Fourth Sets Stats:");
                                myResults5 = myResults[46].split("\\^");
                                myResults6 = myResults2[46].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 4:
                            if (myResults[47].length() > 2 && myResults2[47].length() > 2) {
                                stringList.add("Fifth Sets Stats:");
                                myResults5 = myResults[47].split("\\^");
                                myResults6 = myResults2[47].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                    }
                    //skip sets that are not displayed
                    if (!displayFlag) {
                        continue;
                    }

                    int sum, sum2, errSum, errSum2, total, total2;
                    // playerstats chooses which counter positions are read: true reads positions
                    // 63 to 66 for the left player and 51 to 54 for the right, false reads 55 to
                    // 58 and 59 to 62. Total Serves adds all four serve counters; left counters
                    // 10, 2, 3 and 5 give 20.
                    if (playerstats) {
                        sum = Integer.parseInt(myResults5[63]) + Integer.parseInt(myResults5[64]) + Integer.parseInt(myResults5[65]) +
                                Integer.parseInt(myResults5[66]);
                        sum2 = Integer.parseInt(myResults6[51]) + Integer.parseInt(myResults6[52]) + Integer.parseInt(myResults6[53]) +
                                Integer.parseInt(myResults6[54]);
                        value = new StringBuilder(padLabel(String.valueOf(sum)) + padLabel("Total Serves:") + padLabel(String.valueOf(sum2)));
                        stringList.add(value.toString());

                        // First serves are positions 63 and 66 added, and the win share is
                        // position 63 over that sum: 6 and 4 give "10(" followed by the formatted
                        // toPercent of 0.6. A zero sum divides a double by int 0 and gives NaN or
                        // Infinity, not an exception.
                        sum = Integer.parseInt(myResults5[63]) + Integer.parseInt(myResults5[66]);
                        num = dbHelper.toPercent(Double.parseDouble(myResults5[63]) / sum);
                        temp = sum + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                        sum2 = Integer.parseInt(myResults6[52]) + Integer.parseInt(myResults6[54]);
                        num = dbHelper.toPercent(Double.parseDouble(myResults6[52]) / sum2);
                        value = new StringBuilder(padLabel(temp) + padLabel("1st Serves(%Win):") + padLabel(sum2 + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                        stringList.add(value.toString());

                        if (tempSport.equals("tennisfree")) {
                            sum = Integer.parseInt(myResults5[64]) + Integer.parseInt(myResults5[65]);
                            num = dbHelper.toPercent(Double.parseDouble(myResults5[65]) / sum);
                            temp = sum + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                            sum2 = Integer.parseInt(myResults6[51]) + Integer.parseInt(myResults6[53]);
                            num = dbHelper.toPercent(Double.parseDouble(myResults6[51]) / sum2);
                            value = new StringBuilder(padLabel(temp) + padLabel("2nd Serves(%Win):") + padLabel(sum2 + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                            stringList.add(value.toString());
                        }

                        // Single counters are printed as stored, with the right player's value
                        // read two positions after the left player's, for example aces at 43 and
                        // 45.
                        value = new StringBuilder(padLabel(myResults5[43]) + padLabel("1st Serve Aces:") + padLabel(myResults6[45]));
                        stringList.add(value.toString());

                        if (tempSport.equals("tennisfree")) {
                            value = new StringBuilder(padLabel(myResults5[47]) + padLabel("2st Serve Aces:") + padLabel(myResults6[49]));
                            stringList.add(value.toString());
                        }

                        value = new StringBuilder(padLabel(myResults5[39]) + padLabel("WinnersFH:") + padLabel(myResults6[41]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[35]) + padLabel("WinnersBH:") + padLabel(myResults6[37]));
                        stringList.add(value.toString());

                        // Same sport split as the match totals above, applied to set counters;
                        // position 23 on the left (25 on the right) is the let count here and, for
                        // tennis below, the forehand volley error count.
                        switch (tempSport) {
                            case "tbltennisfree":
                                value = new StringBuilder(padLabel(myResults5[23]) + padLabel("Let Serves:") + padLabel(myResults6[25]));
                                stringList.add(value.toString());
                                break;
                            case "squashfree":
                            case "picklefree":
                                value = new StringBuilder(padLabel(myResults5[23]) + padLabel("Let Serves:") + padLabel(myResults6[25]));
                                stringList.add(value.toString());
                                // fall through to the volley winners
                            case "badminfree":
                            case "tennisfree":
                                value = new StringBuilder(padLabel(myResults5[31]) + padLabel("WinnersFV:") + padLabel(myResults6[33]));
                                stringList.add(value.toString());

                                value = new StringBuilder(padLabel(myResults5[27]) + padLabel("WinnersBV:") + padLabel(myResults6[29]));
                                stringList.add(value.toString());
                                break;
                        }

                        if (tempSport.equals("tennisfree")) {
                            value = new StringBuilder(padLabel(myResults5[23]) + padLabel("ErrorsFV:") + padLabel(myResults6[25]));
                            stringList.add(value.toString());

                            value = new StringBuilder(padLabel(myResults5[19]) + padLabel("ErrorsBV:") + padLabel(myResults6[21]));
                            stringList.add(value.toString());
                        }

                        value = new StringBuilder(padLabel(myResults5[4]) + padLabel("ErrorsFH:") + padLabel(myResults6[6]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[12]) + padLabel("ErrorsBH:") + padLabel(myResults6[14]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[8]) + padLabel("Uf FH:") + padLabel(myResults6[10]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[0]) + padLabel("Uf BH:") + padLabel(myResults6[2]));
                        stringList.add(value.toString());

                        // Win Points adds the four winner counters 27, 31, 35 and 39; sum now
                        // holds this total, which the Total Points line after the branch relies
                        // on.
                        sum = Integer.parseInt(myResults5[27]) + Integer.parseInt(myResults5[31]) + Integer.parseInt(myResults5[35])
                                + Integer.parseInt(myResults5[39]);
                        sum2 = Integer.parseInt(myResults6[29]) + Integer.parseInt(myResults6[33]) + Integer.parseInt(myResults6[37])
                                + Integer.parseInt(myResults6[41]);
                        value = new StringBuilder(padLabel(String.valueOf(sum)) + padLabel("Win Points:") + padLabel(String.valueOf(sum2)));
                        stringList.add(value.toString());

                        // Error Points adds the four error counters, and tennis also adds the two
                        // volley error counters at 19 and 23.
                        errSum = Integer.parseInt(myResults5[0]) + Integer.parseInt(myResults5[8]) + Integer.parseInt(myResults5[12])
                                + Integer.parseInt(myResults5[4]);
                        if (tempSport.equals("tennisfree"))
                            errSum += Integer.parseInt(myResults5[19]) + Integer.parseInt(myResults5[23]);
                        errSum2 = Integer.parseInt(myResults6[2]) + Integer.parseInt(myResults6[10]) + Integer.parseInt(myResults6[14])
                                + Integer.parseInt(myResults6[6]);
                        if (tempSport.equals("tennisfree"))
                            errSum2 = Integer.parseInt(myResults6[21]) + Integer.parseInt(myResults6[25]) + errSum2;
                        value = new StringBuilder(padLabel(String.valueOf(errSum)) + padLabel("Error Points:") + padLabel(String.valueOf(errSum2)));
                        stringList.add(value.toString());
                    } else {
                        //first serve pts wins
                        sum = Integer.parseInt(myResults5[55]) + Integer.parseInt(myResults5[56]) + Integer.parseInt(myResults5[57]) +
                                Integer.parseInt(myResults5[58]);
                        sum2 = Integer.parseInt(myResults6[59]) + Integer.parseInt(myResults6[60]) + Integer.parseInt(myResults6[61]) +
                                Integer.parseInt(myResults6[62]);
                        value = new StringBuilder(padLabel(String.valueOf(sum)) + padLabel("Total Serves:") + padLabel(String.valueOf(sum2)));
                        stringList.add(value.toString());

                        sum = Integer.parseInt(myResults5[56]) + Integer.parseInt(myResults5[58]);
                        num = dbHelper.toPercent(Double.parseDouble(myResults5[56]) / sum);
                        temp = sum + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                        sum2 = Integer.parseInt(myResults6[60]) + Integer.parseInt(myResults6[62]);
                        num = dbHelper.toPercent(Double.parseDouble(myResults6[60]) / sum2);
                        value = new StringBuilder(padLabel(temp) + padLabel("1st Serves(%Win):") + padLabel(sum2 + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                        stringList.add(value.toString());

                        if (tempSport.equals("tennisfree")) {
                            sum = Integer.parseInt(myResults5[55]) + Integer.parseInt(myResults5[57]);
                            num = dbHelper.toPercent(Double.parseDouble(myResults5[55]) / sum);
                            temp = sum + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                            sum2 = Integer.parseInt(myResults6[59]) + Integer.parseInt(myResults6[61]);
                            num = dbHelper.toPercent(Double.parseDouble(myResults6[59]) / sum2);
                            value = new StringBuilder(padLabel(temp) + padLabel("2nd Serves(%Win):") + padLabel(sum2 + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                            stringList.add(value.toString());
                        }

                        // Outside the serve counters, this branch reads each counter one position
                        // after the header branch, such as aces at 44 and 46 instead of 43 and 45,
                        // and names its last two lines Total Winners and Total Errors.
                        value = new StringBuilder(padLabel(myResults5[44]) + padLabel("1st Serve Aces:") + padLabel(myResults6[46]));
                        stringList.add(value.toString());

                        if (tempSport.equals("tennisfree")) {
                            value = new StringBuilder(padLabel(myResults5[48]) + padLabel("2st Serve Aces:") + padLabel(myResults6[50]));
                            stringList.add(value.toString());
                        }

                        value = new StringBuilder(padLabel(myResults5[40]) + padLabel("WinnersFH:") + padLabel(myResults6[42]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[36]) + padLabel("WinnersBH:") + padLabel(myResults6[38]));
                        stringList.add(value.toString());

                        switch (tempSport) {
                            case "tbltennisfree":
                                value = new StringBuilder(padLabel(myResults5[24]) + padLabel("Let Serves:") + padLabel(myResults6[26]));
                                stringList.add(value.toString());
                                break;
                            case "squashfree":
                            case "picklefree":
                                value = new StringBuilder(padLabel(myResults5[24]) + padLabel("Let Serves:") + padLabel(myResults6[26]));
                                stringList.add(value.toString());
                                // fall through to the volley winners
                            case "badminfree":
                            case "tennisfree":
                                value = new StringBuilder(padLabel(myResults5[32]) + padLabel("WinnersFV:") + padLabel(myResults6[34]));
                                stringList.add(value.toString());

                                value = new StringBuilder(padLabel(myResults5[28]) + padLabel("WinnersBV:") + padLabel(myResults6[30]));
                                stringList.add(value.toString());
                                break;
                        }

                        if (tempSport.equals("tennisfree")) {
                            value = new StringBuilder(padLabel(myResults5[24]) + padLabel("ErrorsFV:") + padLabel(myResults6[26]));
                            stringList.add(value.toString());

                            value = new StringBuilder(padLabel(myResults5[20]) + padLabel("ErrorsBV:") + padLabel(myResults6[22]));
                            stringList.add(value.toString());
                        }

                        value = new StringBuilder(padLabel(myResults5[5]) + padLabel("ErrorsFH:") + padLabel(myResults6[7]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[13]) + padLabel("ErrorsBH:") + padLabel(myResults6[15]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[9]) + padLabel("Uf FH:") + padLabel(myResults6[11]));
                        stringList.add(value.toString());

                        value = new StringBuilder(padLabel(myResults5[1]) + padLabel("Uf BH:") + padLabel(myResults6[3]));
                        stringList.add(value.toString());

                        sum = Integer.parseInt(myResults5[28]) + Integer.parseInt(myResults5[32]) + Integer.parseInt(myResults5[36])
                                + Integer.parseInt(myResults5[40]);
                        sum2 = Integer.parseInt(myResults6[30]) + Integer.parseInt(myResults6[34]) + Integer.parseInt(myResults6[38])
                                + Integer.parseInt(myResults6[42]);
                        value = new StringBuilder(padLabel(String.valueOf(sum)) + padLabel("Total Winners:") + padLabel(String.valueOf(sum2)));
                        stringList.add(value.toString());

                        errSum = Integer.parseInt(myResults5[1]) + Integer.parseInt(myResults5[9]) + Integer.parseInt(myResults5[13])
                                + Integer.parseInt(myResults5[5]);
                        if (tempSport.equals("tennisfree"))
                            errSum += Integer.parseInt(myResults5[20]) + Integer.parseInt(myResults5[24]);
                        errSum2 = Integer.parseInt(myResults6[3]) + Integer.parseInt(myResults6[11]) + Integer.parseInt(myResults6[15])
                                + Integer.parseInt(myResults6[7]);
                        if (tempSport.equals("tennisfree"))
                            errSum2 += Integer.parseInt(myResults6[26]) + Integer.parseInt(myResults6[22]);
                        value = new StringBuilder(padLabel(String.valueOf(errSum)) + padLabel("Total Errors:") + padLabel(String.valueOf(errSum2)));
                        stringList.add(value.toString());
                    }

                    // Total points is winners plus errors, and the share is winners over that
                    // total: 12 winners and 8 errors give 20 with the ratio 0.6. It uses whatever
                    // sum and errSum hold last, so both branches must end by assigning the winner
                    // total to sum and the error total to errSum.
                    total = errSum + sum;
                    num = dbHelper.toPercent((double) sum / total);
                    temp = total + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)";
                    total2 = errSum2 + sum2;
                    num = dbHelper.toPercent((double) sum2 / total2);
                    value = new StringBuilder(padLabel(temp) + padLabel("Total Points(%Win)") + padLabel(total2 + "(" + dbHelper.formatNumber(num, "%1.1f") + "%)"));
                    stringList.add(value.toString());
                }
            }
            return stringList;
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Accessing Stats! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
            return stringList;
        }
    }

    /**
     * Builds the email text for the current selection and opens the share chooser. It queries
     * again rather than reusing the screen text: career mode adds a buildSummary block per row,
     * match mode uses buildComparison for two or four rows and adds nothing for any other count.
     * The comments view's text is appended last, then the recipient list is built from the
     * selected player and, for four rows, three further names.
     */
    public final void exportStats() {

        String[] myResults, myResults2;
        StringBuilder mainStats = new StringBuilder();
        String emailList;
        String extraPlayer1 = "", extraPlayer2 = "", extraPlayer3 = "";
        try {

            // Falls back to the current spinner positions when no player or match name has been
            // recorded yet.
            if (selectedPlayer.equals(""))
                selectedPlayer = playerNames[playerIndex];
            if (selectedMatch.equals(""))
                selectedMatch = matchNames[matchIndex];
            resultRows.clear();

            // Same career query as in showStats, rebuilt here because whereClause may have been
            // overwritten by another method since.
            if (matchId == -99) {
                whereClause = " where pautoid = " + playerId + " and result <> -99";
                fromTables = " tblmatches ";
                switch (appType) {
                    case "sportsallfree":
                    case "sportsallpro":
                        resultRows = dbHelper.queryList(27, whereClause, fromTables, 0);
                        break;
                    default:
                        resultRows = dbHelper.queryList(19, whereClause, fromTables, 0);
                }

                //loop thru and display
                for (int i = 0; i < resultRows.size(); i++) {

                    myResults = (resultRows.get(i).split("\\|"));

                    // Rows whose first field is "0" are left out, and each summary block ends with
                    // a line of equals signs.
                    if (myResults.length > 0 && !myResults[0].equals("0")) {
                        ArrayList<String> summary = buildSummary(myResults);
                        for (int y = 0; y < summary.size(); y++) {
                            mainStats.append(summary.get(y));
                            mainStats.append("\r\n");
                        }
                        mainStats.append("===========================\r\n");
                    }
                }
            } else {
                // Unlike showStats, this orders by teamno before autoid, so the index pairing
                // below follows the team order.
                whereClause = " where matches = " + matchId + " order by teamno,autoid asc";
                fromTables = " tblmatches ";
                switch (appType) {
                    case "sportsallfree":
                    case "sportsallpro":
                        resultRows = dbHelper.queryList(28, whereClause, fromTables, 0);
                        break;
                    default:
                        resultRows = dbHelper.queryList(20, whereClause, fromTables, 0);
                }
                // The row count alone decides singles or doubles. The row order comes from the
                // "order by teamno,autoid" in whereClause, a team's rows in saved order.
                int matchsize = resultRows.size();

                switch (matchsize) {
                    case 4:
                        // Rows 0 and 2 form the first pair and rows 1 and 3 the second; all four
                        // are split before resultRows is cleared and reused for the built lines.
                        myResults = (resultRows.get(0).split("\\|"));
                        myResults2 = (resultRows.get(2).split("\\|"));
                        String[] myResults3 = (resultRows.get(1).split("\\|"));
                        String[] myResults4 = (resultRows.get(3).split("\\|"));
                        resultRows.clear();
                        // All four names come from row 0: fields 27 and 39 label the first pair,
                        // fields 37 and 38 the second.
                        if (myResults.length > 0) {
                            //doubles: both players of the first team against the second
                            resultRows = buildComparison(myResults, myResults2, myResults[27], myResults[39], Boolean.TRUE);
                            // The extra players stay empty for singles and career exports. Only the
                            // doubles path passes extra player names to buildEmailList.
                            extraPlayer1 = myResults[27];
                            for (int y = 0; y < resultRows.size(); y++) {
                                mainStats.append(resultRows.get(y));
                                mainStats.append("\r\n");
                            }
                        }
                        resultRows.clear();
                        // The second pair is built with playerstats false, so the match header is
                        // not repeated and the other set counter positions are read.
                        resultRows = buildComparison(myResults3, myResults4, myResults[37], myResults[38], Boolean.FALSE);
                        extraPlayer2 = myResults[37];
                        extraPlayer3 = myResults[38];
                        // A blank line separates the two pairs' blocks.
                        mainStats.append("\r\n");
                        for (int y = 0; y < resultRows.size(); y++) {
                            mainStats.append(resultRows.get(y));
                            mainStats.append("\r\n");
                        }
                        break;
                    case 2:
                        // Two rows give one comparison with the header; the extra names stay empty
                        // for the recipient list.
                        myResults = (resultRows.get(0).split("\\|"));
                        myResults2 = (resultRows.get(1).split("\\|"));
                        if (myResults.length > 0) {
                            resultRows.clear();
                            //singles: both players
                            resultRows = buildComparison(myResults, myResults2, myResults[27], myResults[39], Boolean.TRUE);
                            for (int y = 0; y < resultRows.size(); y++) {
                                mainStats.append(resultRows.get(y));
                                mainStats.append("\r\n");
                            }
                        }
                        break;
                }
            }

            //add comments
            textView = rootView.findViewById(R.id.tvt_match_comments);
            textView = rootView.findViewById(R.id.textcomments);
            // Appends whatever text the comments view holds at this moment, saved or not, followed
            // by a blank line.
            mainStats.append(textView.getText().toString()).append("\r\n").append("\r\n");

            //get player emails
            emailList = dbHelper.buildEmailList(selectedPlayer, extraPlayer1, extraPlayer2, extraPlayer3);

            //builds and displays the email screen
            shareByEmail(mainStats, selectedMatch, emailList);

        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error in export!"), activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Copies the names into playerNames, binds them to the player spinner and selects position 1,
     * not 0, then loads that player's matches. The list must hold at least two names for position
     * 1 to exist.
     */
    public final void fillPlayerSpinner(ArrayList<String> playerList) {
        try {
            if (!playerList.isEmpty()) {
                playerNames = new String[playerList.size()];
                for (int i = 0; i < playerList.size(); i++) {
                    playerNames[i] = playerList.get(i).toString();
                }

                selectedPlayer = playerNames[1];
                // Closed spinner rows use the app's spinner_txt_2 layout and the drop-down rows
                // the platform simple_list_item_1 layout.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_txt_2,
                        playerNames);
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                playerSpinner.setAdapter(adapter);
                playerIndex = 1;
                // setSelection can also fire the spinner's item listener, which calls loadMatches
                // with the same name; loadMatches rebuilds its state from the query each time, so
                // the repeated call ends in the same state.
                playerSpinner.setSelection(1, true);
                loadMatches(playerNames[1]);
            }
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Filling spinners! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Reloads the match spinner for a display name and shows career stats straight away. It lists
     * the matches of the user key for that name whose result is not -99, highest match number
     * first, with quotes in the name doubled for the SQL literal. "Career Stats" is inserted at
     * index 0, so the first spinner entry is always the career view and match entries start at
     * position 1.
     */
    public final void loadMatches(String playername) {
        try {
            fromTables = " tblmatches ";
            whereClause = " where pautoid = (select userkey from tblusernames where displayname = '" +
                    playername.replace("'", "''") + "') and result <> -99 order by matches desc";
            // The list is cleared and then replaced by the new query list, so the inserted career
            // entry does not pile up across reloads.
            matchList.clear();
            matchList = dbHelper.queryList(21, whereClause, fromTables, 0);
            // showStats parses the text before the first "-" of a non-career entry as the match
            // number, so each entry from query 21 must start with it.
            matchList.add(0, "Career Stats");

            // Rebuilt at the new size so the match listener can index it directly by spinner
            // position.
            matchNames = new String[matchList.size()];
            for (int i = 0; i < matchList.size(); i++) {
                matchNames[i] = matchList.get(i);
            }

            // Create ArrayAdapter using the match array
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_txt_2,
                    matchNames);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            // Setting a new adapter can make the spinner report position 0 to its listener, which
            // calls showStats again with the same entry.
            matchSpinner.setAdapter(adapter);
            // showStats runs before selectedMatch changes, the same order the match spinner
            // listener uses.
            showStats(matchNames[0]);
            selectedMatch = matchNames[0];
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Setting up Stats! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows a yes/no dialog with the given message. The option code goes to both button listeners,
     * and only the yes listener also receives this fragment.
     */
    public final void showConfirmDialog(String msg, final Integer option) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(msg);
            builder.setPositiveButton("yes", new DeleteMatchListener(this, option));
            builder.setNegativeButton("No", new ConstantClickListener(option));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Dialog Display! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Right-pads text with spaces to 30 characters: "Aces: " (6 characters) gets 24 spaces. Text
     * of 30 or more characters is not cut but gets one space, so a 35-character name becomes 36
     * characters and pushes the next column right. The spaces are built first and the text is then
     * inserted in front of them.
     */
    public final String padLabel(String text) {
        StringBuilder nextValue = new StringBuilder();
        int spacelen = 30 - text.length();
        if (spacelen > 0) {
            for (int i = 0; i < spacelen; i++) {
                nextValue.append(" ");
            }
        } else {
            // Reached for a zero or negative spacelen, that is for any text of 30 characters or
            // more.
            nextValue = new StringBuilder(" ");
        }
        nextValue.insert(0, text);
        return nextValue.toString();
    }

    /**
     * Reads display names in ascending order through query 17 on vwtblusernames and hands them to
     * fillPlayerSpinner; an empty result leaves the spinners and the stats views unchanged.
     */
    public final void loadPlayers() {
        try {
            //get display names from the user names view
            ArrayList<String> resultLines = dbHelper.queryList(17, "  order by displayname asc ", " vwtblusernames ", 3);
            if (!resultLines.isEmpty()) {
                fillPlayerSpinner(resultLines);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Error on loading players! Check App file access. Re-start App.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only called because onCreateView calls setHasOptionsMenu(true); onOptionsItemSelected
     * handles the help item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_info, menu);
    }

    /**
     * Builds the on-screen columns for two match rows and returns eight entries: the left player's
     * values, the labels, the right player's values, fields 30 to 33 of the left row and the score
     * line. Despite the names, mainStats holds the left values, stats the labels and percent the
     * right values. Every label appended to stats is matched by exactly one line in each of the
     * other builders, which keeps the three TextViews aligned; adding a label means adding both
     * values too.
     */
    public final ArrayList<String> buildStatsText(String[] myResults, String[] myResults2,
                                                  String player1, String player2, boolean playerstats) {
        String sportName;
        StringBuilder mainStats;
        StringBuilder stats;
        StringBuilder percent;
        double num;

        ArrayList<String> stringList = new ArrayList<>();
        try {

            String tempSport;

            if (myResults[42].length() > 5)
                tempSport = myResults[42];
            else
                tempSport = dbHelper.getLowerAppName();

            switch (tempSport) {
                case "tennisfree":
                case "tennispro":
                    sportName = "Tennis";
                    break;
                case "badminpro":
                case "badminfree":
                    sportName = "Badminton";
                    break;
                case "squashfree":
                case "squashpro":
                    sportName = "Squash";
                    break;
                case "tbltennisfree":
                case "tbltennispro":
                    sportName = "Table Tennis";
                    break;
                case "picklefree":
                case "picklepro":
                    sportName = "Pickle Ball";
                    break;
                default:
                    sportName = "Tennis";
                    break;
            }

            // The first lines hold the match type header, the player names and the Win/Loss values
            // from field 29; percent opens with a blank line so the names land on the second line
            // of every column.
            mainStats = new StringBuilder("Match Type\r\n");
            stats = new StringBuilder(sportName + "\r\n");
            percent = new StringBuilder(" \r\n");

            mainStats.append(player1).append("\r\n"); //main player
            stats.append("Players\r\n");
            percent.append(player2).append("\r\n"); //other player

            mainStats.append(myResults[29]).append("\r\n"); //main player
            stats.append("Win/Loss\r\n");
            percent.append(myResults2[29]).append("\r\n"); //other player

            stats.append("Total 1st Serves: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[19]) / Double.parseDouble(myResults[21]));
            mainStats.append(myResults[19]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[19]) / Double.parseDouble(myResults2[21]));
            percent.append(myResults2[19]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("Aces: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[22]) / Double.parseDouble(myResults[21]));
            mainStats.append(myResults[22]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[22]) / Double.parseDouble(myResults2[21]));
            percent.append(myResults2[22]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("1st Serve Aces: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[2]) / Double.parseDouble(myResults[19]));
            mainStats.append(myResults[2]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[2]) / Double.parseDouble(myResults2[19]));
            percent.append(myResults2[2]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            if ("tennisfree".equals(tempSport)) {
                stats.append("Total 2nd Serves: \r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[20]) / Double.parseDouble(myResults[21]));
                mainStats.append(myResults[20]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[20]) / Double.parseDouble(myResults2[21]));
                percent.append(myResults2[20]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                stats.append("2nd Serve Aces: \r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[4]) / Double.parseDouble(myResults[20]));
                mainStats.append(myResults[4]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[4]) / Double.parseDouble(myResults2[20]));
                percent.append(myResults2[4]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
            }

            stats.append("Aces Against: \r\n");
            mainStats.append(myResults[3]).append("(").append("N/A").append("%)").append("\r\n"); //main player
            percent.append(myResults2[3]).append("(").append("N/A").append("%)").append("\r\n"); //other player

            stats.append("Faults: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[23]) / Double.parseDouble(myResults[21]));
            mainStats.append(myResults[23]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[23]) / Double.parseDouble(myResults2[21]));
            percent.append(myResults2[23]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            if ("tennisfree".equals(tempSport)) {
                stats.append("1st Serve Faults: \r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[12]) / Double.parseDouble(myResults[19]));
                mainStats.append(myResults[12]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[12]) / Double.parseDouble(myResults2[19]));
                percent.append(myResults2[12]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                stats.append("2nd Serve Faults: \r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[13]) / Double.parseDouble(myResults[20]));
                mainStats.append(myResults[13]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[13]) / Double.parseDouble(myResults2[20]));
                percent.append(myResults2[13]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                //Add Break Points: - only for the tennis app
                stats.append("BreakPtsWon: \r\n");
                String[] breakpointText1;
                // Same break point handling as buildComparison: no "~" means three "0.0" parts and
                // a NaN ratio, and the saved and total lines carry no percentage.
                if (myResults[41].contains("~"))
                    breakpointText1 = myResults[41].split("~"); //break pts created ~ won ~ saved
                else
                    breakpointText1 = new String[]{"0.0", "0.0", "0.0"};
                num = dbHelper.toPercent(Double.parseDouble(breakpointText1[1]) / Double.parseDouble(breakpointText1[0]));
                mainStats.append(breakpointText1[1]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                String[] breakpointText2;
                if (myResults2[41].contains("~"))
                    breakpointText2 = myResults2[41].split("~");
                else
                    breakpointText2 = new String[]{"0.0", "0.0", "0.0"};
                num = dbHelper.toPercent(Double.parseDouble(breakpointText2[1]) / Double.parseDouble(breakpointText2[0]));
                percent.append(breakpointText2[1]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                stats.append("BreakPts Saved:\r\n");
                mainStats.append(breakpointText1[2]).append("\r\n"); //main player
                percent.append(breakpointText2[2]).append("\r\n"); //other player

                stats.append("Total BreakPts:\r\n");
                mainStats.append(breakpointText1[0]).append("\r\n"); //main player
                percent.append(breakpointText2[0]).append("\r\n"); //other player
            }

            stats.append("WinnersFH: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[6]) / Double.parseDouble(myResults[24]));
            mainStats.append(myResults[6]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[6]) / Double.parseDouble(myResults2[24]));
            percent.append(myResults2[6]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("WinnersBH: \r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[7]) / Double.parseDouble(myResults[24]));
            mainStats.append(myResults[7]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[7]) / Double.parseDouble(myResults2[24]));
            percent.append(myResults2[7]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            // Table tennis adds only its let line, squash and pickleball add a let line with
            // different labels and fall through to the volley winners, and badminton and tennis
            // get only the volley winners.
            switch (tempSport) {
                case "tbltennisfree":
                    stats.append("Let Serves:\r\n");
                    num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                    mainStats.append(myResults[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                    percent.append(myResults2[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
                    break;
                case "squashfree":
                case "picklefree":
                    if (tempSport.equals("squashfree"))
                        stats.append("Let Wins:\r\n");
                    else
                        stats.append("Let serves:\r\n");
                    num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                    mainStats.append(myResults[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                    percent.append(myResults2[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
                    // fall through to the volley winners
                case "badminfree":
                case "tennisfree":
                    stats.append("WinnersFV: \r\n");
                    num = dbHelper.toPercent(Double.parseDouble(myResults[15]) / Double.parseDouble(myResults[40]));
                    mainStats.append(myResults[15]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[15]) / Double.parseDouble(myResults2[40]));
                    percent.append(myResults2[15]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                    stats.append("WinnersBV: \r\n");
                    num = dbHelper.toPercent(Double.parseDouble(myResults[16]) / Double.parseDouble(myResults[40]));
                    mainStats.append(myResults[16]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                    num = dbHelper.toPercent(Double.parseDouble(myResults2[16]) / Double.parseDouble(myResults2[40]));
                    percent.append(myResults2[16]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
                    break;
            }

            stats.append("ErrorsFH:\r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[17]) / Double.parseDouble(myResults[26]));
            mainStats.append(myResults[17]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[17]) / Double.parseDouble(myResults2[26]));
            percent.append(myResults2[17]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("ErrorsBH:\r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[18]) / Double.parseDouble(myResults[26]));
            mainStats.append(myResults[18]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[18]) / Double.parseDouble(myResults2[26]));
            percent.append(myResults2[18]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("Uf FH:\r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[10]) / Double.parseDouble(myResults[25]));
            mainStats.append(myResults[10]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[10]) / Double.parseDouble(myResults2[25]));
            percent.append(myResults2[10]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            stats.append("Uf BH:\r\n");
            num = dbHelper.toPercent(Double.parseDouble(myResults[11]) / Double.parseDouble(myResults[25]));
            mainStats.append(myResults[11]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
            num = dbHelper.toPercent(Double.parseDouble(myResults2[11]) / Double.parseDouble(myResults2[25]));
            percent.append(myResults2[11]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            if ("tennisfree".equals(tempSport)) {

                stats.append("Error FHV:\r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[34]) / Double.parseDouble(myResults[36]));
                mainStats.append(myResults[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[34]) / Double.parseDouble(myResults2[36]));
                percent.append(myResults2[34]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                stats.append("Error BHV:\r\n");
                num = dbHelper.toPercent(Double.parseDouble(myResults[35]) / Double.parseDouble(myResults[36]));
                mainStats.append(myResults[35]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player
                num = dbHelper.toPercent(Double.parseDouble(myResults2[35]) / Double.parseDouble(myResults2[36]));
                percent.append(myResults2[35]).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

            }

            String[] displaySets1 = new String[70];
            String[] displaySets2 = new String[70];
            boolean displayFlag = false;

            if (myResults.length > 42) { //if sets exist
                for (int i = 0; i < 5; i++) {
                    switch (i) {
                        case 0:
                            if (myResults[43].length() > 2 && myResults2[43].length() > 2) {
                                // The "*****" line in both value columns sits beside the set
                                // heading in the label column, keeping the three columns level.
                                mainStats.append("*****").append("\r\n"); //separator before the set stats
                                stats.append("First Set Stats:\r\n");
                                percent.append("*****").append("\r\n");
                                displaySets1 = myResults[43].split("\\^");
                                displaySets2 = myResults2[43].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 1:
                            if (myResults[44].length() > 2 && myResults2[44].length() > 2) {
                                mainStats.append("*****").append("\r\n");
                                stats.append("Second Set Stats:\r\n");
                                percent.append("*****").append("\r\n");
                                displaySets1 = myResults[44].split("\\^");
                                displaySets2 = myResults2[44].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 2:
                            if (myResults[45].length() > 2 && myResults2[45].length() > 2) {
                                mainStats.append("*****").append("\r\n");
                                stats.append("Third Set Stats:\r\n");
                                percent.append("*****").append("\r\n");
                                displaySets1 = myResults[45].split("\\^");
                                displaySets2 = myResults2[45].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 3:
                            if (myResults[46].length() > 2 && myResults2[46].length() > 2) {
                                mainStats.append("*****").append("\r\n");
                                stats.append("Fourth Set Stats:\r\n");
                                percent.append("*****").append("\r\n");
                                displaySets1 = myResults[46].split("\\^");
                                displaySets2 = myResults2[46].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                        case 4:
                            if (myResults[47].length() > 2 && myResults2[47].length() > 2) {
                                mainStats.append("*****").append("\r\n");
                                stats.append("Fifth Set Stats:\r\n");
                                percent.append("*****").append("\r\n");
                                displaySets1 = myResults[47].split("\\^");
                                displaySets2 = myResults2[47].split("\\^");
                                displayFlag = true;
                            } else {
                                displayFlag = false;
                            }
                            break;
                    }
                    //skip sets that are not displayed
                    if (!displayFlag) {
                        continue;
                    }

                    int sum, sum2, errSum, errSum2, total, total2;
                    // Appended before the branch because both branches append the two Total Serves
                    // sums as their first value lines.
                    stats.append("Total Serves:\r\n");
                    if (playerstats) {
                        // Counter positions match those of buildComparison for the same
                        // playerstats value, with the right row's single counters read two
                        // positions after the left row's.
                        sum = Integer.parseInt(displaySets1[63]) + Integer.parseInt(displaySets1[64]) + Integer.parseInt(displaySets1[65]) +
                                Integer.parseInt(displaySets1[66]);
                        sum2 = Integer.parseInt(displaySets2[51]) + Integer.parseInt(displaySets2[52]) + Integer.parseInt(displaySets2[53]) +
                                Integer.parseInt(displaySets2[54]);
                        mainStats.append(sum).append("\r\n");
                        percent.append(sum2).append("\r\n");

                        stats.append("1st Serves(%Win):\r\n");
                        sum = Integer.parseInt(displaySets1[63]) + Integer.parseInt(displaySets1[66]);
                        num = dbHelper.toPercent(Double.parseDouble(displaySets1[63]) / sum);
                        mainStats.append(sum).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player

                        sum2 = Integer.parseInt(displaySets2[52]) + Integer.parseInt(displaySets2[54]);
                        num = dbHelper.toPercent(Double.parseDouble(displaySets2[52]) / sum2);
                        percent.append(sum2).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                        if (tempSport.equals("tennisfree")) {
                            stats.append("2nd Serves(%Win):\r\n");
                            sum = Integer.parseInt(displaySets1[64]) + Integer.parseInt(displaySets1[65]);
                            num = dbHelper.toPercent(Double.parseDouble(displaySets1[65]) / sum);
                            mainStats.append(sum).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player

                            sum2 = Integer.parseInt(displaySets2[51]) + Integer.parseInt(displaySets2[53]);
                            num = dbHelper.toPercent(Double.parseDouble(displaySets2[51]) / sum2);
                            percent.append(sum2).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
                        }

                        stats.append("1st Serve Aces:\r\n");
                        mainStats.append(displaySets1[43]).append("\r\n"); //main player
                        percent.append(displaySets2[45]).append("\r\n"); //other player

                        if (tempSport.equals("tennisfree")) {
                            stats.append("2st Serve Aces:\r\n");
                            mainStats.append(displaySets1[47]).append("\r\n"); //main player
                            percent.append(displaySets2[49]).append("\r\n"); //other player
                        }

                        stats.append("WinnersFH:\r\n");
                        mainStats.append(displaySets1[39]).append("\r\n"); //main player
                        percent.append(displaySets2[41]).append("\r\n"); //other player

                        stats.append("WinnersBH:\r\n");
                        mainStats.append(displaySets1[35]).append("\r\n"); //main player
                        percent.append(displaySets2[37]).append("\r\n"); //other player

                        // Here picklefree has no let line and shares the volley case with
                        // badminton and tennis, while squash adds Let Wins and falls through to
                        // the volley winners.
                        switch (tempSport) {
                            case "tbltennisfree":
                                stats.append("Let Serves:\r\n");
                                mainStats.append(displaySets1[23]).append("\r\n"); //main player
                                percent.append(displaySets2[25]).append("\r\n"); //other player
                                break;
                            case "squashfree":
                                stats.append("Let Wins:\r\n");
                                mainStats.append(displaySets1[23]).append("\r\n"); //main player
                                percent.append(displaySets2[25]).append("\r\n"); //other player
                                // fall through to the volley winners
                            case "picklefree":
                            case "badminfree":
                            case "tennisfree":
                                stats.append("WinnersFV:\r\n");
                                mainStats.append(displaySets1[31]).append("\r\n"); //main player
                                percent.append(displaySets2[33]).append("\r\n"); //other player

                                stats.append("WinnersBV:\r\n");
                                mainStats.append(displaySets1[27]).append("\r\n"); //main player
                                percent.append(displaySets2[29]).append("\r\n"); //other player
                                break;
                        }

                        if (tempSport.equals("tennisfree")) {
                            stats.append("ErrorsFV:\r\n");
                            mainStats.append(displaySets1[23]).append("\r\n"); //main player
                            percent.append(displaySets2[25]).append("\r\n"); //other player

                            stats.append("ErrorsBV:\r\n");
                            mainStats.append(displaySets1[19]).append("\r\n"); //main player
                            percent.append(displaySets2[21]).append("\r\n"); //other player
                        }

                        stats.append("ErrorsFH:\r\n");
                        mainStats.append(displaySets1[4]).append("\r\n"); //main player
                        percent.append(displaySets2[6]).append("\r\n"); //other player

                        stats.append("ErrorsBH:\r\n");
                        mainStats.append(displaySets1[12]).append("\r\n"); //main player
                        percent.append(displaySets2[14]).append("\r\n"); //other player

                        stats.append("Uf FH:\r\n");
                        mainStats.append(displaySets1[8]).append("\r\n"); //main player
                        percent.append(displaySets2[10]).append("\r\n"); //other player

                        stats.append("Uf BH:\r\n");
                        mainStats.append(displaySets1[0]).append("\r\n"); //main player
                        percent.append(displaySets2[2]).append("\r\n"); //other player

                        stats.append("Win Points:\r\n");
                        sum = Integer.parseInt(displaySets1[27]) + Integer.parseInt(displaySets1[31])
                                + Integer.parseInt(displaySets1[35]) + Integer.parseInt(displaySets1[39]);
                        mainStats.append(sum).append("\r\n"); //main player
                        sum2 = Integer.parseInt(displaySets2[29]) + Integer.parseInt(displaySets2[33])
                                + Integer.parseInt(displaySets2[37]) + Integer.parseInt(displaySets2[41]);
                        percent.append(sum2).append("\r\n"); //other player

                        stats.append("Error Points:\r\n");
                        errSum = Integer.parseInt(displaySets1[0]) + Integer.parseInt(displaySets1[8])
                                + Integer.parseInt(displaySets1[12]) + Integer.parseInt(displaySets1[4]);
                        if (tempSport.equals("tennisfree"))
                            errSum = Integer.parseInt(displaySets1[23]) + Integer.parseInt(displaySets1[19]) + errSum;
                        mainStats.append(errSum).append("\r\n"); //main player
                        errSum2 = Integer.parseInt(displaySets2[2]) + Integer.parseInt(displaySets2[10])
                                + Integer.parseInt(displaySets2[14]) + Integer.parseInt(displaySets2[6]);
                        if (tempSport.equals("tennisfree"))
                            errSum2 = Integer.parseInt(displaySets2[25]) + Integer.parseInt(displaySets2[21]) + errSum2;
                        percent.append(errSum2).append("\r\n"); //other player
                    } else {
                        sum = Integer.parseInt(displaySets1[55]) + Integer.parseInt(displaySets1[56]) + Integer.parseInt(displaySets1[57]) +
                                Integer.parseInt(displaySets1[58]);
                        sum2 = Integer.parseInt(displaySets2[59]) + Integer.parseInt(displaySets2[60]) + Integer.parseInt(displaySets2[61]) +
                                Integer.parseInt(displaySets2[62]);
                        mainStats.append(sum).append("\r\n");
                        percent.append(sum2).append("\r\n");

                        stats.append("1st Serves(%Win):\r\n");
                        sum = Integer.parseInt(displaySets1[56]) + Integer.parseInt(displaySets1[58]);
                        num = dbHelper.toPercent(Double.parseDouble(displaySets1[56]) / sum);
                        mainStats.append(sum).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player

                        sum2 = Integer.parseInt(displaySets2[60]) + Integer.parseInt(displaySets2[62]);
                        num = dbHelper.toPercent(Double.parseDouble(displaySets2[60]) / sum2);
                        percent.append(sum2).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player

                        if (tempSport.equals("tennisfree")) {
                            stats.append("2nd Serves(%Win):\r\n");
                            sum = Integer.parseInt(displaySets1[55]) + Integer.parseInt(displaySets1[57]);
                            num = dbHelper.toPercent(Double.parseDouble(displaySets1[55]) / sum);
                            mainStats.append(sum).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //main player

                            sum2 = Integer.parseInt(displaySets2[59]) + Integer.parseInt(displaySets2[61]);
                            num = dbHelper.toPercent(Double.parseDouble(displaySets2[59]) / sum2);
                            percent.append(sum2).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n"); //other player
                        }

                        stats.append("1st Serve Aces:\r\n");
                        mainStats.append(displaySets1[44]).append("\r\n"); //main player
                        percent.append(displaySets2[46]).append("\r\n"); //other player

                        if (tempSport.equals("tennisfree")) {
                            stats.append("2st Serve Aces:\r\n");
                            mainStats.append(displaySets1[48]).append("\r\n"); //main player
                            percent.append(displaySets2[50]).append("\r\n"); //other player
                        }

                        stats.append("WinnersFH:\r\n");
                        mainStats.append(displaySets1[40]).append("\r\n"); //main player
                        percent.append(displaySets2[42]).append("\r\n"); //other player

                        stats.append("WinnersBH:\r\n");
                        mainStats.append(displaySets1[36]).append("\r\n"); //main player
                        percent.append(displaySets2[38]).append("\r\n"); //other player

                        // In this branch the volley winner lines are added for every sport, with
                        // no sport switch.
                        stats.append("WinnersFV:\r\n");
                        mainStats.append(displaySets1[32]).append("\r\n"); //main player
                        percent.append(displaySets2[34]).append("\r\n"); //other player

                        stats.append("WinnersBV:\r\n");
                        mainStats.append(displaySets1[28]).append("\r\n"); //main player
                        percent.append(displaySets2[30]).append("\r\n"); //other player

                        if (tempSport.equals("tennisfree")) {
                            stats.append("ErrorsFV:\r\n");
                            mainStats.append(displaySets1[24]).append("\r\n"); //main player
                            percent.append(displaySets2[26]).append("\r\n"); //other player

                            stats.append("ErrorsBV:\r\n");
                            mainStats.append(displaySets1[20]).append("\r\n"); //main player
                            percent.append(displaySets2[22]).append("\r\n"); //other player
                        }

                        stats.append("ErrorsFH:\r\n");
                        mainStats.append(displaySets1[5]).append("\r\n"); //main player
                        percent.append(displaySets2[7]).append("\r\n"); //other player

                        stats.append("ErrorsBH:\r\n");
                        mainStats.append(displaySets1[13]).append("\r\n"); //main player
                        percent.append(displaySets2[15]).append("\r\n"); //other player

                        stats.append("Uf FH:\r\n");
                        mainStats.append(displaySets1[9]).append("\r\n"); //main player
                        percent.append(displaySets2[11]).append("\r\n"); //other player

                        stats.append("Uf BH:\r\n");
                        mainStats.append(displaySets1[1]).append("\r\n"); //main player
                        percent.append(displaySets2[3]).append("\r\n"); //other player

                        stats.append("Total Winners:\r\n");
                        sum = Integer.parseInt(displaySets1[28]) + Integer.parseInt(displaySets1[32])
                                + Integer.parseInt(displaySets1[36]) + Integer.parseInt(displaySets1[40]);
                        mainStats.append(sum).append("\r\n"); //main player
                        sum2 = Integer.parseInt(displaySets2[30]) + Integer.parseInt(displaySets2[34])
                                + Integer.parseInt(displaySets2[38]) + Integer.parseInt(displaySets2[42]);
                        percent.append(sum2).append("\r\n"); //other player

                        stats.append("Total Errors:\r\n");
                        errSum = Integer.parseInt(displaySets1[1]) + Integer.parseInt(displaySets1[9])
                                + Integer.parseInt(displaySets1[13]) + Integer.parseInt(displaySets1[5]);
                        if (tempSport.equals("tennisfree"))
                            errSum = Integer.parseInt(displaySets1[20]) + Integer.parseInt(displaySets1[24]) + errSum;
                        mainStats.append(errSum).append("\r\n"); //main player
                        errSum2 = Integer.parseInt(displaySets2[3]) + Integer.parseInt(displaySets2[11])
                                + Integer.parseInt(displaySets2[15]) + Integer.parseInt(displaySets2[7]);
                        if (tempSport.equals("tennisfree"))
                            errSum2 = Integer.parseInt(displaySets2[22]) + Integer.parseInt(displaySets2[26]) + errSum2;
                        percent.append(errSum2).append("\r\n"); //other player
                    }

                    // Same total as buildComparison: winners plus errors, with the winner share;
                    // sum and errSum must hold the winner and error totals when this line is
                    // reached.
                    stats.append("Total Points(%Win)\r\n");
                    total = errSum + sum;
                    num = dbHelper.toPercent((double) sum / total);
                    mainStats.append(total).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n");
                    total2 = sum2 + errSum2;
                    num = dbHelper.toPercent((double) sum2 / total2);
                    percent.append(total2).append("(").append(dbHelper.formatNumber(num, "%1.1f")).append("%)").append("\r\n");
                }
            }
            // Entries 0 to 2 are the columns, 3 to 6 are fields 30 to 33 of the left row and 7 is
            // the score; showStats reads them by these positions.
            stringList.add(mainStats.toString());
            stringList.add(stats.toString());
            stringList.add(percent.toString());
            stringList.add(myResults[30]);
            stringList.add(myResults[31]);
            stringList.add(myResults[32]);
            stringList.add(myResults[33]);

            // "6to4~6to3~" becomes "Score: 6 - 4,6 - 3,"; the trailing comma is removed, giving
            // "Score: 6 - 4,6 - 3", and a line break is added.
            String str = "Score: " + myResults[28].replace("to", " - ").replace("~", ",");
            if (str.endsWith(",")) {
                str = str.trim();
                str = str.substring(0, str.length() - 1);
            }
            stringList.add(str + "\r\n");
            return stringList;
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Accessing Stats! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
            return stringList;
        }
    }

    /**
     * Inflates the layout, turns on the options menu and creates the database helper before
     * anything queries it; onResume, which loads the data, runs after this method. All wiring sits
     * in one try block, so a failure skips the remaining listeners and leaves appType empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        //wants to use the app bar on this fragment
        setHasOptionsMenu(true);
        activity = getActivity();
        dbHelper = new MatchDatabase(activity);

        //Add the file, delete and save button listeners
        try {
            // The file, delete and save buttons each get their own ActionClickListener3 built with
            // this fragment.
            Button button = rootView.findViewById(R.id.btn_filebtm);
            button.setOnClickListener(new ActionClickListener3(this));
            button = rootView.findViewById(R.id.btn_deletebtm);
            button.setOnClickListener(new ActionClickListener3(this));
            button = rootView.findViewById(R.id.btn_save);
            button.setOnClickListener(new ActionClickListener3(this));
            // Initialise the spinners
            playerSpinner = rootView.findViewById(R.id.spn_spendataselect);
            matchSpinner = rootView.findViewById(R.id.spn_spnmatch);

            // Choosing a player records its position and name and reloads the match list, which in
            // turn shows that player's career stats.
            playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Update the current position
                    playerIndex = position;
                    // Get the new option
                    selectedPlayer = playerNames[position];
                    // Update the Match spinner list.
                    loadMatches(selectedPlayer);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Choosing a match shows its stats first and records the choice afterwards, so
            // selectedMatch still holds the previous entry while showStats runs.
            matchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Update the current position
                    matchIndex = position;
                    // Get the new option
                    String option = matchNames[position];
                    // Update the selection
                    showStats(option);
                    selectedMatch = option;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The swipe refresh and its child scroll check each get a helper built with this
            // fragment, and scrollView is looked up before that callback is set.
            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            scrollView = rootView.findViewById(R.id.scl_results);
            swipeRefresh.setOnChildScrollUpCallback(new ScrollUpChildCallback(this));
            // Set after the listeners; the spinners receive adapters only once onResume loads
            // data, so their listeners cannot trigger a query before this value exists.
            appType = dbHelper.getLowerAppName();
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Startup! Check App file access. Re-start App."), activity, Toast.LENGTH_SHORT);
        }
        return rootView;
    }

    /**
     * Turns query rows into column entries for showStats. In match mode it hands off to
     * buildStatsText: two rows give one pair, four rows give rows 0 and 2 as the returned pair and
     * rows 1 and 3 in extraLines, and any other count gives an empty list. In career mode each row
     * with a first field other than "0" yields six entries, the three columns and three empty
     * strings, so showStats can read positions 3 and 4 without running off the list.
     */
    public final ArrayList<String> buildStatsList(ArrayList<String> results, boolean showPlayer) {

        StringBuilder mainStats = new StringBuilder();
        StringBuilder stats = new StringBuilder();
        StringBuilder percent = new StringBuilder();
        ArrayList<String> stringList = new ArrayList<>();

        try {
            String[] tempString;

            // matchId decides the mode, so showStats must set it before calling this method.
            if (matchId != -99) {
                int size = results.size();
                if (size == 2) {
                    tempString = results.get(0).split("\\|");
                    String[] tempString2 = results.get(1).split("\\|");
                    if (tempString.length > 0) {
                        // The pair names are fields 27 and 39 of the first row, as in exportStats.
                        return buildStatsText(tempString, tempString2, tempString[27], tempString[39], true);
                    }
                    return stringList;
                }
                if (size != 4) {
                    return stringList;
                }
                tempString = results.get(0).split("\\|");
                String[] tempString2 = results.get(2).split("\\|");
                String[] tempString3 = results.get(1).split("\\|");
                String[] tempString4 = results.get(3).split("\\|");
                if (tempString.length > 0) {
                    stringList = buildStatsText(tempString, tempString2, tempString[27], tempString[39], true);
                }
                // extraLines is replaced by buildStatsText's own eight-entry list for the second
                // pair, built with playerstats false so the other set counter positions are used.
                extraLines = buildStatsText(tempString3, tempString4, tempString[37], tempString[38], false);
                return stringList;
            }

            // An unknown sport leaves sportName as it was, so a row can carry the label of the
            // row before it. The first row gets an empty label.
            String sportName = "";

            for (int i = 0; i < results.size(); i++) {
                tempString = results.get(i).split("\\|");
                if (tempString.length > 0 && !tempString[0].equals("0")) {
                    String tempSport;

                    // Same rule as buildSummary: a field 31 of five characters or fewer falls back
                    // to the app name.
                    if (tempString[31].length() > 5)
                        tempSport = tempString[31];
                    else
                        tempSport = dbHelper.getLowerAppName();

                    // an unknown sport keeps the previous type
                    switch (tempSport) {
                        case "tennisfree":
                        case "tennispro":
                            sportName = "Tennis";
                            break;
                        case "badminpro":
                        case "badminfree":
                            sportName = "Badminton";
                            break;
                        case "squashfree":
                        case "squashpro":
                            sportName = "Squash";
                            break;
                        case "tbltennisfree":
                        case "tbltennispro":
                            sportName = "Table Tennis";
                            break;
                        case "picklefree":
                        case "picklepro":
                            sportName = "Pickle Ball";
                            break;
                    }

                    // showPlayer true starts the row's columns over with the player name from
                    // field 27 instead of the type, played and won lines; showStats passes false.
                    if (showPlayer) {
                        mainStats = new StringBuilder("Player: \r\n");
                        stats = new StringBuilder(tempString[27] + "\r\n");
                        percent = new StringBuilder(" \r\n");
                    } else {
                        mainStats.append("Match Type: \r\n");
                        stats.append(sportName).append("\r\n");
                        percent.append("  \r\n");

                        mainStats.append("Matches Played: \r\n");
                        stats.append(tempString[0]).append("\r\n");
                        percent.append(" % \r\n");

                        mainStats.append("Matches Won: \r\n");
                        stats.append(tempString[1]).append("\r\n");
                        // Matches won is field 1 over field 0: 3 won of 4 played gives the ratio
                        // 0.75 for toPercent.
                        percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[1]) / Double.parseDouble(tempString[0])), "%1.1f")).append("\r\n");
                    }
                    mainStats.append("Number of Aces: \r\n");
                    stats.append(tempString[22]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[22]) / Double.parseDouble(tempString[21])), "%1.1f")).append("\r\n");

                    mainStats.append("Total 1st Serves: \r\n");
                    stats.append(tempString[19]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[19]) / Double.parseDouble(tempString[21])), "%1.1f")).append("\r\n");

                    mainStats.append("First Serve Aces: \r\n");
                    stats.append(tempString[2]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[2]) / Double.parseDouble(tempString[19])), "%1.1f")).append("\r\n");

                    // Tennis-only lines: second serves over field 21, second-serve aces over field
                    // 20, and below, first-serve faults over 19 and second-serve faults over 20.
                    switch (tempSport) {
                        case "tennisfree":
                            mainStats.append("Total 2nd Serves: \r\n");
                            stats.append(tempString[20]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[20]) / Double.parseDouble(tempString[21])), "%1.1f")).append("\r\n");

                            mainStats.append("Second Serve Aces: \r\n");
                            stats.append(tempString[4]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[4]) / Double.parseDouble(tempString[20])), "%1.1f")).append("\r\n");
                            break;
                    }

                    mainStats.append("Total Aces Against: \r\n");
                    stats.append(tempString[3]).append("\r\n");
                    percent.append("N/A\r\n");

                    mainStats.append("Faults: \r\n");
                    stats.append(tempString[23]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[23]) / Double.parseDouble(tempString[21])), "%1.1f")).append("\r\n");

                    switch (tempSport) {
                        case "tennisfree":
                            mainStats.append("First Serve Faults: \r\n");
                            stats.append(tempString[12]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[12]) / Double.parseDouble(tempString[19])), "%1.1f")).append("\r\n");

                            mainStats.append("Second Serve Faults: \r\n");
                            stats.append(tempString[13]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[13]) / Double.parseDouble(tempString[20])), "%1.1f")).append("\r\n");
                            break;
                    }

                    mainStats.append("Winners FH: \r\n");
                    stats.append(tempString[6]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[6]) / Double.parseDouble(tempString[24])), "%1.1f")).append("\r\n");

                    mainStats.append("Winners BH: \r\n");
                    stats.append(tempString[7]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[7]) / Double.parseDouble(tempString[24])), "%1.1f")).append("\r\n");

                    // Lets use field 27 over 29 and volley winners fields 15 and 16 over 30, the
                    // same fields as buildSummary; picklefree gets only the volley lines here.
                    switch (tempSport) {
                        case "tbltennisfree":
                            mainStats.append("Let Serves:\r\n");
                            stats.append(tempString[27]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[27]) / Double.parseDouble(tempString[29])), "%1.1f")).append("\r\n");
                            break;
                        case "squashfree":
                            mainStats.append("Let Wins:\r\n");
                            stats.append(tempString[27]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[27]) / Double.parseDouble(tempString[29])), "%1.1f")).append("\r\n");
                            // fall through to the volley winners
                        case "badminfree":
                        case "tennisfree":
                        case "picklefree":
                            mainStats.append("Winners FV: \r\n");
                            stats.append(tempString[15]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[15]) / Double.parseDouble(tempString[30])), "%1.1f")).append("\r\n");

                            mainStats.append("Winners BV: \r\n");
                            stats.append(tempString[16]).append("\r\n");
                            percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[16]) / Double.parseDouble(tempString[30])), "%1.1f")).append("\r\n");
                            break;
                    }

                    mainStats.append("Errors FH:\r\n");
                    stats.append(tempString[17]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[17]) / Double.parseDouble(tempString[26])), "%1.1f")).append("\r\n");

                    mainStats.append("Errors BH:\r\n");
                    stats.append(tempString[18]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[18]) / Double.parseDouble(tempString[26])), "%1.1f")).append("\r\n");

                    mainStats.append("Unf FH:\r\n");
                    stats.append(tempString[10]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[10]) / Double.parseDouble(tempString[25])), "%1.1f")).append("\r\n");

                    mainStats.append("Unf BH:\r\n");
                    stats.append(tempString[11]).append("\r\n");
                    percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[11]) / Double.parseDouble(tempString[25])), "%1.1f")).append("\r\n");

                    // Tennis volley errors use field 27, which other sports show as lets, and
                    // field 28, both over field 29.
                    if ("tennisfree".equals(tempSport)) {
                        mainStats.append("Error FHV:\r\n");
                        stats.append(tempString[27]).append("\r\n");
                        percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[27]) / Double.parseDouble(tempString[29])), "%1.1f")).append("\r\n");

                        mainStats.append("Error BHV:\r\n");
                        stats.append(tempString[28]).append("\r\n");
                        percent.append(dbHelper.formatNumber(dbHelper.toPercent(Double.parseDouble(tempString[28]) / Double.parseDouble(tempString[29])), "%1.1f")).append("\r\n");
                    }

                    // The builders start empty again for the next row after its six entries are
                    // added.
                    stringList.add(mainStats.toString());
                    stringList.add(stats.toString());
                    stringList.add(percent.toString());
                    stringList.add("");
                    stringList.add("");
                    stringList.add("");
                    mainStats = new StringBuilder();
                    stats = new StringBuilder();
                    percent = new StringBuilder();
                }
            }
            return stringList;
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Accessing Stats! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
            return stringList;
        }
    }

    /**
     * Stores the comments view's text in the reviewcomments column of every tblmatches row of the
     * current match, passing the match number as a bound argument to the helper's update call. In
     * career mode nothing is written. whereClause and fromTables are left holding update-style
     * values that the next query replaces.
     */
    public final void saveComments() {
        try {
            //save the typed comments
            ContentValues contentValues = new ContentValues();
            String[] whereArgs = new String[1];
            fromTables = "tblmatches";
            whereClause = "matches = ? ";

            // whereArgs keeps the match number out of the SQL text; its single slot matches the
            // single "?" in whereClause.
            if (matchId != -99) {
                whereArgs[0] = String.valueOf(matchId);
                textView = rootView.findViewById(R.id.textcomments);
                contentValues.put("reviewcomments", textView.getText().toString());
                dbHelper.updateSafe(fromTables, contentValues, whereClause, whereArgs);
            }
        } catch (Exception e) {
            SqlText.showError(e, SqlText.message("Error on Saving comments! Check App file access. Re-start App."),
                    activity, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens a chooser for a plain-text ACTION_SEND intent carrying recipients, subject and body.
     * When no app can take it, ActivityNotFoundException is caught and a toast is shown instead.
     */
    public final void shareByEmail(StringBuilder message, String subject_msg, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // A comma means several addresses, so they are split and passed as an array. A single
        // address is passed as an array of one, the form mail apps read.
        if (email.contains(",")) {
            String[] emails = email.split("\\,");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        } else
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // For the career entry the subject reads "Match : Career Stats. " followed by the app_name
        // string and " App"; the body repeats the match text on its own line before the stats.
        String subject = "Match : " + subject_msg + ". " +
                getResources().getString(R.string.app_name) + " App";
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Match : " + subject_msg + "\r\n" + message);
        try {
            startActivity(Intent.createChooser(emailIntent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

}//end class
