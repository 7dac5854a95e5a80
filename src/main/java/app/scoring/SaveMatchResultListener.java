/*
 * When the match result dialog is confirmed, marks the winner in the ScoreFragment's matchData
 * array from the spinner position, builds a final score string, records it, saves and ends the
 * match, then stores the dialog's comments. The fragment's view fields winnerSpinner and scoreView
 * are overwritten as scratch holders along the way. The game mode decides how many matchData slots
 * are set, and the game type decides the score format.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.SqlText;

import com.cesd.www.badminfree.R;

// Save listener for match result dialog
public final class SaveMatchResultListener implements DialogInterface.OnClickListener
{
    public final ScoreFragment owner;
    public final View dialogView;

    public SaveMatchResultListener(ScoreFragment owner, View dialogView)
    {
        this.owner = owner;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ScoreFragment f = owner;
        View v = dialogView;

        String result = "";
        // Position 1 names team 1 as the winner and position 2 names team 2; every other position,
        // including 0, counts as a draw.
        Spinner spinner = f.winnerSpinner = (Spinner) v.findViewById(R.id.spn_who_1);
        String won_by = spinner.getSelectedItem().toString();
        int pos = spinner.getSelectedItemPosition();

        // All four score views are found by tag in the fragment's root view, with scoreView reused
        // for each lookup.
        String team1_score = (f.scoreView = (TextView) f.rootView.findViewWithTag("score_team1")).getText().toString();
        String team1_games = (f.scoreView = (TextView) f.rootView.findViewWithTag("game_team1")).getText().toString();
        String team2_games = (f.scoreView = (TextView) f.rootView.findViewWithTag("game_team2")).getText().toString();
        String team2_score = (f.scoreView = (TextView) f.rootView.findViewWithTag("score_team2")).getText().toString();

        switch (pos)
        {
            case 1:
                // Mode 0 sets slots 17 and 76; mode 1 also sets 47 and 105, which always match 17
                // and 76. Any other gameMode leaves matchData unchanged, shows no toast and keeps
                // result empty.
                switch (f.gameMode)
                {
                    case 0:
                        f.matchData[17] = "1";
                        f.matchData[76] = "0";
                        Toast.makeText(f.activity, won_by + "Wins the Match !!", Toast.LENGTH_SHORT).show();
                        result = won_by;
                        break;
                    case 1:
                        f.matchData[47] = "1";
                        f.matchData[17] = "1";
                        f.matchData[76] = "0";
                        f.matchData[105] = "0";
                        Toast.makeText(f.activity, won_by + "Wins the Match !!", Toast.LENGTH_SHORT).show();
                        result = won_by;
                        break;
                }
                break;
            case 2:
                switch (f.gameMode)
                {
                    case 0:
                        f.matchData[17] = "0";
                        f.matchData[76] = "1";
                        Toast.makeText(f.activity, won_by + "Wins the Match !!", Toast.LENGTH_SHORT).show();
                        result = won_by;
                        break;
                    case 1:
                        f.matchData[17] = "0";
                        f.matchData[47] = "0";
                        f.matchData[76] = "1";
                        f.matchData[105] = "1";
                        Toast.makeText(f.activity, won_by + "Wins the Match !!", Toast.LENGTH_SHORT).show();
                        result = won_by;
                        break;
                }
                break;
            // A draw sets every slot used by the current mode to "1" for both sides.
            default:
                switch (f.gameMode)
                {
                    case 0:
                        f.matchData[17] = "1";
                        f.matchData[76] = "1";
                        Toast.makeText(f.activity, "Drawn Match both teams win !!", Toast.LENGTH_SHORT).show();
                        result = "Drawn Match both teams win !!";
                        break;
                    case 1:
                        f.matchData[17] = "1";
                        f.matchData[47] = "1";
                        f.matchData[76] = "1";
                        f.matchData[105] = "1";
                        Toast.makeText(f.activity, "Drawn Match both teams win !!", Toast.LENGTH_SHORT).show();
                        result = "Drawn Match both teams win !!";
                        break;
                }
                break;
        }

        // Racket games replace the games text with the padded point score in brackets. Tennis
        // keeps games and then the score, e.g. games "2" and score "30" become padRight("2", 2) +
        // "(30)". Any other gameType records the raw games text.
        switch (f.gameType)
        {
            case "badminfree": case "badminpro":
            case "tbltennisfree": case "tbltennispro": case "picklepro": case "picklefree":
            case "squashpro": case "squashfree":
                team2_games = SqlText.newBuilder("(").append(f.dbHelper.padRight(team2_score, 0)).append(")").toString();
                team1_games = SqlText.newBuilder("(").append(f.dbHelper.padRight(team1_score, 0)).append(")").toString();
                break;
            case "tennisfree": case "tennispro":
                team2_games = f.dbHelper.padRight(team2_games, 2) + "(" + f.dbHelper.padRight(team2_score, 0) + ")";
                team1_games = f.dbHelper.padRight(team1_games, 2) + "(" + f.dbHelper.padRight(team1_score, 0) + ")";
                break;
        }

        // The two sides are joined with "^" and recorded before saveMatch(true); handleMatchEnd
        // then gets the result text chosen above, which is empty when no mode matched.
        f.recordEvent(team1_games + "^" + team2_games);
        f.saveMatch(true);
        f.handleMatchEnd(true, result);

        // Comments are saved only after the match has ended, so a failure here cannot stop the
        // result being recorded; it is only reported through showError.
        String comments = ((TextView) v.findViewById(R.id.txt_problem)).getText().toString();
        try
        {
            ContentValues resultContentValues = new ContentValues();
            String[] whereValue = new String[1];
            resultContentValues.put("comments", comments);
            f.scoreView = (TextView) f.rootView.findViewById(R.id.last_comments);
            // The new comments appear on screen before either table is written.
            f.scoreView.setText(comments);
            // Comments always go to tblinplaymatches. The tblmatches row keyed by matchData[133]
            // is updated only while matchStarted is false.
            f.dbHelper.updateSafe(" tblinplaymatches ", resultContentValues, "", whereValue);
            if (!f.matchStarted)
            {
                f.whereClause = "matches = ? ";
                whereValue[0] = f.matchData[133];
                f.dbHelper.updateSafe("tblmatches", resultContentValues, f.whereClause, whereValue);
            }
        }
        catch (Exception e) { f.dbHelper.showError("save_comments", f.activity, e.getMessage()); }
        // The dialog is closed even when saving the comments failed.
        dialog.dismiss();
    }
}
