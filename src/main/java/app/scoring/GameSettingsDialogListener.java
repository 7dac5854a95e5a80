package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.cesd.www.badminfree.R;

import java.util.Objects;

public final class GameSettingsDialogListener implements DialogInterface.OnClickListener {
    public final GameFragment host;
    public final View dialogView;

    public GameSettingsDialogListener(GameFragment gameFragment, View view) {
        this.host = gameFragment;
        this.dialogView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int override) {
        final GameFragment gameFragment = host;
        final View view = dialogView;
        Objects.requireNonNull(gameFragment);

        // Start the game with selected parameters
        gameFragment.gameSpinner = (Spinner) view.findViewById(R.id.spingame);
        // The zero-based position of the game spinner becomes spinStyle as text. For example,
        // position 1 gives "1", the value BoardClickListener checks.
        gameFragment.spinStyle = String.valueOf(gameFragment.gameSpinner.
                getSelectedItemPosition());

        // gameSpinner is reused for each setting, so it ends pointing at the style spinner.
        gameFragment.gameSpinner = (Spinner) view.findViewById(R.id.spindecs);
        String param0 = gameFragment.gameSpinner.getSelectedItem().toString();

        gameFragment.gameSpinner = (Spinner) view.findViewById(R.id.spinsize);
        String param1 = gameFragment.gameSpinner.getSelectedItem().toString();

        gameFragment.gameSpinner = (Spinner) view.findViewById(R.id.spinstyle);
        String param2 = gameFragment.gameSpinner.getSelectedItem().toString();

        // Arguments go in decs, size, style order, followed by the game type.
        gameFragment.startGame(param0, param1, param2, gameFragment.spinStyle);
    }
}
