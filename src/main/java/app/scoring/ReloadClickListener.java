/*
 * Starts a new game on the host EmailFragment for each click by calling newgame, with no
 * confirmation or exception handling.
 */
package app.scoring;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final EmailFragment host;

    public ReloadClickListener(EmailFragment gameFragment) {
        this.host = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        final EmailFragment gameFragment = host;
        gameFragment.newgame();
    }
}
