/*
 * Dialog button handler that asks the fragment's database to delete rows from tbl_suokudosln, then
 * clears the grid and reloads the game for selectedGameId, in that order.
 */
package app.scoring;

import android.content.DialogInterface;

public final class ResetListener implements DialogInterface.OnClickListener {
   public final EmailFragment fragment;

   public ResetListener(EmailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      EmailFragment fragment = this.fragment;
      fragment.database.deleteRows("tbl_suokudosln", "", null);
      fragment.cleargrid();
      fragment.loadgame(fragment.selectedGameId);
   }
}
