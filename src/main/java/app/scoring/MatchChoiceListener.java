package app.scoring;

import android.content.DialogInterface;

/**
 * The load-match list: the tapped entry ("key-…") becomes the screen's selectedMatch, which the
 * OK button's InPlayImportListener reads.
 */
public final class MatchChoiceListener implements DialogInterface.OnClickListener {
    public final ScoreFragment host;
    public final String[] items;

    public MatchChoiceListener(ScoreFragment host, String[] items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.selectedMatch = items[which];
    }
}
