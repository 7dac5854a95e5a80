package app.scoring;

import android.content.DialogInterface;

public final class DeleteInPlayListener implements DialogInterface.OnClickListener {
    public final CompetitionFragment host;

    public DeleteInPlayListener(CompetitionFragment competitionFragment) {
        this.host = competitionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int override) {
        CompetitionFragment competitionFragment = host;
        // Single mode is switched off even when nothing gets deleted.
        competitionFragment.isSingleMode = false;

        // Only a "^"-joined selection is deleted. The text before the first "^" is used as the
        // match number.
        if (competitionFragment.selectedNames.contains("^")) {
            String[] splitParts = competitionFragment.selectedNames.split("\\^");

            try {
                competitionFragment.db.deleteRows("tblmatches",
                        "matchno = ? ", new String[]{splitParts[0]});
                // Cleared only after a successful delete, so a failed delete keeps the selection.
                competitionFragment.selectedNames = "";
            } catch (Exception exception) {
                competitionFragment.db.showError("Deleting inplay match",
                        competitionFragment.activity, exception.getMessage());
            }
        }
        dialogInterface.dismiss();
    }
}
