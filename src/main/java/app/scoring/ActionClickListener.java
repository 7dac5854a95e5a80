/*
 * Forwards every click to the host ScoreFragment's onButtonClick, passing the clicked view along
 * unchanged.
 */
package app.scoring;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ScoreFragment host;

    public ActionClickListener(ScoreFragment scoreFragment) {
        this.host = scoreFragment;
    }

    @Override
    public final void onClick(View view) {
        host.onButtonClick(view);
    }
}
