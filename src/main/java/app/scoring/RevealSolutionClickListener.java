/*
 * Click handler that asks its EmailFragment to confirm revealing the game solution. The reveal
 * itself is left to showconfirmdialog through action code 2.
 */
package app.scoring;

import android.view.View;

public final class RevealSolutionClickListener implements View.OnClickListener {
    public final EmailFragment activity;

    public RevealSolutionClickListener(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final EmailFragment activity = this.activity;
        // Code 2 tells showconfirmdialog which action to run on confirmation.
        activity.showconfirmdialog("REVEAL Game Solution ?", 2);
    }
}
