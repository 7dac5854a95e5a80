package app.scoring;

import android.content.DialogInterface;

public final class ResetListener implements DialogInterface.OnClickListener {
   public final GameFragment fragment;

   public ResetListener(GameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GameFragment fragment = this.fragment;
      // An empty where clause deletes every saved row before the game is reset and reloaded.
      fragment.database.delete("tbl_suokudosln", "", null);
      fragment.resetGame();
      fragment.loadSavedGame(fragment.pendingLoad);
   }
}
