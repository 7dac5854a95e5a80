/*
 * Loads the competition picked in a spinner into the CompetitionFragment and remembers its
 * position. Clearing the selection does nothing.
 */
package app.scoring;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final CompetitionFragment activity;

    public SpinnerSelectionListener(final CompetitionFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView,
                               final View view, final int selectedIndex,
                               final long id) {
        activity.selectedIndex = selectedIndex;
        // The spinner position indexes compArray directly, so the spinner items must follow
        // compArray's order. A position past its end throws.
        activity.loadCompetition(activity.compArray[selectedIndex]);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
