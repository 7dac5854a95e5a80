/*
 * Dialog button listener that shares a game number by mail. On click it builds a plain-text
 * ACTION_SEND intent whose subject joins the game number and the app_name string and whose body
 * invites the reader to try that game. It then opens a chooser from the host fragment. If no app
 * can take the intent, the host shows a warning instead.
 */
package app.scoring;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.cesd.www.badminfree.R;

final class EmailShareListener implements DialogInterface.OnClickListener {
    private final EmailFragment host;
    private final String gameNumber;

    EmailShareListener(final EmailFragment host, final String gameNumber) {
        this.host = host;
        this.gameNumber = gameNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EmailFragment fragment = this.host;
        String number = this.gameNumber;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String subject = "Sudoku Game No. " + number + " . " + fragment.getResources().getString(R.string.app_name);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String body = "Please try Sudoku Game No. " + number;
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            fragment.startActivity(Intent.createChooser(sendIntent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ignored) {
            fragment.showwarning("There are no email clients installed.");
        }
    }
}
