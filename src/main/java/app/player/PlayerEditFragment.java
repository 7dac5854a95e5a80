/*
 * Runs a form for viewing, adding and editing one player. The data lives in a joined pair of
 * tables: tblusernames and tbluserdetails. Picking a display name in the top spinner calls
 * loadPlayer, which fills every field and sets userKey and detailId. savePlayer reads those two
 * fields to decide between updating existing rows and inserting new ones, and -99 in both means no
 * stored player is loaded. onCreateView must run first, because rootView and database are set
 * there and every later method reads the form through rootView. onPause saves without messages,
 * and sendPlayerDetails turns the current form into a plain-text email.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.scoring.MatchDatabase;

import com.cesd.www.badminfree.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

// Fragment to view, add and edit a player's details.
public class PlayerEditFragment extends Fragment {

    /**
     * Bundle keys checked in onCreate when the fragment is created with arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public PlayerEditFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null when the fragment was added without a bundle, so the reads are
        // guarded.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }


    // General variables / constants

    public Activity activity;
    public static final int DEFAULT = 0;
    public View rootView;
    public MatchDatabase database;
    /**
     * Rebuilt by populateLists from the display-names view each time the lists are refreshed.
     */
    public ArrayList<String> displayNames = new ArrayList<String>();
    /**
     * Shared across methods and reassigned before each database call. The update path sets it to a
     * "? " placeholder form for updateRows, while queryList callers set a full " where ..."
     * string.
     */
    public String whereClause = "";
    /**
     * Reassigned before each query or insert; loadPlayer sets it to a two-table join list rather
     * than a single name.
     */
    public String tableName = "";
    public EditText inputField;
    public TextView appointmentView;
    public Spinner spinner;
    /**
     * Row id of the loaded player's tbluserdetails record. -99 makes savePlayer take the insert
     * path instead of updating.
     */
    public int detailId = -99;
    /**
     * Key of the loaded player in tblusernames. -99 means none is loaded; savePlayer refuses keys
     * 2 to 5, and confirmDelete option 0 needs a real key.
     */
    public int userKey = -99;
    public Boolean sendByEmail = false;
    public CheckBox activeCheckBox;
    public String reminderDuration = "1 hour";
    /**
     * Must match the display-name spinner's adapter position for position, because onItemSelected
     * indexes it directly with the spinner position.
     */
    public String[] displayNameArray = new String[1];
    /**
     * Last spinner position chosen, either by the user or by populateLists when it relocates a
     * name.
     */
    public int selectedIndex = 0;
    public MultiAutoCompleteTextView clubInput;
    public Spinner displayNameSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because every other method finds its widgets through rootView rather
        // than through the activity.
        this.rootView = inflater.inflate(R.layout.fragment_addedit, container, false);

        // Without this call onCreateOptionsMenu is not invoked and the help item never appears.
        setHasOptionsMenu(true);

        activity = getActivity();
        // Each created view opens its own database helper, used by all the loading and saving
        // methods below.
        database = new MatchDatabase(activity);

        Button btnSavePlayer  = rootView.findViewById(R.id.btn_savebtm);
        // The same listener class serves all three buttons; each instance gets this fragment so it
        // can call back into it.
        btnSavePlayer.setOnClickListener(new ButtonClickListener(this));

        Button btnNewDate  = rootView.findViewById(R.id.btn_date_appoint);
        btnNewDate.setOnClickListener(new ButtonClickListener(this));

        Button btnSendData  = rootView.findViewById(R.id.btn_emailbtm);
        btnSendData.setOnClickListener(new ButtonClickListener(this));

        //--- Display Name Spinner
        displayNameSpinner = rootView.findViewById(R.id.spn_spendataselect);
        // Selecting a name loads that player. Spinner.setSelection calls, including the one in
        // populateLists, can also fire this listener, so one refresh may load the same player
        // twice.
        displayNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedIndex = position;

                // position comes from the spinner backed by displayNameArray, so the two stay in
                // step only while populateLists replaces both together.
                loadPlayer(displayNameArray[position]);  // <<<< LOAD  PLAYER displayname selected
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // An empty string makes populateLists load the first entry of the display-name list.
        populateLists("");

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_info supplies the action_help item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_info, menu);
    }


    // Saves the current player without showing messages.
    @Override
    public void onPause() {
        super.onPause();


        // Passing false suppresses every toast because the fragment is leaving the screen.
        // Validation still runs, so an empty display name, a duplicate new name or a key from 2 to
        // 5 makes the save end silently.
        savePlayer(false);  // do not display Toast message
    }


    // Shows the help dialog when the help menu item is selected.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the help item is handled here; any failure building the dialog is reported as a
        // short toast instead of propagating.
        if (id == R.id.action_help) {
            try{
                //--- setup help dialog box
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle("Help Notes :");

                LayoutInflater inflater = activity.getLayoutInflater();
                // No parent is passed because the dialog supplies its own container; the
                // annotation silences the lint warning about a null root.
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.view_txt_info, null);
                TextView txtView = dialogView.findViewById(R.id.txt_inst_details1);

                //----- get message content string
                txtView.setText(R.string.lb_units);

                //--- show help
                alert.setView(dialogView)
                        .setPositiveButton("ok", DismissAlertListener.instance);

                alert.create();
                alert.show();

            }catch (Exception e){
                // display exception error message
                Toast.makeText(activity,
                        "Error on Btn Options! Check App file access. Re-start App." + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            // Returning true marks the help item as consumed; false at the end lets the activity
            // or other fragments handle any other item.
            return true;
        }

        return false;
    }



    /**
     * Both buttons get the same optionType, so the yes handler (which receives this fragment) and
     * the no handler act on the same choice.
     */
    public final void showConfirmDialog(String msgStr, final Integer optionType) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);

        alert.setMessage(msgStr);
        alert.setPositiveButton("yes", new ConfirmPlayMatchesListener(this,optionType));
        alert.setNegativeButton("No", new IntValueClickListener(optionType));
        alert.create().show();
    }

    /**
     * Option 0 shows a dialog only when a player is loaded (userKey is not -99). Option 1 always
     * asks and embeds the username field text: for "abc" the message reads "...delete this User
     * abc and all their records ?". Any other value shows nothing.
     */
    public final void confirmDelete(final Integer optionType) {

        inputField = rootView.findViewById(R.id.txt_username);
        String userName = inputField.getText().toString();

        String msg = "";

        // Switching on an Integer unboxes it, so a null optionType throws NullPointerException
        // before any case is tried.
        switch (optionType) {
            case 0:
                if (userKey != -99){
                    msg = "Do you Really want to Delete the match record ?";
                    showConfirmDialog(msg,0);
                }
                break;
            case 1:
                msg = new StringBuilder("Do you Really want to delete this User  ").append(userName).append(" and all their records ?").toString();
                showConfirmDialog(msg,1);
                break;

        }
    }

    /**
     * fieldId and the inflated picker view go to the confirm listener together, so the chosen date
     * is read from this dialog's own picker when ok is pressed.
     */
    public final void showDatePicker(Integer fieldId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        //--- set up dialog title details
        alert.setTitle("Select Date :");

        //--- setup view ( containing date picker)
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.datepicker, null);

        //--- set up ok / cancel buttons
        alert.setView(dialogView)
                .setPositiveButton("ok", new DateTimeConfirmListener(this,dialogView,fieldId))
                .setNegativeButton("Cancel", DismissClickListener.instance);
        alert.create();
        alert.show();
    }

    /**
     * Works like showDatePicker, but the time listener receives only the picker view and no field
     * id.
     */
    public final void showTimePicker() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        //--- set up dialog title details
        alert.setTitle("Select Time :");

        //--- setup view ( containing time picker)
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.timepicker, null);

        //--- set up ok / cancel buttons
        alert.setView(dialogView)
                .setPositiveButton("ok", new TimePickerClickListener( dialogView))
                .setNegativeButton("Cancel", CancelClickListener.instance);
        alert.create();
        alert.show();
    }

    /**
     * Validates the form first, then updates tbluserdetails and then tblusernames when a detail
     * row is loaded. Otherwise it inserts a tblusernames row, reads back its userkey and inserts
     * the linked detail row. Every toast is gated on displayDialog, and any RuntimeException from
     * widget reads or database calls is caught at the end.
     */
    public final void savePlayer( boolean  displayDialog){

        try{ // check for standard users
            String updateTable;
            String[] whereArgs = new String[1];

            ContentValues playerDetails = new ContentValues();
            ContentValues playerData = new ContentValues();

            //--- get displayname entered
            inputField = rootView.findViewById(R.id.txt_displayname);
            String displayName = inputField.getText().toString();

            // An empty display name stops the save before any database access, on both the update
            // and the insert paths.
            if (displayName.length() < 1) {
                if (displayDialog) Toast.makeText(activity, "Display Name can not be empty!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Keys 2 to 5 are fixed players that this form may display but never write back.
            if ( userKey == 2 || userKey == 3 || userKey == 4  || userKey == 5){
                if (displayDialog) Toast.makeText(activity, "Standard Players can not be altered!", Toast.LENGTH_SHORT).show();
                return;
            }
            spinner = rootView.findViewById(R.id.spinmalefemale);
            // getSelectedItem returns null when the spinner has no entries; the resulting
            // NullPointerException is a RuntimeException and lands in the catch below.
            playerDetails.put("sex", spinner.getSelectedItem().toString());

            inputField = rootView.findViewById(R.id.txt_ranking);
            playerDetails.put("ranking", inputField.getText().toString() );

            String userClub;
            inputField = rootView.findViewById(R.id.mtxt_club);

            userClub = inputField.getText().toString();

            //--- check if there is an extra comma at the end - trim off
            if (userClub.length() > 1){
                if (userClub.endsWith(",")) { // remove extra comma
                    userClub = userClub.substring(0,userClub.length() - 1);
                }
            }else {
                userClub = "type/select";
            }
            playerDetails.put("club", userClub);

            spinner = rootView.findViewById(R.id.spincountry);
            playerDetails.put("country", spinner.getSelectedItem().toString());

            //-----   style
            spinner = rootView.findViewById(R.id.spinstyle);
            playerDetails.put("style", spinner.getSelectedItem().toString());

            inputField = rootView.findViewById(R.id.textcomments);
            playerDetails.put("comments", inputField.getText().toString() );

            inputField = rootView.findViewById(R.id.txt_link);
            playerDetails.put("link", inputField.getText().toString() );

            inputField = rootView.findViewById(R.id.txt_email);
            playerDetails.put("email", inputField.getText().toString() );

            inputField = rootView.findViewById(R.id.txt_username);
            playerDetails.put("username", inputField.getText().toString() );

            String userName = inputField.getText().toString();

            appointmentView = rootView.findViewById(R.id.txt_date_appoint);
            String appDate  = appointmentView.getText().toString();
            // An empty appointment date is left out of the values. An update then keeps whatever
            // date is already stored instead of blanking it; the time below follows the same rule.
            if (!appDate.equals("")) {
                playerDetails.put("appdate", appDate);
            }

            appointmentView = rootView.findViewById(R.id.txt_time_appoint);
            String appTime = appointmentView.getText().toString();
            if (!appTime.equals("")) {
                playerDetails.put("apptime", appTime);
            }

            // A loaded detail row means the player already exists; both updates match by key, and
            // the display name is not written, so it cannot change here.
            if  (detailId != -99){  //- details table exists
                updateTable = "tbluserdetails";
                whereClause = "iautoid = ? ";
                whereArgs[0] = String.valueOf(detailId);

                //--- Update Database record
                boolean data_saved = database.updateRows(updateTable,playerDetails,whereClause,whereArgs);

                // A failed detail update only warns and still goes on to update the username.
                if (!data_saved) {
                    if (displayDialog) Toast.makeText(activity, "Error in Saving Details !", Toast.LENGTH_SHORT).show();
                }


                // no user key: nothing more to update
                if (userKey == -99){
                    return;
                }


                // The same ContentValues is reused for the second table, so it is cleared first;
                // otherwise the detail columns would be sent to tblusernames.
                playerDetails.clear();
                updateTable = "tblusernames";

                inputField = rootView.findViewById(R.id.txt_username);
                playerDetails.put("username", inputField.getText().toString() );

                //--- Update Database record
                whereClause = "userkey = ? ";
                // whereArgs is reused; its single slot now holds the user key instead of the
                // detail id.
                whereArgs[0] = String.valueOf(userKey);

                data_saved = database.updateRows(updateTable,playerDetails,whereClause,whereArgs);

                // The success toast reflects only this second update, so it can appear even after
                // the detail update above failed.
                if (data_saved) {
                    if (displayDialog) Toast.makeText(activity, "Data Updated!!", Toast.LENGTH_SHORT).show();
                }else{
                    if (displayDialog) Toast.makeText(activity, "Error in Saving Details !", Toast.LENGTH_SHORT).show();
                }
                //================================ adding new player =====================================
            } else{
                // Single quotes are doubled so a name like O'Neil forms the valid literal
                // 'O''Neil'. queryList takes the whole clause, including the "where" keyword.
                whereClause = " where displayname = '" + displayName.replace("'", "''") + "'";
                tableName = "tblusernames";

                // Any row returned means the display name is already taken, so the new player is
                // refused.
                ArrayList<String> duplicateName = database.queryList(17, whereClause,tableName,1);
                inputField = rootView.findViewById(R.id.txt_displayname);
                if (duplicateName.size() > 0){
                    if (displayDialog) Toast.makeText(activity, "Display Name already exists! New name required before saving.", Toast.LENGTH_SHORT).show();
                    // Yellow marks the clashing name; it is reset to white on the next save that
                    // passes this check.
                    inputField.setBackgroundColor(Color.YELLOW);
                    return;
                }else{
                    inputField.setBackgroundColor(Color.WHITE);
                }

                activeCheckBox = rootView.findViewById(R.id.chk_active);
                // The checkbox state is stored as 1 or 0, the same encoding loadPlayer reads back
                // from field 22.
                int activeValue = activeCheckBox.isChecked() ? 1:0;
                playerData.put("active",activeValue);

                tableName = "tblusernames";
                playerData.put("displayname",displayName);
                playerData.put("username",userName);
                //--- new user username record added to DB.
                if (!database.insertRow(tableName,playerData)){
                    return;  // exit
                }
                whereClause = " where displayname = '" + displayName.replace("'", "''") + "'";
                duplicateName.clear();
                // The same name lookup is rerun to fetch the userkey just created. A non-numeric
                // first entry makes Integer.valueOf throw NumberFormatException, which the catch
                // below reports.
                duplicateName = database.queryList(17, whereClause,tableName,1);  // get .. new user key
                if (duplicateName.size() <= 0){
                    return; // exit
                }
                //------------- player details > User details Saved Db --------------------
                tableName = "tbluserdetails";
                // Links the detail row to the new username row through that key.
                playerDetails.put("userkey", Integer.valueOf(duplicateName.get(0)));
                if (!database.insertRow(tableName,playerDetails)){
                    if (displayDialog) Toast.makeText(activity, "Error in saving! Check data, retry. Restart App.", Toast.LENGTH_SHORT).show();
                    return;  // exit
                }

                //------------------------------------------------- Display name / User data saved ===>
                if (displayDialog) Toast.makeText(activity, "New Player Successfully created!", Toast.LENGTH_SHORT).show();
                // Reloads the lists with the new name selected, so loadPlayer sets userKey and
                // detailId. Later saves, including the silent one in onPause, then update this
                // player instead of inserting it again.
                populateLists(displayName);
            }

        }catch (RuntimeException e) {
            if (displayDialog) Toast.makeText(activity, new StringBuilder("Error in Saving Record.")
                    .append("Options:Check data,try again,restart App. ").append(e.getMessage()).toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads every form field and builds a CRLF-separated report. It asks the database for a
     * recipient list and hands everything to sendEmail, passing the username as sendEmail's
     * displayName argument and the comments as its subject argument.
     */
    public final void sendPlayerDetails() {
        String displayName ;
        String emailBcc ;

        String userName ;
        String userGender ;
        String userClub ;
        String userRank ;
        String userLink ;
        String userEmail ;
        String userCountry ;
        String userStyle ;
        String userComments  ;
        String appDate ;
        String appTime ;

        // Any exception while reading the widgets, building the list or starting the mail is
        // swallowed, so the user sees no message at all.
        try {
            inputField = rootView.findViewById(R.id.txt_displayname);  displayName = inputField.getText().toString();

            spinner = rootView.findViewById(R.id.spinmalefemale); userGender = spinner.getSelectedItem().toString();

            inputField = rootView.findViewById(R.id.txt_ranking);  userRank = inputField.getText().toString();

            inputField = rootView.findViewById(R.id.mtxt_club);  userClub = inputField.getText().toString();

            spinner = rootView.findViewById(R.id.spincountry); userCountry = spinner.getSelectedItem().toString();

            spinner = rootView.findViewById(R.id.spinstyle); userStyle = spinner.getSelectedItem().toString();

            inputField = rootView.findViewById(R.id.textcomments); userComments = inputField.getText().toString();

            inputField = rootView.findViewById(R.id.txt_link); userLink = inputField.getText().toString();

            inputField = rootView.findViewById(R.id.txt_email);  userEmail = inputField.getText().toString();

            inputField = rootView.findViewById(R.id.txt_username);  userName = inputField.getText().toString();

            //--- get date /time appointment
            appointmentView = rootView.findViewById(R.id.txt_date_appoint);  appDate  = appointmentView.getText().toString();

            appointmentView  = rootView.findViewById(R.id.txt_time_appoint);  appTime = appointmentView.getText().toString();

            //--- create details report to send
            String emailBody = displayName + "\r\n";

            String dateStamp = DateFormat.getDateTimeInstance().format(new Date());
            dateStamp = dateStamp.replace("/", "_");
            dateStamp = dateStamp.replace(":", "_");

            emailBody += "Player : " + userName + "\r\n";
            emailBody += "Display Name :" + displayName + "\r\n";
            emailBody += "Gender : " + userGender + "\r\n";
            emailBody += "Rank : " + userRank + "\r\n";
            emailBody += "Club : " + userClub + "\r\n";
            emailBody += "Country :" + userCountry + "\r\n";
            emailBody += "Style : " + userStyle + "\r\n";
            emailBody += "Comments : " + userComments + "\r\n";
            emailBody += "Web Link : " + userLink + "\r\n";
            emailBody += "Email : " + userEmail + "\r\n";
            emailBody += "Appointment Date : " + appDate + "\r\n";
            emailBody += "Appointment Time " + appTime + "\r\n";

            //------- LOAD MAIL EVENT
            emailBcc = database.buildEmailList(displayName,"","","");

            // buildEmailList receives the display name and three empty strings, and its result
            // becomes the recipient list that sendEmail splits on commas.
            sendEmail( emailBody,userName, userComments,emailBcc);


        }catch (Exception ignored ) {
        }
    }

    /**
     * Fills the form for one display name. Existing players set userKey and detailId and lock the
     * name field. The "--add new player--" placeholder entry, or no matching row, clears the form
     * and sets both keys to -99 so the next save inserts.
     */
    public final void loadPlayer( String playerDisplayName ) {


        // Joins the two tables; the subselect turns the display name into its userkey, with quotes
        // doubled as in savePlayer.
        tableName = " tbluserdetails u , tblusernames n";
        whereClause = " where u.userkey = n.userkey and n.userkey =  (select userkey from tblusernames where displayname = '"
                + playerDisplayName.replace("'", "''") + "')";

        ArrayList<String> playerDetails= database.queryList(22, whereClause,tableName,0);
        inputField = rootView.findViewById(R.id.txt_displayname);
        // Re-enabled on every load; the name field is disabled again only at the end of the
        // existing-player branch.
        inputField.setEnabled(true);

        if (playerDetails.size() > 0) {
            String dbEntry = playerDetails.get(0);
            // The match ignores case and accepts the marker anywhere in the first row's text, so
            // that entry resets the form for a new player.
            if ((dbEntry.toLowerCase().contains("--add new player--"))){  // [add new player] entry found
                userKey = -99;
                detailId = -99;

                spinner = rootView.findViewById(R.id.spinmalefemale);
                spinner.setSelection(0);

                inputField = rootView.findViewById(R.id.txt_ranking);
                inputField.setText("");

                inputField = rootView.findViewById(R.id.mtxt_club);
                inputField.setText("type/select");

                spinner = rootView.findViewById(R.id.spinstyle);
                spinner.setSelection(0);

                inputField = rootView.findViewById(R.id.textcomments);
                inputField.setText("");

                inputField = rootView.findViewById(R.id.txt_link);
                inputField.setText("");

                inputField = rootView.findViewById(R.id.txt_email);
                inputField.setText("");

                inputField = rootView.findViewById(R.id.txt_username);
                inputField.setText("");

                inputField = rootView.findViewById(R.id.txt_displayname);
                inputField.setText("");

                spinner = rootView.findViewById(R.id.spincountry);
                spinner.setSelection(0);

                activeCheckBox = rootView.findViewById(R.id.chk_active);

                activeCheckBox.setChecked(true);

                return;
            }
            // The pipe is escaped because split takes a regex. split also drops trailing empty
            // fields, so a row whose last columns are empty gives a shorter array, and an index up
            // to 22 below can go out of range.
            String[] playerData = dbEntry.split("\\|");
            if (playerData.length <= 0){
                return;
            }
            //--- collect data ---
            userKey = Integer.parseInt(playerData[0]);  // user key
            detailId = Integer.parseInt(playerData[9]);   //  get user detail key

            //--- setup Gender
            spinner = rootView.findViewById(R.id.spinmalefemale);
            String tmpVal = playerData[1];
            // Only "male", ignoring case, picks position 0; every other value, including an empty
            // one, picks position 1.
            if (tmpVal.toLowerCase().equals("male")) {
                spinner.setSelection(0);
            } else {
                spinner.setSelection(1);
            }
            inputField = rootView.findViewById(R.id.txt_ranking);
            inputField.setText(playerData[3]);
            inputField = rootView.findViewById(R.id.mtxt_club);
            inputField.setText(playerData[5]);
            //--- Style
            spinner = rootView.findViewById(R.id.spinstyle);
            tmpVal = playerData[7];
            // The match is exact and case-sensitive; a value outside these six cases leaves the
            // style spinner where it was.
            switch (tmpVal){
                case "Right Handed":
                    spinner.setSelection(1);
                    break;
                case "Left Handed":
                    spinner.setSelection(2);
                    break;
                case "Two Handed Backhand":
                    spinner.setSelection(3);
                    break;
                case "Two Handed ForeHand":
                    spinner.setSelection(4);
                    break;
                case "Two Handed":
                    spinner.setSelection(5);
                    break;
                case "--Select--":
                    spinner.setSelection(0);
                    break;
            }
            inputField = rootView.findViewById(R.id.textcomments);
            inputField.setText(playerData[8]);
            inputField = rootView.findViewById(R.id.txt_link);
            inputField.setText(playerData[12]);
            inputField = rootView.findViewById(R.id.txt_email);
            inputField.setText(playerData[13]);
            inputField = rootView.findViewById(R.id.txt_username);
            inputField.setText(playerData[18]);
            inputField = rootView.findViewById(R.id.txt_displayname);
            inputField.setText(playerDisplayName);
            // The name field is locked for existing players because the update path in savePlayer
            // never writes displayname.
            inputField.setEnabled(false);
            //--- select the player's country
            spinner = rootView.findViewById(R.id.spincountry);
            // A linear search over the country adapter; when no entry equals field 6, the previous
            // selection stays.
            int maxIndex = spinner.getAdapter().getCount();
            for (int indx =0; indx < maxIndex; indx++  ){
                if (spinner.getItemAtPosition(indx).toString().equals(playerData[6])){
                    spinner.setSelection(indx);
                    break;
                }
            }
            // -- Appointment
            appointmentView = rootView.findViewById(R.id.txt_date_appoint);
            appointmentView.setText(playerData[15]);
            appointmentView = rootView.findViewById(R.id.txt_time_appoint);
            appointmentView.setText(playerData[16]);
            //------- Active user?
            activeCheckBox = rootView.findViewById(R.id.chk_active);
            // Only the exact string "1" checks the box; any other value clears it.
            if (playerData[22].equals("1")){  // active
                activeCheckBox.setChecked(true);
            }else {
                activeCheckBox.setChecked(false);
            }
        }else{
            userKey = -99;
            detailId = -99;

            spinner = rootView.findViewById(R.id.spinmalefemale);
            spinner.setSelection(0);

            inputField = rootView.findViewById(R.id.txt_ranking);
            inputField.setText("");

            inputField = rootView.findViewById(R.id.mtxt_club);
            inputField.setText("type/select");

            spinner = rootView.findViewById(R.id.spinstyle);
            spinner.setSelection(0);

            inputField = rootView.findViewById(R.id.textcomments);
            inputField.setText("");

            inputField = rootView.findViewById(R.id.txt_link);
            inputField.setText("");

            inputField = rootView.findViewById(R.id.txt_email);
            inputField.setText("");

            inputField = rootView.findViewById(R.id.txt_username);
            inputField.setText("");

            inputField = rootView.findViewById(R.id.txt_displayname);
            inputField.setText("");

            spinner = rootView.findViewById(R.id.spincountry);
            spinner.setSelection(0);

            activeCheckBox = rootView.findViewById(R.id.chk_active);

            activeCheckBox.setChecked(true);
        }

    }

    /**
     * Rebuilds the gender, style, country, club and display-name adapters, then loads either the
     * first name or the one given. Any exception, such as an empty display-name list, is swallowed
     * and leaves the form as it was.
     */
    public final void populateLists(String selectedPlayer){

        try{
            //--------------------- initialise spinner around gender ( single table)
            spinner = rootView.findViewById(R.id.spinmalefemale);
            // The gender and style choices come from array resources, so their positions match the
            // fixed indexes loadPlayer selects.
            ArrayAdapter malefemaleAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.gender_array, R.layout.spinner_txt_1);
            malefemaleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(malefemaleAdapter);

            //--------------------- initialise spinner around Style
            spinner = rootView.findViewById(R.id.spinstyle);
            ArrayAdapter styleAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.style_array, R.layout.spinner_txt_2);
            styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(styleAdapter);

            //------------- Countries current  lists
            ArrayList<String> spinnerData = database.queryList(17, "", " vwtblcountries ",0);

            spinner = rootView.findViewById(R.id.spincountry);
            final ArrayAdapter countryAdapter = new ArrayAdapter(activity, R.layout.spinner_txt_1, spinnerData);
            countryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(countryAdapter);

            //------------- Clubs current  lists
            spinnerData = database.queryList(17, "", " vwtbluserclubs ",0);

            // Autocomplete is attached only when clubs exist. Threshold 1 suggests after one typed
            // character, and the comma tokenizer allows several clubs in one field.
            if (!spinnerData.isEmpty()) { // nothing to create autocomplete
                clubInput = rootView.findViewById(R.id.mtxt_club);
                clubInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

                ArrayAdapter clubAdapter = new ArrayAdapter(activity,
                        android.R.layout.simple_list_item_1, spinnerData);
                clubAdapter.setDropDownViewResource(android.R.layout.simple_expandable_list_item_1);

                clubInput.setThreshold(1);
                clubInput.setAdapter(clubAdapter);
                // The touch handler receives this fragment so it can act on the club field.
                clubInput.setOnTouchListener(new DropDownTouchListener(this));
            }
            //----- display names list
            displayNames.clear();
            displayNames = database.queryList(17, "",
                    " vwtbldisplaynames ",0);
            // Copied into an array so the spinner adapter and onItemSelected index the same data.
            displayNameArray = new String[displayNames.size()];
            for (int i = 0; i < displayNames.size(); i++) {
                displayNameArray[i] = displayNames.get(i);
            }
            //---- populate display name list spinner
            ArrayAdapter adapterDisplayName = new ArrayAdapter(activity, R.layout.spinner_txt_1, displayNameArray);
            adapterDisplayName.setDropDownViewResource(android.R.layout.simple_list_item_1);
            displayNameSpinner.setAdapter(adapterDisplayName);
            // With no name given, entry 0 is loaded. An empty list throws
            // ArrayIndexOutOfBoundsException here, which the catch below absorbs.
            if (selectedPlayer.equals("")) {
                selectedPlayer = displayNameArray[0];
            }else{
                boolean found = false;
                for (int i = 0; i < displayNameArray.length; i++) {  // locate
                    // The comparison ignores case, and the stored spelling replaces the requested
                    // one, so "ABC" loads the entry spelled "abc".
                    if (displayNameArray[i].toLowerCase().equals(selectedPlayer.toLowerCase())) {
                        selectedIndex = i;
                        // This selection can also fire the spinner listener, which loads the same
                        // player again.
                        displayNameSpinner.setSelection(i, true);
                        selectedPlayer = displayNameArray[selectedIndex];
                        found = true;
                        break;
                    }
                }
                // player not in list: nothing to load
                if (!found) {
                    // A name missing from the list leaves the form and both keys unchanged.
                    return;
                }
            }
            loadPlayer(selectedPlayer);  // <<<< LOAD  PLAYER displayname
        } catch (Exception ignored ) {
        }
    }

    /**
     * Builds an ACTION_SEND text intent. A comma in mailtoList splits it into several recipients,
     * so "a@x,b@y" gives two; otherwise the whole string is one recipient.
     */
    public final void sendEmail( String mailBody, String displayName, String subject,String mailtoList) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (mailtoList.contains(",")){  // list
            intent.putExtra(android.content.Intent.EXTRA_EMAIL,mailtoList.split("\\,"));
        }else{
            intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{mailtoList});
        }

        // The subject line combines the displayName argument with the app name from resources.
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Information : Player : " +
                displayName + ". " + getResources().getString(R.string.app_name));
        //---------------------- add details ---------------
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                subject + "\r\n" + displayName + ". " + getResources().getString(R.string.app_name) + "\r\n" + mailBody);

        try {
            // The chooser lets the user pick a mail app; if no app accepts the intent, a toast
            // appears instead of a crash.
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity,  "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


}
