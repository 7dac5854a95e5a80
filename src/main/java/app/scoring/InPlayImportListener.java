/*
 * Copies a stored match from tblmatches into tblinplaymatches. The match key is cut from
 * selectedMatch, and queryList returns that match's rows as "|"-separated text. The in-play rows
 * are replaced only when rows exist and deleteInPlayMatches returns true. Each row's 66 fields are
 * written by position into one ContentValues and inserted, then startGame resumes with the match
 * number from the last row copied. loadMatch runs whenever rows were found, even if the delete
 * failed.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.DialogInterface;

import app.util.SqlText;

import java.util.ArrayList;

public final class InPlayImportListener implements DialogInterface.OnClickListener {
    public final ScoreFragment host;

    public InPlayImportListener(ScoreFragment scoreFragment) {
        this.host = scoreFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final ScoreFragment scoreFragment = host;
        // selectedMatch must be longer than two characters and contain "-". Without a "-",
        // substring throws. The text before the first "-" is the match key.
        if (scoreFragment.selectedMatch.length() > 2) {
            String matchKey = scoreFragment.selectedMatch;

            matchKey = matchKey.substring
                    (0, matchKey.indexOf("-"));

            // For example, a selectedMatch of "12-Smith v Jones" gives the key "12" and the clause
            // " where matches = 12"; a key with no matching rows gives an empty list, and nothing
            // else happens.
            ArrayList<String> arrayList = scoreFragment.dbHelper.queryList(23,
                    SqlText.concat(
                            " where matches = ",
                            matchKey),
                    " tblmatches ",
                    0);
            if (!arrayList.isEmpty()) {
                // deleteInPlayMatches is only reached once rows were found, so an unknown key
                // leaves the current in-play data in place.
                final boolean deleteMatchState = scoreFragment.deleteInPlayMatches();

                if (deleteMatchState) {
                    // Each split replaces this 70-slot array, so a row's field count comes from
                    // its text. split drops trailing empty strings, so a row with fewer than 66
                    // parts, including one whose last fields are empty, throws
                    // ArrayIndexOutOfBoundsException.
                    String[] outputParams = new String[70];
                    final ContentValues contentValues;
                    // One ContentValues is reused for every row; all 66 keys are overwritten on
                    // each pass, so no value from an earlier row leaks into the next insert.
                    contentValues = new ContentValues();
                    for (int i = 0; i < arrayList.size(); i++) {

                        outputParams = arrayList.get(i).split("\\|");
                        // Fields are mapped purely by position, for example 0 to pautoid, 1 to
                        // matches, 19 to matchno and 65 to match_type, so the stored text must
                        // follow this exact column order.
                        contentValues.put("pautoid", outputParams[0]);
                        contentValues.put("matches", outputParams[1]);
                        contentValues.put("games", outputParams[2]);
                        contentValues.put("gameswon", outputParams[3]);
                        contentValues.put("gametype", outputParams[4]);
                        contentValues.put("teamplayer", outputParams[5]);
                        contentValues.put("completedscore", outputParams[6]);
                        contentValues.put("result", outputParams[7]);
                        contentValues.put("aces", outputParams[8]);
                        contentValues.put("unfforehand", outputParams[9]);
                        contentValues.put("unfbackhand", outputParams[10]);
                        contentValues.put("faults", outputParams[11]);
                        contentValues.put("doublefaults", outputParams[12]);
                        contentValues.put("winforehand", outputParams[13]);
                        contentValues.put("winbackhand", outputParams[14]);
                        contentValues.put("returnwinners", outputParams[15]);
                        contentValues.put("returnsofserve", outputParams[16]);
                        contentValues.put("acesagainst", outputParams[17]);
                        contentValues.put("returnfails", outputParams[18]);
                        contentValues.put("matchno", outputParams[19]);
                        contentValues.put("playerserving", outputParams[20]);
                        contentValues.put("playerreceiving", outputParams[21]);
                        contentValues.put("dateofmatch", outputParams[22]);
                        contentValues.put("gameset", outputParams[23]);
                        contentValues.put("gamesgame", outputParams[24]);
                        contentValues.put("duce", outputParams[25]);
                        contentValues.put("gamescore", outputParams[26]);
                        contentValues.put("matchtime", outputParams[27]);
                        contentValues.put("teamno", outputParams[28]);
                        contentValues.put("agteamplayers", outputParams[29]);
                        contentValues.put("comments", outputParams[30]);
                        contentValues.put("winfvolley", outputParams[31]);
                        contentValues.put("winbvolley", outputParams[32]);
                        contentValues.put("errorforehand", outputParams[33]);
                        contentValues.put("errorbackhand", outputParams[34]);
                        contentValues.put("set1score", outputParams[35]);
                        contentValues.put("set2score", outputParams[36]);
                        contentValues.put("set3score", outputParams[37]);
                        contentValues.put("set4score", outputParams[38]);
                        contentValues.put("set5score", outputParams[39]);
                        contentValues.put("bestofsets", outputParams[40]);
                        contentValues.put("gamessetsplayed", outputParams[41]);
                        contentValues.put("acessecondserve", outputParams[42]);
                        contentValues.put("returnofsecondserve", outputParams[43]);
                        contentValues.put("totfirstserves", outputParams[44]);
                        contentValues.put("totsecondserves", outputParams[45]);
                        contentValues.put("opponent2", outputParams[46]);
                        contentValues.put("opponent3", outputParams[47]);
                        contentValues.put("player0", outputParams[48]);
                        contentValues.put("errorfvolley", outputParams[49]);
                        contentValues.put("errorbvolley", outputParams[50]);
                        contentValues.put("squashpar", outputParams[51]);
                        contentValues.put("breakptsset1", outputParams[52]);
                        contentValues.put("breakptsset1w", outputParams[53]);
                        contentValues.put("breakptsset2", outputParams[54]);
                        contentValues.put("breakptsset2w", outputParams[55]);
                        contentValues.put("breakptsset3", outputParams[56]);
                        contentValues.put("breakptsset3w", outputParams[57]);
                        contentValues.put("breakptsset4", outputParams[58]);
                        contentValues.put("breakptsset4w", outputParams[59]);
                        contentValues.put("breakptsset5", outputParams[60]);
                        contentValues.put("breakptsset5w", outputParams[61]);
                        contentValues.put("breakptstotal", outputParams[62]);
                        contentValues.put("breakptssetw", outputParams[63]);
                        contentValues.put("squashsetpoints", outputParams[64]);
                        contentValues.put("match_type", outputParams[65]);

                        // One insert runs per source row, in query order.
                        scoreFragment.dbHelper.insertRow("tblinplaymatches", contentValues);
                    }

                    // After the loop, outputParams holds the last row, so its field 1, the matches
                    // value, must parse as an int or parseInt throws.
                    scoreFragment.startGame(Boolean.TRUE, Integer.parseInt(outputParams[1]));
                }
                // loadMatch runs after any non-empty query, including when deleteInPlayMatches
                // returned false and nothing was copied.
                scoreFragment.loadMatch();
            }
        }
        // A selectedMatch of two characters or fewer skips all work and only closes the dialog.
        dialogInterface.dismiss();
    }
}
