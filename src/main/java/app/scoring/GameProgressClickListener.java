package app.scoring;

import android.app.AlertDialog;
import android.view.View;

/** Asks to delete a running game, otherwise opens the start dialog. */
public final class GameProgressClickListener implements View.OnClickListener {
    public final EmailFragment game;

    public GameProgressClickListener(EmailFragment game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // A game with rows must be confirmed for deletion first. "Yes" clears it and Cancel does
        // nothing, so the start dialog is not reached on this path.
        if (game.gameRows.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(game.activity);
            builder.setMessage("Game in Progress, Delete Game to Proceed ?");
            builder.setPositiveButton("Yes", new ClearDataConfirmListener(game));
            builder.setNegativeButton("Cancel", NoOpClickListener.instance);
            builder.create().show();
            return;
        }
        // gameControl "1" maps to 0, "2" to 1, "0" to 2 and anything else to -1. Only styles "1" and
        // "2" reset the game before the start dialog opens. A null gameControl throws
        // NullPointerException in the switch.
        int spinVal = -1;
        switch (game.gameControl) {
            case "1": spinVal = 0; break;
            case "2": spinVal = 1; break;
            case "0": spinVal = 2; break;
        }
        if (spinVal == 0 || spinVal == 1) {
            game.cleargrid();
        }
        game.showstartdialog();
    }
}
