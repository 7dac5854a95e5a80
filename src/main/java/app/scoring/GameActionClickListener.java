package app.scoring;

import android.content.DialogInterface;

/** Starts the default game when the dialog button is pressed. */
public final class GameActionClickListener implements DialogInterface.OnClickListener {
    public final EmailFragment game;

    public GameActionClickListener(EmailFragment game) {
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so any button this is attached to starts the default game.
        game.newgame();
    }
}
