/*
 * Dialog button handler that leaves single mode and deletes an in-play match from tblmatches. When
 * selectedNames holds a "^", the text before the first "^" is used as the matchno, and the
 * selection is cleared after a successful delete.
 */
package app.scoring;

import android.content.DialogInterface;

public final class DeleteInPlayListener implements DialogInterface.OnClickListener {
    public final CompetitionFragment host;

    public DeleteInPlayListener(CompetitionFragment competitionFragment) {
        this.host = competitionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        host.isSingleMode = false;

        if (host.selectedNames.contains("^")) {
            String[] splitParts = host.selectedNames.split("\\^");

            try {
                host.db.deleteRows("tblmatches",
                        "matchno = ? ", new String[]{splitParts[0]});
                host.selectedNames = "";
            } catch (Exception exception) {
                // A failed delete is reported with showError and keeps selectedNames; the dialog
                // is dismissed either way.
                host.db.showError("Deleting inplay match",
                        host.activity, exception.getMessage());
            }
        }
        dialogInterface.dismiss();
    }
}
