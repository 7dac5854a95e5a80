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

/**
 * Routes each competition-screen button by the view's tag; unknown tags do nothing.
 */
public final class MainButtonClickListener implements View.OnClickListener {
    public final CompetitionFragment activity;

    public MainButtonClickListener(final CompetitionFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A view without a tag throws here.
        final String lowerCase = view.getTag().toString();
        switch (lowerCase) {
            case "btn_match_date": {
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
            // Saves the competition fields, then stores the selected players as a new match.
            case "btn_add": {
                try {
                    final ContentValues contentValues = new ContentValues();
                    String showMessage;
                    // Compared with Locale.US so the check does not depend on the device language.
                    if (activity.compName.toLowerCase(Locale.US).equals("comp example")) {
                        showMessage = "Default Comps not altered!";
                    } else {
                        activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_start_dates);
                        String s = activity.txtDate.getText().toString();
                        activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_end_dates);
                        String s2 = activity.txtDate.getText().toString();
                        activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_comp_address);
                        String s3 = activity.edtText.getText().toString();
                        // An empty address is stored as a placeholder.
                        if (s3.length() < 1) {
                            s3 = "Address ?";
                        }
                        // Only one trailing comma is removed; "a,," keeps "a,".
                        if (s3.endsWith(",")) {
                            s3 = s3.substring(0, s3.length() - 1);
                        }
                        activity.edtText = (EditText) activity.rootView.findViewById(R.id.textcomments);
                        final String s4 = activity.edtText.getText().toString();
                        // Text without "-" does not match the date format the picker writes, so
                        // formatDateTime(1) replaces it.
                        if (!s.contains("-")) {
                            s = activity.db.formatDateTime(1);
                        }
                        if (!s2.contains("-")) {
                            s2 = activity.db.formatDateTime(1);
                        }
                        contentValues.put("comments", s4);
                        contentValues.put("start_date", s);
                        contentValues.put("end_date", s2);
                        contentValues.put("address", s3);
                        contentValues.put("singles", activity.zeroValue);
                        contentValues.put("match_type", activity.matchType);
                        // Shows the competition save result; the final match message below
                        // replaces it.
                        activity.showMessage(activity.db.updateRows("tbl_comps", contentValues, "comp_name = ? ", new String[]{activity.compName}) ? "Comp Saved!" : "Error Saving !");
                        // "-1" marks an unset player; the first player of each side is required.
                        if (activity.players1[0].equals("-1") || activity.players2[0].equals("-1")) {
                            showMessage = "Incorrect player data,recheck!";
                        } else {
                            activity.zeroValue = "0";
                            // Doubles only when both sides have a second player; otherwise singles
                            // ("0").
                            if (!activity.players1[1].equals("-1") && !activity.players2[1].equals("-1")) {
                                activity.zeroValue = "1";
                                ((Button) activity.rootView.findViewById(R.id.btn_singleordoubles)).setBackgroundResource(R.drawable.doublesnew);
                            }
                            // The same ContentValues is reused for the match record, so the
                            // competition fields are cleared first.
                            contentValues.clear();
                            activity.txtDate = (TextView) activity.rootView.findViewById(R.id.txt_match_Date);
                            String s5 = activity.txtDate.getText().toString();
                            activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_court_no);
                            String s6 = activity.edtText.getText().toString();
                            if (s6.endsWith(",")) {
                                s6 = s6.substring(0, s6.length() - 1);
                            }
                            activity.edtText = (EditText) activity.rootView.findViewById(R.id.mtxt_round);
                            String string = activity.edtText.getText().toString();
                            if (string.endsWith(",")) {
                                string = string.substring(0, string.length() - 1);
                            }
                            // A match date without "-" is replaced in both date columns.
                            if (!s5.contains("-")) {
                                contentValues.put("schedule_date", activity.db.formatDateTime(1));
                                s5 = activity.db.formatDateTime(1);
                            } else {
                                contentValues.put("schedule_date", s5);
                            }
                            contentValues.put("dateofmatch", s5);
                            // An empty court defaults to "0", an empty round to "1".
                            contentValues.put("court", s6.length() < 1 ? "0" : s6);
                            contentValues.put("sround", string.length() < 1 ? "1" : string);
                            contentValues.put("gamesgame", "0");
                            contentValues.put("gamescore", "0");
                            contentValues.put("matchtime", "0");
                            contentValues.put("comments", "");
                            contentValues.put("comp_id", activity.compName);
                            final ArrayList<String> queryList = activity.db.queryList(17, "", " vwnextmatchgame ", 0);
                            // The first row of vwnextmatchgame gives the match number; an empty
                            // result throws and is reported as "Error Saving!".
                            final int matchNo = Integer.parseInt(queryList.get(0));
                            contentValues.put("matches", matchNo);
                            queryList.clear();
                            contentValues.put("matchno", matchNo);
                            contentValues.put("completedscore", "");
                            contentValues.put("match_type", activity.matchType);
                            activity.tableName = " tblmatches ";
                            final boolean isError;
                            if (activity.zeroValue.equals("1")) {
                                // Four names in one IN list; duplicate or unknown names return
                                // fewer rows, so a later get fails and is caught below.
                                final String string2 = " where displayname in ('" + activity.players1[0].replace("'", "''")
                                        + "','" + activity.players1[1].replace("'", "''")
                                        + "','" + activity.players2[0].replace("'", "''")
                                        + "','" + activity.players2[1].replace("'", "''") + "')";
                                queryList.clear();
                                final ArrayList<String> list = activity.db.queryList(17, string2, " vwtblusernames ", 1);
                                contentValues.put("teamplayer", activity.players1[1]);
                                contentValues.put("opponent2", activity.players2[1]);
                                contentValues.put("opponent3", activity.players2[0]);
                                contentValues.put("player0", activity.players1[0]);
                                contentValues.put("gametype", 1);
                                contentValues.put("playerserving", "1");
                                contentValues.put("playerreceiving", "4");
                                // Writes the same match record for each returned player row; &&
                                // stops at the first failed update.
                                isError = !(activity.updateRecord(contentValues, Integer.parseInt(list.get(0)))
                                        && activity.updateRecord(contentValues, Integer.parseInt(list.get(1)))
                                        && activity.updateRecord(contentValues, Integer.parseInt(list.get(2)))
                                        && activity.updateRecord(contentValues, Integer.parseInt(list.get(3))));
                            } else {
                                final String string5 = " where displayname in ('" + activity.players1[0].replace("'", "''")
                                        + "','" + activity.players2[0].replace("'", "''") + "')";
                                queryList.clear();
                                final ArrayList<String> list3 = activity.db.queryList(17, string5, " vwtblusernames ", 1);
                                contentValues.put("opponent3", activity.players2[0]);
                                contentValues.put("player0", activity.players1[0]);
                                contentValues.put("gametype", 0);
                                contentValues.put("playerserving", "1");
                                contentValues.put("playerreceiving", "3");
                                // Singles writes two records, one per returned player row.
                                isError = !(activity.updateRecord(contentValues, Integer.parseInt(list3.get(0)))
                                        && activity.updateRecord(contentValues, Integer.parseInt(list3.get(1))));
                                // Player selections are reset only after a singles save.
                                activity.resetPlayers(2);
                            }
                            if (isError) {
                                showMessage = "Error Saving,recheck!";
                            } else {
                                showMessage = "Match Saved!";
                            }
                        }
                    }
                    activity.showMessage(showMessage);
                    break;
                } catch (RuntimeException e) {
                    activity.showMessage("Error Saving!");
                    break;
                }
            }
            // Lists this competition's unplayed matches; tapping one and confirming deletes it.
            case "btn_comp_view": {
                // String.valueOf turns a null name into the text "null" rather than throwing.
                final ArrayList<String> queryList4 = activity.db.queryList(24, " where comp_id = '" + String.valueOf(activity.compName).replace("'", "''") + "'", " vwcompmatchesselect ", 0);
                final AlertDialog.Builder negativeButton = new AlertDialog.Builder(activity.activity);
                final StringBuilder sb3 = new StringBuilder();
                sb3.append("Matches- ");
                sb3.append(activity.compName);
                sb3.append(" to Be Played,click to DELETE a match!");
                negativeButton.setTitle(sb3.toString());
                activity.activity.getLayoutInflater();
                // No dialog opens when the competition has no matches.
                if (!queryList4.isEmpty()) {
                    activity.isSingleMode = true;
                    final View inflate = activity.activity.getLayoutInflater().inflate(R.layout.comp_display, null);
                    // The selection is cleared so an earlier choice is not deleted.
                    activity.selectedComp = "";
                    activity.selectedNames = "";
                    activity.listView = (ListView) inflate.findViewById(R.id.lst_res);
                    activity.listView.setOnItemClickListener(activity.new PlayerClickListener());
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.activity, R.layout.list_players1, queryList4);
                    activity.listView.setAdapter(adapter);
                    activity.listView.setItemsCanFocus(false);
                    // 1 is ListView.CHOICE_MODE_SINGLE: only one match can be marked at a time.
                    activity.listView.setChoiceMode(1);
                    negativeButton.setView(inflate).setPositiveButton("ok", new DeleteInPlayListener(activity));
                    // Back or a tap outside also ends single mode, so the team 1 list works again.
                    negativeButton.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            activity.isSingleMode = false;
                        }
                    });
                    negativeButton.create();
                    negativeButton.show();
                    break;
                } else {
                    activity.showMessage("No comp game exists!");
                    break;
                }
            }
            case "btn_clear": {
                activity.resetPlayers(2);
                activity.clearPlayerSelections();
                break;
            }
            case "btn_comp_comments": {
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
