/*
 * Carries out one of four confirmed actions on the EmailFragment's grid, chosen by mode: clear
 * stored entries, mark wrong entries, fill the whole grid, or fill one cell. It compares the
 * fragment's lists cellStates and solution index by index, with each grid adapter position
 * matching the same list index. Changed cells are stored through savegamestate, and a mode outside
 * 0 to 3 does nothing.
 */
package app.scoring;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

// Action listener for EmailFragment value dialogs
public final class ValueActionListener implements DialogInterface.OnClickListener
{
    public final EmailFragment owner;
    public final Integer mode; // 0=reset, 1=check values, 2=reveal all, 3=reveal first "y" cell

    public ValueActionListener(EmailFragment owner, Integer mode)
    {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        EmailFragment f = owner;
        int mode = this.mode;

        switch (mode)
        {
            case 0:
                // An empty where clause with null args removes every row of tbl_suokudosln before
                // the on-screen grid is cleared.
                f.database.deleteRows("tbl_suokudosln", "", null);
                f.cleargrid();
                break;
            case 1:
            {
                boolean gotIssue = false;
                // Cells holding "y" are skipped; any other entry that differs from solution at the
                // same index turns red. Each checked position needs a bound view holder in the
                // grid.
                for (int x = 0; x < f.cellStates.size(); x++)
                    if (!f.cellStates.get(x).equals("y"))
                        if (!f.cellStates.get(x).equals(f.solution.get(x)))
                        {
                            f.textView = (TextView) f.grid.findViewHolderForAdapterPosition(x).itemView.findViewById(R.id.info_text);
                            f.textView.setTextColor(Color.RED);
                            gotIssue = true;
                        }
                f.showwarning(gotIssue ? "Incorrect values have RED center text!" : "All values are correct!");
                break;
            }
            case 2:
            {
                // Every value is shown and copied into cellStates, so cellStates must be at least
                // as long as solution. State is saved after each cell.
                for (int y = 0; y < f.solution.size(); y++)
                {
                    f.textView = (TextView) f.grid.findViewHolderForAdapterPosition(y).itemView.findViewById(R.id.info_text);
                    f.textView.setText(f.solution.get(y));
                    f.cellStates.set(y, f.solution.get(y));
                    f.savegamestate();

                    switch (f.gameStyle)
                    {
                        // Image styles draw the picture for the value; other styles end with blue
                        // text, because the last setTextColor call overrides the earlier one.
                        case "animals": case "fruits": case "flags":
                            f.settxtimage(f.textView, f.solution.get(y));
                            break;
                        default:
                            if (f.textView instanceof TextView)
                            {
                                f.textView.setTextColor((!f.gameStyle.equals("animals") && !f.gameStyle.equals("fruits") && !f.gameStyle.equals("flags")) ? Color.BLACK : Color.TRANSPARENT);
                            }
                            f.textView.setTextColor(Color.BLUE);
                            break;
                    }
                }
                // unregisterReceiver runs once, after the whole grid has been filled.
                f.unregisterReceiver();
                break;
            }
            case 3:
                // Scans in index order and stops at the first "y" cell, so one click reveals at
                // most one cell; with no "y" left, nothing changes.
                for (int i = 0; i < f.cellStates.size(); i++)
                    if (f.cellStates.get(i).equals("y"))
                    {
                        f.textView = (TextView) f.grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                        f.textView.setText(f.solution.get(i));
                        // The stored entry is read back from the view, so it equals the solution
                        // value just set.
                        f.cellStates.set(i, f.textView.getText().toString());
                        f.savegamestate();

                        switch (f.gameStyle)
                        {
                            case "animals": case "fruits": case "flags":
                                f.settxtimage(f.textView, f.solution.get(i));
                                break;
                            default:
                                f.textView.setTextColor(Color.BLUE);
                                break;
                        }
                        // This break leaves the for loop, not just the switch.
                        break;
                    }
                break;
        }
    }
}
