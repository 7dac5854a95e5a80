/*
 * Touch handler that opens the fragment's clubInput drop-down on any touch. It returns false, so
 * the view still handles the event normally.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class DropDownTouchListener implements View.OnTouchListener {

    public final PlayerEditFragment owner;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.clubInput.showDropDown();
        return false;
    }

    public DropDownTouchListener(PlayerEditFragment owner) {
        this.owner = owner;
    }

}
