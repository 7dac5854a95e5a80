/*
 * Feeds every touch on its view to a GestureDetectorCompat and reports it consumed whenever the
 * detector does not throw, even if no gesture matched. An exception returns false instead.
 */
package app.scoring;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

final class TouchForwardListener implements View.OnTouchListener {
    private final GestureDetectorCompat detector;

    TouchForwardListener(final GestureDetectorCompat detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;

        try {
            detector.onTouchEvent(event);
            handled = true;
        } catch (Exception ignored) {
        }

        return handled;
    }
}
