/*
 * Opens the competition fragment's addressView drop-down on every touch event it receives,
 * including moves and releases, not only on a single tap.
 */
package app.scoring;

import android.view.MotionEvent;
import android.view.View;

public final class DropDownTouchListener implements View.OnTouchListener {
    public final CompetitionFragment host;

    public DropDownTouchListener(CompetitionFragment competitionFragment) {
        this.host = competitionFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Always return false to allow normal processing
        host.addressView.showDropDown();
        return false;
    }
}
