/*
 * Dialog button handler that clears saved puzzle data, empties the on-screen grid and then reopens
 * the start dialog.
 */
package app.scoring;

import android.content.DialogInterface;

public final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    public final EmailFragment activity;

    public ClearDataConfirmListener(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final EmailFragment activity = this.activity;
        // An empty where clause with no arguments is passed. Stored rows go first, so the grid and
        // start dialog reflect the cleared table.
        activity.database.deleteRows("tbl_suokudosln", "", null);
        activity.cleargrid();
        activity.showstartdialog();
    }
}
