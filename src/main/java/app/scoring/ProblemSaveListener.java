/*
 * Reads the problem text and the match number from the dialog's inflated view, hands both to
 * ScoreFragment.saveComments, and then closes the dialog.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

// Save listener for problem comments dialog
public final class ProblemSaveListener implements DialogInterface.OnClickListener
{
    public final ScoreFragment owner;
    public final View view;

    public ProblemSaveListener(ScoreFragment owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Both fields come from the dialog view passed in, not from the fragment's layout, so that
        // view must contain txt_problem and matchno.
        String problem = ((TextView) view.findViewById(R.id.txt_problem)).getText().toString();
        String matchId = ((TextView) view.findViewById(R.id.matchno)).getText().toString();

        owner.saveComments(problem, matchId);
        dialog.dismiss();
    }
}
