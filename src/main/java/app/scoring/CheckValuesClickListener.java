package app.scoring;

import android.view.View;

/**
 * Asks for confirmation before the entered values are checked.
 */
public final class CheckValuesClickListener implements View.OnClickListener {
    public final GameFragment activity;

    public CheckValuesClickListener(final GameFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final GameFragment activity = this.activity;
        final int DEFAULT_MODE = GameFragment.DEFAULT_MODE;
        // Code 1 tells showConfirmDialog which action to run on confirmation.
        activity.showConfirmDialog("Check entered values ?", 1);
    }
}
