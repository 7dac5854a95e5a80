package app.scoring;

import android.view.View;
import android.widget.Toast;

/**
 * Handles the stats screen's action buttons.
 *
 * Workflow:
 *  1. onClick reads the button tag and identifies which action is requested.
 *  2. Branches to export stats, refresh players, save comments, or delete match records.
 *  3. Asks for confirmation before deleting.
 *
 * Data:
 *  - owner: RefreshScreen instance the actions run on.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    public final RefreshScreen owner;
    public ActionClickListener3(RefreshScreen owner) { this.owner = owner; }

    @Override
    // Branches on the button tag to export, refresh, save, or delete data.
    public final void onClick(View view) {
        String viewTag = "";
        try {
            // A view without a tag throws here; the outer catch then shows an error toast with the
            // message.
            viewTag = view.getTag().toString();
            // Tags not listed below do nothing.
            switch (viewTag) {
                case "btn_file": {
                    // Export failures get their own toast naming the export. Failures from other
                    // buttons fall to the outer catch.
                    try {
                        owner.exportStats();
                    }catch (Exception e){
                        Toast.makeText(owner.activity, "Error on exporting! Check App file access. Re-start App." + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case "btn_refreshbtm":
                    owner.loadPlayers();
                    break;
                case "btn_save":
                   owner.saveComments();
                    break;
                case "btn_deletebtm":
                    // -99 means no match is selected, so deletion is refused. Otherwise the code
                    // only asks for confirmation, using dialog code 0.
                    if(owner.matchId!=-99)
                        owner.showConfirmDialog("Delete match No. "+owner.matchId.toString()+" records. Are you sure ?", 0);
                    else
                        Toast.makeText(owner.activity, "No match record to delete!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }catch(Exception e){
            Toast.makeText(owner.activity, "Error on btn_selection! Check App file access. Re-start App." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
