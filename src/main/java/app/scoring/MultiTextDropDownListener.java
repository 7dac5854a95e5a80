/*
 * Shows the drop-down of the given MultiAutoCompleteTextView on each touch event and returns
 * false, leaving the event to the touched view's normal handling.
 */
package app.scoring;

import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

public final class MultiTextDropDownListener implements View.OnTouchListener {
    public final MultiAutoCompleteTextView dropDownView;

    public MultiTextDropDownListener(MultiAutoCompleteTextView view) {
        this.dropDownView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        dropDownView.showDropDown();
        return false;
    }
}
