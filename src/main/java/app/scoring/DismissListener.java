/*
 * Shared dialog button handler with no state of its own; clicking any button just dismisses that
 * dialog.
 */
package app.scoring;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
   public static final DismissListener instance = new DismissListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
