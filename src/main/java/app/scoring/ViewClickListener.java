package app.scoring;

import android.view.View;

/**
 * Forwards the clicked view unchanged, so one ScoreFragment method handles every view bound to this
 * listener.
 */
final class ViewClickListener implements View.OnClickListener {
    private final ScoreFragment host;

    ViewClickListener(final ScoreFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View clickedView) {
        host.onDialogButtonClick(clickedView);
    }
}
