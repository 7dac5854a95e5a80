/*
 * Dialog button handler tied to a fragment and an action code. For action 0 it deletes rows from
 * the tblinplaymatches table through the fragment's database, and any other action does nothing.
 */
package app.player;

import android.content.DialogInterface;

public final class ConfirmPlayMatchesListener
        implements DialogInterface.OnClickListener {

    public final PlayerEditFragment owner;
    public final Integer action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] args = new String[1];
        if (action.intValue() == 0) {
            owner.database.deleteRows("tblinplaymatches", "", args);
        }
    }

    public ConfirmPlayMatchesListener(PlayerEditFragment owner,
            Integer action) {
        this.owner = owner;
        this.action = action;
    }

}
