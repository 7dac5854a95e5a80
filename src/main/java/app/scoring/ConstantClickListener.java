package app.scoring;

import android.content.DialogInterface;

/** Dialog button listener that only unboxes its captured value. */
public final class ConstantClickListener implements DialogInterface.OnClickListener {
    public final Integer value;

    public ConstantClickListener(Integer value) {
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The unboxed value is discarded, so pressing the button has no effect here. A null value
        // throws NullPointerException.
        value.intValue();
    }
}
