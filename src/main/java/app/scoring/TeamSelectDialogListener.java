/*
 * Copies the team names chosen in the dialog's two spinners onto the ScoreFragment's score_team1
 * and score_team2 labels. A selection containing "Select" leaves that label unchanged, so each
 * team can be set on its own. The fragment's matchSpinner and scoreView fields are overwritten as
 * working variables and end up pointing at team 2's views.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

import java.util.Objects;

/**
 * Update the team 1 and 2 names from selection
 */
public final class TeamSelectDialogListener implements DialogInterface.OnClickListener {
    public final ScoreFragment host;
    public final View dialogView;

    public TeamSelectDialogListener(ScoreFragment scoreFragment, View view) {
        this.host = scoreFragment;
        this.dialogView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final ScoreFragment scoreFragment = host;
        final View view = dialogView;

        Objects.requireNonNull(scoreFragment);
        scoreFragment.matchSpinner = (Spinner) view.findViewById(R.id.spn_team_1);
        String selection = scoreFragment.matchSpinner.getSelectedItem().toString();
        // contains is case-sensitive and matches anywhere in the text, so a team name with
        // "Select" inside it is skipped as well.
        if (!selection.contains("Select")) {
            scoreFragment.scoreView = (TextView) scoreFragment.rootView.findViewById(R.id.score_team1);
            scoreFragment.scoreView.setText(selection);
        }

        scoreFragment.matchSpinner = (Spinner) view.findViewById(R.id.spn_team_2);
        selection = scoreFragment.matchSpinner.getSelectedItem().toString();
        if (!selection.contains("Select")) {
            scoreFragment.scoreView = (TextView) scoreFragment.rootView.findViewById(R.id.score_team2);
            scoreFragment.scoreView.setText(selection);
        }

        dialogInterface.dismiss();
    }
}
