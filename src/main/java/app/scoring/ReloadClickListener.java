package app.scoring;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final GameFragment host;

    public ReloadClickListener(GameFragment gameFragment) {
        this.host = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        final GameFragment gameFragment = host;
        // Restarts the default game without clearing the issue text first.
        gameFragment.startDefaultGame();
    }
}
