package app.scoring;

import android.view.View;

/**
 * Forwards clicks on the team score and serve buttons to the score screen's handleServeClick.
 */
public final class ViewClickListener2 implements View.OnClickListener {

    public final ScoreFragment owner;
    public ViewClickListener2(ScoreFragment owner) { this.owner = owner; }

    /**
     * Every view using this listener reaches the same handler, which must tell the views apart
     * itself.
     */
    @Override
    public final void onClick(View view) { owner.handleServeClick(view); }
}
