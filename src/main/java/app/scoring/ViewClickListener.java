package app.scoring;

import android.view.View;

/**
 * Forwards the clicked view unchanged, so one SetupScreen method handles every view bound to this
 * listener.
 */
final class ViewClickListener implements View.OnClickListener {
    private final SetupScreen host;

    ViewClickListener(final SetupScreen host) {
        this.host = host;
    }

    @Override
    public void onClick(View clickedView) {
        SetupScreen screen = this.host;
        screen.onButtonClick2(clickedView);
    }
}
