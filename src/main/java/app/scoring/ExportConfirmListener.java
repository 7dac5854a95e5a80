/*
 * Dialog confirm handler that saves the comments typed in the dialog, then exports the
 * ScoreFragment's match data. The comment text and match number are read from the dialog's own
 * views, txt_problem and matchno.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cesd.www.badminfree.R;

import app.util.SqlText;

import java.util.Objects;

public final class ExportConfirmListener implements DialogInterface.OnClickListener {
    public final ScoreFragment host;
    public final View dialogView;

    public ExportConfirmListener(ScoreFragment scoreFragment, View view) {
        this.host = scoreFragment;
        this.dialogView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final ScoreFragment scoreFragment = host;
        final View view = dialogView;
        Objects.requireNonNull(scoreFragment);

        // Save comments for the current match
        scoreFragment.saveComments(((TextView) view.findViewById(R.id.txt_problem)).
                        getText().toString(),
                ((TextView) view.findViewById(R.id.matchno)).
                        getText().toString());
        // saveComments has already run when an export failure is shown as a short error message,
        // and the dialog is dismissed in both cases.
        try {
            scoreFragment.exportMatchData();
        } catch (Exception ex) {
            SqlText.showError(ex, SqlText.newBuilder("Error on Exporting Data! Check App file access. Re-start App."), scoreFragment.activity, Toast.LENGTH_SHORT);
        }

        dialogInterface.dismiss();
    }
}
