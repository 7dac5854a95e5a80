/*
 * Click handler that asks its EmailFragment to show a confirmation dialog about checking the
 * entered values. What happens next is decided by showconfirmdialog through action code 1.
 */
package app.scoring;

import android.view.View;

public final class CheckValuesClickListener implements View.OnClickListener {
    public final EmailFragment activity;

    public CheckValuesClickListener(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final EmailFragment activity = this.activity;
        // Code 1 tells showconfirmdialog which action to run on confirmation.
        activity.showconfirmdialog("Check entered values ?", 1);
    }
}
