/*
 * Click handler that calls skipTrack with false on its RadioFragment, whichever view was clicked.
 */
package app.scoring;

import android.view.View;

public final class ResetFlagClickListener implements View.OnClickListener {
    public final RadioFragment activity;

    public ResetFlagClickListener(final RadioFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.skipTrack(Boolean.FALSE);
    }
}
