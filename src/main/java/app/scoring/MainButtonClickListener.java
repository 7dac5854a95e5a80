/*
 * Dispatches clicks from the competition screen's buttons by each view's tag string. The date
 * buttons open a date-and-time picker with target code 0, 1 or 2. btn_add saves the current
 * competition's details to tbl_comps, then, when both sides have a player, calls insertRecord for
 * a new match once per player key. btn_comp_view lists pending matches in a dialog where one can
 * be chosen for deletion. btn_clear resets player choices, and the last two tags open text
 * dialogs. All state lives on the CompetitionFragment, whose fields these handlers read and
 * overwrite in turn.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;
import java.util.Locale;

public final class MainButtonClickListener implements View.OnClickListener {
    public final CompetitionFragment activity;

    public MainButtonClickListener(final CompetitionFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A view with no tag throws here. A tag not listed below matches no case, so the click
        // does nothing.
        final String tag = view.getTag().toString();
        switch (tag) {
            case "btn_match_date": {
                // Target code 2 makes the picker fill txt_match_Date, while 0 and 1 below fill the
                // start and end date fields.
                activity.showDatePicker(2);
                break;
            }
            case "btn_start_dates": {
                activity.showDatePicker(0);
                break;
            }
            case "btn_end_dates": {
                activity.showDatePicker(1);
                break;
            }
            case "btn_add": {
                try {
                    final ContentValues contentValues = new ContentValues();
                    String message;
                    // The sample competition is protected: the name comp example, in any letter
                    // case, skips both the competition update and the match insert.
                    if (activity.compName.toLowerCase(Locale.US).equals("comp example")) {
                        message = "Default Comps not altered!";
                    } else {
                        // txtDate and edtText serve as scratch holders for each field read in
                        // turn, so afterwards they point at the last field read.
                        activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_start_dates);
                        String startDate = activity.txtDate.getText().toString();
                        activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_end_dates);
                        String endDate = activity.txtDate.getText().toString();
                        activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_comp_address);
                        String address = activity.edtText.getText().toString();
                        // An empty address is saved as a placeholder. One trailing comma is then
                        // removed, so "Hall 2," is stored as "Hall 2".
                        if (address.length() < 1) {
                            address = "Address ?";
                        }
                        if (address.endsWith(",")) {
                            address = address.substring(0, address.length() - 1);
                        }
                        activity.edtText = (EditText) activity.rootView.findViewById(R.id.textcomments);
                        final String comments = activity.edtText.getText().toString();
                        // Picker-filled dates contain "-". A field without one is treated as unset
                        // and replaced by formatDateTime(1).
                        if (!startDate.contains("-")) {
                            startDate = activity.db.formatDateTime(1);
                        }
                        if (!endDate.contains("-")) {
                            endDate = activity.db.formatDateTime(1);
                        }
                        contentValues.put("comments", comments);
                        contentValues.put("start_date", startDate);
                        contentValues.put("end_date", endDate);
                        contentValues.put("address", address);
                        // doublesValue is written before it is recomputed further down, so the
                        // competition row gets the value left from the previous save.
                        contentValues.put("singles", activity.doublesValue);
                        contentValues.put("match_type", activity.matchType);
                        // The competition row is matched by name with a bound argument. Its result
                        // message appears before the match part runs.
                        activity.showMessage(activity.db.updateRows("tbl_comps", contentValues, "comp_name = ? ", new String[]{activity.compName}) ? "Comp Saved!" : "Error Saving !");
                        // A first player of -1 on either side means no selection. No match is
                        // added then, though the competition row was already updated.
                        if (activity.players1[0].equals("-1") || activity.players2[0].equals("-1")) {
                            message = "Incorrect player data,recheck!";
                        } else {
                            // Doubles needs a second player on both sides. For example, players1
                            // {A, B} against players2 {C, -1} stays singles with value 0.
                            activity.doublesValue = "0";
                            if (!activity.players1[1].equals("-1") && !activity.players2[1].equals("-1")) {
                                activity.doublesValue = "1";
                                ((Button) activity.rootView.findViewById(R.id.btn_singleordoubles)).setBackgroundResource(R.drawable.doublesnew);
                            }
                            // The same ContentValues is cleared and refilled for the match row, so
                            // no competition columns carry over into it.
                            contentValues.clear();
                            activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_match_Date);
                            String matchDate = activity.txtDate.getText().toString();
                            activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_court_no);
                            String court = activity.edtText.getText().toString();
                            if (court.endsWith(",")) {
                                court = court.substring(0, court.length() - 1);
                            }
                            activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_round);
                            String round = activity.edtText.getText().toString();
                            if (round.endsWith(",")) {
                                round = round.substring(0, round.length() - 1);
                            }
                            // An unset match date takes formatDateTime(1) for both schedule_date
                            // and dateofmatch. A set one is used for both columns.
                            if (!matchDate.contains("-")) {
                                contentValues.put("schedule_date", activity.db.formatDateTime(1));
                                matchDate = activity.db.formatDateTime(1);
                            } else {
                                contentValues.put("schedule_date", matchDate);
                            }
                            contentValues.put("dateofmatch", matchDate);
                            // An empty court defaults to 0 and an empty round to 1. Only one
                            // trailing comma is dropped, and inner commas stay.
                            contentValues.put("court", court.length() < 1 ? "0" : court);
                            contentValues.put("sround", round.length() < 1 ? "1" : round);
                            contentValues.put("gamesgame", "0");
                            contentValues.put("gamescore", "0");
                            contentValues.put("matchtime", "0");
                            contentValues.put("comments", "");
                            contentValues.put("comp_id", activity.compName);
                            // The first value from vwnextmatchgame becomes the match number,
                            // stored as both matches and matchno. An empty result or a non-numeric
                            // value throws and ends as Error Saving!.
                            final ArrayList<String> nextMatch = activity.db.queryList(17, "", " vwnextmatchgame ", 0);
                            final int matchNo = Integer.parseInt(nextMatch.get(0));
                            contentValues.put("matches", matchNo);
                            nextMatch.clear();
                            contentValues.put("matchno", matchNo);
                            contentValues.put("completedscore", "");
                            contentValues.put("match_type", activity.matchType);
                            // Sets the fragment's shared target table before the inserts below
                            // run.
                            activity.tableName = " tblmatches ";
                            final boolean isError;
                            if (activity.doublesValue.equals("1")) {
                                // Quote-escaped names form an IN list. Keys come back in the
                                // query's own order, not necessarily this list's order. Fewer than
                                // four matching rows, such as a name used twice, makes get throw,
                                // which is caught as Error Saving!.
                                final String whereNames = " where displayname in ('" + activity.players1[0].replace("'", "''")
                                        + "','" + activity.players1[1].replace("'", "''")
                                        + "','" + activity.players2[0].replace("'", "''")
                                        + "','" + activity.players2[1].replace("'", "''") + "')";
                                nextMatch.clear();
                                final ArrayList<String> userKeys = activity.db.queryList(17, whereNames, " vwtblusernames ", 1);
                                // Doubles layout: side one is player0 and teamplayer, side two is
                                // opponent3 and opponent2. gametype is 1, with playerserving 1 and
                                // playerreceiving 4.
                                contentValues.put("teamplayer", activity.players1[1]);
                                contentValues.put("opponent2", activity.players2[1]);
                                contentValues.put("opponent3", activity.players2[0]);
                                contentValues.put("player0", activity.players1[0]);
                                contentValues.put("gametype", 1);
                                contentValues.put("playerserving", "1");
                                contentValues.put("playerreceiving", "4");
                                // Writes the same match record for each returned player row; &&
                                // stops at the first failed insert.
                                isError = !(activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(0)))
                                        && activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(1)))
                                        && activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(2)))
                                        && activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(3))));
                            } else {
                                // Singles needs two keys. If both sides hold the same name, the IN
                                // list can match once and get(1) throws.
                                final String whereNames = " where displayname in ('" + activity.players1[0].replace("'", "''")
                                        + "','" + activity.players2[0].replace("'", "''") + "')";
                                nextMatch.clear();
                                final ArrayList<String> userKeys = activity.db.queryList(17, whereNames, " vwtblusernames ", 1);
                                contentValues.put("opponent3", activity.players2[0]);
                                contentValues.put("player0", activity.players1[0]);
                                // Singles fills only player0 and opponent3, uses gametype 0 and
                                // sets playerreceiving to 3 instead of 4.
                                contentValues.put("gametype", 0);
                                contentValues.put("playerserving", "1");
                                contentValues.put("playerreceiving", "3");
                                isError = !(activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(0)))
                                        && activity.insertRecord(contentValues, Integer.parseInt(userKeys.get(1))));
                                // Selections are reset after every singles attempt, successful or
                                // not. Doubles selections stay as they were.
                                activity.resetPlayers(2);
                            }
                            if (isError) {
                                message = "Error Saving,recheck!";
                            } else {
                                message = "Match Saved!";
                            }
                        }
                    }
                    // Every path through btn_add that does not throw shows one message here:
                    // protection, bad player data, error or success.
                    activity.showMessage(message);
                    break;
                } catch (RuntimeException e) {
                    activity.showMessage("Error Saving!");
                    break;
                }
            }
            case "btn_comp_view": {
                // Pending matches for the current competition come from vwcompmatchesselect.
                // String.valueOf turns a null name into the text null instead of throwing.
                final ArrayList<String> matches = activity.db.queryList(24, " where comp_id = '" + String.valueOf(activity.compName).replace("'", "''") + "'", " vwcompmatchesselect ", 0);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(activity.activity);
                final StringBuilder title = new StringBuilder();
                title.append("Matches- ");
                title.append(activity.compName);
                title.append(" to Be Played,click to DELETE a match!");
                dialog.setTitle(title.toString());
                activity.activity.getLayoutInflater();
                if (!matches.isEmpty()) {
                    // isSingleMode is raised while this dialog is open and cleared by its dismiss
                    // listener. The selection fields are emptied so PlayerClickListener starts
                    // with nothing chosen.
                    activity.isSingleMode = true;
                    final View dialogView = activity.activity.getLayoutInflater().inflate(R.layout.comp_display, null);
                    activity.selectedComp = "";
                    activity.selectedNames = "";
                    activity.listView = (ListView) dialogView.findViewById(R.id.lst_res);
                    activity.listView.setOnItemClickListener(activity.new PlayerClickListener());
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.activity, R.layout.list_players1, matches);
                    activity.listView.setAdapter(adapter);
                    activity.listView.setItemsCanFocus(false);
                    // Only one match can be marked at a time.
                    activity.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    // Pressing ok hands control to DeleteInPlayListener, built around the same
                    // fragment whose selection fields were reset above.
                    dialog.setView(dialogView).setPositiveButton("ok", new DeleteInPlayListener(activity));
                    // Back or a tap outside also ends single mode, so the team 1 list works again.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            activity.isSingleMode = false;
                        }
                    });
                    dialog.create();
                    dialog.show();
                    break;
                } else {
                    // With no pending matches, isSingleMode is left as it was.
                    activity.showMessage("No comp game exists!");
                    break;
                }
            }
            case "btn_clear": {
                // Same reset code 2 as after a singles save, followed by clearing the on-screen
                // selections.
                activity.resetPlayers(2);
                activity.clearPlayerSelections();
                break;
            }
            case "btn_comp_comments": {
                // Code 0 selects the description dialog, and code 1 below the create dialog.
                activity.showDialog("Comp Description", 0);
                break;
            }
            case "btn_comp_new": {
                activity.showDialog("Create Comp.", 1);
                break;
            }
        }
    }
}
