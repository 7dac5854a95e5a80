package app.scoring;

import android.view.View;

/**
 * Global Listener: Handles the reveal-value button action.
 *
 * Workflow:
 *  1. onClick -> delegates the confirmation request to showConfirmDialog, passing the prompt and value 3.
 *
 * Data:
 *  - owner: EmailFragment instance required to trigger the confirmation dialog.
 */
public final class HintClickListener implements View.OnClickListener {

    // Step 0: initialize the EmailFragment owner reference.
    public final EmailFragment owner;
    public HintClickListener(EmailFragment owner) { this.owner = owner; }

    /**
     * The prompt and the value 3 pass through unchanged; showConfirmDialog alone decides what 3
     * means.
     */
    @Override
    // Step 1: ask the user to confirm revealing a value.
    public final void onClick(View view) { owner.showconfirmdialog("Reveal a value to help solve the game.?", 3); }
}
