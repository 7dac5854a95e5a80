/*
 * Handles the save button of a dialog that asks for a competition name. The typed name becomes the
 * fragment's current competition. If no row in tbl_comps has that name, default hints are set and
 * a row is inserted with a placeholder address and current=1, and the list is refreshed on
 * success. Otherwise the existing competition is loaded.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.cesd.www.badminfree.R;

public final class CompNameSaveListener implements DialogInterface.OnClickListener {
    public final CompetitionFragment activity;
    public final View dialogView;

    public CompNameSaveListener(final CompetitionFragment activity, final View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final String trim = ((EditText) dialogView.findViewById(R.id.file_name)).getText().toString();
        // The text is not trimmed, so a name made only of spaces counts as given. An empty name
        // only shows a message and skips dismiss.
        if (trim.equals("")) {
            activity.showMessage("Select name or cancel to Exit");
        } else {
            try {
                activity.compName = trim;
                final ContentValues tableRowValues = new ContentValues();
                // Single quotes are doubled before the name is spliced into the SQL where clause.
                // An empty result list means no competition has this name yet.
                if (activity.db.queryList(17, " where comp_name = '" + activity.compName.replace("'", "''") + "'", " tbl_comps ", 0).isEmpty()) {
                    activity.setDefaultHints();
                    tableRowValues.put("comp_name", activity.compName);
                    tableRowValues.put("address", "Enter Address .... ");
                    tableRowValues.put("current", 1);
                    if (activity.db.insertRow(" tbl_comps ", tableRowValues)) {
                        activity.refreshCompList(activity.compName);
                    }
                } else {
                    activity.loadCompetition(activity.compName);
                }
            } catch (Exception e) {
                // Any failure is reported through the database helper's error display under the
                // tag save_comments.
                activity.db.showError("save_comments", activity.activity, e.getMessage());
            }
            // Dismissal happens after both success and a caught failure.
            dialog.dismiss();
        }
    }
}
