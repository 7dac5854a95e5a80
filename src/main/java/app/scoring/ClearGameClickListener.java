/*
 * Asks before clearing the game. A click on a view tagged "cleargame" opens the fragment's confirm
 * dialog with code 0, and any other tag does nothing.
 */
package app.scoring;

import android.view.View;

import java.util.Objects;

public final class ClearGameClickListener implements View.OnClickListener {
    public final EmailFragment host;

    public ClearGameClickListener(EmailFragment gameFragment) {
        this.host = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        EmailFragment gameFragment = host;

        Objects.requireNonNull(gameFragment);
        if ("cleargame".equals(view.getTag().toString())) {
            gameFragment.showconfirmdialog("Do you Really want to clear the Game ?", 0);
        }
    }
}
