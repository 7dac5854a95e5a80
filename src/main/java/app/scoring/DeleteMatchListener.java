/*
 * Handles a confirm-dialog click that deletes the current match row from tblmatches for the owning
 * RefreshScreen, then shows a toast and reloads the match list for the selected player. The owner
 * supplies the match id, the database helper, the activity and the shared whereClause field, which
 * is overwritten here. Only a choice of 0 acts; any other choice makes the click do nothing.
 */
package app.scoring;

import android.content.DialogInterface;
import android.widget.Toast;

import app.util.SqlText;

public final class DeleteMatchListener implements DialogInterface.OnClickListener
{
    public final RefreshScreen owner;
    public final Integer choice;

    public DeleteMatchListener(RefreshScreen owner, Integer choice)
    {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (choice)
        {
            case 0:
            {
                boolean deleted = true;
                try
                {
                    // The clause is stored on the owner, so later users of owner.whereClause see
                    // this value.
                    owner.whereClause = "matches = ? ";

                    // When matchId is -99, nothing is deleted, but deleted stays true, so the
                    // success toast and reload still follow.
                    if (owner.matchId.intValue() != -99)
                        deleted = owner.dbHelper.deleteRows("tblmatches", owner.whereClause, new String[]{ String.valueOf(owner.matchId) });
                } catch (Exception e)
                {
                    // After this error toast, the generic failure toast below also shows, because
                    // deleted becomes false.
                    SqlText.toastError(e, SqlText.newBuilder("Error on Deleteing inplaymatch! Check App file access. Re-start App."), owner.activity, Toast.LENGTH_SHORT);
                    deleted = false;
                }

                // deleted holds what deleteRows returned, so a false return from the helper shows
                // the error toast and skips the reload.
                if (deleted)
                {
                    Toast.makeText(owner.activity, "Records deleted!", Toast.LENGTH_SHORT).show();
                    // The list is reloaded only on success, so the removed match disappears from
                    // it.
                    owner.loadMatches(owner.selectedPlayer);
                }
                else Toast.makeText(owner.activity, "Error! Deleting match data. Restart App and try again.", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
