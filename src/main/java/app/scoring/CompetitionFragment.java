/*
 * Shows the stored competitions in a spinner, fills the form with the chosen one's dates, address
 * and comments, and offers two player lists for picking each side of a match. It also emails a
 * summary of whichever competition is flagged current. onCreateView inflates the layout, hooks the
 * buttons to MainButtonClickListener, reads the competition names and works out matchType;
 * loadSuggestions then binds the spinner and autocomplete boxes and calls loadCompetition on the
 * first name. loadCompetition rebuilds both player lists and calls setCurrentComp, which sets the
 * current flag that emailResults later queries. Listener classes receive this fragment and share
 * its public fields: players1/players2 for doubles sides and selectedComp/selectedNames for single
 * choices.
 */
package app.scoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.cesd.www.badminfree.R;

import java.util.ArrayList;
import java.util.Locale;

public class CompetitionFragment extends Fragment {

    public static final int ZERO_INDEX = 0;
    /**
     * activity and db are only set in onCreateView, so every method that builds a dialog or
     * queries the database needs the view to have been created first.
     */
    public Activity activity;
    public View rootView;
    public MatchDatabase db;
    public TextView txtDate;
    public EditText edtText;
    public ArrayAdapter<String> spinnerAdapter;
    public Spinner compSpinner;
    public MultiAutoCompleteTextView addressView;
    public ArrayList<String> compNames = new ArrayList<String>();
    public ListView listView;
    /**
     * insertRecord uses this as the target table name for its insert.
     */
    public String tableName = "";
    /**
     * Selects which branch the lst_players1 click takes: a single toggled choice, or a doubles
     * side of up to two names.
     */
    public Boolean isSingleMode = false;
    /**
     * selectedNames collects name prefixes, each followed by "^"; compName is the competition last
     * passed to loadCompetition and is the row that setCurrentComp marks.
     */
    public String selectedNames = "", compName = "";
    /**
     * Value that selectedNames falls back to when a choice in the lst_res list is cleared.
     */
    public String doublesValue = "0";
    /**
     * Each side holds up to two player row texts, with "-1" marking an empty slot. Slots are null
     * until resetPlayers runs, and the click handler calls equals on the other side's slots, so
     * they must be filled before any player click.
     */
    public String[] players1 = new String[2],players2 = new String[2];
    /**
     * Stored type key for the sport, one of the "...free" values, chosen from the app name or from
     * the match type spinner.
     */
    public String matchType = "";
    /**
     * Array copy of compNames, used for index lookups when the spinner is rebound.
     */
    public String[] compArray = new String[1];
    public String selectedComp = "";
    /**
     * Spinner position that refreshCompList last selected by name.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This is only called because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_info_email, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The help item opens a dialog whose text view shows the lb_comps string.
        if (id == R.id.action_help) {
            TextView txtDesc;
            try {

                AlertDialog.Builder dialog;
                dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Help Notes :");
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialoglayout = inflater.inflate(R.layout.view_txt_info, null);
                txtDesc = (TextView) dialoglayout.findViewById(R.id.txt_inst_details1);
                txtDesc.setText(R.string.lb_comps);

                dialog.setView(dialoglayout)
                        .setPositiveButton("ok", DismissF2Listener.INSTANCE);

                dialog.create();
                dialog.show();

            } catch (Exception ex) {
                // Any failure while building the dialog is reported in the status text view and
                // not thrown.
                showMessage("Error on select");
            }

            return true;
        } else if (id == R.id.action_email) {
            // Exceptions from emailResults are swallowed here; emailResults also reports its own
            // failures through showMessage.
            try {
                emailResults();
            } catch (Exception ex) {

            }

            return true;
        }

        // Returning false leaves unknown menu items for other handlers.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            int thisInstance = 1;
            String appName = "";

            // The root view is kept because every later lookup goes through rootView.findViewById.
            rootView = inflater.inflate(R.layout.fragment_comps, container, false);
            setHasOptionsMenu(true);
            activity = getActivity();
            // A new database helper is made each time the view is created; it is also what reports
            // errors in the catch below.
            db = new MatchDatabase(activity);

            // set listeners
            ((Button) rootView.findViewById(R.id.btn_comp_new)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_singleordoubles)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_match_date)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_start_dates)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_end_dates)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_add)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_clear)).setOnClickListener(new MainButtonClickListener(this));
            ((Button) rootView.findViewById(R.id.btn_comp_view)).setOnClickListener(new MainButtonClickListener(this));

            // load the competition names
            compNames = db.queryList(17, " order by comp_name asc", " tbl_comps ", 1);

            // The app name is compared against lowercase literals, so the helper is relied on to
            // return it in lowercase.
            appName = db.getLowerAppName();

            // Two steps map the app name to matchType. The first turns the name into an index, and
            // the second folds each free/pro pair into the same free key. For example "squashpro"
            // becomes 5, and 5 becomes "squashfree". Any other name gives -1, which shows a
            // spinner instead.
            switch (appName)
            {
                case "tennisfree":
                    thisInstance = 0;
                    break;
                case "tennispro":
                    thisInstance = 1;
                    break;
                case "tbltennisfree":
                    thisInstance = 2;
                    break;
                case "tbltennispro":
                    thisInstance = 3;
                    break;
                case "squashfree":
                    thisInstance = 4;
                    break;
                case "squashpro":
                    thisInstance = 5;
                    break;
                case "badminfree":
                    thisInstance = 6;
                    break;
                case "badminpro":
                    thisInstance = 7;
                    break;
                case "picklefree":
                    thisInstance = 8;
                    break;
                case "picklepro":
                    thisInstance = 9;
                    break;
                default:
                    thisInstance = -1;
                    break;
            }

            switch(thisInstance)
            {
                case 0:
                case 1:
                    matchType = "tennisfree";
                    break;
                case 2:
                case 3:
                    matchType = "tbltennisfree";
                    break;
                case 4:
                case 5:
                    matchType = "squashfree";
                    break;
                case 6:
                case 7:
                    matchType = "badminfree";
                    break;
                case 8:
                case 9:
                    matchType = "picklefree";
                    break;
                default:
                    // unknown app, let the user pick the match type
                    Spinner spnMatType = (Spinner) rootView.findViewById(R.id.spn_mat_typ);
                    // The match type spinner is only made visible for an unrecognised app name.
                    spnMatType.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> adapter;
                    adapter = ArrayAdapter.createFromResource(activity, R.array.select_match, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnMatType.setAdapter(adapter);
                    spnMatType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // Lowercasing with Locale.US lets a label such as "Table Tennis" match
                            // "table tennis". A label that matches no case leaves matchType
                            // unchanged.
                            String value = parent.getSelectedItem().toString().toLowerCase(Locale.US);
                            switch (value) {
                                case "badminton":
                                    matchType="badminfree";
                                    break;
                                case "tennis":
                                    matchType="tennisfree";
                                    break;
                                case "squash":
                                    matchType="squashfree";
                                    break;
                                case "pickleball":
                                    matchType="picklefree";
                                    break;
                                case "table tennis":
                                    matchType="tbltennisfree";
                                    break;
                            }

                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    break;
            }

            compSpinner = (Spinner) rootView.findViewById(R.id.spn_comp);

            // With no competitions stored, the fields get placeholder text instead. No competition
            // is loaded, so setCurrentComp is not called from here.
            if (!compNames.isEmpty()) {
                loadSuggestions();
            } else {
                setDefaultHints();
            }

        } catch (Exception e) {
            // Errors during setup go through the database helper's error display, together with
            // the exception message.
            db.showError("Oncreate", activity, e.getMessage());
        }

        return rootView;
    }

    /**
     * Writes to the txtres status view and swallows any exception, so it is harmless to call
     * before the view exists.
     */
    public final void showMessage(String msg) {
        try {
            ((TextView) rootView.findViewById(R.id.txtres)).setText(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Unchecks every row in both player lists. If a list has no adapter yet, getAdapter() returns
     * null and the exception ends the whole method silently, so the first list's failure also
     * skips the second.
     */
    public final void clearPlayerSelections()
    {
        try {
            listView = (ListView) rootView.findViewById(R.id.lst_players2);

            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                if (listView.isItemChecked(i)) {
                    listView.setItemChecked(i,false);
                }
            }

            listView = (ListView) rootView.findViewById(R.id.lst_players1);

            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                if (listView.isItemChecked(i)) {
                    listView.setItemChecked(i,false);
                }
            }
        } catch (Exception ex)
        {
        }

    }

    /**
     * Placeholders are written as real text rather than hints, so they stay in the fields until
     * the user replaces them.
     */
    public final void setDefaultHints() {
        // set Hints
        txtDate = (TextView) rootView.findViewById(R.id.txt_start_dates);
        txtDate.setText("Start Date ?");
        txtDate = (TextView) rootView.findViewById(R.id.txt_end_dates);
        txtDate.setText("End Date ?");
        edtText = (EditText) rootView.findViewById(R.id.mtxt_comp_address);
        edtText.setText("Address ?");

        txtDate = (TextView) rootView.findViewById(R.id.txt_match_Date);
        txtDate.setText("Match Date");
        edtText = (EditText) rootView.findViewById(R.id.mtxt_court_no);
        edtText.setText("Court ?");
        edtText = (EditText) rootView.findViewById(R.id.mtxt_round);
        edtText.setText("Round ?");

        edtText = (EditText) rootView.findViewById(R.id.textcomments);
        edtText.setText("Comments ?");
    }

    /**
     * Only fld values 0, 1 and 2 open the picker. DatePickerConfirmListener receives the dialog
     * layout and fld, so it can read the picked date and write it to the matching field. Any other
     * value shows nothing.
     */
    public final void showDatePicker(Integer fld) {

        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Select Date :");
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.datepicker, null);
        // only the known date fields open the picker
        switch (fld)
        {
            case 0:
            case 1:
            case 2:
                dialog.setView(dialoglayout)
                        .setPositiveButton("ok", new DatePickerConfirmListener(this,dialoglayout,fld))
                        .setNegativeButton("Cancel", GameExitListener.instance);

                dialog.create();
                dialog.show();
                break;
        }
    }

    // fill the competition spinner and the auto complete text boxes
    public final void loadSuggestions() {
        try {
            // Copies the names into a plain array sized to the list, for the adapter and index
            // lookups.
            compArray = new String[compNames.size()];
            for (int i = 0; i < compNames.size();i++) {
                compArray[i] = compNames.get(i);
            }

            spinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_txt_1, compArray);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

            compSpinner.setAdapter(spinnerAdapter);
            compSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
            // The caller only gets here when compNames is non-empty, so compArray[0] exists.
            // Loading it makes the form match the spinner's first entry.
            loadCompetition(compArray[0]);

            // auto complete for match rounds
            ArrayList<String> roundNames = db.queryList(17, "", " vwrounds ", 0);
            // Each autocomplete box is only wired when its view returns rows, so an empty list
            // leaves the box as plain text entry.
            if (!roundNames.isEmpty()) {
                MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) rootView.findViewById(R.id.mtxt_round);
                textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                ArrayAdapter<String> roundAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, roundNames);
                roundAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                // A threshold of 1 shows suggestions after the first typed character. The comma
                // tokenizer lets several values be entered, each completed separately.
                textView.setThreshold(1);
                textView.setAdapter(roundAdapter);
                // The round box gets a touch listener built from the text view itself, while the
                // address box below gets one built from the fragment.
                textView.setOnTouchListener(new MultiTextDropDownListener(textView));
            }

            // auto complete for match address
            ArrayList<String> addressNames = db.queryList(17,"", " vwaddresses ", 0);
            if (!addressNames.isEmpty()) {
                addressView = (MultiAutoCompleteTextView) rootView.findViewById(R.id.mtxt_comp_address);
                addressView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                ArrayAdapter<String> addressAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, addressNames);
                addressAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                addressView.setThreshold(1);
                addressView.setAdapter(addressAdapter);
                addressView.setOnTouchListener(new DropDownTouchListener(this));
            }

            // auto complete for court name
            ArrayList<String> courtNames = db.queryList(17, "", " vwcourt ", 0);
            if (!courtNames.isEmpty()) {
                MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) rootView.findViewById(R.id.mtxt_court_no);
                textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                ArrayAdapter<String> courtAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, courtNames);
                courtAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);
                textView.setThreshold(1);
                textView.setAdapter(courtAdapter);
            }

        } catch (Exception ex) {
            // A failure at any step stops the remaining boxes from being wired and only shows a
            // status message.
            showMessage("Error! recheck");
        }
    }

    // load the details and players of the selected competition
    public final void loadCompetition(String selection) {
        try {

            ArrayList<String> compRecord = new ArrayList<String>(), listPlayers;

            // load the starting/closing dates
            compRecord = db.queryList(16, " where comp_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(selection)), " tbl_comps ", 0);
            // compName is set even when no row matches, so setCurrentComp below still marks by
            // this name.
            compName = selection;

            if (!compRecord.isEmpty()) {
                // Both sides go back to "-1" before the player lists are rebuilt, so old choices
                // cannot survive a competition change.
                resetPlayers(2);
                // The record is a single "|"-delimited string; the pipe is escaped because split
                // takes a regex. Columns 2 to 5 are address, start date, end date and comments.
                String[] cols = compRecord.get(0).split("\\|");
                String compAddr = cols[2], compStart = cols[3];
                String compEnd = cols[4], compCommt = cols[5];

                // load the start date
                txtDate = (TextView) rootView.findViewById(R.id.txt_start_dates);
                // A stored "null" (in any case) leaves the field as it was, so it keeps the text
                // shown for the previous competition.
                if (!compStart.toLowerCase(Locale.US).equals("null")) {
                    txtDate.setText(compStart);
                }

                // load the end date
                txtDate = (TextView) rootView.findViewById(R.id.txt_end_dates);
                if (!compEnd.toLowerCase(Locale.US).equals("null")) {
                    txtDate.setText(compEnd);
                }

                // comp address
                edtText = (EditText) rootView.findViewById(R.id.mtxt_comp_address);
                if (!compAddr.toLowerCase(Locale.US).equals("null")) {
                    edtText.setText(compAddr);
                }

                // load the description
                edtText = (EditText) rootView.findViewById(R.id.textcomments);
                if (!compCommt.toLowerCase(Locale.US).equals("null")) {
                    edtText.setText(compCommt);
                }

                // reset the list
                compRecord.clear();

                // Only active players are listed, sorted by display name. The same list backs both
                // sides.
                listPlayers = db.queryList(17," where active = 1 order by displayname asc", " vwtblusernames ", 3);

                if (!listPlayers.isEmpty()) {
                    listView = (ListView) rootView.findViewById(R.id.lst_players1);
                    listView.setOnItemClickListener(new PlayerClickListener());
                    // The two lists use different row layouts. The click handler branches on the
                    // tag of the row view, so the tag each row layout carries decides which branch
                    // runs.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.list_players1, listPlayers);
                    listView.setAdapter(arrayAdapter);
                    listView.setItemsCanFocus(false);
                    // Multiple choice lets several rows be checked; PlayerClickListener caps this
                    // at two per list.
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                    listView = (ListView) rootView.findViewById(R.id.lst_players2);
                    listView.setOnItemClickListener(new PlayerClickListener());
                    arrayAdapter = new ArrayAdapter<>(activity, R.layout.list_players2, listPlayers);
                    listView.setAdapter(arrayAdapter);
                    listView.setItemsCanFocus(false);
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
            }

            // Runs even when no record matched, marking the rows named compName as current.
            setCurrentComp();
            // Runs after the adapters are set, so stale checked positions from a previous
            // competition are cleared.
            clearPlayerSelections();

        } catch (Exception ex) {
            showMessage("Error! recheck!");
        }
    }

    /**
     * Handles taps in either player list. It first enforces the two-per-list cap, then updates the
     * fragment's selection state according to the row's tag.
     */
    public class PlayerClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CheckedTextView ctv = (CheckedTextView) view;
            String str = ctv.getText().toString();
            String tag;
            Boolean alreadySelected = false;

            ListView lv = (ListView) parent;
            int pos=0;
            int checkedCount = 0;

            // no more than two players may be checked in a list
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (lv.isItemChecked(i))
                {
                    if (str.equals(lv.getAdapter().getItem(i).toString())) {
                        pos = i;
                    }

                    if (checkedCount > 1) {
                        showMessage("Too many players selected!");
                        lv.setItemChecked(pos,false);
                        return;
                    }
                    checkedCount++;
                }
            }

            tag  = ctv.getTag().toString();

            switch (tag) {
                // Tapping the same checked row again clears the choice. Otherwise the text before
                // the first "-" is appended with "^"; for example "12-Anna" adds "12^". Row text
                // must contain a "-", because indexOf returning -1 would make substring throw.
                case "lst_res":
                    if (ctv.isChecked()) {
                        if (selectedComp.equals(str)) {
                            ctv.setChecked(false);
                            selectedComp = "";
                            selectedNames = doublesValue;
                            return;
                        }
                        selectedComp = str;

                        selectedNames = selectedNames + str.substring(0, str.indexOf("-")) + "^";
                    } else {
                        // reset the values
                        ctv.setChecked(false);
                        selectedComp = "";
                        selectedNames = doublesValue;
                    }

                    break;
                case "lst_players1":
                    // In doubles mode side 1 is rebuilt from scratch from the checked rows. Only
                    // the first two names are stored, even though count keeps rising.
                    if (!isSingleMode) {
                        resetPlayers(0);
                        int count = 0;

                        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                            if (lv.isItemChecked(i))
                            {
                                str = lv.getAdapter().getItem(i).toString();
                                // A name already chosen for side 2 is unchecked here, and the scan
                                // stops at that row.
                                if (!players2[0].equals(str) && !players2[1].equals(str))
                                {
                                    if (count < 2)
                                    {
                                        players1[count] = str;
                                    }
                                    count += 1;
                                } else
                                {
                                    alreadySelected = true;
                                    lv.setItemChecked(i,false);
                                    break;
                                }
                            }
                        }

                        if (alreadySelected) {
                            showMessage("Player already selected!");
                        }
                    } else {
                        // In single mode, clicking the selected row again clears the choice.
                        // selectedNames is reset to "" here, but to doublesValue in the lst_res
                        // branch.
                        if (ctv.isChecked()) {
                            if (selectedComp.equals(str)) {
                                ctv.setChecked(false);
                                selectedComp = "";
                                selectedNames = "";
                                return;
                            }

                            selectedComp = str;
                            // Keeps only the part before the first "-" as the single selection,
                            // for example "7-Lee" gives "7^".
                            str = selectedComp.substring(0, selectedComp.indexOf("-"));
                            selectedNames = str + "^";
                        } else {
                            // reset the values
                            ctv.setChecked(false);
                            selectedComp = "";
                            selectedNames = "";
                        }
                    }
                    break;
                case "lst_players2":
                    // Side 2 is rebuilt the same way whatever isSingleMode is, rejecting names
                    // already on side 1.
                    resetPlayers(1);
                    int count2 = 0;
                    for (int j = 0; j < lv.getAdapter().getCount(); j++) {
                        if (lv.isItemChecked(j))
                        {
                            str = lv.getAdapter().getItem(j).toString();
                            if (!players1[0].equals(str) && !players1[1].equals(str))
                            {
                                if (count2 < 2)
                                {
                                    players2[count2] = str;
                                }
                                count2 += 1;
                            } else
                            {
                                lv.setItemChecked(j,false);
                                alreadySelected = true;
                                break;
                            }
                        }
                    }

                    if (alreadySelected) {
                        showMessage("Player already Selected!");
                    }

                    break;
            }
        }
    }

    /**
     * fld 0 clears side 1, 1 clears side 2 and 2 clears both; any other value changes nothing.
     */
    public final void resetPlayers(int fld) {
        try {
            switch (fld)
            {
                case 0:
                    players1[0] = "-1";
                    players1[1] = "-1";
                    break;
                case 1:
                    players2[0] = "-1";
                    players2[1] = "-1";
                    break;
                case 2:
                    players1[0] = "-1";
                    players1[1] = "-1";
                    players2[0] = "-1";
                    players2[1] = "-1";
                    break;
            }
        } catch (Exception ex) {
            db.showError("Resetting players values!rest_plys",activity,ex.getMessage());
        }
    }

    // mark the selected competition as the current one
    public final void setCurrentComp()
    {
        // Two updates make compName the only current competition. The first sets current=0 on
        // every row, since the where clause is empty. The second sets current=1 on rows whose name
        // matches, and runs only if the first update reports success. The name is bound through
        // whereArgs rather than concatenated.
        try {
            ContentValues cv = new ContentValues();

            String[] whereArgs = new String[1];

            cv.put("current",0);

            if (db.updateRows("tbl_comps", cv, "", null))
            {
                cv.clear();

                whereArgs[0] = this.compName;
                cv.put("current",1);
                db.updateRows("tbl_comps", cv, "comp_name = ? ", whereArgs);
            }

        } catch (Exception ex) {
            db.showError("gen_settings", activity, ex.getMessage());
        }
    }

    /**
     * action 0 shows the current competition's comments and action 1 asks for an event name; any
     * other action returns without showing anything.
     */
    public final void showDialog(String details, int action) {
        AlertDialog.Builder dialog;

        try {
            dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(details);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialoglayout;

            switch (action)
            {
                case 0: // comments
                    ArrayList<String> commDetails = new ArrayList<>();
                    // Only the first row of the comments view is shown; with no rows the dialog
                    // text stays empty.
                    commDetails = db.queryList(17, " where comp_name = " + DatabaseUtils.sqlEscapeString(String.valueOf(compName)), " vwcompcomments ", 0);
                    String compComments = "";

                    if (!commDetails.isEmpty()) {
                        compComments = commDetails.get(0);
                    }
                    
                    dialoglayout = inflater.inflate(R.layout.comments_eof_game, null);
                    txtDate = (TextView) dialoglayout.findViewById(R.id.txt_problem);
                    txtDate.setText(compComments);

                    dialog
                        .setView(dialoglayout)
                        .setPositiveButton("ok", GameDismissListener.instance)
                        .setNegativeButton("Cancel", GameCancelListener.instance);
                    break;
                case 1: // Event name
                    dialoglayout = inflater.inflate(R.layout.savefile, null);
                    
                    dialog
                        .setView(dialoglayout)
                        .setPositiveButton("ok", new CompNameSaveListener(this,dialoglayout))
                        .setNegativeButton("Cancel", DismissF2ListenerB.INSTANCE);
                    break;
                default:
                    return;
            }

            dialog.create();
            dialog.show();
        } catch (Exception ex) {
            db.showError("open_dialog",activity,ex.getMessage());
        }
    }

    /**
     * Builds a text report of the competition flagged current and hands it to sendMail. Local
     * compName and matchType shadow the fields of the same name, so the fragment's state is not
     * changed. With no current row every field stays empty, but a mail is still offered.
     */
    public final boolean emailResults()
    {
        try {
            String compName="",matchType="",compDate="",compLocat="",compComm="",tmBeg="",tmEnd="";
            String strPlayers = "";
            ArrayList<String> result = new ArrayList<>(),compScores;
            StringBuilder sb = new StringBuilder(),emails = new StringBuilder(),schedule = new StringBuilder();

            result = db.queryList(16, " where current = 1 ", " tbl_comps ", 0);

            if (!result.isEmpty()) {
                String[] compRecord = result.get(0).split("\\|");

                // The current row uses the same "|" layout as in loadCompetition, with column 1 as
                // the name and column 8 as the stored type key.
                compName = compRecord[1];
                compLocat = compRecord[2];
                tmBeg = compRecord[3];
                tmEnd = compRecord[4];
                compComm = compRecord[5];
                int thisInstance = -1;

                // Maps the stored key to a display label in two steps; for example "badminfree"
                // gives 3, and 3 gives "Badminton". An unknown key leaves matchType as "".
                switch (compRecord[8])
                {
                    case "tennisfree":
                        thisInstance=0;
                        break;
                    case "tbltennisfree":
                        thisInstance=1;
                        break;
                    case "squashfree":
                        thisInstance=2;
                        break;
                    case "badminfree":
                        thisInstance=3;
                        break;
                    case "picklefree":
                        thisInstance=4;
                        break;
                }

                switch (thisInstance)
                {
                    case 0:
                        matchType="Tennis";
                        break;
                    case 1:
                        matchType="Table Tennis";
                        break;
                    case 2:
                        matchType="Squash";
                        break;
                    case 3:
                        matchType="Badminton";
                        break;
                    case 4:
                        matchType="PickleBall";
                        break;
                }

                // for all the matches in info
                ArrayList<String> compMatches = new ArrayList<>();
                // Matches are selected by comp_id equal to the competition name, in match number
                // order.
                compMatches = db.queryList(16," where comp_id = " + DatabaseUtils.sqlEscapeString(compName) + " order by matchno asc", " vwcompmatches ", 0);

                for (int i=0;i<compMatches.size();i++)
                {
                    String[] matchRecord = compMatches.get(i).split("\\|");
                    String strResult, scoreType, partnr1, partnr2, plr2, plr1, roundlbl, matchDate;

                    // Column 3 holds the score with "^" separators, so "21^15" becomes "21 to 15"
                    // before being passed to splitScore.
                    strResult = matchRecord[3].replace("^"," to ");
                    scoreType = matchRecord[9];
                    partnr1 = matchRecord[10];
                    partnr2 = matchRecord[11];
                    plr2 = matchRecord[12];
                    plr1 = matchRecord[13];
                    roundlbl = matchRecord[14];
                    matchDate = matchRecord[15];

                    // singles or doubles
                    switch (scoreType)
                    {
                        case "0":
                            strPlayers = plr1 + " Vs " + plr2;
                            break;
                        case "1":
                            strPlayers = plr1 + "/" + partnr1 + " Vs " + plr2 + "/" + partnr2;
                            break;
                    }

                    // get the e-mails of the match players
                    ArrayList<String> matchUsers = db.queryList(17,
                            " where userkey in (select userkey from tblusernames where displayname in ("
                                    + DatabaseUtils.sqlEscapeString(plr1) + ","
                                    + DatabaseUtils.sqlEscapeString(plr2) + ","
                                    + DatabaseUtils.sqlEscapeString(partnr1) + ","
                                    + DatabaseUtils.sqlEscapeString(partnr2) + "))",
                            " tbluserdetails ", 13);

                    if (matchUsers.size() > 0) {
                        for (int k=0;k<matchUsers.size();++k) {
                            // Empty addresses and addresses already collected are skipped, so a
                            // player in several matches is listed once.
                            if (matchUsers.get(k).isEmpty() || ("," + emails).contains("," + matchUsers.get(k) + ","))
                                continue;

                            emails.append(matchUsers.get(k));
                            emails.append(",");
                        }
                    }

                    // clear array
                    matchUsers.clear();

                    // splitScore must return at least two elements, because both are read on the
                    // next line.
                    compScores = db.splitScore(strResult);

                    schedule.append("Round : " + roundlbl + ", Match Date : " + matchDate + ", Players : " + strPlayers + ", Score : " + compScores.get(0) + " " + compScores.get(1) + "\r\n");
                }

                // The trailing comma is dropped and then a comma plus the "emaildefault" setting
                // is added, so the list always ends with the default address.
                if (emails.length() > 0) {
                    if (emails.substring(emails.length()-1,emails.length()).equals(",")) {
                        emails = new StringBuilder(emails.substring(0,emails.length()-1));
                    }
                }

                emails.append(",");
                emails.append(db.getSetting("emaildefault"));
            }

            // The processing date is taken from the database helper's formatter rather than from
            // the competition record.
            compDate = db.formatDateTime(0);

            sb.append("Event : " + compName + "\r\n");
            sb.append("Match Type : " + matchType + "\r\n");
            sb.append("Date Processed : " + compDate  + "\r\n");
            sb.append("Location : " + compLocat + "\r\n");
            sb.append("Date Start : " + tmBeg + "\r\n");
            sb.append("Date End : " + tmEnd + "\r\n");
            sb.append("Comments : " + compComm + "\r\n");
            sb.append("Schedule/Results :- \r\n");
            sb.append(schedule + "\r\n");

            // The competition comments are passed again as a separate argument, so they appear at
            // the top of the body as well as inside the report.
            sendMail(sb.toString(),compComm,"",emails.toString(),"Details for Event " + compName);

            return true;
        } catch (Exception ex) {
            showMessage("Error Export Data");
        }
        return false;
    }

    /**
     * Opens a plain-text send chooser. A comma-separated address string is split into an array for
     * EXTRA_EMAIL; a single address is put as a plain string. The subject gets ". " and the app
     * name appended, and the body starts with userName and a comments line before msg.
     */
    public final void sendMail(String msg,String comments,String userName,String email,String subject)
    {
        StringBuilder sb = new StringBuilder();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("text/plain");

        if (email.contains(","))
        {
            emailIntent.putExtra(Intent.EXTRA_EMAIL,email.split("\\,"));
        } else
        {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
        }

        sb.append(subject + ". ");
        sb.append(getResources().getString(R.string.app_name));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sb.toString());

        sb = new StringBuilder();

        sb.append(userName + "\r\n Comments : " + comments + "\r\n" + msg + "\r\n");

        emailIntent.putExtra(Intent.EXTRA_TEXT,sb.toString());

        try {
            // A missing mail app raises ActivityNotFoundException, which is shown as a status
            // message rather than crashing.
            startActivity(Intent.createChooser(emailIntent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            showMessage("No message apps!.");
        }
    }

    /**
     * Adds pautoid and a result of -99 to the caller's ContentValues, changing the caller's
     * object, then inserts into tableName. A RuntimeException gives false, as does the helper's
     * own result.
     */
    public final Boolean insertRecord(ContentValues conv, int userKey) {
        try
        {
            conv.put("pautoid",userKey);
            conv.put("result",-99);
            return db.insertRow(tableName,conv);
        } catch (RuntimeException ex)
        {
        }

        return false;
    }

    public final void refreshCompList(String strComp) {
        try {

            // The spinner may not be bound yet if loadSuggestions never ran because there were no
            // competitions.
            if (compSpinner == null) {
                compSpinner = (Spinner) rootView.findViewById(R.id.spn_comp);
            }

            // compNames is cleared and the current adapter notified before the list is replaced
            // below.
            if (compNames.size() > 0) {
                compNames.clear();

                BaseAdapter adapter = (BaseAdapter) compSpinner.getAdapter();
                adapter.notifyDataSetChanged();
            }

            compNames.clear();
            compNames = db.queryList(17, " order by comp_name asc", " tbl_comps ", 1);

            compArray = new String[compNames.size()];
            for (int i = 0; i < compNames.size();i++) {
                compArray[i] = compNames.get(i);
            }

            // Unlike loadSuggestions, this adapter is backed by the compNames list itself and uses
            // a different row layout.
            spinnerAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_txt_2, compNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            compSpinner.setAdapter(spinnerAdapter);

            // set default if exists
            if (!strComp.equals("")) {
                for (int i = 0; i < compArray.length;i++) {
                    if (compArray[i].equals(strComp)) {
                        selectedIndex = i;
                        compSpinner.setSelection(i,true);
                        break;
                    }
                }
            }

            // Marks current the rows matching compName, which this method does not change, so it
            // is still the last competition loaded.
            setCurrentComp();
        } catch (Exception ex) {
                // Any failure while rebinding is reported only in the status view.
                showMessage("Error ! restart");
        }
    }

}
