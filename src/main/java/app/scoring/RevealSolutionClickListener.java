package app.scoring;

import android.view.View;

/**
 * Asks for confirmation before showing the game solution.
 */
public final class RevealSolutionClickListener implements View.OnClickListener {
    public final GameFragment activity;

    public RevealSolutionClickListener(final GameFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GameFragment activity = this.activity;
        final int DEFAULT_MODE = GameFragment.DEFAULT_MODE;
        // Code 2 tells showConfirmDialog which action to run on confirmation.
        activity.showConfirmDialog("REVEAL Game Solution ?", 2);
    }
}
