/*
 * Confirm handler for the ScoreFragment settings dialog. It reads spinners and checkboxes out of
 * formView, writes them into the fragment's fields and stored settings, then reloads them. The
 * fragment's matchSpinner and breakCheckBox fields are reused as scratch holders for each lookup.
 * After a click they hold whichever control was looked up last.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cesd.www.badminfree.R;

import java.util.Locale;

/**
 * Handles the confirm button of the settings dialog. It copies the form's choices into ScoreFragment
 * and saves them. The email default is saved in every case. The start-button reset runs only when
 * a start was requested.
 */
final class SettingsSaveListener2 implements DialogInterface.OnClickListener {
    private final ScoreFragment owner;
    private final View formView;
    private final Boolean startRequested;

    /**
     * startRequested is unboxed in the start check below, so it must not be null.
     */
    SettingsSaveListener2(final ScoreFragment owner, final View formView, final Boolean startRequested) {
        this.owner = owner;
        this.formView = formView;
        this.startRequested = startRequested;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScoreFragment screen = this.owner;
        Boolean requestStart = this.startRequested;
        String value;
        String transformed;
        // Once matchStarted is set, match settings are locked. Only the email default below is still
        // written.
        if (!screen.matchStarted) {
            // Game type and break options are read only when the game-type spinner exists and has
            // a selection.
            screen.matchSpinner = formView.findViewById(R.id.spingtype);
            if (screen.matchSpinner != null && screen.matchSpinner.getSelectedItem() != null) {
                // chk_img_mode goes to onSettingChecked with index 2 for every game type, before
                // the type is matched.
                screen.breakCheckBox = formView.findViewById(R.id.chk_img_mode);
                if (screen.breakCheckBox != null) {
                    screen.onSettingChecked(2, screen.breakCheckBox);
                }

                // Lower-casing with Locale.US keeps the case labels matching on any device locale.
                // A label not listed here leaves gameType unchanged.
                value = screen.matchSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
                // Tennis passes two boxes (indices 1 then 0), pickleball and squash pass only
                // index 0, and badminton and table tennis pass none.
                switch (value) {
                    case "badminton":
                        screen.gameType = "badminfree";
                        break;
                    case "table tennis":
                        screen.gameType = "tbltennisfree";
                        break;
                    case "tennis":
                        screen.gameType = "tennisfree";
                        screen.breakCheckBox = formView.findViewById(R.id.chk_games_break_final_set);
                        if (screen.breakCheckBox != null) {
                            screen.onSettingChecked(1, screen.breakCheckBox);
                        }

                        screen.breakCheckBox = formView.findViewById(R.id.chk_tie_break_per_set);
                        if (screen.breakCheckBox != null) {
                            screen.onSettingChecked(0, screen.breakCheckBox);
                        }
                        break;
                    case "pickleball":
                        screen.gameType = "picklefree";
                        screen.breakCheckBox = formView.findViewById(R.id.chk_tie_break_per_set);
                        if (screen.breakCheckBox != null) {
                            screen.onSettingChecked(0, screen.breakCheckBox);
                        }
                        break;
                    case "squash":
                        screen.gameType = "squashfree";
                        screen.breakCheckBox = formView.findViewById(R.id.chk_tie_break_per_set);
                        if (screen.breakCheckBox != null) {
                            screen.onSettingChecked(0, screen.breakCheckBox);
                        }
                        break;
                }
            }

            screen.matchSpinner = formView.findViewById(R.id.spindecs);
            if (screen.matchSpinner != null && screen.matchSpinner.getSelectedItem() != null) {
                value = screen.matchSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
                // The label 'select' is saved as 3 sets; any other label is saved as its
                // lower-cased text.
                transformed = value.equals("select") ? "3" : value;
                screen.saveSetting(transformed, "spin_sets");
            }

            screen.matchSpinner = formView.findViewById(R.id.spinpoints);
            if (screen.matchSpinner != null && screen.matchSpinner.getSelectedItem() != null) {
                value = screen.matchSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
                // Likewise, 'select' is saved as 21 points.
                transformed = value.equals("select") ? "21" : value;
                screen.saveSetting(transformed, "spin_points");
            }

            screen.matchSpinner = formView.findViewById(R.id.spindbls);
            if (screen.matchSpinner != null && screen.matchSpinner.getSelectedItem() != null) {
                value = screen.matchSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
                // Only 'singles' gives gameMode 0; every other label gives 1. The basic buttons
                // are then updated for that mode.
                if (value.equals("singles")) {
                    screen.gameMode = 0;
                } else {
                    screen.gameMode = 1;
                }

                screen.updateBasicButtons();
            }

            // loadSettings runs only after every setting write in this branch has been made.
            screen.loadSettings();
        } else {
            Toast.makeText(screen.activity, "Settings can not be changed after match has started!", Toast.LENGTH_SHORT).show();
        }

        // The email field is read whether or not the match has started. This lookup assumes
        // txt_emails exists in formView.
        screen.emailsEditText = formView.findViewById(R.id.txt_emails);
        value = screen.emailsEditText.getText().toString();

        try {
            String[] filterArgs = new String[]{"emaildefault"};
            // values is cleared first, so no key from an earlier update is written along with
            // valuetxt.
            screen.values.clear();
            screen.values.put("valuetxt", value);
            // Updates the tbl_settings row whose settingname is emaildefault. A failure is
            // reported through showError and does not stop the rest of the click.
            screen.dbHelper.updateRows("tbl_settings", screen.values, "settingname = ? ", filterArgs);
        } catch (Exception ex) {
            screen.dbHelper.showError("gen_settings", screen.activity, ex.getMessage());
        }

        // The reset runs only for a start request while the match is not started. It restores the
        // status text and the startgo background and turns exporting off.
        if (requestStart && !screen.matchStarted) {
            Button startButton = screen.rootView.findViewById(R.id.btn_start);
            ((TextView) screen.rootView.findViewById(R.id.last_op)).setText("Start Match Press GO Button");
            screen.matchStarted = false;
            screen.exportEnabled = false;
            startButton.setBackgroundResource(R.drawable.startgo);
        }

        // Every path ends by resizing the buttons and closing the dialog, including when settings
        // were locked.
        screen.resizeButtons(false);
        dialog.dismiss();
    }
}
