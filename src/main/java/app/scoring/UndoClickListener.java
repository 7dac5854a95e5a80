/*
 * Undoes the most recent move on the puzzle grid of an EmailFragment. The newest undoHistory entry
 * names a grid position and the value to restore there. That value is written back into the cell's
 * text, and in the image styles the cell's background is restored too. The entry is then dropped,
 * cellStates is updated to match and the game state is saved. An empty history does nothing, and a
 * failure shows an error warning.
 */
package app.scoring;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

public final class UndoClickListener implements View.OnClickListener {
    public final EmailFragment activity;

    public UndoClickListener(final EmailFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final EmailFragment activity = this.activity;
        try {
            // An empty history falls through with no message.
            final int size = activity.undoHistory.size();
            if (size > 0) {
                // Entries look like 12=5, with the position before the = and the value after it.
                // Only the newest entry, at the end of the list, is undone.
                final String[] split = activity.undoHistory.get(size - 1).split("=");
                // The cell comes from the RecyclerView holder at that adapter position. A position
                // with no bound holder yields null and ends in the Error! on Undo warning.
                activity.textView = (TextView) activity.grid.findViewHolderForAdapterPosition(Integer.parseInt(split[0])).itemView.findViewById(R.id.info_text);
                // split drops trailing empty parts, so an entry such as 12= yields one part. It
                // then takes the Nothing to Undo! branch and stays in the history.
                if (split.length > 1) {
                    // 99 is the stored marker for a blank cell and is shown as empty text. For
                    // example, 12=99 clears the text of cell 12.
                    if (split[1].equals("99")) {
                        split[1] = "";
                    }
                    activity.textView.setText(split[1]);
                    // Only the animals, fruits and flags styles draw images. Other styles show the
                    // restored text alone.
                    if (activity.gameStyle.equals("animals") || activity.gameStyle.equals("fruits") || activity.gameStyle.equals("flags")) {
                        // Transparent text lets the theme image show instead of the digit.
                        activity.textView.setTextColor(Color.TRANSPARENT);
                        // A blank cell gets back a plain frame background, and the position alone
                        // decides which of three frames.
                        if (split[1].equals("")) {
                            final TextView cell = activity.textView;
                            // The three case lists hold 27 positions each and together cover 0 to
                            // 80 exactly once. Only positions outside that range reach default,
                            // and they keep their current background.
                            switch (Integer.parseInt(split[0])) {
                                case 0:
                                case 1:
                                case 2:
                                case 9:
                                case 10:
                                case 11:
                                case 18:
                                case 19:
                                case 20:
                                case 33:
                                case 34:
                                case 35:
                                case 42:
                                case 43:
                                case 44:
                                case 51:
                                case 52:
                                case 53:
                                case 57:
                                case 58:
                                case 59:
                                case 66:
                                case 67:
                                case 68:
                                case 75:
                                case 76:
                                case 77: {
                                    final Context context = activity.activity;
                                    cell.setBackground(context.getDrawable(R.drawable.box_rect2));
                                    break;
                                }
                                case 6:
                                case 7:
                                case 8:
                                case 15:
                                case 16:
                                case 17:
                                case 24:
                                case 25:
                                case 26:
                                case 30:
                                case 31:
                                case 32:
                                case 39:
                                case 40:
                                case 41:
                                case 48:
                                case 49:
                                case 50:
                                case 54:
                                case 55:
                                case 56:
                                case 63:
                                case 64:
                                case 65:
                                case 72:
                                case 73:
                                case 74: {
                                    final Context context = activity.activity;
                                    cell.setBackground(context.getDrawable(R.drawable.box_rect));
                                    break;
                                }
                                case 3:
                                case 4:
                                case 5:
                                case 12:
                                case 13:
                                case 14:
                                case 21:
                                case 22:
                                case 23:
                                case 27:
                                case 28:
                                case 29:
                                case 36:
                                case 37:
                                case 38:
                                case 45:
                                case 46:
                                case 47:
                                case 60:
                                case 61:
                                case 62:
                                case 69:
                                case 70:
                                case 71:
                                case 78:
                                case 79:
                                case 80: {
                                    final Context context = activity.activity;
                                    cell.setBackground(context.getDrawable(R.drawable.box_rect1));
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } else {
                            final TextView cell = activity.textView;
                            final Resources resources = activity.getResources();
                            // A filled cell shows the drawable named for its value. getIdentifier
                            // returns 0 when no drawable has that name, and a resource of 0
                            // removes the background.
                            final String imageName = activity.getimagename(split[1]);
                            final Context hostActivity = activity.activity;
                            cell.setBackgroundResource(resources.getIdentifier(imageName, "drawable", hostActivity.getPackageName()));
                        }
                    }
                    // Either branch drops only the entry just undone; size was read before any
                    // change.
                    if (size == 1) {
                        activity.undoHistory.clear();
                    } else {
                        activity.undoHistory.remove(size - 1);
                    }
                    // cellStates holds y for a blank cell, so 12=99 stores y at 12 while 12=5
                    // stores 5. An out-of-range position throws here, after the entry was already
                    // removed.
                    activity.cellStates.set(Integer.parseInt(split[0]), split[1].isEmpty() ? "y" : split[1]);
                    // Saving comes last, so the stored state includes the restored cell.
                    activity.savegamestate();
                } else {
                    activity.showwarning("Nothing to Undo!");
                }
            }
        } catch (Exception ignored) {
            // Any failure before the removal step leaves the entry in the history for another
            // attempt.
            activity.showwarning("Error! on Undo");
        }
    }
}
