package app.scoring;

import android.view.View;

/**
 * Asks for confirmation before one value is revealed to help solve the game.
 */
public final class HintClickListener implements View.OnClickListener {

    public final EmailFragment owner;
    public HintClickListener(EmailFragment owner) { this.owner = owner; }

    /**
     * The prompt and the value 3 pass through unchanged; ValueActionListener alone decides what 3
     * means.
     */
    @Override
    public final void onClick(View view) { owner.showconfirmdialog("Reveal a value to help solve the game.?", 3); }
}
