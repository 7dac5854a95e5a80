/*
 * Dialog button handler that holds an Integer value. A click only reads that value and changes no
 * state.
 */
package app.player;

import android.content.DialogInterface;

public final class IntValueClickListener
        implements DialogInterface.OnClickListener {

    public final Integer value;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        value.intValue();
    }

    public IntValueClickListener(Integer value) {
        this.value = value;
    }

}
