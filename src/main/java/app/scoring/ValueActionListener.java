package app.scoring;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

// Action listener for GameFragment value dialogs
public final class ValueActionListener implements DialogInterface.OnClickListener
{
    public final GameFragment owner;
    /**
     * Null mode is unboxed below and throws; a value outside 0-3 does nothing.
     */
    public final Integer mode; // 0=reset, 1=check values, 2=reveal all, 3=reveal first "y" cell

    public ValueActionListener(GameFragment owner, Integer mode)
    {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        GameFragment f = owner;
        int mode = this.mode;

        switch (mode)
        {
            case 0:
                f.database.t("tbl_suokudosln", "", null);
                f.resetGame();
                break;
            case 1:
            {
                boolean gotIssue = false;
                // Cells whose state is "y" are skipped; any other state that differs from the
                // value at the same index turns red.
                for (int x = 0; x < f.cellStates.size(); x++)
                    if (!f.cellStates.get(x).equals("y"))
                        if (!f.cellStates.get(x).equals(f.values.get(x)))
                        {
                            f.cellView = (TextView) f.gridView.findViewHolderForAdapterPosition(x).itemView.findViewById(R.id.info_text);
                            f.cellView.setTextColor(Color.RED);
                            gotIssue = true;
                        }
                f.showIssue(gotIssue ? "Incorrect values have RED center text!" : "All values are correct!");
                break;
            }
            case 2:
            {
                // Every value is shown and copied into cellStates, so cellStates must be at least
                // as long as values. State is saved after each cell.
                for (int y = 0; y < f.values.size(); y++)
                {
                    f.cellView = (TextView) f.gridView.findViewHolderForAdapterPosition(y).itemView.findViewById(R.id.info_text);
                    f.cellView.setText(f.values.get(y));
                    f.cellStates.set(y, f.values.get(y));
                    f.saveGameState();

                    switch (f.gameTheme)
                    {
                        // These themes show an image for the value instead of coloured text.
                        case "animals": case "fruits": case "flags":
                            f.setCellImage(f.cellView, f.values.get(y));
                            break;
                        default:
                            if (f.cellView instanceof TextView)
                            {
                                f.cellView = (TextView) f.cellView;
                                f.cellView.setTextColor((!f.gameTheme.equals("animals") && !f.gameTheme.equals("fruits") && !f.gameTheme.equals("flags")) ? Color.BLACK : Color.TRANSPARENT);
                            }
                            f.cellView.setTextColor(Color.BLUE);
                            break;
                    }
                }
                // Once every value is shown, the time receiver is unregistered.
                f.unregisterTimeReceiver();
                break;
            }
            case 3:
                // Only the first "y" cell is revealed, because the break after it leaves the loop.
                for (int i = 0; i < f.cellStates.size(); i++)
                    if (f.cellStates.get(i).equals("y"))
                    {
                        f.cellView = (TextView) f.gridView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                        f.cellView.setText(f.values.get(i));
                        // The state is read back from the view, which now holds the value just
                        // set.
                        f.cellStates.set(i, f.cellView.getText().toString());
                        f.saveGameState();

                        switch (f.gameTheme)
                        {
                            case "animals": case "fruits": case "flags":
                                f.setCellImage(f.cellView, f.values.get(i));
                                break;
                            default:
                                f.cellView.setTextColor(Color.BLUE);
                                break;
                        }
                        break;
                    }
                break;
        }
    }
}
