package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.cesd.www.badminfree.R;

import java.util.Objects;

public final class GameSettingsDialogListener implements DialogInterface.OnClickListener {
    public final EmailFragment host;
    public final View dialogView;

    public GameSettingsDialogListener(EmailFragment gameFragment, View view) {
        this.host = gameFragment;
        this.dialogView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final EmailFragment gameFragment = host;
        final View view = dialogView;
        Objects.requireNonNull(gameFragment);

        // Start the game with selected parameters
        gameFragment.spinner = (Spinner) view.findViewById(R.id.spingame);
        // The zero-based position of the game spinner becomes gameControl as text. For example,
        // position 1 gives "1", the value BoardClickListener checks.
        gameFragment.gameControl = String.valueOf(gameFragment.spinner.
                getSelectedItemPosition());

        // spinner is reused for each setting, so it ends pointing at the style spinner.
        gameFragment.spinner = (Spinner) view.findViewById(R.id.spindecs);
        String level = gameFragment.spinner.getSelectedItem().toString();

        gameFragment.spinner = (Spinner) view.findViewById(R.id.spinsize);
        String size = gameFragment.spinner.getSelectedItem().toString();

        gameFragment.spinner = (Spinner) view.findViewById(R.id.spinstyle);
        String style = gameFragment.spinner.getSelectedItem().toString();

        // Arguments go in decs, size, style order, followed by the game type.
        gameFragment.initgame(level, size, style, gameFragment.gameControl);
    }
}
