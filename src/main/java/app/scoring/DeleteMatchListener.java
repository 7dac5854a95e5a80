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
        RefreshScreen f = this.owner;
        Integer c = this.choice;

        // A null choice throws on unboxing. Only choice 0 does anything.
        int x = c;
        switch (x)
        {
            case 0:
            {
                boolean bydeleted = true;
                try
                {
                    f.whereClause = "matches = ? ";

                    // When matchId is -99, nothing is deleted, but bydeleted stays true, so the
                    // success toast and reload still follow.
                    if (f.matchId.intValue() != -99)
                        bydeleted = f.dbHelper.deleteRows("tblmatches", f.whereClause, new String[]{ String.valueOf(f.matchId) });
                } catch (Exception e)
                {
                    SqlText.toastError(e, SqlText.newBuilder("Error on Deleteing inplaymatch! Check App file access. Re-start App."), f.activity, 0);
                    bydeleted = false;
                }

                if (bydeleted)
                {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(f.activity, "Records deleted!", 0).show();
                    f.loadMatches(f.selectedPlayer);
                }
                else Toast.makeText(f.activity, "Error! Deleting match data. Restart App and try again.", 0).show();
                break;
            }
        }
    }
}
