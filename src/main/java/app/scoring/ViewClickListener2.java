package app.scoring;

import android.view.View;

/**
 * Global Listener: Forwards button clicks to the score screen.
 *
 * Workflow:
 *  1. onClick -> passes the clicked view to handleServeClick.
 *
 * Data:
 *  - owner: ScoreFragment instance required to reach handleServeClick.
 */
public final class ViewClickListener2 implements View.OnClickListener {

    // Step 0: initialize the ScoreFragment owner reference.
    public final ScoreFragment owner;
    public ViewClickListener2(ScoreFragment owner) { this.owner = owner; }

    /**
     * Every view using this listener reaches the same handler, which must tell the views apart
     * itself.
     */
    @Override
    // Step 1: delegate the click to ScoreFragment.handleServeClick for a single handler.
    public final void onClick(View view) { owner.handleServeClick(view); }
}
